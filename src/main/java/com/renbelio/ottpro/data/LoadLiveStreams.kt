/*
 * Fetches live streams for these credentials; a null body or any thrown exception gives an empty
 * list.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.LiveStream
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun loadLiveStreams(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String
): List<LiveStream> = runCatching {
    api.getLiveStreams(username, password).body().orEmpty()
}.getOrNull().orEmpty()
