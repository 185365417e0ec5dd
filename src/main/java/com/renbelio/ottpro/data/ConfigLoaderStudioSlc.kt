package com.renbelio.ottpro.data

import android.content.Context
import org.json.JSONObject

/**
 * Lê as configurações do app (assets/config.json: panel_url, tmdb_url) para [AppConfigRenbeLio].
 * Um valor já definido (por exemplo, apontado para outro servidor antes da abertura) é mantido.
 */
object ConfigLoaderStudioSlc {
    private const val FILE = "config.json"

    fun load(context: Context) {
        val json = runCatching {
            JSONObject(context.assets.open(FILE).bufferedReader().use { it.readText() })
        }.getOrNull() ?: return
        if (AppConfigRenbeLio.panelUrl.isBlank()) AppConfigRenbeLio.panelUrl = json.optString("panel_url", "")
        if (AppConfigRenbeLio.tmdbUrl.isBlank()) AppConfigRenbeLio.tmdbUrl = json.optString("tmdb_url", "")
    }
}
