// Stand-in (só testes e exemplo de início, não faz parte do app): servidor HTTP local que faz as
// vezes do servidor Xtream Codes, do painel do app e da TMDB, lendo os dados de stubs/data.
package com.renbelio.ottpro.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Servidor de teste em 127.0.0.1. Cada arquivo de dados (accounts.json, live.json, vod.json,
 * series.json, panel.json, tmdb.json) é procurado em [dataDirs] na ordem e relido a cada pedido, de
 * modo que um teste pode pôr o próprio arquivo (ex.: uma conta ativa) à frente de stubs/data.
 *
 * Rotas: /player_api.php (Xtream), /live|movie|series|timeshift/... e /streaming/timeshift.php
 * (mídia), /panel/api/{bootstrap,device,jogos,animes,doramas}, /3/search/movie e /3/movie/{id}
 * (TMDB), /images/....png (artes). Barras repetidas no caminho contam como uma.
 */
class StubServer(private val dataDirs: List<File>) {

    private class Reply(val status: Int, val type: String, val body: ByteArray)

    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private val log = CopyOnWriteArrayList<String>()
    private val deviceHashes = ConcurrentHashMap<String, String>()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Caminho (decodificado) + "?" + query de cada pedido atendido, na ordem de chegada. */
    val requests: List<String> get() = log.toList()

    /** Aparelhos registrados pelo POST /panel/api/device: hash -> último usuário enviado ("" sem). */
    val devices: Map<String, String> get() = deviceHashes.toMap()

    val port: Int get() = server?.address?.port ?: error("StubServer parado")

    /** Ex.: "http://127.0.0.1:41234/" — DNS Xtream, endereço do painel e da TMDB ao mesmo tempo. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(port: Int = 0): StubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val p = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.createContext("/") { ex -> handle(ex) }
        s.executor = p
        s.start()
        server = s
        pool = p
        return this
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
        pool = null
    }

    // ---------------------------------------------------------------- HTTP

    private fun handle(ex: HttpExchange) {
        // Lido do texto cru: "//live/..." não pode virar autoridade de URI.
        val raw = ex.requestURI.toString()
        val path = decode(raw.substringBefore('?').replace("+", "%2B")).replace(Regex("/{2,}"), "/")
        val rawQuery = raw.substringAfter('?', "").ifEmpty { null }
        log += if (rawQuery == null) path else "$path?${decode(rawQuery)}"
        val reply = runCatching {
            val form = if (ex.requestMethod == "POST") ex.requestBody.readBytes().toString(Charsets.UTF_8) else null
            route(ex.requestMethod, path, parseForm(rawQuery) + parseForm(form))
        }.getOrElse { json(500, mapOf("error" to (it.message ?: it.toString()))) }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun route(method: String, path: String, q: Map<String, String>): Reply = when {
        path == "/player_api.php" -> xtream(q)
        path == "/streaming/timeshift.php" -> media(listOf("timeshift.php"), q)
        MEDIA.any { path.startsWith("/$it/") } -> media(path.trim('/').split('/'), q)
        path.startsWith("/panel/api/") -> panel(method, path.removePrefix("/panel/api/").trim('/'), q)
        path == "/3/search/movie" -> tmdbSearch(q)
        path.startsWith("/3/movie/") -> tmdbMovie(path.removePrefix("/3/movie/").trim('/'), q)
        path.startsWith("/images/") && path.endsWith(".png") -> Reply(200, "image/png", png(path))
        else -> json(404, mapOf("error" to "não encontrado: $path"))
    }

    private fun json(status: Int, body: Any?) =
        Reply(status, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))

    private fun ok(body: Any?) = json(200, body)

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun parseForm(raw: String?): Map<String, String> = raw.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { part -> part.substringBefore('=').let(::decode) to decode(part.substringAfter('=', "")) }

    // ---------------------------------------------------------------- dados

    private fun data(name: String): JsonObject {
        val file = dataDirs.map { File(it, name) }.firstOrNull { it.isFile }
            ?: error("$name não está em $dataDirs")
        return JsonParser.parseString(file.readText()).asJsonObject
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.int(key: String): Int = str(key)?.toIntOrNull() ?: 0

    private fun JsonObject.list(key: String): List<JsonObject> =
        getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

    /** Caminho relativo dos dados ("/images/...") vira endereço deste servidor. */
    private fun abs(path: String?): String? = when {
        path.isNullOrBlank() -> path
        path.startsWith("/") -> baseUrl + path.removePrefix("/")
        else -> path
    }

