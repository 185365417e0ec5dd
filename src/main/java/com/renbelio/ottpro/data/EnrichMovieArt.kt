/*
 * Replaces a movie's poster and banner with TMDB art found by its title, keeping each current
 * value that TMDB does not supply.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.remote.StudioLiveTmdbClientCode
import com.renbelio.ottpro.data.remote.TmdbServiceTonny

/** Poster/capa via TMDB; mantém a arte atual quando não houver resultado. */
internal suspend fun enrichMovieArt(movie: HomeItem, tmdb: TmdbServiceTonny): HomeItem {
    // Any exception from the lookup becomes null, and a null result returns the movie unchanged.
    val art = runCatching {
        StudioLiveTmdbClientCode.resolveMovie(tmdb, movie.title)
    }.getOrNull() ?: return movie
    return movie.copy(
        imageUrl = art.poster ?: movie.imageUrl,
        bannerUrl = art.banner ?: movie.bannerUrl,
    )
}
