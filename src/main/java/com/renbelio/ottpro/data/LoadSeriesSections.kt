/*
 * Runs four series lookups concurrently in the receiver scope, then writes each result into its
 * RenbeLioCache field. The awaits run in a fixed order, so if one lookup throws, fields assigned
 * before it keep their new values and the later ones keep their old values.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Carga paralela de las secciones de series (novelas, netflix, animes, doramas). */
internal suspend fun CoroutineScope.loadSeriesSections(
    api: XtreamServiceTonnySlc,
    username: String,
    password: String,
    seriesCats: List<XtreamCategory>
) {
    // Novelas use a dedicated picker with no keyword list, unlike the other three sections.
    val nov = async { RenbeLioCache.pickNovelas(api, username, password, seriesCats) }
    val netflix = async { RenbeLioCache.pickSeriesByKeywords(api, username, password, seriesCats, listOf("netflix")) }
    val anim = async { RenbeLioCache.pickSeriesByKeywords(api, username, password, seriesCats, listOf("animes", "anime")) }
    val dor = async { RenbeLioCache.pickSeriesByKeywords(api, username, password, seriesCats, listOf("doramas", "dorama")) }
    // The awaits come only after all four launches, so the requests overlap instead of running one
    // after another.
    RenbeLioCache.seriesNovelas = nov.await()
    RenbeLioCache.seriesNetflix = netflix.await()
    RenbeLioCache.seriesAnimes = anim.await()
    RenbeLioCache.seriesDoramas = dor.await()
}
