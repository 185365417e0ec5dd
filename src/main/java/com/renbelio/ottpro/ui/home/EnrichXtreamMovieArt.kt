/*
 * Rebuilds a movie's poster and banner from its Xtream VOD detail, using the stored login on the
 * model and keeping the movie's current art wherever the detail offers nothing.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.bannerFromJson
import com.renbelio.ottpro.data.model.firstImageUrl
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun enrichXtreamMovieArt(
    movie: HomeItem,
    api: XtreamServiceTonnySlc,
    model: HomeViewModel,
): HomeItem {
    // If the request throws, the detail is null, every candidate below is null, and the fallbacks
    // apply.
    val detail = runCatching {
        api.getVodInfo(model.username, model.password, movie.id).body()
    }.getOrNull()
    val info = detail?.info
    val mv = detail?.movieData
    // Candidates are listed in order of preference: info before movieData, large images before
    // icons.
    val image = firstImageUrl(
        info?.movieImage,
        info?.coverBig,
        mv?.movieImage,
        mv?.coverBig,
        info?.streamIcon,
        info?.cover,
        mv?.streamIcon,
        mv?.cover,
        movie.imageUrl,
    ) ?: movie.imageUrl
    val banner = bannerFromJson(info?.backdropPath)
        ?: bannerFromJson(info?.backdrop)
        ?: bannerFromJson(mv?.backdropPath)
        ?: movie.bannerUrl
    return movie.copy(imageUrl = image, bannerUrl = banner)
}
