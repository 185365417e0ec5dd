/*
 * Refreshes the Xtream art of only the first three movies, fetching all three at the same time and
 * passing the rest through unchanged.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun enrichXtreamArt(
    movies: List<HomeItem>,
    api: XtreamServiceTonnySlc,
    model: HomeViewModel,
): List<HomeItem> = coroutineScope {
    val head = movies.take(3)
    val tail = movies.drop(3)
    // Results are awaited in order, so the list keeps its sequence.
    head.map { movie -> async { enrichXtreamMovieArt(movie, api, model) } }.map { it.await() } + tail
}
