/*
 * Maps player-API JSON parsed with Gson into app items for live channels, movies and series. It
 * accepts fields that arrive as numbers, strings, booleans, arrays or objects. Lenient readers and
 * the image-URL helpers feed the converter extensions, which drop or zero records that lack an id.
 * Relative image paths are made absolute against AppConfigRenbeLio.activeDns when conversion runs,
 * so that value must already hold the server address. The data classes at the end are Gson shapes
 * whose fields are nullable and have defaults.
 */
package com.renbelio.ottpro.data.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.renbelio.ottpro.data.AppConfigRenbeLio

/**
 * Reads a primitive as Long: numbers are read directly, and strings are trimmed and then parsed.
 * Null, objects, arrays and unparsable text give 0, e.g. " 42 " → 42 and "abc" → 0.
 */
fun jsonLong(element: JsonElement?): Long {
    if (element == null || element.isJsonNull || !element.isJsonPrimitive) return 0L
    val primitive = element.asJsonPrimitive
    return when {
        primitive.isNumber -> primitive.asLong
        else -> primitive.asString.trim().toLongOrNull() ?: 0L
    }
}

/**
 * Int version that also accepts booleans. Flags sent as 1, "1", true or "TRUE" all become 1, while
 * "false", "no" and non-primitives become 0.
 */
fun jsonNumber(element: JsonElement?): Int {
    if (element == null || element.isJsonNull || !element.isJsonPrimitive) return 0
    val primitive = element.asJsonPrimitive
    return when {
        primitive.isNumber -> primitive.asInt
        primitive.isBoolean -> if (primitive.asBoolean) 1 else 0
        else -> {
            val text = primitive.asString.trim()
            // Numeric text is tried first, and only non-numeric text is compared with "true", e.g.
            // "2" → 2 and "True" → 1.
            text.toIntOrNull() ?: if (text.equals("true", ignoreCase = true)) 1 else 0
        }
    }
}

/**
 * Archive counts as available when either the flag or the duration is positive, so a stream with
 * only tv_archive_duration set still qualifies.
 */
fun LiveStream.hasArchive(): Boolean =
    jsonNumber(tvArchive) > 0 || jsonNumber(tvArchiveDuration) > 0

/**
 * Uses the duration when it is positive. Otherwise it returns 1 when the flag alone marks an
 * archive, else 0; e.g. tv_archive=1 with duration "0" → 1.
 */
fun LiveStream.archiveDays(): Int =
    jsonNumber(tvArchiveDuration).takeIf { it > 0 } ?: if (hasArchive()) 1 else 0

/**
 * Streams without stream_id map to null. A missing num falls back to the id, so every channel has
 * a number.
 */
fun LiveStream.toLiveChannel(): LiveChannel? {
    val id = streamId ?: return null
    return LiveChannel(
        id = id,
        num = num ?: id,
        name = name.orEmpty(),
        icon = streamIcon,
        categoryId = categoryId,
        archive = hasArchive(),
        archiveDays = archiveDays(),
    )
}

fun asImageUrl(raw: String?): String? {
    val text = raw?.trim()?.trim(*charArrayOf()).orEmpty()
    if (text.isBlank() || text.equals("null", true) || text.equals("", true)) return null
    val cleaned = text.replace(" ", "%20")
    val normalized = when {
        cleaned.startsWith("//") -> "http:$cleaned"
        else -> cleaned
    }
    // activeDns is read on every call, so changing it changes how later relative paths resolve.
    val dns = AppConfigRenbeLio.activeDns.trimEnd('/')
    val absolute = when {
        normalized.startsWith("/") -> "$dns$normalized"
        normalized.contains("://") -> normalized
        else -> "$dns/${normalized.trimStart('/')}"
    }
    return absolute.takeIf { it.startsWith("http", ignoreCase = true) }
}

/**
 * Finds an image URL in any JSON shape. Arrays yield their first usable element, and objects are
 * tried under "url", then "src", then "image", recursing into each. For example, {"src":[{},
 * "/p.jpg"]} resolves "/p.jpg" against the DNS.
 */
