package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.remote.TmdbServiceTonny
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Items are fetched concurrently in the given scope, and awaiting in list order keeps the output
 * order the same as the input order.
 */
suspend fun enrichTmdbArt(
    scope: CoroutineScope,
    movies: List<HomeItem>,
    tmdb: TmdbServiceTonny
): List<HomeItem> {
    // Only the first six items get their art looked up; the rest are passed through unchanged.
    val head = movies.take(6)
    val tail = movies.drop(6)
    val updated = head.map { item -> scope.async { enrichMovieArt(item, tmdb) } }.map { it.await() }
    return updated + tail
}
