/*
 * Fetches series categories for these credentials; a null body or any thrown exception gives an
 * empty list.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun loadSeriesCategories(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String
): List<XtreamCategory> = runCatching {
    api.getSeriesCategories(username, password).body().orEmpty()
}.getOrNull().orEmpty()
