/*
 * Runs RenbeLioCache.ensureVodCatalog, returning its outcome as a Result so exceptions don't
 * propagate.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

internal suspend fun prefetchVodJob(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
) = runCatching { RenbeLioCache.ensureVodCatalog(api, username, password) }
