/*
 * Holds the app's shared content state loaded from an Xtream-style panel, plus the lookups the
 * screens run over it. bootstrap fills the category lists, all live channels and the short home
 * rows (cinema films and series picked by keyword), then sets bootstrapped. The full VOD, series
 * and novela catalogs load later, on demand or through prefetchCatalogs. Every catalog enters the
 * cache through loadCategoryItems, which checks the per-category maps and the full lists, joins an
 * identical request already running, and otherwise fetches and stores the result. Name lookups
 * compare accent-free lowercase text from foldName, and clear returns every field and map to its
 * pre-bootstrap state.
 */
package com.renbelio.ottpro.data

import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.LiveChannel
import com.renbelio.ottpro.data.model.VodStream
import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.model.bannerFromJson
import com.renbelio.ottpro.data.model.firstImageUrl
import com.renbelio.ottpro.data.model.jsonToImageUrl
import com.renbelio.ottpro.data.model.toCatalogItem
import com.renbelio.ottpro.data.model.toHomeItem
import com.renbelio.ottpro.data.model.toLiveChannel
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.TmdbServiceTonny
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Cache global do app.
 */
object RenbeLioCache {
    /**
     * Set to true at the end of bootstrap, including the early return when no DNS is configured,
     * and reset to false by clear.
     */
    @Volatile var bootstrapped = false
    @Volatile var live: List<HomeItem> = emptyList()
    /**
     * Source for channelsIn, findLiveChannel, archiveChannels and hasPlayback.
     */
    @Volatile var liveAll: List<LiveChannel> = emptyList()
    @Volatile var liveCategories: List<XtreamCategory> = emptyList()
    @Volatile var vodCategories: List<XtreamCategory> = emptyList()
    @Volatile var seriesCategories: List<XtreamCategory> = emptyList()
    // Catálogo COMPLETO (todos os títulos/capas) de VOD e Séries.
    @Volatile var vodCatalog: List<CatalogItem> = emptyList()
    /**
     * Assigned by putCategoryCache when the "all" series catalog is stored; the novela lookups
     * filter this list.
     */
    @Volatile var seriesCatalog: List<CatalogItem> = emptyList()
    /**
     * Built by ensureNovelasCatalog. An empty value counts as not built, so the next call builds
     * it again.
     */
    @Volatile var novelasCatalog: List<CatalogItem> = emptyList()
    @Volatile var vod: List<HomeItem> = emptyList()
    /**
     * vodCinema and vod start from the same films chosen by pickCinemaOrReleases. vodCinema takes
     * banners from the Tmdb search, and vod takes art from each film's VOD info.
     */
    @Volatile var vodCinema: List<HomeItem> = emptyList()
    /**
     * Home series row: the novela row, or the seriesNetflix row when no novelas were found.
     */
    @Volatile var series: List<HomeItem> = emptyList()
    @Volatile var seriesNovelas: List<HomeItem> = emptyList()
    @Volatile var seriesNetflix: List<HomeItem> = emptyList()
    @Volatile var seriesAnimes: List<HomeItem> = emptyList()
    @Volatile var seriesDoramas: List<HomeItem> = emptyList()

    /**
     * Keyed by category id, plus the key "all" for the full catalog. Empty lists stored here are
     * treated as misses by cachedCategoryItems.
     */
    private val vodByCategory = ConcurrentHashMap<String, List<CatalogItem>>()
    private val seriesByCategory = ConcurrentHashMap<String, List<CatalogItem>>()
    /**
     * One pending result per request key "KIND:id", for example "SERIES:all". Concurrent callers
     * asking for the same catalog share one fetch.
     */
    private val inflightCatalog = ConcurrentHashMap<String, CompletableDeferred<List<CatalogItem>>>()

    /**
     * Returns the cache to its pre-bootstrap state. bootstrap must run again before the home rows
     * are filled.
     */
    fun clear() {
        live = emptyList(); liveAll = emptyList(); liveCategories = emptyList()
        vodCategories = emptyList(); seriesCategories = emptyList()
        vodCatalog = emptyList(); seriesCatalog = emptyList(); novelasCatalog = emptyList()
        vod = emptyList(); vodCinema = emptyList(); series = emptyList(); seriesNovelas = emptyList()
        seriesNetflix = emptyList(); seriesAnimes = emptyList(); seriesDoramas = emptyList()
        bootstrapped = false
        vodByCategory.clear(); seriesByCategory.clear(); inflightCatalog.clear()
    }