fun jsonToImageUrl(element: JsonElement?): String? {
    val e = element ?: return null
    if (e.isJsonNull) return null
    if (e.isJsonPrimitive) return asImageUrl(e.asString)
    if (e.isJsonArray) return e.asJsonArray.firstNotNullOfOrNull { jsonToImageUrl(it) }
    if (e.isJsonObject) {
        val obj = e.asJsonObject
        return jsonToImageUrl(obj.get("url"))
            ?: jsonToImageUrl(obj.get("src"))
            ?: jsonToImageUrl(obj.get("image"))
    }
    return null
}

/**
 * The first argument that normalizes wins, so argument order sets priority.
 */
fun firstImageUrl(vararg candidates: String?): String? =
    candidates.firstNotNullOfOrNull { asImageUrl(it) }

/**
 * Key substrings that let the walker below read a primitive field.
 */
private val keywordArtCandidates = setOf(
    "image", "cover", "icon", "poster", "backdrop", "thumb", "fanart", "banner",
)

/** Returns the poster (falling back to landscape art) and the landscape art found in [root]. */
fun extractArtFromJson(root: JsonElement?): Pair<String?, String?> {
    // Each list keeps URLs in the order the walk meets them; only the first of each is used.
    val landscape = mutableListOf<String>()
    val portrait = mutableListOf<String>()

    // The JSON path decides first: backdrop, fanart or banner anywhere in it means landscape.
    // After that, size segments in the URL decide. So ".info.cover" holding ".../w500/x.jpg" is
    // portrait, and ".../original/x.jpg" under the same key is landscape.
    fun consider(path: String, url: String) {
        val p = path.lowercase()
        val u = url.lowercase()
        when {
            "backdrop" in p || "fanart" in p || "banner" in p ->
                landscape.add(url)
            "/w1280/" in u || "/original/" in u -> landscape.add(url)
            else -> portrait.add(url)
        }
    }

    // Depth-first walk that builds dotted paths such as ".info.backdrop_path". Array elements
    // inherit their parent's path. Object and array values are always entered, but a primitive
    // field is read only when its key contains a keyword: "movie_image" matches, "name" does not.
    fun walk(path: String, e: JsonElement?) {
        if (e == null || e.isJsonNull) return
        when {
            e.isJsonPrimitive -> {
                val url = asImageUrl(e.asString) ?: return
                consider(path, url)
            }
            e.isJsonArray -> e.asJsonArray.forEach { walk(path, it) }
            e.isJsonObject -> e.asJsonObject.entrySet().forEach { (key, value) ->
                val nextPath = "$path.$key"
                val k = key.lowercase()
                val shouldDescend = keywordArtCandidates.any { it in k } ||
                    value.isJsonObject ||
                    value.isJsonArray
                if (shouldDescend) walk(nextPath, value)
            }
        }
    }
    walk("", root)
    // Poster falls back to the first landscape URL, so both halves can be the same URL.
    return (portrait.firstOrNull() ?: landscape.firstOrNull()) to landscape.firstOrNull()
}

/**
 * Gathers candidates from the backdrop field plus the fallback and returns the one with the
 * highest artScore. maxWithOrNull keeps the first of equal scores, so the fallback wins only with
 * a strictly higher score. For example, backdrop ".../w500/a.jpg" (score 1) loses to fallback
 * ".../original/b.jpg" (score 4).
 */
