package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

/** Items for one category (`"all"` = full catalog). */
suspend fun loadCategoryItemsBlock(
    id: String,
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
    kind: ContentType,
): List<CatalogItem> = when (id) {
    "all" -> RenbeLioCache.fetchAllCatalog(api, username, password, kind)
    else -> RenbeLioCache.fetchCategory(api, username, password, kind, id)
}
