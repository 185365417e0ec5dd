/*
 * Drives the app's data-layer classes against a StubServer on Robolectric. Before each test, a
 * temporary folder gets an account file for U/P and is placed ahead of the shipped data. The app's
 * global config then points at the stub and the cache is cleared. Tests call the Xtream service,
 * panel client, RenbeLioCache, SlcEpgCache, TMDB client and SessionPrefs. They check the results
 * and also how many requests reached the stub. Because AppConfigRenbeLio and RenbeLioCache are
 * process-wide objects, each test relies on this setup running first.
 */
package com.renbelio.ottpro.data

import com.google.gson.JsonParser
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.EpgResponse
import com.renbelio.ottpro.data.model.SeriesItem
import com.renbelio.ottpro.data.model.TmdbArt
import com.renbelio.ottpro.data.model.toLiveChannel
import com.renbelio.ottpro.data.remote.PanelClientStudioTonnyLiveCode
import com.renbelio.ottpro.data.remote.StudioLiveTmdbClientCode
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.TmdbServiceTonny
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.stubs.StubServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/** Data-layer jobs through the app's own classes against the stand-in server (active account of its own). */
@RunWith(RobolectricTestRunner::class)
class DataLayerStandInTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var stub: StubServer
    private lateinit var api: XtreamServiceTonnySlc
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Listing the temporary folder before SHIPPED_DATA makes this account file the one the
        // stub answers with, so U/P logs in as Active.
        File(tmp.root, "accounts.json").writeText(
            """{"accounts":[{"username":"$U","password":"$P","status":"Active","exp_date":"4102444799"}]}""",
        )
        stub = StubServer(listOf(tmp.root, StubServer.SHIPPED_DATA)).start()
        // Panel, TMDB and stream hosts all point at the one stub, so every request in these tests
        // lands there and shows up in stub.requests.
        AppConfigRenbeLio.panelUrl = stub.baseUrl + "panel/"
        AppConfigRenbeLio.tmdbUrl = stub.baseUrl
        AppConfigRenbeLio.activeDns = stub.baseUrl
        api = StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, stub.baseUrl)
        // Clears shelves and single-flight results left by an earlier test, which would otherwise
        // skew the hit counts.
        RenbeLioCache.clear()
    }

    @After
    fun stop() = stub.stop()

    /**
     * Counts recorded requests whose text contains every part. For example,
     * hits("get_vod_streams", "category_id=22") counts only loads of category 22.
     */
    private fun hits(vararg parts: String) = stub.requests.count { r -> parts.all { it in r } }

    @Test
    fun loginAnswersActiveWrongPasswordAndExpired() = runBlocking {
        // A second stub with only the shipped data, so the temporary account cannot shadow the
        // shipped one.
        val shipped = StubServer(listOf(StubServer.SHIPPED_DATA)).start()
        try {
            // createService adds the trailing slash Retrofit needs
            val svc = StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, stub.baseUrl.trimEnd('/'))
            val ok = svc.login(U, P).body()!!.userInfo!!
            assertEquals(1, ok.auth)
            assertEquals("Active", ok.status)
            // A wrong password still gets a body, with auth 0 instead of an HTTP error.
            assertEquals(0, svc.login(U, "errada").body()!!.userInfo!!.auth)
            val old = StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, shipped.baseUrl)
                .login("renbelio", "tv2024").body()!!.userInfo!!
            // The shipped account answers Expired, and its expiry value is then fed to
            // SessionPrefs.
            assertEquals("Expired", old.status)
            val session = SessionPrefs(app)
            session.expDate = old.expDate!!
            assertTrue(session.isExpired)
            // Only the dd/mm/yyyy shape is checked, not the exact date.
            assertTrue(session.formattedExpDate().matches(Regex("\\d{2}/\\d{2}/\\d{4}")))
            session.expDate = ok.expDate!!
            assertFalse(session.isExpired)
        } finally {
            shipped.stop()
        }
    }

    @Test
    fun panelBootstrapMatchesAndLastError() = runBlocking {
        // Emptied so the assertion below shows applyPanel setting activeDns from the bootstrap's
        // DNS list.
        AppConfigRenbeLio.activeDns = ""
        val session = SessionPrefs(app)
        session.applyPanel(PanelClientStudioTonnyLiveCode.fetchBootstrap())
        assertEquals("RenbeLio OTT Pro", session.brandName)
        assertEquals(stub.baseUrl + "images/painel/logo.png", session.logoUrl)
        assertEquals(listOf(stub.baseUrl), session.dnsList)
        assertEquals(stub.baseUrl, AppConfigRenbeLio.activeDns)
        assertEquals(true, session.features["tab_jogos"])
        val jogos = PanelClientStudioTonnyLiveCode.fetchJogos()
        assertEquals(5, jogos.size)
        assertEquals("AO VIVO", jogos[0].status)
        assertEquals(stub.baseUrl + "images/live/premiere.png", jogos[0].channels[0].logo)
        assertEquals(listOf(3401, 3402, 3403), PanelClientStudioTonnyLiveCode.fetchAnimes().map { it.id })
        // lastError stays empty while every panel call succeeds.
        assertEquals("", PanelClientStudioTonnyLiveCode.lastError)
        // An unknown path on the stub answers 404. fetchBootstrap then throws and lastError
        // records "HTTP 404".
        AppConfigRenbeLio.panelUrl = stub.baseUrl + "fora/"
        assertTrue(runCatching { PanelClientStudioTonnyLiveCode.fetchBootstrap() }.isFailure)
        assertEquals("HTTP 404", PanelClientStudioTonnyLiveCode.lastError)
    }

    @Test
    fun cacheBootstrapFillsShelves() = runBlocking {
        val progress = mutableListOf<Int>()
        // Collects each progress percentage the bootstrap reports.
        RenbeLioCache.bootstrap(U, P) { pct, _ -> progress += pct }
        assertEquals(100, progress.last())
        // A list equal to its sorted self means progress never went backwards, and the last report
        // is 100.
        assertEquals(progress.sorted(), progress)
        assertTrue(RenbeLioCache.bootstrapped)
        assertEquals(24, RenbeLioCache.liveAll.size)
        assertEquals(24, RenbeLioCache.live.size)
        assertEquals(listOf(9, 9, 6), listOf(RenbeLioCache.liveCategories, RenbeLioCache.vodCategories, RenbeLioCache.seriesCategories).map { it.size })
        // cinema first, then releases
        val cinema = listOf(2001, 2002, 2003, 2004, 2101, 2102, 2103)
        assertEquals(cinema, RenbeLioCache.vodCinema.map { it.id })
        // vod keeps the cinema order, so the first VOD item is 2001.
        assertEquals(cinema, RenbeLioCache.vod.map { it.id })
        // The banner comes from the TMDB image base, while the poster below is a path on the
        // stub's own host.
        assertEquals(TmdbServiceTonny.IMAGE_BASE_URL + "/dune-part-two-fundo.jpg", RenbeLioCache.vodCinema[0].bannerUrl)
        assertEquals(stub.baseUrl + "images/vod/2001.png", RenbeLioCache.vod[0].imageUrl)
        assertEquals(listOf(3001, 3002, 3003), RenbeLioCache.seriesNovelas.map { it.id })
        // The default series shelf is the same list as the novelas shelf.
        assertEquals(RenbeLioCache.seriesNovelas, RenbeLioCache.series)
        assertEquals(listOf(3101, 3401, 3501), listOf(RenbeLioCache.seriesNetflix, RenbeLioCache.seriesAnimes, RenbeLioCache.seriesDoramas).map { it[0].id })
    }

    @Test
    fun catalogLoadsOncePerKey() = runBlocking {
        // Six concurrent loads of the same VOD category return equal lists while only one request
        // reaches the stub. Loads share a single flight per key.
        val byCat = (1..6).map { async(Dispatchers.IO) { RenbeLioCache.loadCategoryItems(api, U, P, ContentType.VOD, "22") } }.awaitAll()
        assertEquals(listOf(2201, 2202, 2203), byCat[0].map { it.id })
        assertTrue(byCat.all { it == byCat[0] })
        assertEquals(1, hits("get_vod_streams", "category_id=22"))
        // The same holds for the full VOD catalog: six callers, one unfiltered get_vod_streams
        // request.
        val full = (1..6).map { async(Dispatchers.IO) { RenbeLioCache.ensureVodCatalog(api, U, P) } }.awaitAll()
        assertEquals(24, full[0].size)
        assertEquals(1, stub.requests.count { "get_vod_streams" in it && "category_id" !in it })
        // the full list fills the per-category cache
        assertEquals(listOf(2301, 2302), RenbeLioCache.loadCategoryItems(api, U, P, ContentType.VOD, "23").map { it.id })
        // Category 23 came from the full list, so no request for it was made.
        assertEquals(0, hits("get_vod_streams", "category_id=23"))
        // a failed (refused) load is not kept: the next call asks again
        assertTrue(RenbeLioCache.loadCategoryItems(api, U, "errada", ContentType.SERIES, "31").isEmpty())
        // With the right password the same key loads, returning 3 series, because the refused load
        // above left nothing cached.
        assertEquals(3, RenbeLioCache.loadCategoryItems(api, U, P, ContentType.SERIES, "31").size)
    }

    @Test
    fun fullCatalogFallsBackToCategoryBatches() = runBlocking {
        // a server whose full series list comes back empty
        val partial = object : XtreamServiceTonnySlc by api {
            override suspend fun getSeries(username: String, password: String, categoryId: String?): Response<List<SeriesItem>> =
                if (categoryId == null) Response.success(emptyList()) else api.getSeries(username, password, categoryId)
        }
        // Seeds the series categories so the fallback knows which per-category lists to request.
        RenbeLioCache.seriesCategories = api.getSeriesCategories(U, P).body()!!
        // Sixteen distinct series come from the category batches after the empty full list.
        assertEquals(16, RenbeLioCache.ensureSeriesCatalog(partial, U, P).map { it.id }.distinct().size)
        // The "&" after get_series keeps get_series_categories and get_series_info out of the
        // count, leaving one request per category: six.
        assertEquals(6, hits("get_series&", "category_id="))
        assertEquals(listOf(3001, 3002, 3003), RenbeLioCache.ensureNovelasCatalog(partial, U, P).map { it.id })
    }

    @Test
    fun novelasFromCategoryOrGenre() = runBlocking {
        val cats = api.getSeriesCategories(U, P).body()!!
        RenbeLioCache.seriesCategories = cats
        // With the category list intact, novelas resolve to 3001–3003.
        assertEquals(listOf(3001, 3002, 3003), RenbeLioCache.ensureNovelasCatalog(api, U, P).map { it.id })
        // Clearing drops the cached novelas so the next call really rebuilds them.
        RenbeLioCache.clear()
        // no category named novela: the genre decides
        RenbeLioCache.seriesCategories = cats.filter { it.categoryId != "30" }
        assertEquals(listOf(3001, 3002, 3003), RenbeLioCache.ensureNovelasCatalog(api, U, P).map { it.id })
    }

    @Test
    fun categoryAndChannelLookupFoldsNames() = runBlocking {
        // Seeds the cache straight from the service instead of a bootstrap. liveAll keeps only
        // streams that toLiveChannel accepts.
        RenbeLioCache.liveCategories = api.getLiveCategories(U, P).body()!!
        RenbeLioCache.vodCategories = api.getVodCategories(U, P).body()!!
        RenbeLioCache.liveAll = api.getLiveStreams(U, P).body()!!.mapNotNull { it.toLiveChannel() }
        // Upper-case and unaccented queries such as "REALITY SHOW" and "ACAO" still resolve, which
        // is the name folding the test is named after.
        assertEquals("7", RenbeLioCache.findLiveCategory("REALITY SHOW")?.categoryId)
        assertEquals("8", RenbeLioCache.findLiveCategory("24 hs")?.categoryId)
        // With two names given, the lookup still lands on category 2.
        assertEquals("2", RenbeLioCache.findLiveCategory("esp", "sportv")?.categoryId)
        assertEquals("22", RenbeLioCache.findVodCategory("ACAO")?.categoryId)
        // Names that are blank or empty find no category.
        assertNull(RenbeLioCache.findLiveCategory(" ", ""))
        // An empty first name does not stop the second name, "camera 2", from finding channel 702.
        assertEquals(702, RenbeLioCache.findLiveChannel("", "camera 2")?.id)
        // Channel 101 keeps its archive flag through toLiveChannel.
        assertTrue(RenbeLioCache.liveAll.first { it.id == 101 }.archive)
    }

    @Test
    fun epgSingleFlightFreshAndDecoded() = runBlocking {
        // Five concurrent EPG loads for stream 201 produce one get_short_epg request and five
        // equal 12-item lists.
        val lists = (1..5).map { async(Dispatchers.IO) { SlcEpgCache.load(api, U, P, 201) } }.awaitAll()
        assertEquals(1, hits("get_short_epg"))
        assertTrue(lists.all { it == lists[0] } && lists[0].size == 12)
        val now = System.currentTimeMillis() / 1000
        // The first listing covers the current second, with 5 seconds of slack on its stop time.
        assertTrue(lists[0][0].startSec() <= now && now - 5 < lists[0][0].stopSec())
        // The expected titles are read from the shipped live.json "esporte" schedule. Every title
        // is decoded and must be one of them.
        val titles = JsonParser.parseString(File(StubServer.SHIPPED_DATA, "live.json").readText()).asJsonObject
            .getAsJsonObject("schedules").getAsJsonArray("esporte").map { it.asJsonObject["title"].asString }
        assertTrue(lists[0].all { SlcEpgCache.decodeText(it.title) in titles })
        // A padded plain title comes back trimmed, and plain text passes unchanged.
        assertEquals("Jornal", SlcEpgCache.decodeText(" Jornal "))
        assertEquals("News", SlcEpgCache.decodeText("News"))
        // A second load is served from the cache, so the hit count stays at 1. peek returns that
        // cached list without loading.
        SlcEpgCache.load(api, U, P, 201)
        assertEquals(1, hits("get_short_epg"))
        assertEquals(lists[0], SlcEpgCache.peek(201))
    }

    @Test
    fun epgFallsBackToTableFromNow() = runBlocking {
        // The short EPG answers an empty response, forcing load onto get_simple_data_table.
        val noShort = object : XtreamServiceTonnySlc by api {
            override suspend fun getShortEpg(username: String, password: String, streamId: Int, limit: Int) =
                Response.success(EpgResponse())
        }
        val list = SlcEpgCache.load(noShort, U, P, 101)
        assertEquals(1, hits("get_simple_data_table"))
        val now = System.currentTimeMillis() / 1000
        assertEquals(12, list.size)
        // The table is cut from now: the first listing starts at or before now and stops no
        // earlier than 125 seconds ago.
        assertTrue(list[0].startSec() <= now && list[0].stopSec() >= now - 125)
    }

    @Test
    fun tmdbCleansTitlesAndPicksBestMatch() = runBlocking {
        // cleanTitle strips the subtitle after " - ", the year and the quality tag, and returns
        // the year separately.
        assertEquals("Missão: Impossível" to 2025, StudioLiveTmdbClientCode.cleanTitle("Missão: Impossível - O Acerto Final (2025) 1080p"))
        val tmdb = StudioTonnyRetrofitClientLiveCode.createService(TmdbServiceTonny::class.java, AppConfigRenbeLio.tmdbUrl)
        val img = "https://image.tmdb.org/t/p/"
        // exact title beats the more popular "Duna: Parte Dois"
        assertEquals(TmdbArt(img + "w500/dune-poster.jpg", img + "w1280/dune-fundo.jpg"), StudioLiveTmdbClientCode.resolveMovie(tmdb, "Duna [4K] DUBLADO"))
        // The year in the title picks the 1978 match's backdrop.
        assertEquals(img + "w1280/superman-1978-fundo.jpg", StudioLiveTmdbClientCode.resolveMovie(tmdb, "Superman (1978)")?.banner)
        // wrong year: searched again without it; no backdrop
        assertEquals(TmdbArt(img + "w500/rebel-ridge-poster.jpg", null), StudioLiveTmdbClientCode.resolveMovie(tmdb, "Rebel Ridge (2023)"))
        // A title with no usable match gives null rather than a guess.
        assertNull(StudioLiveTmdbClientCode.resolveMovie(tmdb, "Paixão Proibida (2023)"))
    }

    @Test
    fun sessionFavoritesHistoryDnsAndExpiry() {
        val s = SessionPrefs(app)
        // toggleFavorite returns true when it adds the id and false when it removes it, so
        // toggling 3002 twice leaves only 3001 among series favourites.
        assertTrue(s.toggleFavorite(SessionPrefs.TYPE_SERIES, 3001))
        s.toggleFavorite(SessionPrefs.TYPE_LIVE, 101)
        s.toggleFavorite(SessionPrefs.TYPE_SERIES, 3002)
        assertFalse(s.toggleFavorite(SessionPrefs.TYPE_SERIES, 3002))
        assertEquals(setOf(3001), s.favoriteIds(SessionPrefs.TYPE_SERIES))
        assertTrue(s.isFavorite(SessionPrefs.TYPE_LIVE, 101))

        s.addWatchHistory(SessionPrefs.TYPE_SERIES, 3001, "Avenida Brasil (2012)")
        s.addWatchHistory("vod", 2001, "Duna: Parte Dois (2024)")
        s.addWatchHistory(SessionPrefs.TYPE_SERIES, 3001, "Avenida Brasil (2012)")
        s.addWatchHistory("vod", 2901, "Paixão Proibida", categoryName = "Adultos")
        s.addWatchHistory("vod", 0, "Sem id")
        // The repeat of 3001 leaves one entry and moves it to the front, which gives [3001, 2001].
        // The "Adultos" item and the item with id 0 are not recorded.
        assertEquals(listOf(3001, 2001), s.watchHistory().map { it.id })
        repeat(85) { s.addWatchHistory(SessionPrefs.TYPE_LIVE, 1000 + it, "Canal $it") }
        // After 85 more entries the history is capped at 80, newest first, so 1084 leads.
        assertEquals(80, s.watchHistory().size)
        assertEquals(1084, s.watchHistory()[0].id)

        s.dnsList = listOf("http://a:80/", "ftp://b", " http://c/ ")
        // The ftp entry is dropped and the padded entry is trimmed.
        assertEquals(listOf("http://a:80/", "http://c/"), s.dnsList)

        s.expDate = (System.currentTimeMillis() - 60_000).toString()
        // A past millisecond timestamp counts as expired.
        assertTrue(s.isExpired)
        s.expDate = "ilimitado"
        // "ilimitado" never expires and is shown as it is.
        assertFalse(s.isExpired)
        assertEquals("ilimitado", s.formattedExpDate())
    }

    private companion object {
        const val U = "ativo"
        const val P = "s3nha"
    }
}