    private fun nowSec() = System.currentTimeMillis() / 1000

    private fun year(raw: String?) = Regex("\\b(19|20)\\d{2}\\b").find(raw.orEmpty())?.value

    private fun hms(secs: Int) = "%02d:%02d:%02d".format(secs / 3600, secs / 60 % 60, secs % 60)

    private fun fold(s: String?): String =
        Normalizer.normalize(s.orEmpty().lowercase(Locale.ROOT), Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "").replace(Regex("[^a-z0-9]+"), " ").trim()

    // ---------------------------------------------------------------- Xtream Codes

    /** Conta com a senha certa, ou null. */
    private fun account(user: String?, pass: String?): JsonObject? =
        data("accounts.json").list("accounts").firstOrNull { it.str("username") == user && it.str("password") == pass }

    private fun authOk(acc: JsonObject?) = acc != null && acc.str("status")?.lowercase() !in BLOCKED

    /** Só conta ativa e no prazo recebe catálogo e mídia. */
    private fun isActive(acc: JsonObject?): Boolean {
        if (acc == null || !acc.str("status").equals("Active", ignoreCase = true)) return false
        val exp = acc.str("exp_date")?.toLongOrNull() ?: 0L
        return exp <= 0L || exp > nowSec()
    }

    private fun denied() = json(401, mapOf("user_info" to mapOf("auth" to 0)))