fun bannerFromJson(backdrop: JsonElement?, fallback: String? = null): String? {
    val candidates = mutableListOf<String>()

    // Unlike asImageUrl alone, this accepts only text starting with "http" or "//", so bare
    // relative paths never become banners.
    fun addUrl(url: String?) {
        val raw = url?.trim()?.trim(*charArrayOf()) ?: return
        if (raw.isBlank()) return
        // A value may itself be a JSON array of URLs
        if (raw.startsWith("[")) {
            runCatching {
                JsonParser.parseString(raw).let { parsed ->
                    if (parsed.isJsonArray) {
                        parsed.asJsonArray.forEach { item ->
                            if (item.isJsonPrimitive) addUrl(item.asString)
                        }
                        // The lambdas are inline, so this returns from addUrl itself: a parsed
                        // array is never also treated as one URL.
                        return
                    }
                }
            }
        }
        if (!raw.startsWith("http", ignoreCase = true) &&
            !raw.startsWith("//", ignoreCase = false)
        ) return
        asImageUrl(raw)?.let(candidates::add)
    }

    when {
        backdrop == null || backdrop.isJsonNull -> Unit
        backdrop.isJsonArray -> backdrop.asJsonArray.forEach { item ->
            when {
                item.isJsonPrimitive -> addUrl(item.asString)
                // Object entries contribute only a primitive "url" value; "src" and "image" are
                // ignored here, unlike in jsonToImageUrl.
                item.isJsonObject -> addUrl(item.asJsonObject.get("url")?.takeIf { it.isJsonPrimitive }?.asString)
                else -> Unit
            }
        }
        backdrop.isJsonPrimitive -> addUrl(backdrop.asString)
        backdrop.isJsonObject -> addUrl(backdrop.asJsonObject.get("url")?.takeIf { it.isJsonPrimitive }?.asString)
        else -> Unit
    }
    addUrl(fallback)

    // Duplicate URLs collapse before scoring.
    return candidates
        .distinct()
        .maxWithOrNull(compareBy { artScore(it) })
}

/**
 * Size segments outrank the word "backdrop", which outranks everything else: ".../original/x.jpg"
 * → 4, ".../backdrop/x.jpg" → 3, any other URL → 1.
 */
private fun artScore(url: String): Int {
    val u = url.lowercase()
    return when {
        "/w1280/" in u || "/original/" in u -> 4
        "backdrop" in u -> 3
        else -> 1
    }
}

fun isLandscapeBanner(banner: String?, poster: String?): Boolean {
    if (banner.isNullOrBlank()) return false
    if (banner == poster) return false
    val url = banner.lowercase()
    if ("image.tmdb.org" in url && ("/w1280/" in url || "/original/" in url)) {
        return true
    }
    val posterHints = listOf("/w500/")
    val landscapeHints = listOf("/w1280/", "/original/", "backdrop", "fanart", "banner")
    return landscapeHints.any { it in url } ||
        posterHints.none { it in url }
}

/**
 * Returns the first standalone year from 1900 to 2099, checking arguments in order and treating
 * null as no text. "2019-05-01" → "2019", while "12021" has no match because \b needs a boundary
 * before the 2.
 */
fun yearFromText(vararg raw: String?): String? {
    val regex = Regex("\\b((?:19|20)\\d{2})\\b")
    for (text in raw) {
        val match = regex.find(text.orEmpty())
        if (match != null) return match.value
    }
    return null
}

/**
 * A missing series_id becomes 0 here instead of dropping the item, unlike toCatalogItem. The name
 * is the last place searched for a year.
 */
fun SeriesItem.toHomeItem(): HomeItem =
    HomeItem(
        id = seriesId ?: 0,
        title = name.orEmpty(),
        imageUrl = firstImageUrl(cover, coverBig, streamIcon),
        type = ContentType.SERIES,
        categoryId = categoryId,
        bannerUrl = bannerFromJson(backdropPath),
        rating = rating,
        year = yearFromText(year, releaseDate, name),
    )

/**
 * Rating uses the text field unless it is blank or "0", then tries rating_5based if it is
 * primitive and not "0" or "0.0". For example, rating "0" with rating_5based 3.5 gives "3.5".
 * Unparsable added text becomes 0.
 */
