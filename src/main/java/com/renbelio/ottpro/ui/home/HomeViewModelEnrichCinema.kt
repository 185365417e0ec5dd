/*
 * Swaps the cinema rail for its enrichWithTmdb result, then calls emitReady.
 */
package com.renbelio.ottpro.ui.home

internal suspend fun HomeViewModel.enrichCinemaItems() {
    cacheVodCinema = enrichWithTmdb(cacheVodCinema)
    emitReady()
}
