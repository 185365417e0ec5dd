package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

internal suspend fun HomeViewModel.loadVodItems(api: XtreamServiceTonnySlc) {
    // Any failure leaves the VOD list empty; at most 80 streams are kept.
    cacheVod = runCatching {
        api.getVodStreams(username, password).body().orEmpty().take(80).map { it.toHomeItem() }
    }.getOrDefault(emptyList())
    // Fall back to the plain VOD list when no cinema rail was found
    if (cacheVodCinema.isEmpty()) cacheVodCinema = cacheVod
    emitReady()
}