    private fun xtream(q: Map<String, String>): Reply {
        val acc = account(q["username"], q["password"])
        val action = q["action"] ?: return ok(login(acc))
        if (!authOk(acc) || !isActive(acc)) return denied()
        val cat = q["category_id"]?.takeIf { it.isNotBlank() }
        return when (action) {
            "get_live_categories" -> ok(categories("live.json"))
            "get_vod_categories" -> ok(categories("vod.json"))
            "get_series_categories" -> ok(categories("series.json"))
            "get_live_streams" -> ok(data("live.json").list("streams")
                .filter { cat == null || it.str("category_id") == cat }.map(::liveItem))
            "get_vod_streams" -> ok(data("vod.json").list("streams").withIndex()
                .filter { cat == null || it.value.str("category_id") == cat }.map { vodItem(it.value, it.index + 1) })
            "get_series" -> ok(data("series.json").list("series").withIndex()
                .filter { cat == null || it.value.str("category_id") == cat }.map { seriesItem(it.value, it.index + 1) })
            "get_vod_info" -> vodInfo((q["vod_id"] ?: q["stream_id"])?.toIntOrNull())
            "get_series_info" -> seriesInfo(q["series_id"]?.toIntOrNull())
            "get_short_epg" -> {
                val now = nowSec()
                val limit = q["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 4
                val ch = liveStream(q["stream_id"])
                ok(mapOf("epg_listings" to epg(ch, now, now + 2 * 86_400L, now, table = false).take(limit)))
            }
            "get_simple_data_table" -> {
                val now = nowSec()
                val ch = liveStream(q["stream_id"])
                val back = (ch?.int("tv_archive_duration") ?: 0).coerceAtLeast(1) * 86_400L
                ok(mapOf("epg_listings" to epg(ch, now - back, now + 86_400L, now, table = true)))
            }
            else -> json(400, mapOf("error" to "ação desconhecida: $action"))
        }
    }

    private fun login(acc: JsonObject?): Any {
        if (!authOk(acc)) return mapOf("user_info" to mapOf("auth" to 0))
        val user = acc!!.deepCopy().apply {
            addProperty("auth", 1)
            if (!has("active_cons")) addProperty("active_cons", "0")
            if (!has("allowed_output_formats")) add("allowed_output_formats", JsonArray().apply { add("m3u8"); add("ts") })
        }
        val now = nowSec()
        val server = mapOf(
            "url" to "127.0.0.1", "port" to port.toString(), "https_port" to "", "server_protocol" to "http",
            "rtmp_port" to "", "timezone" to TimeZone.getDefault().id, "timestamp_now" to now,
            "time_now" to clock().format(Date(now * 1000)), "process" to true,
        )
        return mapOf("user_info" to user, "server_info" to server)
    }

    private fun categories(file: String) = data(file).list("categories").map {
        mapOf("category_id" to it.str("category_id"), "category_name" to it.str("category_name"), "parent_id" to 0)
    }

    private fun liveStream(id: String?) = data("live.json").list("streams").firstOrNull { it.str("stream_id") == id }

    private fun liveItem(s: JsonObject) = mapOf(
        "num" to s.int("num"), "name" to s.str("name"), "stream_type" to "live", "stream_id" to s.int("stream_id"),
        "stream_icon" to abs(s.str("stream_icon")), "epg_channel_id" to s.str("epg_channel_id"), "added" to "1704067200",
        "custom_sid" to "", "tv_archive" to s.int("tv_archive"), "direct_source" to "",
        "tv_archive_duration" to s.int("tv_archive_duration"), "category_id" to s.str("category_id"),
        "category_ids" to listOf(s.int("category_id")), "thumbnail" to "",
    )

    private fun rating5(r: String?) = ((r?.toDoubleOrNull() ?: 0.0) * 5).toInt() / 10.0

    private fun backdrops(s: JsonObject) = s.getAsJsonArray("backdrop_path")?.map { abs(it.asString) }.orEmpty()

    private fun vodItem(s: JsonObject, num: Int) = mapOf(
        "num" to num, "name" to s.str("name"), "year" to year(s.str("releasedate")), "stream_type" to "movie",
        "stream_id" to s.int("stream_id"), "stream_icon" to abs(s.str("stream_icon")), "rating" to s.str("rating"),
        "rating_5based" to rating5(s.str("rating")), "added" to s.str("added"), "category_id" to s.str("category_id"),
        "category_ids" to listOf(s.int("category_id")), "container_extension" to s.str("container_extension"),
        "custom_sid" to "", "direct_source" to "", "genre" to s.str("genre"), "country" to s.str("country"),
        "backdrop_path" to backdrops(s),
    )

    private fun vodInfo(id: Int?): Reply {
        val s = data("vod.json").list("streams").firstOrNull { it.int("stream_id") == id }
            ?: return json(404, mapOf("info" to null, "movie_data" to null))
        val secs = s.int("duration_secs")
        val info = mapOf(
            "tmdb_id" to s.int("tmdb_id"), "name" to s.str("name"), "o_name" to s.str("name"),
            "cover_big" to abs(s.str("stream_icon")), "movie_image" to abs(s.str("stream_icon")),
            "releasedate" to s.str("releasedate"), "release_date" to s.str("releasedate"), "youtube_trailer" to "",
            "director" to s.str("director"), "actors" to s.str("cast"), "cast" to s.str("cast"),
            "description" to s.str("plot"), "plot" to s.str("plot"), "age" to "", "country" to s.str("country"),
            "genre" to s.str("genre"), "backdrop_path" to backdrops(s), "duration_secs" to secs,
            "duration" to hms(secs), "rating" to s.str("rating"), "bitrate" to 0,
        )
        val movie = mapOf(
            "stream_id" to s.int("stream_id"), "name" to s.str("name"), "added" to s.str("added"),
            "category_id" to s.str("category_id"), "container_extension" to s.str("container_extension"),
            "custom_sid" to "", "direct_source" to "",
        )
        return ok(mapOf("info" to info, "movie_data" to movie))
    }

    private fun seriesItem(s: JsonObject, num: Int) = mapOf(
        "num" to num, "name" to s.str("name"), "series_id" to s.int("series_id"), "cover" to abs(s.str("cover")),
        "plot" to s.str("plot"), "cast" to s.str("cast"), "director" to s.str("director"), "genre" to s.str("genre"),
        "releaseDate" to s.str("releaseDate"), "release_date" to s.str("releaseDate"),
        "last_modified" to s.str("last_modified"), "rating" to s.str("rating"), "rating_5based" to rating5(s.str("rating")),
        "backdrop_path" to backdrops(s), "youtube_trailer" to "", "episode_run_time" to s.str("episode_run_time"),
        "category_id" to s.str("category_id"), "category_ids" to listOf(s.int("category_id")),
        "year" to year(s.str("releaseDate")), "country" to s.str("country"),
    )

    /** Episódios de uma temporada: lista de títulos, ou só a quantidade ("Nome - S01E02"). */
    private fun episodes(s: JsonObject, season: JsonObject): List<Map<String, Any?>> {
        val n = season.int("season")
        val raw = season.get("episodes")
        val titles = if (raw.isJsonArray) raw.asJsonArray.map { it.asString } else List(raw.asInt) { null }
        val secs = season.int("episode_minutes") * 60
        val show = s.str("name").orEmpty().replace(Regex("\\s*\\(\\d{4}\\)$"), "")
        return titles.mapIndexed { i, t ->
            mapOf(
                "id" to (season.int("first_id") + i).toString(), "episode_num" to i + 1,
                "title" to (t ?: "%s - S%02dE%02d".format(show, n, i + 1)), "container_extension" to "mp4",
                "info" to mapOf("duration_secs" to secs, "duration" to hms(secs), "rating" to s.str("rating")),
                "custom_sid" to "", "added" to s.str("last_modified"), "season" to n, "direct_source" to "",
            )
        }
    }

    private fun seriesInfo(id: Int?): Reply {
        val s = data("series.json").list("series").firstOrNull { it.int("series_id") == id }
            ?: return json(404, mapOf("seasons" to null, "info" to null, "episodes" to null))
        val seasons = s.list("seasons")
        return ok(mapOf(
            "seasons" to seasons.map {
                val n = it.int("season")
                mapOf(
                    "air_date" to s.str("releaseDate"), "episode_count" to episodes(s, it).size,
                    "id" to s.int("series_id") * 100 + n, "name" to "Temporada $n", "overview" to "",
                    "season_number" to n, "cover" to abs(s.str("cover")), "cover_big" to abs(s.str("cover")),
                )
            },
            "info" to seriesItem(s, 0) - "num" - "series_id",
            "episodes" to seasons.associate { it.int("season").toString() to episodes(s, it) },
        ))
    }

    private fun clock() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * Programação do canal entre [from] e [to]: a grade dele (schedules) se repete desde a
     * meia-noite de 01/01/2024 (fuso local), então agora/próximo existem a qualquer hora. Títulos
     * e descrições vão em Base64, como nos painéis.
     */
    private fun epg(ch: JsonObject?, from: Long, to: Long, now: Long, table: Boolean): List<Map<String, Any?>> {
        ch ?: return emptyList()
        val grid = data("live.json").getAsJsonObject("schedules")?.getAsJsonArray(ch.str("schedule").orEmpty())
            ?.map { it.asJsonObject }.orEmpty()
        val cycle = grid.sumOf { it.int("minutes") * 60L }
        if (cycle <= 0) return emptyList()
        // Listings are built by repeating the channel's schedule grid from this local-midnight
        // anchor, not read from a real guide. So any channel with a non-empty grid has a current
        // and next programme at any hour, whereas a real Xtream server returns only the guide data
        // it actually holds.
        val anchor = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-01-01")!!.time / 1000
        val archiveFrom = if (ch.int("tv_archive") > 0) now - ch.int("tv_archive_duration") * 86_400L else Long.MAX_VALUE
        val fmt = clock()
        val b64 = java.util.Base64.getEncoder()
        val out = mutableListOf<Map<String, Any?>>()
        var t = anchor + Math.floorDiv(from - anchor, cycle) * cycle
        var i = 0
        while (t < to) {
            val p = grid[i++ % grid.size]
            val end = t + p.int("minutes") * 60L
            if (end > from) {
                out += linkedMapOf<String, Any?>(
                    "id" to "${ch.int("stream_id")}$t", "epg_id" to ch.str("stream_id"),
                    "title" to b64.encodeToString(p.str("title").orEmpty().toByteArray()), "lang" to "pt",
                    "start" to fmt.format(Date(t * 1000)), "end" to fmt.format(Date(end * 1000)),
                    "description" to b64.encodeToString(p.str("description").orEmpty().toByteArray()),
                    "channel_id" to ch.str("epg_channel_id"), "start_timestamp" to t.toString(),
                    "stop_timestamp" to end.toString(), "stream_id" to ch.str("stream_id"),
                ).apply {
                    if (table) {
                        put("now_playing", if (now in t until end) 1 else 0)
                        put("has_archive", if (end <= now && t >= archiveFrom) 1 else 0)
                    }
                }
            }
            t = end
        }
        return out
    }

    // ---------------------------------------------------------------- mídia

    /**
     * /live|movie|series/<user>/<pass>/<id>[.ext], /timeshift/<user>/<pass>/<min>/<yyyy-MM-dd:HH-mm>/<id>[.ext]
     * e /streaming/timeshift.php?username&password&stream&start&duration: conta ativa, item existente
     * (canal com arquivo no timeshift); a resposta é um corpo mínimo do tipo pedido.
     */
    private fun media(parts: List<String>, q: Map<String, String>): Reply {
        val kind = parts[0]
        val shift = kind == "timeshift" || kind == "timeshift.php"
        val (user, pass, file) = when {
            kind == "timeshift.php" -> Triple(q["username"], q["password"], q["stream"])
            shift && parts.size == 6 -> Triple(parts[1], parts[2], parts[5])
            !shift && parts.size == 4 -> Triple(parts[1], parts[2], parts[3])
            else -> return json(404, mapOf("error" to "caminho de mídia inválido"))
        }
        if (!isActive(account(user, pass))) return denied()
        val id = file.orEmpty().substringBefore('.')
        val ext = file.orEmpty().substringAfter('.', if (kind == "live" || shift) "ts" else "mp4")
        if (shift) {
            val start = if (kind == "timeshift.php") q["start"] else parts[4]
            val parsed = runCatching { SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).apply { isLenient = false }.parse(start) }
            if (parsed.isFailure || start.isNullOrBlank()) return json(400, mapOf("error" to "início inválido: $start"))
        }
        val found = when (kind) {
            "live" -> liveStream(id) != null
            "movie" -> data("vod.json").list("streams").any { it.str("stream_id") == id }
            "series" -> data("series.json").list("series").flatMap { s -> s.list("seasons").flatMap { episodes(s, it) } }
                .any { it["id"] == id }
            else -> (liveStream(id)?.int("tv_archive") ?: 0) > 0
        }
        if (!found) return json(404, mapOf("error" to "stream $id não encontrado"))
        // Every media request that passes the checks gets the same minimal body, either one
        // MPEG-TS null packet or only an MP4 ftyp box, chosen by the extension alone. A real
        // Xtream Codes server streams the item's actual video.
        return if (ext.lowercase() in setOf("mp4", "m4v", "mov", "mkv")) Reply(200, "video/mp4", MP4)
        else Reply(200, "video/mp2t", TS)
    }