    /**
     * A null or blank id returns every channel. Otherwise the id must match exactly, so an unknown
     * id gives an empty list.
     */
    fun channelsIn(categoryId: String?): List<LiveChannel> =
        if (categoryId.isNullOrBlank()) liveAll else liveAll.filter { it.categoryId == categoryId }

    /** Localiza categoria de TV usando nomes com/sem acento (ESPN x ESPÑ, "24 Horas"). */
    fun findLiveCategory(vararg keys: String): XtreamCategory? = findCategory(liveCategories, keys)
    /**
     * Same three-pass matching as findLiveCategory, applied to the VOD and series category lists.
     */
    fun findVodCategory(vararg keys: String): XtreamCategory? = findCategory(vodCategories, keys)
    fun findSeriesCategory(vararg keys: String): XtreamCategory? = findCategory(seriesCategories, keys)

    /** Canal AO VIVO por nome, em qualquer categoria. */
    fun findLiveChannel(vararg keys: String): LiveChannel? {
        // Keys are tried in the given order and the first key with any hit wins, so the most
        // specific name should come first. A key matches as a substring of the folded channel
        // name, so "Esporte" finds "ESPORTE 2 HD".
        for (key in keys) {
            val k = foldName(key)
            // A blank key would match every channel through contains(""), so it is skipped.
            if (k.isBlank()) continue
            liveAll.firstOrNull { foldName(it.name).contains(k) }?.let { return it }
        }
        return null
    }

    fun findCategory(cats: List<XtreamCategory>, keys: Array<out String>): XtreamCategory? {
        val folded = keys.map { foldName(it) }.filter { it.isNotBlank() }
        // Returns null when no non-blank key is left after folding.
        if (folded.isEmpty()) return null
        // Runs three passes, strictest first: exact name, then prefix, then substring or matching
        // 24-hour labels. Each pass tries all keys before the next pass starts, so an exact hit on
        // a later key beats a prefix hit on the first key. For example, key "Filmes" against
        // "Filmes Ação" and "Filmes" returns "Filmes". Categories without an id are never
        // returned.
        for (k in folded) cats.firstOrNull { !it.categoryId.isNullOrBlank() && it.foldedName() == k }?.let { return it }
        for (k in folded) cats.firstOrNull { !it.categoryId.isNullOrBlank() && it.foldedName().startsWith(k) }?.let { return it }
        // Last pass: the folded key appears anywhere in the name, or both the key and the name
        // read as a 24-hour label.
        for (k in folded) cats.firstOrNull { !it.categoryId.isNullOrBlank() && it.foldedName().let { n -> categoryMatches(n, k) } }?.let { return it }
        return null
    }

    private fun XtreamCategory.foldedName(): String = foldName(categoryName)

    private fun categoryMatches(name: String, key: String): Boolean {
        if (name == key || name.startsWith(key) || name.contains(key)) return true
        // Example: key "24 Horas" folds to "24 horas" and name "Canais 24h" folds to "canais 24h".
        // Neither contains the other, but both are 24-hour labels, so they match.
        if (is24hLabel(key) && is24hLabel(name)) return true
        return false
    }

    fun is24hLabel(value: String?): Boolean {
        // Folds first, so a null value becomes empty and never matches. The result is true when
        // any listed fragment appears inside the text, e.g. "desenhos 24 horas".
        val n = foldName(value)
        return listOf("canais 24", "canal 24", "24 horas", "24h", "24 h", "24hs", "24 hs", "desenhos 24", "desenho 24")
            .any { n.contains(it) }
    }

    /** Remove acentos e converte para minúsculas. */
    fun foldName(value: String?): String {
        val lower = (value ?: "").lowercase(Locale.ROOT)
        // Lowercases the text, splits accented letters into a base letter plus combining marks
        // (NFD), then deletes the marks. For example, "ESPÑ Ação" becomes "espn acao", and null
        // becomes "".
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
    }

