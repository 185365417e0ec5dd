/*
 * Talks to the panel back end over HTTP. Every public call goes through request, which joins
 * panelUrl from AppConfigRenbeLio with a path, runs a GET or form POST on the shared OkHttp client
 * on the IO dispatcher, and parses the body as JSON. Gson maps the bootstrap response, while the
 * match and series lists are built field by field through the str helper. panelUrl must be set
 * before any call, and lastError is shared state that every request overwrites.
 */
package com.renbelio.ottpro.data.remote

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.PanelBootstrapTonnySlc
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.ui.home.MatchChannel
import com.renbelio.ottpro.ui.home.MatchItem
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request

/**
 * Cliente do painel (back end do app). Base = [AppConfigRenbeLio.panelUrl]. Contrato JSON:
 *
 * - `GET  {painel}api/bootstrap` -> `{"brand":"..","logo":"url","wallpaper":"url","use_logo":false,
 *   "dns":["http://host:port/"],"features":{"tab_canais":true,...}}`
 *   (chaves de features: tab_*, home_*, series_*, kids_*, vod_collection; ausente = visível)
 * - `POST {painel}api/device`, form `hash=<hash do aparelho>` e, após o login, `username=<usuário>`
 *   -> `{"ok":true}`
 * - `GET  {painel}api/jogos` -> `[{"league","home","away","time","date","image","league_logo",
 *   "home_logo","away_logo","score_home","score_away","status","channels":[{"name","logo"}]}]`
 * - `GET  {painel}api/animes` e `{painel}api/doramas` -> `[{"id":123,"title":"..","image":"url",
 *   "banner":"url","category_id":".."}]` (id = series_id no servidor Xtream)
 *
 * Uma falha (rede, HTTP não-2xx, JSON inválido) lança exceção e deixa o motivo em [lastError].
 */
object PanelClientStudioTonnyLiveCode {

    /** Texto do último erro ao falar com o painel; vazio após uma resposta boa. */
    @Volatile var lastError: String = ""

    private val gson = Gson()

    suspend fun fetchBootstrap(): PanelBootstrapTonnySlc =
        gson.fromJson(request("api/bootstrap"), PanelBootstrapTonnySlc::class.java)

    suspend fun registerDevice(hash: String, username: String? = null): Boolean {
        val form = FormBody.Builder().add("hash", hash)
        if (!username.isNullOrBlank()) form.add("username", username)
        val body = request("api/device", form.build())
        // Only a JSON object with ok set to true counts as success. Any other parsed body, or a
        // missing ok, returns false without throwing.
        return body.isJsonObject && body.asJsonObject.get("ok")?.asBoolean == true
    }

    /**
     * Array elements that are not objects are skipped, and blank image and logo strings become
     * null.
     */
    suspend fun fetchJogos(): List<MatchItem> =
        request("api/jogos").asJsonArray.mapNotNull { e ->
            val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            MatchItem(
                league = o.str("league"),
                home = o.str("home"),
                away = o.str("away"),
                time = o.str("time"),
                date = o.str("date"),
                imageUrl = o.str("image").ifBlank { null },
                leagueLogo = o.str("league_logo").ifBlank { null },
                homeLogo = o.str("home_logo").ifBlank { null },
                awayLogo = o.str("away_logo").ifBlank { null },
                scoreHome = o.str("score_home"),
                scoreAway = o.str("score_away"),
                status = o.str("status"),
                channels = o.get("channels")?.takeIf { it.isJsonArray }?.asJsonArray
                    ?.mapNotNull { c -> c.takeIf { it.isJsonObject }?.asJsonObject }
                    ?.map { c -> MatchChannel(c.str("name"), c.str("logo")) }
                    .orEmpty(),
            )
        }

    suspend fun fetchAnimes(): List<HomeItem> = fetchSeriesShelf("api/animes")

    suspend fun fetchDoramas(): List<HomeItem> = fetchSeriesShelf("api/doramas")

    private suspend fun fetchSeriesShelf(path: String): List<HomeItem> =
        request(path).asJsonArray.mapNotNull { e ->
            val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            HomeItem(
                id = o.str("id").toIntOrNull() ?: 0,
                title = o.str("title"),
                imageUrl = o.str("image").ifBlank { null },
                type = ContentType.SERIES,
                categoryId = o.str("category_id").ifBlank { null },
                bannerUrl = o.str("banner").ifBlank { null },
            )
        }

    /**
     * Gives any primitive as text, numbers and booleans included (2 becomes "2"). Absent, JSON
     * null, array and object values give an empty string.
     */
    private fun JsonObject.str(key: String): String =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    /** GET (ou POST com [form]) em {painel}[path]; devolve o JSON da resposta. */
    private suspend fun request(path: String, form: FormBody? = null): JsonElement =
        withContext(Dispatchers.IO) {
            try {
                val url = AppConfigRenbeLio.panelUrl.trimEnd('/') + "/" + path
                val builder = Request.Builder().url(url)
                if (form != null) builder.post(form)
                StudioTonnyRetrofitClientLiveCode.mediaHttp().newCall(builder.build()).execute().use { resp ->
                    if (!resp.isSuccessful) throw IOException("HTTP ${resp.code}")
                    val json = JsonParser.parseString(resp.body?.string().orEmpty())
                    // Cleared only after a 2xx status and a body that parses as JSON.
                    lastError = ""
                    json
                }
            } catch (e: Exception) {
                // Falls back to the exception's class name when it has no message. The exception
                // is rethrown so the caller still sees the failure.
                lastError = e.message ?: e.javaClass.simpleName
                throw e
            }
        }
}