    /** Arte de 8x8 de cor única, tirada do caminho. */
    private fun png(path: String): ByteArray {
        // Any path under /images/ that ends in .png gets a 200 with a generated 8x8 single-colour
        // image, its colour taken from the path's hash. So no artwork path is ever missing here,
        // unlike a real host, which serves the stored file or fails.
        val img = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = path.hashCode() and 0xFFFFFF
        for (x in 0 until 8) for (y in 0 until 8) img.setRGB(x, y, rgb)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    // ---------------------------------------------------------------- painel

    private fun panel(method: String, endpoint: String, q: Map<String, String>): Reply {
        val p = data("panel.json")
        return when (endpoint) {
            "bootstrap" -> ok(mapOf(
                "brand" to p.str("brand"), "logo" to abs(p.str("logo")), "wallpaper" to abs(p.str("wallpaper")),
                "use_logo" to (p.get("use_logo")?.asBoolean ?: false),
                "dns" to p.getAsJsonArray("dns")?.map { if (it.asString == "self") baseUrl else it.asString }.orEmpty(),
                "features" to (p.getAsJsonObject("features") ?: JsonObject()),
            ))
            "device" -> {
                if (method != "POST") return json(405, mapOf("ok" to false, "error" to "use POST"))
                val hash = q["hash"]?.trim().orEmpty()
                if (hash.isEmpty()) return json(400, mapOf("ok" to false, "error" to "hash ausente"))
                deviceHashes[hash] = q["username"]?.takeIf { it.isNotBlank() } ?: deviceHashes[hash].orEmpty()
                ok(mapOf("ok" to true))
            }
            "jogos" -> ok(p.list("jogos").map(::match))
            "animes", "doramas" -> {
                val series = data("series.json").list("series")
                ok(p.getAsJsonArray(endpoint)?.mapNotNull { id -> series.firstOrNull { it.int("series_id") == id.asInt } }
                    .orEmpty().map {
                        mapOf(
                            "id" to it.int("series_id"), "title" to it.str("name"), "image" to abs(it.str("cover")),
                            "banner" to backdrops(it).firstOrNull(), "category_id" to it.str("category_id"),
                            "rating" to it.str("rating"), "year" to year(it.str("releaseDate")), "type" to "series",
                        )
                    })
            }
            else -> json(404, mapOf("error" to "endpoint desconhecido: $endpoint"))
        }
    }

    /**
     * Jogo do painel: "day" (0 = hoje) + "time", ou "starts_in_minutes" a partir de agora (jogo que
     * está sempre rolando); status e placar conforme o relógio.
     */
    private fun match(m: JsonObject): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val start = m.str("starts_in_minutes")?.toLongOrNull()?.let { (now / 300_000L + it / 5) * 300_000L } ?: run {
            val (h, min) = m.str("time").orEmpty().split(':').map { it.toLong() }
            day.parse(day.format(Date(now)))!!.time + m.int("day") * 86_400_000L + (h * 60 + min) * 60_000L
        }
        val end = start + m.int("duration_minutes") * 60_000L
        val status = when {
            now < start -> ""
            now < end -> "AO VIVO"
            else -> "ENCERRADO"
        }
        val channels = m.getAsJsonArray("channels")?.map { it.asString }.orEmpty()
        val live = data("live.json").list("streams")
        fun logo(team: String?) = abs("/images/times/${fold(team).replace(' ', '-')}.png")
        return mapOf(
            "league" to m.str("league"), "home" to m.str("home"), "away" to m.str("away"),
            "time" to SimpleDateFormat("HH:mm", Locale.US).format(Date(start)), "date" to SimpleDateFormat("dd/MM", Locale.US).format(Date(start)),
            "image" to abs("/images/jogos/${fold(m.str("home")).replace(' ', '-')}.png"),
            "league_logo" to abs("/images/ligas/${fold(m.str("league")).replace(' ', '-')}.png"),
            "home_logo" to logo(m.str("home")), "away_logo" to logo(m.str("away")),
            "score_home" to if (status.isEmpty()) "" else m.str("score_home"),
            "score_away" to if (status.isEmpty()) "" else m.str("score_away"),
            "status" to status,
            "channels" to channels.map { name ->
                mapOf("name" to name, "logo" to abs(live.firstOrNull { it.str("name") == name }?.str("stream_icon")).orEmpty())
            },
        )
    }