    fun archiveChannels(): List<LiveChannel> = liveAll.filter { it.archive }
    /**
     * True when at least one channel in liveAll has archive set.
     */
    fun hasPlayback(): Boolean = liveAll.any { it.archive }

    // ----- Categorias de NOVELA -----
    fun isNovelaCategory(name: String?): Boolean = (name ?: "").lowercase(Locale.ROOT).contains("novela")
    /**
     * Keeps series categories whose name contains "novela" (lowercased, accents kept) and that
     * have a non-blank id.
     */
    fun novelaCategories(): List<XtreamCategory> =
        seriesCategories.filter { isNovelaCategory(it.categoryName) && !it.categoryId.isNullOrBlank() }
    /**
     * Empty when the series categories held no novela category.
     */
    fun novelaCategoryIds(): Set<String> = novelaCategories().mapNotNull { it.categoryId }.toSet()

    /** Itens de uma categoria a partir do cache. */
    fun cachedCategoryItems(kind: ContentType, categoryId: String?): List<CatalogItem>? {
        // A null, blank or "all" id becomes "all"; any other id is used as given.
        val id = normalizeCatId(categoryId)
        // Checks the per-category map first. An empty stored list falls through to the full
        // catalog.
        mapFor(kind)[id]?.takeIf { it.isNotEmpty() }?.let { return it }
        val all = allCatalog(kind)
        if (all.isEmpty()) return null
        // Without a map entry, falls back to the full catalog. "all" returns the whole list; any
        // other id filters it by category. It returns null when nothing matches, so
        // loadCategoryItems goes on to fetch.
        if (id == "all") return all
        return all.filter { it.categoryId == id }.takeIf { it.isNotEmpty() }
    }

    /** Novelas filtradas por categoria de novela (usa cache). */
    fun cachedNovelas(): List<CatalogItem>? {
        // Prefers the built novela list. Otherwise derives the list from the full series catalog
        // using the novela category ids.
        if (novelasCatalog.isNotEmpty()) return novelasCatalog
        val ids = novelaCategoryIds()
        if (ids.isEmpty() || seriesCatalog.isEmpty()) return null
        // No item in a novela category is no hit: the caller then loads those categories.
        return seriesCatalog.filter { ids.contains(it.categoryId) }.takeIf { it.isNotEmpty() }
    }

    /** Carrega (uma vez) o catálogo completo de FILMES. */
    suspend fun ensureVodCatalog(api: XtreamServiceTonnySlc, username: String, password: String): List<CatalogItem> =
        loadCategoryItems(api, username, password, ContentType.VOD, null)

    /** Carrega (uma vez) o catálogo completo de SÉRIES. */
    suspend fun ensureSeriesCatalog(api: XtreamServiceTonnySlc, username: String, password: String): List<CatalogItem> =
        loadCategoryItems(api, username, password, ContentType.SERIES, null)

    /**
     * Monta o catálogo de NOVELAS (uma vez): filtra o catálogo de séries;
     * se vier vazio, carrega por categoria de novela, categoria a categoria.
     */
    suspend fun ensureNovelasCatalog(api: XtreamServiceTonnySlc, username: String, password: String): List<CatalogItem> {
        // A hit from either source is returned; a hit derived from seriesCatalog is also saved
        // into novelasCatalog.
        cachedNovelas()?.let { cached ->
            if (novelasCatalog.isEmpty()) novelasCatalog = cached
            return cached
        }
        // Loads the full series catalog, or reuses it when it is already cached.
        val series = ensureSeriesCatalog(api, username, password)
        val ids = novelaCategoryIds()
        // When there are no novela categories, an item counts as a novela if its genre, its title
        // or its category's name contains "novela".
        val filtered = if (ids.isEmpty()) {
            series.filter { item ->
                isNovelaCategory(item.genre) || isNovelaCategory(item.title) ||
                    isNovelaCategory(seriesCategories.find { it.categoryId == item.categoryId }?.categoryName)
            }
        } else {
            series.filter { ids.contains(it.categoryId) }
        }
        // Only a non-empty filter result is kept. An empty result moves on to loading each novela
        // category.
        if (filtered.isNotEmpty()) {
            novelasCatalog = filtered
            return novelasCatalog
        }
        // Loads the novela categories one after another. putIfAbsent on the LinkedHashMap keeps
        // the first copy of each id, in category order. If every category comes back empty,
        // novelasCatalog stays empty and the next call tries again.
        val acc = LinkedHashMap<Int, CatalogItem>()
        for (cat in novelaCategories()) {
            val catId = cat.categoryId ?: continue
            for (item in loadCategoryItems(api, username, password, ContentType.SERIES, catId)) {
                acc.putIfAbsent(item.id, item)
            }
        }
        novelasCatalog = acc.values.toList()
        return novelasCatalog
    }

