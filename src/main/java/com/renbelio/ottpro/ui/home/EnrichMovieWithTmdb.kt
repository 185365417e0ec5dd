/*
 * Adds TMDB artwork to one movie matched by its title, and returns the movie unchanged when the
 * lookup throws or finds no art.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.TmdbArt
import com.renbelio.ottpro.data.remote.StudioLiveTmdbClientCode
import com.renbelio.ottpro.data.remote.TmdbServiceTonny

suspend fun enrichMovieWithTmdb(movie: HomeItem, tmdb: TmdbServiceTonny): HomeItem {
    val tmdbArt: TmdbArt = runCatching {
        StudioLiveTmdbClientCode.resolveMovie(tmdb, movie.title)
    }.getOrNull() ?: return movie
    // The movie's own poster is kept over TMDB's, while TMDB's banner replaces the existing one.
    return movie.copy(
        imageUrl = movie.imageUrl ?: tmdbArt.poster,
        bannerUrl = tmdbArt.banner ?: movie.bannerUrl,
    )
}
