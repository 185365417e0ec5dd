/*
 * Fetches raw VOD info for the leading items concurrently in the caller's scope, swaps in any
 * poster or backdrop found, and returns the list in its original order.
 */
package com.renbelio.ottpro.data

import com.google.gson.JsonObject
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.extractArtFromJson
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun enrichXtreamArt(
    scope: CoroutineScope,
    movies: List<HomeItem>,
    api: XtreamServiceTonnySlc,
    username: String,
    password: String
): List<HomeItem> {
    // Only the first six items get their art looked up; the rest are passed through unchanged.
    val head = movies.take(6)
    val tail = movies.drop(6)
    val updated = head.map { item ->
        scope.async {
            // A failed call becomes null info instead of an exception, so one failing item does
            // not fail the whole batch.
            val info: JsonObject? = runCatching { api.getVodInfoRaw(username, password, item.id, item.id).body() }.getOrNull()
            val (poster, backdrop) = extractArtFromJson(info)
            item.copy(
                imageUrl = poster ?: item.imageUrl,
                bannerUrl = backdrop ?: item.bannerUrl
            )
        }
    }.map { it.await() }
    return updated + tail
}