    // ---------------------------------------------------------------- TMDB

    private fun tmdbDenied() = json(401, mapOf(
        "success" to false, "status_code" to 7, "status_message" to "Invalid API key: You must be granted a valid key.",
    ))

    private fun tmdbMovieJson(m: JsonObject) = linkedMapOf<String, Any?>(
        "id" to m.int("id"), "title" to m.str("title"), "original_title" to m.str("original_title"),
        "release_date" to m.str("release_date"), "poster_path" to m.str("poster_path"),
        "backdrop_path" to m.str("backdrop_path"), "popularity" to (m.get("popularity")?.asDouble ?: 0.0),
        "original_language" to m.str("original_language"), "overview" to m.str("overview"),
        "vote_average" to (m.get("vote_average")?.asDouble ?: 0.0), "adult" to (m.get("adult")?.asBoolean ?: false),
    )

    /** Todas as palavras da busca no título ou no título original; ano opcional; sem adultos por padrão. */
    private fun tmdbSearch(q: Map<String, String>): Reply {
        // Any non-blank api_key is accepted. TMDB returns this same 401 for a key that is missing
        // or invalid, so a wrong key passes in this stub but not on TMDB.
        if (q["api_key"].isNullOrBlank()) return tmdbDenied()
        val words = fold(q["query"]).split(' ').filter { it.isNotEmpty() }
        val year = q["year"]?.takeIf { it.isNotBlank() } ?: q["primary_release_year"]?.takeIf { it.isNotBlank() }
        val adult = q["include_adult"] == "true"
        val hits = if (words.isEmpty()) emptyList() else data("tmdb.json").list("movies").filter { m ->
            val text = " ${fold(m.str("title"))} | ${fold(m.str("original_title"))} "
            words.all { it in text } &&
                (year == null || m.str("release_date").orEmpty().startsWith(year)) &&
                (adult || m.get("adult")?.asBoolean != true)
        }.sortedByDescending { it.get("popularity")?.asDouble ?: 0.0 }
        // All hits come back on page 1 with total_pages fixed at 1, however many there are. TMDB
        // pages search results at 20 per page.
        return ok(mapOf("page" to 1, "results" to hits.map(::tmdbMovieJson), "total_pages" to 1, "total_results" to hits.size))
    }

