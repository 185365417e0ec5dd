/*
 * Fetches VOD streams as home items; a null body or any thrown exception gives an empty list.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun loadVod(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String
): List<HomeItem> = runCatching {
    api.getVodStreams(username, password)
        .body()
        .orEmpty()
        .take(60)
        .map { with(RenbeLioCache) { it.toHomeItem() } }
}.getOrNull().orEmpty()