fun VodStream.toCatalogItem(): CatalogItem? {
    val id = streamId ?: return null
    val movieRating = rating
        ?.takeIf { it.isNotBlank() && it != "0" }
        ?: rating5?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.asString
            ?.takeIf { it.isNotBlank() && it != "0" && it != "0.0" }
    return CatalogItem(
        id = id,
        title = name.orEmpty(),
        imageUrl = firstImageUrl(streamIcon, movieImage, coverBig, cover),
        type = ContentType.VOD,
        categoryId = categoryId,
        rating = movieRating,
        year = yearFromText(year, releaseDate, name),
        added = added?.toLongOrNull() ?: 0L,
        extension = containerExtension,
        country = country,
        genre = genre,
    )
}

/**
 * Same mapping keyed on series_id. added is taken from last_modified, and the rating has no
 * 5-based fallback.
 */
fun SeriesItem.toCatalogItem(): CatalogItem? {
    val id = seriesId ?: return null
    return CatalogItem(
        id = id,
        title = name.orEmpty(),
        imageUrl = firstImageUrl(cover, coverBig, streamIcon),
        type = ContentType.SERIES,
        categoryId = categoryId,
        rating = rating?.takeIf { it.isNotBlank() && it != "0" },
        year = yearFromText(year, releaseDate, name),
        added = lastModified?.toLongOrNull() ?: 0L,
        genre = genre,
    )
}

/**
 * Only the shared fields are passed, so bannerUrl and localIconRes are dropped and CatalogItem's
 * other parameters keep their defaults.
 */
fun HomeItem.toCatalogItem(): CatalogItem =
    CatalogItem(
        id = id,
        title = title,
        imageUrl = imageUrl,
        type = type,
        categoryId = categoryId,
        rating = rating,
        year = year,
    )

/**
 * Each key is read as a number, then its first digit run, then 1: "2" → 2, "Season 3" → 3,
 * "extras" → 1. Non-array values, elements Gson cannot map and empty seasons are dropped. Episodes
 * without a season take the key's number and are sorted with a missing episode_num treated as 0.
 * Keys that resolve to the same number, like "1" and "S1", stay separate seasons.
 */
fun SeriesInfoResponse.seasons(): List<SeriesSeason> {
    val root = episodes ?: return emptyList()
    val gson = Gson()
    return root.entrySet()
        .mapNotNull { (key, value) ->
            val number = key.toIntOrNull()
                ?: Regex("\\d+").find(key)?.value?.toIntOrNull()
                ?: 1
            if (!value.isJsonArray) return@mapNotNull null
            val list = value.asJsonArray.mapNotNull {
                runCatching { gson.fromJson(it, SeriesEpisode::class.java) }
                    .getOrNull()
                    ?.let { episode -> episode.copy(season = episode.season ?: number) }
            }.sortedBy { it.episodeNum ?: 0 }
            if (list.isEmpty()) null else SeriesSeason(number, list)
        }
        .sortedBy { it.number }
}

/**
 * Season order, then episode order. seasons() parses everything again on each call.
 */
fun SeriesInfoResponse.flatEpisodes(): List<SeriesEpisode> =
    seasons().flatMap { it.episodes }

/** Item de prateleira da Home (canal, filme ou série). */
data class HomeItem(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val type: ContentType,
    val categoryId: String? = null,
    val bannerUrl: String? = null,
    val rating: String? = null,
    val year: String? = null,
    val localIconRes: Int = 0,
)

/** Canal ao vivo já normalizado a partir de [LiveStream]. */
data class LiveChannel(
    val id: Int,
    val num: Int,
    val name: String,
    val icon: String?,
    val categoryId: String?,
    val archive: Boolean = false,
    val archiveDays: Int = 0,
) {
    /** Selo de qualidade tirado do nome do canal (4K, FHD, HD); null sem selo. */
    fun qualityLabel(): String? {
        // Matches whole words in the uppercased name, highest tier first: "Sports FHD" → "FHD",
        // "UHD News" → "4K", and "HDTV" → null because \bHD\b needs a boundary after HD.
        val n = name.uppercase()
        return when {
            Regex("\\b(4K|UHD)\\b").containsMatchIn(n) -> "4K"
            Regex("\\bFHD\\b").containsMatchIn(n) -> "FHD"
            Regex("\\bHD\\b").containsMatchIn(n) -> "HD"
            else -> null
        }
    }

    fun toHomeItem(): HomeItem =
        HomeItem(id = id, title = name, imageUrl = icon, type = ContentType.LIVE, categoryId = categoryId)
}

