package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

/**
 * Lista de categorías VOD; vacía si la petición falla o no trae cuerpo.
 */
internal suspend fun loadVodCategories(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
): List<XtreamCategory> = runCatching {
    // Thrown errors and a null body both end as an empty list, so callers never see an exception
    // here.
    api.getVodCategories(username, password).body() ?: emptyList()
}.getOrElse { emptyList() }
