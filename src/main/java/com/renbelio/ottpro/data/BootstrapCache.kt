/*
 * Fills the shared RenbeLioCache object with live, movie and series data for one account. All six
 * catalogue requests start in parallel on the given scope and are then awaited in a fixed order,
 * with onProgress reporting a rising percentage and a message before each stage. The movie
 * highlight list goes through three steps: it is picked from the categories, falls back to the
 * full movie list if empty, then gets Xtream art and then TMDB art. Series sections load last.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.toLiveChannel
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

private suspend fun bootstrapCache(
    scope: CoroutineScope,
    onProgress: suspend (Int, String) -> Unit,
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
) {
    // Every load is started before any await, so the requests overlap and the later awaits often
    // find their results ready.
    val liveDef = scope.async { loadLiveStreams(api, username, password) }
    val liveCatsDef = scope.async { loadLiveCategories(api, username, password) }
    val catsDef = scope.async { loadVodCategories(api, username, password) }
    val vodDef = scope.async { loadVod(api, username, password) }
    val seriesDef = scope.async { loadSeries(api, username, password) }
    val seriesCatsDef = scope.async { loadSeriesCategories(api, username, password) }

    onProgress(22, "Carregando canais…")
    // Streams that toLiveChannel maps to null are dropped.
    RenbeLioCache.liveAll = liveDef.await().mapNotNull { it.toLiveChannel() }
    // The home row keeps only the first 40 channels; liveAll keeps them all.
    RenbeLioCache.live = RenbeLioCache.liveAll.take(40).map { ch ->
        HomeItem(
            id = ch.id,
            title = ch.name,
            imageUrl = ch.icon,
            type = ContentType.LIVE,
            categoryId = ch.categoryId,
        )
    }

    RenbeLioCache.liveCategories = liveCatsDef.await()
    onProgress(48, "Carregando cinema e lançamentos…")
    val cats = catsDef.await()
    RenbeLioCache.vodCategories = cats
    // Needs the awaited movie categories, so it cannot run before them.
    RenbeLioCache.vodCinema = RenbeLioCache.pickCinemaOrReleases(api, username, password, cats)
    onProgress(55, "Carregando filmes…")
    RenbeLioCache.vod = vodDef.await()
    // If no cinema or release items were found, the whole movie list is used instead.
    if (RenbeLioCache.vodCinema.isEmpty()) {
        RenbeLioCache.vodCinema = RenbeLioCache.vod
    }

    onProgress(68, "Buscando capas dos filmes…")
    RenbeLioCache.vodCinema = RenbeLioCache.enrichXtreamArt(
        api,
        username,
        password,
        RenbeLioCache.vodCinema,
    )

    onProgress(82, "Aplicando artes do catálogo…")
    // TMDB art is applied after the Xtream art, so it works on the already enriched list.
    RenbeLioCache.vodCinema = RenbeLioCache.enrichTmdbArt(RenbeLioCache.vodCinema)

    onProgress(90, "Carregando séries e novelas…")
    RenbeLioCache.series = seriesDef.await()
    val seriesCats = seriesCatsDef.await()
    RenbeLioCache.seriesCategories = seriesCats
    // Child coroutines started inside supervisorScope fail independently, and the call returns
    // only when they all finish.
    supervisorScope {
        loadSeriesSections(api, username, password, seriesCats)
    }

}
