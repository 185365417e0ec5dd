/*
 * Delegates loading one category's catalog to RenbeLioCache, passing the credentials, content type
 * and category id through unchanged.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

suspend fun fetchAllCatalog(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
    kind: ContentType,
    categoryId: String
): List<CatalogItem> =
    RenbeLioCache.fetchCategory(api, username, password, kind, categoryId)
