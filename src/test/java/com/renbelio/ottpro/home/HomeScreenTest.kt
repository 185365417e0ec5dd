/*
 * Checks the home screen's tabs, pages, cards, tiles, header and key handling under Robolectric,
 * with a StandIn serving an active account that @After stops. warmHome replays the splash's panel
 * and cache steps and launches the home through HomeTestKit, so most tests begin with the cache
 * filled. Tests that need other data rewrite the StandIn's JSON files with data() before signing
 * in, often starting from the shipped file and filtering or extending it. Clicks go through
 * HomeTestKit.click, which returns the next started Intent, so a null return means the click
 * stayed on the home: a tab switch, a notice or a dialog.
 */
package com.renbelio.ottpro.home

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.home.HomeTestKit.click
import com.renbelio.ottpro.home.HomeTestKit.data
import com.renbelio.ottpro.home.HomeTestKit.filtered
import com.renbelio.ottpro.home.HomeTestKit.idle
import com.renbelio.ottpro.home.HomeTestKit.launch
import com.renbelio.ottpro.home.HomeTestKit.opens
import com.renbelio.ottpro.home.HomeTestKit.page
import com.renbelio.ottpro.home.HomeTestKit.shipped
import com.renbelio.ottpro.home.HomeTestKit.splashSteps
import com.renbelio.ottpro.home.HomeTestKit.tab
import com.renbelio.ottpro.home.HomeTestKit.text
import com.renbelio.ottpro.notice
import com.renbelio.ottpro.ui.home.HomeActivityTonnySlc
import com.renbelio.ottpro.ui.home.ThunderTab
import com.renbelio.ottpro.ui.library.StudioLibraryActivity
import com.renbelio.ottpro.ui.player.LivePlayerActivity
import com.renbelio.ottpro.ui.splash.StudioLiveSlcSplashActivity
import com.renbelio.ottpro.ui.vod.VodCatalogActivity
import com.renbelio.ottpro.ui.vod.VodDetailActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home (job 6): tabs, pages, cards and tiles, header and keys, against the stand-in with an active account. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own StandIn
     * and its own data directory.
     */
    private val s = StandIn()

    @After
    fun stop() = s.stop()

    /**
     * launch blocks until matches, both catalogs and a login request have arrived, so callers can
     * assert on the shelves right away.
     */
    private fun warmHome(): HomeActivityTonnySlc {
        splashSteps(s.signIn())
        return launch(s)
    }

    /**
     * Reads only the TextView children of the tab row, in order; any other children are dropped by
     * mapNotNull.
     */
    private fun HomeActivityTonnySlc.tabTexts() = findViewById<ViewGroup>(R.id.ll_tabs).let { ll ->
        (0 until ll.childCount).mapNotNull { (ll.getChildAt(it) as? TextView)?.text?.toString() }
    }

    /**
     * Looks up the poster on the current page only, then reads that poster's title view.
     */
    private fun HomeActivityTonnySlc.posterTitle(id: Int) =
        page().findViewById<View>(id).findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Resolved on the current page, since cards and tiles are inflated per tab.
     */
    private fun HomeActivityTonnySlc.visibility(id: Int) = page().findViewById<View>(id).visibility

    @Test
    fun startFromSplashShowsHomeWithBrandClockTabsAndNextMatch() {
        s.signIn()
        // Only signIn runs here, not splashSteps, because the real splash activity does the
        // bootstrap itself.
        val splash = Robolectric.buildActivity(StudioLiveSlcSplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Polls for up to 20 s until the splash starts its next screen.
        StandIn.settle(20_000) { next = shadowOf(splash).nextStartedActivity; next != null }
        // Counted before the home starts, so the checks below see only the home's own art
        // searches.
        val tmdbBefore = s.server.requests.count { it.startsWith("/3/search/movie") }
        // The splash's intent is passed on to the home, after asserting that it targets the home
        // activity.
        val a = launch(s, next.opens(HomeActivityTonnySlc::class.java))

        assertEquals("RenbeLio OTT Pro", a.findViewById<TextView>(R.id.tv_brand).text.toString())
        assertEquals(View.GONE, a.findViewById<ImageView>(R.id.iv_brand_logo).visibility)
        // Both the current minute and the previous one are accepted, in case the minute rolls over
        // between rendering and this check.
        val now = System.currentTimeMillis()
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertTrue(a.findViewById<TextView>(R.id.tv_system_time).text.toString() in
            listOf(clock.format(Date(now)), clock.format(Date(now - 60_000))))
        assertEquals(listOf("Canais", "Jogos", "Filmes", "Séries", "Novelas", "Kids", "Destaques", "Explorar"), a.tabTexts())
        assertEquals(ThunderTab.CANAIS, a.selectedTab)
        assertEquals("Flamengo", a.page().findViewById<TextView>(R.id.tv_home_match_name).text.toString())
        assertEquals("Palmeiras", a.page().findViewById<TextView>(R.id.tv_away_match_name).text.toString())
        // cinema shelf: TMDB art asked of the stand-in the settings point at
        StandIn.settle { s.server.requests.count { it.startsWith("/3/search/movie") } >= tmdbBefore + 7 }
        // The settle waits for at least 7 searches; this equality then shows that no extra ones
        // were made.
        assertEquals(tmdbBefore + 7, s.server.requests.count { it.startsWith("/3/search/movie") })
        assertTrue(RenbeLioCache.vodCinema.first().bannerUrl!!.contains("/w1280/"))
    }

    @Test
    fun homeWithoutWarmCacheLoadsItsOwnShelves() {
        // With cache=false the home finds nothing bootstrapped and must load its shelves itself.
        splashSteps(s.signIn(), cache = false)
        val a = launch(s)
        // The doramas request is used as the sign that loading has gone far enough. The extra
        // second lets the remaining responses land.
        StandIn.settle { s.server.requests.any { it == "/panel/api/doramas" } }
        StandIn.settle(1_000)
        // Each fragment must occur in some request path; r is the assertion message, so a failure
        // names the missing one.
        for (r in listOf("action=get_live_streams", "action=get_vod_info", "category_id=20", "/panel/api/animes", "/panel/api/doramas"))
            assertTrue(r, s.server.requests.any { r in it })
        assertTrue(RenbeLioCache.liveAll.isNotEmpty())
        // the panel's matches come with the first load, not only with the 30 s poll
        assertEquals("Flamengo", a.page().findViewById<TextView>(R.id.tv_home_match_name).text.toString())
        a.tab(ThunderTab.FILMES)
        assertEquals("Duna: Parte Dois (2024)", a.posterTitle(R.id.poster_0))
        a.tab(ThunderTab.NOVELAS)
        assertEquals("Avenida Brasil (2012)", a.posterTitle(R.id.poster_0))
        a.tab(ThunderTab.DESTAQUES)
        assertEquals("Round 6 (2021)", a.posterTitle(R.id.poster_0))
        assertEquals("Naruto Shippuden (2007)", a.posterTitle(R.id.poster_2))
        assertEquals("Pousando no Amor (2019)", a.posterTitle(R.id.poster_3))
    }

    @Test
    fun panelFeaturesHideTabsBlocksAndPlatformsAndLogoReplacesBrand() {
        // use_logo switches the header to the image, and the features object turns off three keys.
        data(s, "panel.json", shipped("panel.json").apply {
            addProperty("use_logo", true)
            add("features", JsonParser.parseString("""{"tab_canais":false,"tab_kids":false,"series_disney":false}"""))
        }.toString())
        val session = s.signIn()
        splashSteps(session)
        val a = launch(s)
        // The tabs turned off in features are absent from the row, not just hidden.
        assertEquals(listOf("Jogos", "Filmes", "Séries", "Novelas", "Destaques", "Explorar"), a.tabTexts())
        // the hidden selected tab gives way to the first visible one
        assertEquals(ThunderTab.JOGOS, a.selectedTab)
        // The JOGOS page really is the one shown, because its match list exists on the page.
        assertTrue(a.page().findViewById<View>(R.id.rv_jogos) != null)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.iv_brand_logo).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_brand).visibility)
        a.tab(ThunderTab.SERIES)
        // series_disney false hides only its tile; its sibling tile stays.
        assertEquals(View.GONE, a.visibility(R.id.tile_disney))
        assertEquals(View.VISIBLE, a.visibility(R.id.tile_hbo))

        // keys left out stay visible; false hides the home's blocks
        data(s, "panel.json", shipped("panel.json").apply {
            add("features", JsonParser.parseString("""{"home_bbb":false,"home_ch_hbo":false}"""))
        }.toString())
        // Re-runs the panel bootstrap with cache=false, so the session takes the new features
        // without reusing warm shelves.
        splashSteps(session, cache = false)
        val b = launch(s)
        // All eight tabs are back, because no tab key is set in this panel.
        assertEquals(8, b.tabTexts().size)
        assertEquals(View.GONE, b.visibility(R.id.card_bbb))
        // home_ch_hbo false hides the fourth channel card, the one the click test below maps to
        // "hbo".
        assertEquals(View.GONE, b.visibility(R.id.card_ch_3))
        assertEquals(View.VISIBLE, b.visibility(R.id.card_ch_0))
        assertEquals(View.VISIBLE, b.visibility(R.id.card_match))
    }

    @Test
    fun canaisCardsOpenLivePlayerAndMatchCardRotatesAndFollowsThePanel() {
        val a = warmHome()
        // The all-channels card opens the player with no extras at all, so the player starts
        // unfiltered.
        a.click(R.id.card_all_channels).opens(LivePlayerActivity::class.java).also { assertNull(it.extras) }
        assertTrue(a.click(R.id.card_playback).opens(LivePlayerActivity::class.java).getBooleanExtra("extra_playback", false))
        // This card pins the player to one category and asks for a strict match on it.
        a.click(R.id.card_bbb).opens(LivePlayerActivity::class.java).also {
            assertEquals("fazenda", it.getStringExtra("extra_category"))
            assertTrue(it.getBooleanExtra("extra_strict_category", false))
        }
        listOf(R.id.card_ch_0 to "espn", R.id.card_ch_1 to "sportv", R.id.card_ch_2 to "premiere", R.id.card_ch_3 to "hbo")
            .forEach { (id, key) -> assertEquals(key, a.click(id).opens(LivePlayerActivity::class.java).getStringExtra("extra_category")) }

        fun shown() = a.page().findViewById<TextView>(R.id.tv_home_match_name).text.toString()
        val homes = listOf("Flamengo", "Corinthians", "Grêmio", "Liverpool", "Botafogo")
        assertEquals(homes[0], shown())
        // Each 10 s step advances the card by one match, and i % 5 wraps around. For example, at i
        // = 5 it shows homes[0] again.
        for (i in 1..5) {
            idle(Duration.ofSeconds(10))
            assertEquals(homes[i % 5], shown())
        }
        // The match card opens no screen; it switches to the JOGOS tab instead.
        assertNull(a.click(R.id.card_match))
        assertEquals(ThunderTab.JOGOS, a.selectedTab)
        assertTrue(a.page().findViewById<View>(R.id.rv_jogos) != null)

        // polled every 30 s: a shorter list from the panel replaces the card's match, rotation stops
        data(s, "panel.json", shipped("panel.json").filtered("jogos") { it["home"].asString == "Grêmio" }.toString())
        a.tab(ThunderTab.CANAIS)
        val polls = s.server.requests.count { it == "/panel/api/jogos" }
        // Up to three rounds of advancing 30 s and settling for 2 s. A round is skipped once
        // latestMatches holds exactly one match.
        repeat(3) { if (a.latestMatches.size != 1) { idle(Duration.ofSeconds(30)); StandIn.settle(2_000) { a.latestMatches.size == 1 } } }
        // Proves that the new list came from a further poll rather than from the launch load.
        assertTrue(s.server.requests.count { it == "/panel/api/jogos" } > polls)
        assertEquals("Grêmio", shown())
        // Ten more seconds leave the same match on the card, because rotation has stopped with a
        // single match.
        idle(Duration.ofSeconds(10))
        assertEquals("Grêmio", shown())
    }

    @Test
    fun jogosMatchOpensLivePlayerWithItsChannelsOrToastsWithoutThem() {
        // Two matches: the first started 10 minutes ago, has a score and two channels; the second
        // is scheduled for a later day and has no channels.
        data(s, "panel.json", shipped("panel.json").apply {
            add("jogos", JsonParser.parseString("""[
                {"league":"Copa","home":"Bahia","away":"Vitória","starts_in_minutes":-10,"duration_minutes":115,"score_home":"1","score_away":"0","channels":["ESPN HD","SporTV HD"]},
                {"league":"Copa","home":"Ceará","away":"Fortaleza","day":1,"time":"20:00","duration_minutes":115,"channels":[]}]"""))
        }.toString())
        val a = warmHome()
        a.tab(ThunderTab.JOGOS)
        val rv = a.page().findViewById<RecyclerView>(R.id.rv_jogos)
        // Robolectric does not lay views out by itself, so the list is measured and laid out by
        // hand at 1600 by 900 for its rows to be created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1600, 900)
        assertEquals(2, rv.childCount)
        val live = rv.getChildAt(0)
        // A match that is under way shows its score in place of a start time.
        assertEquals("1-0", live.findViewById<TextView>(R.id.tv_time).text.toString())
        // Channel names are joined with two spaces on each side of a middle dot.
        assertEquals("ESPN HD  ·  SporTV HD", live.findViewById<TextView>(R.id.tv_channels).text.toString())
        live.performClick()
        idle()
        assertArrayEquals(arrayOf("ESPN HD", "SporTV HD"),
            shadowOf(a).nextStartedActivity.opens(LivePlayerActivity::class.java).getStringArrayExtra("extra_category_keys"))
        // The loading overlay is shown while the player screen is being started.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.fl_home_loader).visibility)
        rv.getChildAt(1).performClick()
        idle()
        // A match without channels starts nothing and only shows a toast.
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals("Nenhum canal vinculado a este jogo", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun posterPagesAndTilesOpenDetailCatalogPlayerAndLibrary() {
        val a = warmHome()
        // An empty keys vararg means the intent must carry no key array at all: takeIf turns it
        // into null for assertArrayEquals.
        fun catalog(id: Int, kind: String, title: String?, vararg keys: String) =
            a.click(id).opens(VodCatalogActivity::class.java).also {
                assertEquals(kind, it.getStringExtra("extra_kind"))
                assertEquals(title, it.getStringExtra("extra_catalog_title"))
                assertArrayEquals(keys.takeIf { k -> k.isNotEmpty() }, it.getStringArrayExtra("extra_category_keys"))
            }
        // For live cards, the single category extra must equal the first of the key array, with
        // strict carried as a separate flag.
        fun live(id: Int, first: String, strict: Boolean) = a.click(id).opens(LivePlayerActivity::class.java).also {
            assertEquals(first, it.getStringExtra("extra_category"))
            assertEquals(first, it.getStringArrayExtra("extra_category_keys")!!.first())
            assertEquals(strict, it.getBooleanExtra("extra_strict_category", false))
        }

        a.tab(ThunderTab.FILMES)
        a.click(R.id.poster_0).opens(VodDetailActivity::class.java).also {
            // Besides the id, the detail intent carries the kind, the title and the category id.
            assertEquals(2001, it.getIntExtra("extra_id", 0))
            assertEquals("vod", it.getStringExtra("extra_kind"))
            assertEquals("Duna: Parte Dois (2024)", it.getStringExtra("extra_title"))
            assertEquals("20", it.getStringExtra("extra_category_id"))
        }
        // The "all" and genre tiles open the catalog with no title and no keys.
        catalog(R.id.tile_todos, "vod", null)
        catalog(R.id.tile_genero, "vod", null)
        // Each tile's keys are the spellings it matches categories by, such as with and without
        // accents.
        catalog(R.id.tile_year, "vod", "Lançamentos", "lancamentos", "lancamento", "lançamentos", "lançamento", "2026")
        catalog(R.id.tile_cinema, "vod", "Cinema", "cinema", "cine", "no cinema")

        a.tab(ThunderTab.SERIES)
        a.click(R.id.poster_0).opens(VodDetailActivity::class.java).also { assertEquals("series", it.getStringExtra("extra_kind")) }
        catalog(R.id.tile_hbo, "series", "HBO Max", "hbo max", "hbomax", "hbo")
        catalog(R.id.tile_netflix, "series", "Netflix", "netflix")
        catalog(R.id.tile_disney, "series", "Disney+", "disney+", "disney plus", "disneyplus", "disney")
        catalog(R.id.tile_series_todos, "series", null)

        a.tab(ThunderTab.NOVELAS)
        assertEquals("Avenida Brasil (2012)", a.posterTitle(R.id.poster_0))
        catalog(R.id.tile_todas, "novelas", null)

        a.tab(ThunderTab.KIDS)
        live(R.id.card_canais_kids, "infantil", true)
        // card_filmes_kids and card_kid_3 share a title but not a key list: only the first has
        // "children".
        catalog(R.id.card_filmes_kids, "vod", "Filmes Infantis", "infantil", "infantis", "kids", "animacao", "animação", "animation", "children")
        catalog(R.id.btn_animacoes, "vod", "Animações", "animacao", "animação", "animation", "fantasia", "fantasy")
        live(R.id.btn_desenhos, "canais 24 horas", true)
        live(R.id.card_kid_0, "cartoon network", false)
        live(R.id.card_kid_1, "discovery kids", false)
        live(R.id.card_kid_2, "disney channel", false)
        catalog(R.id.card_kid_3, "vod", "Filmes Infantis", "infantil", "infantis", "kids", "animacao", "animação", "animation")

        a.tab(ThunderTab.DESTAQUES)
        assertEquals(listOf("Round 6 (2021)", "Duna: Parte Dois (2024)", "Naruto Shippuden (2007)", "Pousando no Amor (2019)"),
            listOf(R.id.poster_0, R.id.poster_1, R.id.poster_2, R.id.poster_3).map { a.posterTitle(it) })
        // the page lets a zoomed card overflow while each card clips its own cover
        assertEquals(listOf(false, true), listOf(a.page(), a.page().findViewById<View>(R.id.poster_0)).map { (it as ViewGroup).clipChildren })
        a.click(R.id.poster_3).opens(VodDetailActivity::class.java).also { assertEquals(3501, it.getIntExtra("extra_id", 0)) }
        assertEquals("Flamengo  x  Palmeiras", a.page().findViewById<View>(R.id.card_destaque_jogo).findViewById<TextView>(R.id.tv_title).text.toString())
        // As on the CANAIS page, this match card switches to the JOGOS tab instead of opening a
        // screen.
        assertNull(a.click(R.id.card_destaque_jogo))
        assertEquals(ThunderTab.JOGOS, a.selectedTab)

        a.tab(ThunderTab.EXPLORAR)
        assertEquals("history", a.click(R.id.tile_historico).opens(StudioLibraryActivity::class.java).getStringExtra("extra_mode"))
        assertEquals("favorites", a.click(R.id.tile_favoritos).opens(StudioLibraryActivity::class.java).getStringExtra("extra_mode"))
        // Reload restarts the splash in a cleared task and finishes the home.
        val reload = a.click(R.id.tile_reload).opens(StudioLiveSlcSplashActivity::class.java)
        // The mask checks only the two task flags, so any other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, reload.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(a.isFinishing)
    }

    @Test
    fun noticesWhenTheServerLacksArchiveFazendaOrStreamingAndShelvesFallBack() {
        // Live data is cut to category 1 with archive turned off on every stream, which leaves
        // nothing for the playback card and no fazenda channels.
        data(s, "live.json", shipped("live.json").filtered("categories") { it["category_id"].asString == "1" }
            .filtered("streams") { it["category_id"].asString == "1" }
            .apply { getAsJsonArray("streams").forEach { (it as JsonObject).addProperty("tv_archive", 0); (it as JsonObject).addProperty("tv_archive_duration", 0) } }.toString())
        // The three series categories listed in gone are removed, both the categories and their
        // series.
        val gone = setOf("33", "34", "35")
        data(s, "series.json", shipped("series.json").filtered("categories") { it["category_id"].asString !in gone }
            .filtered("series") { it["category_id"].asString !in gone }.toString())
        val a = warmHome()
        val noResource = "Este recurso não está disponível no seu servidor"
        val notFound = "Conteúdo não encontrado"

        // A missing feature gives a different notice than missing content; both show with no
        // screen opened.
        assertNull(a.click(R.id.card_playback))
        assertEquals(noResource, a.notice())
        assertNull(a.click(R.id.card_bbb))
        assertEquals(notFound, a.notice())
        // the overlay goes away by itself after 5 s
        idle(Duration.ofSeconds(6))
        // The overlay is gone once 6 s have passed, more than its 5 s.
        assertNull(a.notice())
        a.tab(ThunderTab.KIDS)
        assertNull(a.click(R.id.card_kid_0))
        assertEquals(notFound, a.notice())
        // Each wait lets the previous notice clear, so the next assertion sees a fresh one.
        idle(Duration.ofSeconds(6))
        assertNull(a.click(R.id.card_canais_kids))
        assertEquals(notFound, a.notice())
        idle(Duration.ofSeconds(6))
        a.tab(ThunderTab.SERIES)
        assertNull(a.click(R.id.tile_disney))
        assertEquals(notFound, a.notice())
        // still there: HBO Max
        a.click(R.id.tile_hbo).opens(VodCatalogActivity::class.java)

        // no animes or doramas shelf: the plates take series, the doramas one skipping the first
        a.tab(ThunderTab.DESTAQUES)
        // Without those shelves, the third plate takes the first series and the fourth takes the
        // second.
        assertEquals(RenbeLioCache.series[0].title, a.posterTitle(R.id.poster_2))
        assertEquals(RenbeLioCache.series[1].title, a.posterTitle(R.id.poster_3))
        // Guards the skip: if the first two series had the same title, the check above could not
        // tell them apart.
        assertFalse(RenbeLioCache.series[0].title == RenbeLioCache.series[1].title)
    }

    @Test
    fun headerAccountSearchDpadUpToTabAndBackAsksToExit() {
        val a = warmHome()
        a.findViewById<View>(R.id.tv_login).performClick()
        idle()
        val account = HomeTestKit.latestDialog()
        // The user and password shown are the ones signIn gave the session by default.
        assertEquals("Usuário: ativo", account.text(R.id.tv_account_user))
        assertEquals("Senha: s3nha", account.text(R.id.tv_account_pass))
        // The expiry line uses the same formatting as SessionPrefs, read through a fresh instance
        // on the activity.
        assertEquals("Vencimento: " + SessionPrefs(a).formattedExpDate(), account.text(R.id.tv_account_exp))
        account.findViewById<View>(R.id.btn_account_close).performClick()
        assertFalse(account.isShowing)

        a.findViewById<View>(R.id.tv_search).performClick()
        // The search button only shows a toast and opens no screen.
        assertEquals("Busca em breve", ShadowToast.getTextOfLatestToast())

        // D-pad up from the page's top row goes to the selected tab, not to the tab straight above
        val card = a.page().findViewById<View>(R.id.card_all_channels)
        // Leaves touch mode, so the card can take focus the way it would under a remote.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        assertTrue(card.requestFocus())
        shadowOf(a).setCurrentFocus(card) // Robolectric's activity keeps its own current focus
        // true means the home consumed the key itself instead of letting the default focus search
        // move up.
        assertTrue(a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)))
        // The tab views are tagged with their ThunderTab, so the focused view's tag names the tab
        // that has focus.
        assertEquals(ThunderTab.CANAIS, a.window.decorView.findFocus()?.tag)

        // Back is sent as a down and an up event before the exit dialog is expected.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        val exit = HomeTestKit.latestDialog()
        assertEquals("Deseja sair do RenbeLio OTT Pro?", exit.text(R.id.tv_exit_msg))
        // Answering No closes the dialog and leaves the home running.
        exit.findViewById<View>(R.id.btn_exit_no).performClick()
        assertFalse(exit.isShowing)
        assertFalse(a.isFinishing)
    }
}
