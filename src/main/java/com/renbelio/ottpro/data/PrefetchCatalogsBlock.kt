/*
 * Starts the VOD and series catalog prefetches concurrently in the caller's scope and waits for
 * both, but returns only the series result; each job wraps its failure in a Result.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.prefetchCatalogsBlock(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
): Result<List<CatalogItem>> {
    val vodDeferred = async { prefetchVodJob(api, username, password) }
    val seriesDeferred = async { prefetchSeriesJob(api, username, password) }
    // The VOD result is only awaited, not inspected.
    vodDeferred.await()
    return seriesDeferred.await()
}
