/*
 * Fetches the series categories once, stores them in the shared cache, and builds the novelas,
 * Netflix, anime and dorama rails from that one list before calling emitReady.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

internal suspend fun HomeViewModel.loadSeriesSections(api: XtreamServiceTonnySlc) {
    // A thrown error or a null body yields an empty list, and the pickers below still run on it.
    val sc = runCatching { api.getSeriesCategories(username, password).body() ?: emptyList() }.getOrDefault(emptyList())
    RenbeLioCache.seriesCategories = sc
    cacheNovelas = RenbeLioCache.pickNovelas(api, username, password, sc)
    cacheNetflix = RenbeLioCache.pickSeriesByKeywords(api, username, password, sc, listOf("netflix"))
    cacheAnimes = RenbeLioCache.pickSeriesByKeywords(api, username, password, sc, listOf("animes", "anime"))
    cacheDoramas = RenbeLioCache.pickSeriesByKeywords(api, username, password, sc, listOf("doramas", "dorama"))
    emitReady()
}
