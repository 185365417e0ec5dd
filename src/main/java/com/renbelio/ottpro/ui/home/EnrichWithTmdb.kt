/*
 * Adds TMDB art to only the first three movies, running the lookups at the same time.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.remote.TmdbServiceTonny
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun enrichWithTmdb(movies: List<HomeItem>, tmdb: TmdbServiceTonny): List<HomeItem> = coroutineScope {
    val head = movies.take(3)
    val tail = movies.drop(3)
    // Awaiting in list order keeps the input order, and the untouched tail follows.
    head.map { movie -> async { enrichMovieWithTmdb(movie, tmdb) } }.map { it.await() } + tail
}
