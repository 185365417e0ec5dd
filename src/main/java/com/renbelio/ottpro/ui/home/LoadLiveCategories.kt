/*
 * Fills the shared cache with the live categories and stores an empty list if the request throws
 * or has no body.
 */
package com.renbelio.ottpro.ui.home

import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun loadLiveCategories(api: XtreamServiceTonnySlc, model: HomeViewModel) {
    RenbeLioCache.liveCategories = try {
        api.getLiveCategories(model.username, model.password).body().orEmpty()
    } catch (e: Throwable) {
        emptyList()
    }
}
