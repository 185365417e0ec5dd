/*
 * Fetches series and maps them to home items; a null body or any thrown exception gives an empty
 * list.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.toHomeItem
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun loadSeries(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String
): List<HomeItem> = runCatching {
    api.getSeries(username, password)
        .body()
        .orEmpty()
        .take(40)
        .map { it.toHomeItem() }
}.getOrNull().orEmpty()