    /**
     * Pré-carrega os catálogos completos de filmes e séries e, depois, o de novelas.
     */
    suspend fun prefetchCatalogs(api: XtreamServiceTonnySlc, username: String, password: String) {
        // Fetches both full catalogs at the same time. coroutineScope waits for both before the
        // novela step, which then reuses the series catalog just cached.
        coroutineScope {
            val vodJob = async { ensureVodCatalog(api, username, password) }
            val seriesJob = async { ensureSeriesCatalog(api, username, password) }
            vodJob.await()
            seriesJob.await()
        }
        // Catálogo de novelas, após as listas principais; falhas são ignoradas.
        runCatching { ensureNovelasCatalog(api, username, password) }
    }

    /**
     * Example: null, "", "  " and "all" all map to "all"; "12" stays "12".
     */
    private fun normalizeCatId(categoryId: String?): String =
        if (categoryId.isNullOrBlank() || categoryId == "all") "all" else categoryId

    private fun mapFor(kind: ContentType) = if (kind == ContentType.SERIES) seriesByCategory else vodByCategory
    private fun allCatalog(kind: ContentType) = if (kind == ContentType.SERIES) seriesCatalog else vodCatalog

    /**
     * Storing "all" also replaces the full-list field and splits the items by categoryId into
     * per-category entries, so later category requests are served without a network call. Items
     * with no category id are reachable only through "all".
     */
    private fun putCategoryCache(kind: ContentType, id: String, items: List<CatalogItem>) {
        mapFor(kind)[id] = items
        if (id == "all") {
            if (kind == ContentType.SERIES) seriesCatalog = items else vodCatalog = items
            items.groupBy { it.categoryId ?: "" }.forEach { (catId, list) ->
                if (catId.isNotBlank()) mapFor(kind)[catId] = list
            }
        }
    }

    suspend fun loadCategoryItems(
        api: XtreamServiceTonnySlc,
        username: String,
        password: String,
        kind: ContentType,
        categoryId: String?,
    ): List<CatalogItem> {
        val id = normalizeCatId(categoryId)
        // A cache hit returns at once, with no entry in inflightCatalog.
        cachedCategoryItems(kind, id)?.let { return it }

        val key = "${kind.name}:$id"
        val deferred = CompletableDeferred<List<CatalogItem>>()
        // putIfAbsent is atomic, so only the first caller for a key fetches. Later callers await
        // its deferred and receive the same list or the same exception.
        val existing = inflightCatalog.putIfAbsent(key, deferred)
        if (existing != null) return existing.await()
        try {
            // NonCancellable lets the fetch and the cache store finish even if the first caller is
            // cancelled, so callers waiting on its deferred still receive a result.
            val items = withContext(NonCancellable) {
                if (id == "all") fetchAllCatalog(api, username, password, kind)
                else fetchCategory(api, username, password, kind, id)
            }
            // The result is stored before the deferred completes, so a caller that resumes from
            // the deferred also finds the list in the cache.
            putCategoryCache(kind, id, items)
            deferred.complete(items)
            return items
        } catch (e: Throwable) {
            deferred.completeExceptionally(e)
            throw e
        } finally {
            // Two-argument remove deletes the entry only while it is still this call's deferred.
            inflightCatalog.remove(key, deferred)
        }
    }

