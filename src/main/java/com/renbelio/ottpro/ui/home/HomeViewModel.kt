/*
 * Drives the home screen by holding a single UI state, either Ready or Error, in a StateFlow that
 * is rebuilt from one cache field per shelf. When the shared cache has already been filled, start
 * restores the shelves from it. Otherwise loadAll logs in and fills the live, VOD, cinema and
 * series shelves in parallel child coroutines. Each loader writes its own field, mirrors it into
 * the shared cache, then calls emitReady, so shelves appear one by one as they arrive. Matches are
 * refreshed on a 30-second loop, and catalogue prefetch and artwork enrichment run in the
 * background without blocking the first render.
 */
package com.renbelio.ottpro.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.model.VodStream
import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.model.bannerFromJson
import com.renbelio.ottpro.data.model.firstImageUrl
import com.renbelio.ottpro.data.model.toHomeItem
import com.renbelio.ottpro.data.model.toLiveChannel
import com.renbelio.ottpro.data.remote.PanelClientStudioTonnyLiveCode
import com.renbelio.ottpro.data.remote.StudioLiveTmdbClientCode
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.TmdbServiceTonny
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    /**
     * Starts in Ready on the channels tab with every shelf empty, so the screen can draw before
     * any network call finishes.
     */
    private val _state = MutableStateFlow<ThunderUiState>(
        ThunderUiState.Ready(
            tab = ThunderTab.CANAIS,
            live = emptyList(),
            vod = emptyList(),
            vodCinema = emptyList(),
            series = emptyList(),
            seriesNovelas = emptyList(),
            seriesNetflix = emptyList(),
            seriesAnimes = emptyList(),
            seriesDoramas = emptyList(),
            matches = emptyList(),
        )
    )
    val state: StateFlow<ThunderUiState> = _state

    /**
     * Set by start and reused by every catalogue call here, including prefetch and the per-movie
     * info and series lookups.
     */
    internal var username = ""
    internal var password = ""
    /**
     * These fields are the source of emitReady; a loader that fails leaves its field as an empty
     * list, so one bad request never blocks the other shelves.
     */
    private var cacheLive = emptyList<HomeItem>()
    internal var cacheVod = emptyList<HomeItem>()
    internal var cacheVodCinema = emptyList<HomeItem>()
    internal var cacheSeries = emptyList<HomeItem>()
    internal var cacheNovelas = emptyList<HomeItem>()
    internal var cacheNetflix = emptyList<HomeItem>()
    internal var cacheAnimes = emptyList<HomeItem>()
    internal var cacheDoramas = emptyList<HomeItem>()
    private var cacheMatches = emptyList<MatchItem>()
    /**
     * Kept apart from the state so that emitReady, which builds a fresh Ready value, preserves the
     * tab the user picked.
     */
    private var currentTab = ThunderTab.CANAIS

    /**
     * Each call launches its own polling loop, and both branches start one.
     */
    fun start(username: String, password: String) {
        this.username = username
        this.password = password
        if (RenbeLioCache.bootstrapped) {
            cacheLive = RenbeLioCache.live
            cacheVod = RenbeLioCache.vod
            cacheVodCinema = RenbeLioCache.vodCinema
            cacheSeries = RenbeLioCache.series
            cacheNovelas = RenbeLioCache.seriesNovelas
            cacheNetflix = RenbeLioCache.seriesNetflix
            cacheAnimes = RenbeLioCache.seriesAnimes
            cacheDoramas = RenbeLioCache.seriesDoramas
            // Emitted before any background work so the cached shelves show at once.
            emitReady()

            viewModelScope.launch {
                loadMatches()
            }
            startMatchPolling()
            prefetchCatalogs()
            // Any enrichment error is swallowed and the cinema shelf stays as cached; on success
            // the enriched list is written back to the shared cache for later starts.
            viewModelScope.launch {
                runCatching {
                    cacheVodCinema = enrichWithTmdb(cacheVodCinema)
                    RenbeLioCache.vodCinema = cacheVodCinema
                    emitReady()
                }
            }
        } else {
            loadAll(ThunderTab.CANAIS)
            startMatchPolling()
        }
    }

    /**
     * In Ready only the tab changes; from Error, switching tabs triggers a full reload through
     * loadAll.
     */
    fun selectTab(tab: ThunderTab) {
        currentTab = tab
        val current = _state.value
        if (current is ThunderUiState.Ready) {
            _state.value = current.copy(tab = tab)
        } else {
            loadAll(tab)
        }
    }

    /**
     * Replaces the whole state, so it also replaces any Error value, including the ACCOUNT_BLOCKED
     * one set during login in loadAll.
     */
    internal fun emitReady() {
        _state.value = ThunderUiState.Ready(
            tab = currentTab,
            live = cacheLive,
            vod = cacheVod,
            vodCinema = cacheVodCinema,
            series = cacheSeries,
            seriesNovelas = cacheNovelas,
            seriesNetflix = cacheNetflix,
            seriesAnimes = cacheAnimes,
            seriesDoramas = cacheDoramas,
            matches = cacheMatches,
        )
    }

    /**
     * The first poll waits 30 seconds because callers run their own initial load; the loop ends
     * only when viewModelScope is cancelled.
     */
    private fun startMatchPolling() {
        viewModelScope.launch {
            delay(30_000L)
            while (true) {
                loadMatches()
                delay(30_000L)
            }
        }
    }

    /**
     * A failed call and an empty result are treated the same: the previous matches stay and
     * nothing is re-emitted, so an outage never blanks the match shelf.
     */
    internal suspend fun loadMatches() {
        val next = runCatching {
            PanelClientStudioTonnyLiveCode.fetchJogos()
        }.getOrDefault(emptyList())
        if (next.isNotEmpty()) {
            cacheMatches = next
            emitReady()
        }
    }

    private fun loadAll(tab: ThunderTab) {
        currentTab = tab
        emitReady()
        viewModelScope.launch {
            // Matches load in a separate child coroutine, so they do not wait for the login or the
            // catalogue requests.
            launch { loadMatchItems() }
            try {
                val api = StudioTonnyRetrofitClientLiveCode.createService(
                    XtreamServiceTonnySlc::class.java,
                    AppConfigRenbeLio.activeDns,
                )
                // A successful response whose auth is 0, or an HTTP code from 401 to 404, sets the
                // ACCOUNT_BLOCKED error; the loading below still runs afterwards.
                val loginResp = api.login(username, password)
                if (loginResp.isSuccessful) {
                    val ui = loginResp.body()?.userInfo
                    if (ui?.auth == 0) {
                        _state.value = ThunderUiState.Error("ACCOUNT_BLOCKED")
                    }
                } else if (loginResp.code() in 401..404) {
                    _state.value = ThunderUiState.Error("ACCOUNT_BLOCKED")
                }

                // Canais — renderiza assim que carregarem
                cacheLive = runCatching {
                    // The full channel list goes to the shared cache, but only the first 40 become
                    // home items; with 300 channels, liveAll holds 300 and the shelf shows 40.
                    RenbeLioCache.liveAll = api.getLiveStreams(username, password).body()
                        .orEmpty()
                        .mapNotNull { it.toLiveChannel() }
                    RenbeLioCache.live = RenbeLioCache.liveAll.take(40).map {
                        HomeItem(
                            id = it.id,
                            title = it.name,
                            imageUrl = it.icon,
                            type = ContentType.LIVE,
                            categoryId = it.categoryId,
                        )
                    }
                    RenbeLioCache.live
                }.getOrElse { e ->
                    if (e.message == "ACCOUNT_BLOCKED") throw e
                    emptyList()
                }
                // The full VOD catalogue loads in its own child, so a large response does not hold
                // up the cinema shelf that follows.
                launch {
                    cacheVod = runCatching {
                        api.getVodStreams(username, password).body().orEmpty().map { it.toHomeItem() }
                    }.getOrDefault(emptyList())
                    RenbeLioCache.vod = cacheVod
                    emitReady()
                }
                // Shows the channels as soon as they are available, ahead of the other shelves.
                emitReady()

                // Categorias de filmes em paralelo ao cache de VOD
                val cats = runCatching {
                    api.getVodCategories(username, password).body().orEmpty()
                }.getOrDefault(emptyList())
                RenbeLioCache.vodCategories = cats

                // The empty fallback means the cinema shelf stays empty when no category name
                // looks like cinema.
                cacheVodCinema = pickCinemaOrReleases(api, cats, emptyList())
                emitReady()

                // A second emit follows, so the shelf first shows list artwork and then the
                // artwork from the per-movie info.
                cacheVodCinema = enrichXtreamArt(api, cacheVodCinema)
                emitReady()

                // Demais prateleiras numa segunda rodada paralela
                launch {
                    cacheSeries = loadSeriesShelf(api, null)
                    RenbeLioCache.series = cacheSeries
                    emitReady()
                }
                launch {
                    cacheNovelas = loadSeriesShelf(api, "novela")
                    RenbeLioCache.seriesNovelas = cacheNovelas
                    emitReady()
                }
                launch {
                    cacheNetflix = loadSeriesShelf(api, "netflix")
                    RenbeLioCache.seriesNetflix = cacheNetflix
                    emitReady()
                }
                launch {
                    cacheAnimes = runCatching {
                        PanelClientStudioTonnyLiveCode.fetchAnimes()
                    }.getOrDefault(emptyList())
                    RenbeLioCache.seriesAnimes = cacheAnimes
                    emitReady()
                }
                launch {
                    cacheDoramas = runCatching {
                        PanelClientStudioTonnyLiveCode.fetchDoramas()
                    }.getOrDefault(emptyList())
                    RenbeLioCache.seriesDoramas = cacheDoramas
                    emitReady()
                }

                prefetchCatalogs()
            } catch (e: Exception) {
                _state.value = ThunderUiState.Error(e.localizedMessage ?: "Erro ao carregar")
            }
        }
    }

    /** Carrega séries, opcionalmente só da primeira categoria cujo nome contém [keyword]. */
    private suspend fun loadSeriesShelf(
        api: XtreamServiceTonnySlc,
        keyword: String?,
    ): List<HomeItem> = runCatching {
        // With a null keyword every series is requested with a null category; with a keyword and
        // no matching category name, the result is an empty shelf rather than all series.
        val categoryId = keyword?.let { key ->
            api.getSeriesCategories(username, password).body().orEmpty()
                .firstOrNull { it.categoryName.orEmpty().lowercase().contains(key) }
                ?.categoryId ?: return@runCatching emptyList()
        }
        api.getSeries(username, password, categoryId = categoryId).body()
            .orEmpty()
            .map { it.toHomeItem() }
    }.getOrDefault(emptyList())

    /** Pré-carrega os catálogos XC em cache. */
    private fun prefetchCatalogs() {
        // A new service is created on every call, and any prefetch error is ignored.
        viewModelScope.launch {
            val api = StudioTonnyRetrofitClientLiveCode.createService(
                XtreamServiceTonnySlc::class.java,
                AppConfigRenbeLio.activeDns,
            )
            runCatching {
                RenbeLioCache.prefetchCatalogs(api, username, password)
            }
        }
    }

    /**
     * A missing stream ID becomes 0 and a missing name becomes an empty title.
     */
    internal fun VodStream.toHomeItem() = HomeItem(
        id = streamId ?: 0,
        title = name.orEmpty(),
        imageUrl = firstImageUrl(streamIcon, movieImage, coverBig, cover),
        type = ContentType.VOD,
        categoryId = categoryId,
        bannerUrl = bannerFromJson(backdropPath),
    )

    /**
     * Sends one getVodInfo request per movie, all at once. An empty or failed response keeps that
     * item unchanged, and a non-blank existing banner is never replaced.
     */
    private suspend fun enrichXtreamArt(
        api: XtreamServiceTonnySlc,
        movies: List<HomeItem>,
    ): List<HomeItem> {
        if (movies.isEmpty()) return movies
        return coroutineScope {
            movies.map { item ->
                async<HomeItem> {
                    runCatching {
                        val info = api.getVodInfo(username, password, item.id).body()?.info
                            ?: return@runCatching item
                        item.copy(
                            imageUrl = firstImageUrl(
                                item.imageUrl,
                                info.movieImage,
                                info.coverBig,
                                info.cover,
                            ),
                            bannerUrl = item.bannerUrl.orEmpty().ifBlank {
                                bannerFromJson(info.backdropPath)
                            },
                        )
                    }.getOrDefault(item)
                }
            }.awaitAll()
        }
    }

    // Junta filmes das categorias de cinema/lançamentos, sem repetir, até 24 itens.
    private suspend fun pickCinemaOrReleases(
        api: XtreamServiceTonnySlc,
        cats: List<XtreamCategory>,
        vod: List<HomeItem>,
    ): List<HomeItem> {
        // Only categories with a cinema-like name and a non-blank ID are kept, ordered by
        // CinemaRankComparator.
        val sorted = cats
            .filter { it.categoryName.orEmpty().isCinemaName() && !it.categoryId.isNullOrBlank() }
            .sortedWith(CinemaRankComparator())
        if (sorted.isEmpty()) return vod
        // Keyed by stream ID, so the first-seen order is kept and duplicates across categories are
        // dropped; if category A yields 20 movies and B yields 10 with 3 repeats, 4 new ones from
        // B bring the total to 24 and the loop stops.
        val merged = LinkedHashMap<Int, HomeItem>()
        for (cat in sorted) {
            val streams = runCatching {
                api.getVodStreams(username, password, categoryId = cat.categoryId)
                    .body()
                    .orEmpty()
            }.getOrDefault(emptyList())
            for (s in streams) {
                val id = s.streamId ?: continue
                if (merged.containsKey(id)) continue
                merged[id] = s.toHomeItem()
                // This break ends only the current category; the check after the inner loop stops
                // the walk over the remaining categories.
                if (merged.size >= 24) break
            }
            if (merged.size >= 24) break
        }
        // The vod argument is the fallback both when no category matches and when every matching
        // category returned nothing.
        return if (merged.isNotEmpty()) merged.values.toList() else vod
    }

    /**
     * The match is case-insensitive, so "Lançamentos 2026" and "CINEMA" both pass, while "Filmes"
     * does not.
     */
    private fun String.isCinemaName(): Boolean {
        val u = lowercase()
        return "cinema" in u || "cine" in u || "2026" in u
    }

    companion object {
        /**
         * Lower numbers rank first: "Cinema 2026" gets 0 because the cinema check comes before the
         * year check, "Top 2026" gets 1, and anything else gets 2.
         */
        internal fun rankCat(name: String): Int {
            val u = name.lowercase()
            return when {
                "cinema" in u -> 0
                "2026" in u -> 1
                else -> 2
            }
        }
    }

    /**
     * Sends one TMDB search per movie, all concurrently. Each search uses the first part of
     * cleanTitle's result, and a blank cleaned title skips the lookup entirely. Posters are
     * requested at size w500 and backdrops at w1280. Any failure keeps the original item.
     */
    internal suspend fun enrichWithTmdb(movies: List<HomeItem>): List<HomeItem> {
        if (movies.isEmpty()) return movies
        val api = StudioTonnyRetrofitClientLiveCode.createService(
            TmdbServiceTonny::class.java,
            AppConfigRenbeLio.tmdbUrl,
        )
        return coroutineScope {
            movies.map { item ->
                async<HomeItem> {
                    val title = StudioLiveTmdbClientCode.cleanTitle(item.title).first
                    if (title.isBlank()) return@async item
                    runCatching {
                        val search = api.searchMovie(query = title)
                        // Only the first result that has a poster is used. The existing image
                        // still wins, and the TMDB poster fills it only when item.imageUrl is blank.
                        val hit = search.body()?.results?.firstOrNull { it.posterPath != null }
                            ?: return@runCatching item
                        item.copy(
                            imageUrl = firstImageUrl(item.imageUrl, StudioLiveTmdbClientCode.imageUrl("w500", hit.posterPath)),
                            bannerUrl = item.bannerUrl.orEmpty().ifBlank { firstImageUrl(StudioLiveTmdbClientCode.imageUrl("w1280", hit.backdropPath)) },
                        )
                    }.getOrDefault(item)
                }
            }.awaitAll()
        }
    }
}