data class XtreamCategory(
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
)

/**
 * The archive fields stay raw JsonElement so that jsonNumber can read numeric, text or boolean
 * forms.
 */
data class LiveStream(
    val num: Int? = null,
    val name: String? = null,
    @SerializedName("stream_id") val streamId: Int? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("tv_archive") val tvArchive: JsonElement? = null,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: JsonElement? = null,
)

/**
 * rating_5based and backdrop_path stay raw JsonElement, so any JSON type deserializes without
 * failing.
 */
data class VodStream(
    val name: String? = null,
    @SerializedName("stream_id") val streamId: Int? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    val cover: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    val rating: String? = null,
    @SerializedName("rating_5based") val rating5: JsonElement? = null,
    val year: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    val added: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    val country: String? = null,
    val genre: String? = null,
    @SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
)

/**
 * This class maps the camelCase key "releaseDate", unlike the "release_date" key in VodStream.
 */
data class SeriesItem(
    val name: String? = null,
    @SerializedName("series_id") val seriesId: Int? = null,
    val cover: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
    val rating: String? = null,
    val year: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("last_modified") val lastModified: String? = null,
    val genre: String? = null,
)

/** Resposta de player_api.php sem action (login). */
data class LoginResponse(
    @SerializedName("user_info") val userInfo: UserInfo? = null,
)

data class UserInfo(
    val username: String? = null,
    val message: String? = null,
    val auth: Int? = null,
    val status: String? = null,
    @SerializedName("exp_date") val expDate: String? = null,
)

/** get_vod_info: bloco info + movie_data. */
data class VodInfoResponse(
    val info: VodInfo? = null,
    @SerializedName("movie_data") val movieData: VodMovieData? = null,
)

/**
 * The two release-date spellings land in separate fields, and both backdrop fields stay raw
 * JsonElement so strings, arrays or objects all parse.
 */
data class VodInfo(
    val name: String? = null,
    val rating: String? = null,
    @SerializedName("releasedate") val releaseDate: String? = null,
    @SerializedName("release_date") val releaseDateAlt: String? = null,
    val duration: String? = null,
    @SerializedName("duration_secs") val durationSecs: String? = null,
    val country: String? = null,
    val director: String? = null,
    val cast: String? = null,
    val plot: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    val cover: String? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
    val backdrop: JsonElement? = null,
)

data class VodMovieData(
    val name: String? = null,
    val rating: String? = null,
    val year: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    val country: String? = null,
    val director: String? = null,
    val plot: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    val cover: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("backdrop_path") val backdropPath: JsonElement? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
)

/** get_series_info: episodes vem como objeto {"1": [...], "2": [...]} por temporada. */
data class SeriesInfoResponse(
    val info: SeriesInfoDetails? = null,
    val episodes: JsonObject? = null,
)

/**
 * seasons() creates these only with non-empty episode lists sorted by episode number.
 */
data class SeriesSeason(
    val number: Int,
    val episodes: List<SeriesEpisode>,
)

/** get_short_epg / get_simple_data_table. */
data class EpgResponse(
    @SerializedName("epg_listings") val listings: List<EpgListing>? = null,
)

data class TmdbArt(
    val poster: String?,
    val banner: String?,
)

data class TmdbMovie(
    val id: Int? = null,
    val title: String? = null,
    @SerializedName("original_title") val originalTitle: String? = null,
    @SerializedName("original_language") val originalLanguage: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
    val popularity: Double? = null,
)

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and a
 * response without results keeps the empty list.
 */
data class TmdbSearchResponse(
    val results: List<TmdbMovie> = emptyList(),
)

data class TmdbMovieDetails(
    val id: Int? = null,
    val title: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
)