    internal suspend fun fetchAllCatalog(
        api: XtreamServiceTonnySlc,
        username: String,
        password: String,
        kind: ContentType,
    ): List<CatalogItem> {
        // Tries one request for the whole list. A failed request or a null body gives an empty
        // list, and items that toCatalogItem maps to null are dropped.
        val direct = if (kind == ContentType.SERIES) {
            runCatching { api.getSeries(username, password).body().orEmpty() }
                .getOrDefault(emptyList()).mapNotNull { it.toCatalogItem() }
        } else {
            runCatching { api.getVodStreams(username, password).body().orEmpty() }
                .getOrDefault(emptyList()).mapNotNull { it.toCatalogItem() }
        }
        // When the direct list is empty, falls back to loading each category known from bootstrap.
        // If those categories are empty too, the result is empty.
        if (direct.isNotEmpty()) return direct
        val cats = if (kind == ContentType.SERIES) seriesCategories else vodCategories
        return loadByCategories(cats) { catId -> fetchCategory(api, username, password, kind, catId) }
    }

    internal suspend fun fetchCategory(
        api: XtreamServiceTonnySlc,
        username: String,
        password: String,
        kind: ContentType,
        categoryId: String,
    ): List<CatalogItem> = if (kind == ContentType.SERIES) {
        // Same request filtered by category, with the same failure and mapping handling as the
        // full fetch.
        runCatching { api.getSeries(username, password, categoryId = categoryId).body().orEmpty() }
            .getOrDefault(emptyList()).mapNotNull { it.toCatalogItem() }
    } else {
        runCatching { api.getVodStreams(username, password, categoryId = categoryId).body().orEmpty() }
            .getOrDefault(emptyList()).mapNotNull { it.toCatalogItem() }
    }

    private suspend fun loadByCategories(
        cats: List<XtreamCategory>,
        fetch: suspend (String) -> List<CatalogItem>,
    ): List<CatalogItem> = coroutineScope {
        val acc = mutableListOf<CatalogItem>()
        // Category ids that are null or blank are skipped.
        val usable = cats.mapNotNull { it.categoryId?.takeIf { id -> id.isNotBlank() } }
        // At most three category requests run at once. Example: 7 ids run as batches of 3, 3 and
        // 1, and each batch finishes before the next starts.
        val window = 3
        var start = 0
        while (start < usable.size) {
            val end = minOf(start + window, usable.size)
            val results = usable.subList(start, end).map { catId -> async { fetch(catId) } }.awaitAll()
            results.forEach { acc.addAll(it) }
            start = end
        }
        // Duplicates by id keep their first occurrence, so earlier categories win.
        acc.distinctBy { it.id }
    }

    suspend fun bootstrap(
        username: String,
        password: String,
        onProgress: suspend (Int, String) -> Unit,
    ) {
        // The service points at the active DNS and is shared by every bootstrap request below.
        val api = StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, AppConfigRenbeLio.activeDns)
        onProgress(8, "Conectando ao servidor…")
        // With no DNS configured, progress ends at 100, bootstrapped is set, and every list stays
        // empty.
        if (AppConfigRenbeLio.activeDns.isBlank()) {
            onProgress(100, "Configure as DNS no painel")
            bootstrapped = true
            return
        }

        // The three category requests run concurrently, each turning a failure or a null body into
        // an empty list. The remaining steps run in order, reporting progress 20, 42, 62 and 85.
        supervisorScope {
            val liveCatsDef = async { runCatching { api.getLiveCategories(username, password).body().orEmpty() }.getOrDefault(emptyList()) }
            val vodCatsDef = async { runCatching { api.getVodCategories(username, password).body().orEmpty() }.getOrDefault(emptyList()) }
            val serCatsDef = async { runCatching { api.getSeriesCategories(username, password).body().orEmpty() }.getOrDefault(emptyList()) }

            liveCategories = liveCatsDef.await()
            vodCategories = vodCatsDef.await()
            seriesCategories = serCatsDef.await()
            onProgress(20, "Categorias carregadas")

            // Channels that toLiveChannel maps to null are dropped.
            val allLive = runCatching { api.getLiveStreams(username, password).body().orEmpty() }.getOrDefault(emptyList())
            liveAll = allLive.mapNotNull { it.toLiveChannel() }
            live = liveAll.map { it.toHomeItem() }
            onProgress(42, "Canais carregados")

            // The cinema films are fetched once, and both enrichments start from that same list.
            val cinemaRaw = pickCinemaOrReleases(api, username, password, vodCategories)
            vodCinema = enrichTmdbArt(cinemaRaw)
            vod = enrichXtreamArt(api, username, password, cinemaRaw)
            onProgress(62, "Filmes prontos")

            // The four rows are fetched one after another, each capped at 24 series.
            seriesNetflix = pickSeriesByKeywords(api, username, password, seriesCategories, listOf("netflix"))
            seriesNovelas = pickSeriesByKeywords(api, username, password, seriesCategories, listOf("novelas", "novela"))
            seriesAnimes = pickSeriesByKeywords(api, username, password, seriesCategories, listOf("animes", "anime"))
            seriesDoramas = pickSeriesByKeywords(api, username, password, seriesCategories, listOf("doramas", "dorama"))
            series = seriesNovelas.ifEmpty { seriesNetflix }
            onProgress(85, "Séries prontas")
        }

