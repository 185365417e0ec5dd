/*
 * Fills the series rail with up to 40 series mapped to home items, then calls emitReady.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.model.toHomeItem
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

internal suspend fun HomeViewModel.loadSeriesItems(api: XtreamServiceTonnySlc) {
    // A thrown error or a null body leaves the rail empty.
    cacheSeries = runCatching {
        api.getSeries(username, password).body().orEmpty().take(40).map { it.toHomeItem() }
    }.getOrDefault(emptyList())
    emitReady()
}