    private fun tmdbMovie(id: String, q: Map<String, String>): Reply {
        // As in search, any non-blank api_key passes here, while TMDB rejects an invalid key.
        if (q["api_key"].isNullOrBlank()) return tmdbDenied()
        val m = data("tmdb.json").list("movies").firstOrNull { it.str("id") == id }
            ?: return json(404, mapOf(
                "success" to false, "status_code" to 34, "status_message" to "The resource you requested could not be found.",
            ))
        val out = tmdbMovieJson(m)
        out["runtime"] = m.int("runtime")
        // Genre ids here are a 16-bit hash of the folded genre name, not TMDB's fixed numeric
        // genre ids, so the id of a genre does not match TMDB's.
        out["genres"] = m.getAsJsonArray("genres")?.map { mapOf("id" to (fold(it.asString).hashCode() and 0xFFFF), "name" to it.asString) }
        if ("images" in q["append_to_response"].orEmpty().split(',')) {
            fun image(path: String?, lang: String?, w: Int, h: Int) =
                listOfNotNull(path?.let { mapOf("file_path" to it, "iso_639_1" to lang, "width" to w, "height" to h) })
            // At most one backdrop and one poster are listed, each with fixed dimensions, and
            // logos is always empty. TMDB lists every image it holds for the movie, with their
            // real sizes.
            out["images"] = mapOf(
                "backdrops" to image(m.str("backdrop_path"), null, 1280, 720),
                "posters" to image(m.str("poster_path"), "pt", 500, 750),
                "logos" to emptyList<Any>(),
            )
        }
        return ok(out)
    }

    companion object {
        /** Dados que acompanham o projeto (caminho relativo à raiz do checkout). */
        val SHIPPED_DATA = File("stubs/data")

        private val MEDIA = listOf("live", "movie", "series", "timeshift")
        private val BLOCKED = setOf("banned", "disabled")

        /** Um pacote MPEG-TS nulo (188 bytes). */
        private val TS = ByteArray(188) { 0xFF.toByte() }.apply { this[0] = 0x47; this[1] = 0x1F; this[3] = 0x10 }

        /** Só a caixa ftyp de um MP4. */
        private val MP4 = byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isommp41".toByteArray()
    }
}