        // Reached only after every step inside supervisorScope has finished.
        bootstrapped = true
        onProgress(100, "Tudo pronto")
    }

    /**
     * A missing stream id becomes 0 and a missing name becomes empty. Image candidates are passed
     * in the order streamIcon, movieImage, coverBig, cover.
     */
    fun VodStream.toHomeItem(): HomeItem =
        HomeItem(
            streamId ?: 0,
            name ?: "",
            firstImageUrl(streamIcon, movieImage, coverBig, cover),
            ContentType.VOD,
            categoryId = categoryId,
            bannerUrl = bannerFromJson(backdropPath),
        )

    internal suspend fun pickCinemaOrReleases(
        api: XtreamServiceTonnySlc,
        username: String,
        password: String,
        cats: List<XtreamCategory>,
    ): List<HomeItem> {
        // Keeps cinema-like categories that have an id, ordered by cinemaRank. sortedBy is stable,
        // so categories with equal rank keep the panel's order.
        val targets = cats
            .filter { isCinemaCategory(it.categoryName.orEmpty()) && !it.categoryId.isNullOrBlank() }
            .sortedBy { cinemaRank(it.categoryName.orEmpty()) }
        if (targets.isEmpty()) return emptyList()

        // The LinkedHashMap removes duplicate streamIds and keeps the first-seen order; streams
        // without an id are skipped.
        val collected = LinkedHashMap<Int, HomeItem>()
        for (cat in targets) {
            val streams = runCatching { api.getVodStreams(username, password, categoryId = cat.categoryId).body().orEmpty() }.getOrDefault(emptyList())
            for (stream in streams) {
                val id = stream.streamId ?: continue
                if (collected.containsKey(id)) continue
                collected[id] = stream.toHomeItem()
                // The cap is 24 films. The inner break stops the current category and the outer
                // one stops further requests. Example: if the first category returns 30 streams,
                // 24 are taken and no second category is requested.
                if (collected.size >= 24) break
            }
            if (collected.size >= 24) break
        }
        return collected.values.toList()
    }

    private fun isCinemaCategory(name: String): Boolean {
        val n = name.lowercase(Locale.ROOT)
        // Plain lowercase substring test with no accent folding; any name containing "cinema" also
        // contains "cine".
        return n.contains("cinema") || n.contains("cine") || n.contains("2026")
    }

    /** Prioridade: cinema → lançamentos/2026 → restante. */
    internal fun cinemaRank(name: String): Int {
        val n = name.lowercase(Locale.ROOT)
        // Returns 0 for names containing "cinema", 1 for names containing "2026", and 2 for the
        // rest, such as names that only contain "cine".
        return when {
            n.contains("cinema") -> 0
            n.contains("2026") -> 1
            else -> 2
        }
    }

    suspend fun pickNovelas(
        api: XtreamServiceTonnySlc, username: String, password: String, cats: List<XtreamCategory>,
    ): List<HomeItem> = pickSeriesByKeywords(api, username, password, cats, listOf("novelas", "novela"))

    suspend fun pickSeriesByKeywords(
        api: XtreamServiceTonnySlc, username: String, password: String, cats: List<XtreamCategory>, keywords: List<String>,
    ): List<HomeItem> {
        // Keeps categories whose name holds a keyword and that have an id, best keywordRank first.
        val targets = cats
            .filter { matchesKeyword(keywords, it.categoryName.orEmpty()) && !it.categoryId.isNullOrBlank() }
            .sortedBy { keywordRank(keywords, it.categoryName.orEmpty()) }
        if (targets.isEmpty()) return emptyList()

        val collected = LinkedHashMap<Int, HomeItem>()
        for (cat in targets) {
            val items = runCatching { api.getSeries(username, password, categoryId = cat.categoryId).body().orEmpty() }.getOrDefault(emptyList())
            for (series in items) {
                // Series without a seriesId are skipped, and a repeated seriesId keeps its first
                // item.
                val id = series.seriesId ?: continue
                if (collected.containsKey(id)) continue
                collected[id] = series.toHomeItem()
                if (collected.size >= 24) break
            }
            if (collected.size >= 24) break
        }
        return collected.values.toList()
    }

    private fun matchesKeyword(keywords: List<String>, name: String): Boolean {
        val n = name.lowercase(Locale.ROOT)
        // Lowercased substring test on the untrimmed name, with no accent folding.
        return keywords.any { n.contains(it) }
    }

    /** Menor = mais prioritário. */
    internal fun keywordRank(keywords: List<String>, name: String): Int {
        // Returns the keyword's index for an exact name, 10 plus the index for a prefix, 20 plus
        // the index for a substring, and 99 otherwise. With keywords ("novelas", "novela"):
        // "Novela" gives 1, "Novelas Turcas" gives 10, and "Minhas Novelas" gives 20.
        val n = name.lowercase(Locale.ROOT).trim()
        keywords.forEachIndexed { i, k -> if (n == k) return i }
        keywords.forEachIndexed { i, k -> if (n.startsWith(k)) return 10 + i }
        keywords.forEachIndexed { i, k -> if (n.contains(k)) return 20 + i }
        return 99
    }

    internal suspend fun enrichXtreamArt(
        api: XtreamServiceTonnySlc,
        username: String,
        password: String,
        movies: List<HomeItem>,
    ): List<HomeItem> {
        // Sends one VOD-info request per film, all at once. Any failure keeps the original item.
        // The new cover is taken from the candidates in order, and the item keeps its own image or
        // banner when no new one is found.
        if (movies.isEmpty()) return movies
        return coroutineScope {
            movies.map { item ->
                async {
                    runCatching {
                        val detail = api.getVodInfo(username, password, item.id).body()
                        val info = detail?.info
                        val cover = firstImageUrl(info?.movieImage, info?.coverBig, info?.cover, jsonToImageUrl(info?.backdropPath))
                        item.copy(
                            imageUrl = cover ?: item.imageUrl,
                            bannerUrl = bannerFromJson(info?.backdropPath) ?: item.bannerUrl,
                        )
                    }.getOrElse { item }
                }
            }.awaitAll()
        }
    }

    internal suspend fun enrichTmdbArt(movies: List<HomeItem>): List<HomeItem> {
        if (movies.isEmpty()) return movies
        // A new Tmdb service instance is built on each call.
        val tmdb = StudioTonnyRetrofitClientLiveCode.createService(TmdbServiceTonny::class.java, AppConfigRenbeLio.tmdbUrl)
        return coroutineScope {
            movies.map { item ->
                async {
                    runCatching {
                        // Strips a trailing parenthesized four-digit group, so "Filme (2020)"
                        // searches as "Filme".
                        val cleanTitle = item.title
                            .replace(Regex("""\s*\(\d{4}\)\s*$"""), "")
                            .trim()
                        val response = tmdb.searchMovie(TmdbServiceTonny.API_KEY, cleanTitle).body()
                        // Uses only the first search result. A missing or blank backdrop leaves
                        // the item unchanged; otherwise the banner is IMAGE_BASE_URL followed by
                        // the path.
                        val path = response?.results?.firstOrNull()?.backdropPath
                        if (path.isNullOrBlank()) item
                        else item.copy(bannerUrl = "${TmdbServiceTonny.IMAGE_BASE_URL}$path")
                    }.getOrElse { item }
                }
            }.awaitAll()
        }
    }
}
