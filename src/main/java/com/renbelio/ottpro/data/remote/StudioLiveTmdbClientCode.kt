package com.renbelio.ottpro.data.remote

import com.renbelio.ottpro.data.model.TmdbArt
import com.renbelio.ottpro.data.model.TmdbMovie

/** Filmes na TMDB. */
object StudioLiveTmdbClientCode {

    /**
     * Returns null for a null or blank path. A missing leading slash is added, so "abc.jpg" and
     * "/abc.jpg" give the same URL.
     */
    fun imageUrl(size: String, path: String?): String? {
        val p = path?.trim().orEmpty()
        if (p.isEmpty()) return null
        val rel = if (p.startsWith("/")) p else "/$p"
        return "https://image.tmdb.org/t/p/$size$rel"
    }

    /**
     * Tira tags de release (4K, 1080p, WEB-DL, etc.) e pista de ano do nome de arquivo/título,
     * para a busca na TMDB bater melhor com o cadastro real.
     */
    fun cleanTitle(raw: String): Pair<String, Int?> {
        var t = raw
        // The year is read before any bracket is removed, so "(2019)" still counts. Only the first
        // 19xx/20xx match is kept.
        val year = Regex("\\b((?:19|20)\\d{2})\\b").find(t)?.groupValues?.get(1)?.toIntOrNull()
        t = t.replace(Regex("(?i)\\[[a-z]\\]"), " ")
        // Removes every bracketed group lazily, so "Title (2010) [Dub]" becomes "Title".
        t = t.replace(Regex("[\\[\\({].*?[\\]\\)}]"), " ")
        t = t.replace(
            Regex(
                "(?i)\\b(4k|uhd|1080p|720p|2160p|480p|web-?dl|webrip|bluray|bdrip|hdrip|hdtv|" +
                    "x264|x265|hevc|aac|dts|hdr|hybrid|remux|proper|repack|dublado|legendado|" +
                    "dual[\\s.\\-]?audio|completo|filme|cam|ts)\\b",
            ),
            " ",
        )
        // Drops everything after a spaced separator. For example, "Matrix - Reloaded" becomes
        // "Matrix".
        t = t.replace(Regex("\\s+[-|:/]+\\s+.*"), " ")
        t = t.replace(Regex("\\s+"), " ").trim(' ', '-', '|', ':', '.')
        // If cleaning leaves fewer than 2 characters, the trimmed raw text is searched instead.
        if (t.length < 2) t = raw.trim()
        return t to year
    }

    /** Resolve poster + backdrop (capa) para um título de filme. */
    suspend fun resolveMovie(api: TmdbServiceTonny, rawTitle: String): TmdbArt? {
        val (title, hintYear) = cleanTitle(rawTitle)
        if (title.isBlank()) return null
        val key = TmdbServiceTonny.API_KEY

        // Sem resultados com o ano sugerido: tenta de novo sem o ano
        val body = runCatching {
            val first = api.searchMovie(key, title, year = hintYear).body()
            val results = first?.results
            // The search is retried without the year only when a year was found. A search that
            // throws, or a null body, ends in null.
            if (results.isNullOrEmpty() && hintYear != null) {
                api.searchMovie(key, title).body()
            } else {
                first
            }
        }.getOrNull() ?: return null

        val top = body.results.pickBest(title) ?: return null
        val poster = imageUrl("w500", top.posterPath)
        val backdrop = imageUrl("w1280", top.backdropPath) ?: imageUrl("original", top.backdropPath)
        return TmdbArt(poster = poster, banner = backdrop)
    }

    /** Escolhe o melhor resultado: prefere título (ou original) igual ou que contém a query,
     *  com backdrop, priorizando pt, e depois popularidade. */
    private fun List<TmdbMovie>.pickBest(query: String)
        : TmdbMovie? {
        if (isEmpty()) return null
        val q = query.lowercase().trim()
        fun score(m: TmdbMovie): Int {
            val t = (m.title ?: "").lowercase()
            val o = (m.originalTitle ?: "").lowercase()
            var s = when {
                t == q || o == q -> 80
                t.startsWith(q) || o.startsWith(q) -> 50
                t.contains(q) || o.contains(q) -> 20
                else -> 0
            }
            if (!m.backdropPath.isNullOrBlank()) s += 70
            if (m.originalLanguage == "pt") s += 25
            // Popularity adds a fifth of its value, capped at 15. For example, 37.5 adds 7, and
            // anything from 75 up adds 15. A backdrop (70) weighs almost as much as an exact title
            // match (80).
            s += ((m.popularity ?: 0.0) / 5).toInt().coerceAtMost(15)
            return s
        }
        // On equal scores, the earliest result in the list wins.
        return maxBy { score(it) }
    }
}
