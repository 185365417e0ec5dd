/*
 * Runs RenbeLioCache.ensureSeriesCatalog, returning its outcome as a Result so exceptions don't
 * propagate.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

internal suspend fun prefetchSeriesJob(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
) = runCatching { RenbeLioCache.ensureSeriesCatalog(api, username, password) }
