/*
 * Robolectric tests for VodDetailActivity, VodPlayerActivityStudioSlc and StudioLibraryActivity,
 * each run against a fresh StandIn with the full catalogs prefetched. detail reaches a detail
 * screen the way the catalog does, by picking a poster and launching the started intent, then
 * waits until recommendations are shown. play launches the player and advances the main looper
 * until enough media requests and a player error have occurred. It records the last media URI,
 * then tears the activity down and returns only that launch's media paths. Playback and the
 * collection button write history and favorites, which library and cards read back as "badge
 * title" strings. The last test seeds those through SessionPrefs directly.
 */
package com.renbelio.ottpro.vod

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media3.ui.PlayerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.notice
import com.renbelio.ottpro.ui.library.StudioLibraryActivity
import com.renbelio.ottpro.ui.player.LivePlayerActivity
import com.renbelio.ottpro.ui.vod.VodCatalogActivity
import com.renbelio.ottpro.ui.vod.VodDetailActivity
import com.renbelio.ottpro.ui.vod.VodPlayerActivityStudioSlc
import com.renbelio.ottpro.vod.VodKit.assertRows
import com.renbelio.ottpro.vod.VodKit.extras
import com.renbelio.ottpro.vod.VodKit.hits
import com.renbelio.ottpro.vod.VodKit.list
import com.renbelio.ottpro.vod.VodKit.next
import com.renbelio.ottpro.vod.VodKit.pick
import com.renbelio.ottpro.vod.VodKit.target
import com.renbelio.ottpro.vod.VodKit.text
import com.renbelio.ottpro.vod.VodKit.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Detail, VOD player and library (GUIDE jobs 11-13) against the stand-in, from the catalog on. */
@RunWith(RobolectricTestRunner::class)
class VodDetailLibraryTest {
    /**
     * Assigned in start before every test, so each test gets its own server and request log.
     */
    private lateinit var s: StandIn
    /**
     * A new SessionPrefs on the application context at each access; the state lives in the prefs,
     * not in this object.
     */
    private val session get() = SessionPrefs(VodKit.app)
    private val base get() = s.server.baseUrl

    @Before fun start() { s = VodKit.start() }
    @After fun stop() = s.stop()

    /** Opens the detail of [title] the way the catalog of [kind] does. */
    private fun detail(kind: String, title: String): VodDetailActivity {
        // Only extra_kind is set, as the catalog's own launch would be; next()!! fails if the pick
        // started nothing.
        val catalog = VodKit.launch(VodCatalogActivity::class.java, Intent().putExtra("extra_kind", kind)).get()
        catalog.pick(R.id.rv_catalog_grid, R.id.tv_title, title)
        return detail(catalog.next()!!)
    }

    private fun detail(intent: Intent): VodDetailActivity {
        val d = VodKit.launch(VodDetailActivity::class.java, intent).get()
        // Recommendations load last, so a non-empty rv_recommended means the detail has finished
        // loading.
        StandIn.settle { d.list(R.id.rv_recommended).adapter!!.itemCount > 0 }
        return d
    }

    /** Starts the player with [intent] and returns its media requests once every candidate was tried. */
    private fun play(intent: Intent, expected: Int): List<String> {
        // Request count at launch, so only this player's requests are returned.
        val from = s.server.requests.size
        // Only /movie/ and /series/ paths count, which leaves API and image requests out.
        val media = { s.server.requests.drop(from).filter { it.startsWith("/movie/") || it.startsWith("/series/") } }
        val c = VodKit.launch(VodPlayerActivityStudioSlc::class.java, intent)
        // The PlayerView's player is required here, so a launch without one fails at once.
        val player = c.get().findViewById<PlayerView>(R.id.player_view).player!!
        // ExoPlayer's own delayed work runs on the shared clock: advance it while waiting.
        val end = System.currentTimeMillis() + 30_000
        // With expected 0 the condition holds at the first check, so no time is spent waiting.
        while (System.currentTimeMillis() < end && !(media().size >= expected && (expected == 0 || player.playerError != null))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Real sleep between clock advances gives the player's own threads time to issue the
            // next request.
            Thread.sleep(20)
        }
        // Read before teardown; null when the player has no current media item.
        lastUri = player.currentMediaItem?.localConfiguration?.uri?.toString()
        // Pausing, stopping and destroying the activity ends this player before the next launch in
        // the same test.
        c.pause().stop().destroy()
        return media()
    }
    private var lastUri: String? = null

    private fun library(mode: String) =
        VodKit.launch(StudioLibraryActivity::class.java, Intent().putExtra("extra_mode", mode)).get()

    /**
     * Zips titles with badges row by row, e.g. "FILME Superman (2025)".
     */
    private fun StudioLibraryActivity.cards() =
        list(R.id.rv_library).texts(R.id.tv_title).zip(list(R.id.rv_library).texts(R.id.tv_badge)) { t, b -> "$b $t" }

    @Test
    fun aMovieShowsItsServerInfoAndPlaysAsAMovieStream() {
        // Request count before the detail opens, so the info request below is counted only from
        // here.
        val from = s.server.requests.size
        val d = detail("vod", "Superman (2025)")
        assertEquals("Superman (2025) (2025)", d.text(R.id.tv_detail_title))
        assertEquals("Avaliação 7.4  ·  02:09:00  ·  Estados Unidos", d.text(R.id.tv_detail_meta))
        assertEquals("diretorJames Gunn", d.text(R.id.tv_detail_director))
        assertEquals("Com estrela:David Corenswet, Rachel Brosnahan, Nicholas Hoult", d.text(R.id.tv_detail_cast))
        assertTrue(d.text(R.id.tv_detail_plot).startsWith("Introdução: Superman equilibra"))
        // Exactly one get_vod_info request for vod_id 2103 since the detail opened.
        assertEquals(1, s.hits(from, "action=get_vod_info", "vod_id=2103").size)
        // The poster image may load after the text, so wait for its request before checking it.
        StandIn.settle { s.hits(0, "/images/vod/2103.png").isNotEmpty() }
        assertTrue(s.hits(0, "/images/vod/2103.png").isNotEmpty())
        // A movie's play button reads "assistir"; for a series it reads "temporadas".
        assertEquals("assistir", d.text(R.id.tv_play_label))

        // The click must start the player with the stream id, extension, series flag and title.
        d.findViewById<View>(R.id.btn_play).performClick()
        val intent = d.next()
        assertEquals(VodPlayerActivityStudioSlc::class.java.name, intent.target())
        assertEquals(mapOf("extra_stream_id" to 2103, "extra_ext" to "mp4", "extra_series" to false, "extra_title" to "Superman (2025) (2025)"), intent.extras())
        // The first media request uses the movie path with the mp4 extension from the intent.
        assertEquals("/movie/ativo/s3nha/2103.mp4", play(intent!!, 1).first())
        // Playing adds the movie to the history with the FILME badge.
        assertEquals(listOf("FILME Superman (2025)"), library("history").cards())
    }

    @Test
    fun aSeriesListsSeasonsAndEpisodesAndAnEpisodePlaysAsASeriesStream() {
        val d = detail("series", "Round 6 (2021)")
        assertEquals("Round 6 (2021) (2021)", d.text(R.id.tv_detail_title))
        assertEquals("temporadas", d.text(R.id.tv_play_label))
        assertEquals(View.GONE, d.findViewById<View>(R.id.panel_seasons).visibility)
        // For a series, the click opens the seasons panel instead of starting an activity, as the
        // null next() proves.
        d.findViewById<View>(R.id.btn_play).performClick()
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.panel_seasons).visibility)
        assertRows(listOf("Temporada 1", "Temporada 2"), d.list(R.id.rv_seasons).texts(R.id.tv_season_name))
        assertRows(listOf("4 episódios", "3 episódios"), d.list(R.id.rv_seasons).texts(R.id.tv_season_count))
        assertNull(d.next())

        // Picking a season fills the episode panel, whose header joins the season name and episode
        // count.
        d.pick(R.id.rv_seasons, R.id.tv_season_name, "Temporada 2")
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.panel_episodes).visibility)
        assertEquals("Temporada 2  ·  3 episódios", d.text(R.id.tv_episodes_header))
        assertRows(listOf("Pão e Loteria", "Festa de Halloween", "001"), d.list(R.id.rv_episodes).texts(R.id.tv_ep_title))
        d.pick(R.id.rv_episodes, R.id.tv_ep_title, "Pão e Loteria")
        val intent = d.next()
        // The episode id becomes the stream id, and the title is prefixed with its season, "T2".
        assertEquals(mapOf("extra_stream_id" to 310201, "extra_ext" to "mp4", "extra_series" to true, "extra_title" to "T2 Pão e Loteria"), intent.extras())
        // Episodes play from the /series/ path, not /movie/.
        assertEquals("/series/ativo/s3nha/310201.mp4", play(intent!!, 1).first())
        // The history keeps the series, not the episode.
        assertEquals(listOf("SÉRIE Round 6 (2021)"), library("history").cards())

        // A series the server does not know has no seasons: the button says so.
        val unknown = detail(Intent().putExtra("extra_id", 9999).putExtra("extra_kind", "series").putExtra("extra_title", "Sumida"))
        unknown.findViewById<View>(R.id.btn_play).performClick()
        // The click shows the notice and leaves the seasons panel hidden.
        assertEquals("Conteúdo não encontrado", unknown.notice())
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.panel_seasons).visibility)
    }

    @Test
    fun theCollectionButtonAddsToAndRemovesFromTheFavorites() {
        val d = detail("vod", "Wicked (2024)")
        val button = d.findViewById<View>(R.id.btn_collection)
        assertFalse(button.isSelected)
        // The first click adds the title, shows the notice, selects the button and puts the title
        // in favorites.
        button.performClick()
        assertEquals("Adicionado à coleção", d.notice())
        assertTrue(button.isSelected)
        assertEquals(listOf("FILME Wicked (2024)"), library("favorites").cards())

        // The second click removes the title again, and the library shows its empty view in place
        // of the list.
        button.performClick()
        assertEquals("Removido da coleção", d.notice())
        assertFalse(button.isSelected)
        val empty = library("favorites")
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_library_empty).visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.rv_library).visibility)
    }

    @Test
    fun recommendationsComeFromTheCategoryFirstThenTheCatalogAndOpenTheirDetail() {
        // Superman is in category 21, so its recommendations start with that category's other
        // titles.
        val d = detail("vod", "Superman (2025)")
        val recs = d.list(R.id.rv_recommended).texts(R.id.tv_title)
        // The list holds 16 titles, without the current one and without duplicates.
        assertEquals(16, recs.size)
        assertRows(listOf("Zootopia 2 (2025)", "Avatar: Fogo e Cinzas (2025)", "Duna: Parte Dois (2024)"), recs.take(3))
        assertFalse("Superman (2025)" in recs)
        assertEquals(recs.distinct(), recs)

        // A recommendation opens another detail with the same extras a catalog poster sends.
        d.pick(R.id.rv_recommended, R.id.tv_title, "Avatar: Fogo e Cinzas (2025)")
        val other = d.next()
        assertEquals(VodDetailActivity::class.java.name, other.target())
        assertEquals(
            mapOf("extra_id" to 2102, "extra_kind" to "vod", "extra_title" to "Avatar: Fogo e Cinzas (2025)",
                "extra_image" to base + "images/vod/2102.png", "extra_category_id" to "21",
                "extra_rating" to "7.3", "extra_year" to "2025", "extra_ext" to "mp4"),
            other.extras(),
        )
    }

    @Test
    fun thePlayerTriesTheNextCandidateAfterAnError() {
        // The stand-in's media bodies are no playable video, so every candidate fails in turn.
        val movie = Intent().putExtra("extra_stream_id", 2103).putExtra("extra_ext", "mp4").putExtra("extra_series", false)
        // For "mp4" the candidates are .mp4, then no extension, then .mkv: three requests, each
        // failing.
        assertEquals(listOf("/movie/ativo/s3nha/2103.mp4", "/movie/ativo/s3nha/2103", "/movie/ativo/s3nha/2103.mkv"), play(movie, 3))
        // lastUri is the last candidate tried, the .mkv one.
        assertEquals(base + "movie/ativo/s3nha/2103.mkv", lastUri)

        // The extension ".mkv" has a leading dot, yet the request has a single dot, followed by
        // the extensionless try.
        val episode = Intent().putExtra("extra_stream_id", 310201).putExtra("extra_ext", ".mkv").putExtra("extra_series", true)
        assertEquals(listOf("/series/ativo/s3nha/310201.mkv", "/series/ativo/s3nha/310201"), play(episode, 2))

        // No stream id: nothing to play.
        assertEquals(emptyList<String>(), play(Intent().putExtra("extra_ext", "mp4"), 0))
        // With no stream id, no media item is set and no request is made.
        assertNull(lastUri)
    }

    @Test
    fun theLibraryListsHistoryAndFavoritesAndOpensItems() {
        // An empty history shows the empty view.
        assertEquals(View.VISIBLE, library("history").findViewById<View>(R.id.tv_library_empty).visibility)
        val prefs = session
        // Four entries are added, including a live channel and an adult title in category Adultos.
        prefs.addWatchHistory("live", 101, "ESPN HD", null, "1", "ESPN")
        prefs.addWatchHistory("vod", 2001, "Duna: Parte Dois (2024)", base + "images/vod/2001.png", "20", "Cinema")
        prefs.addWatchHistory("vod", 2901, "Paixão Proibida [XXX] (2023)", null, "29", "Adultos")
        prefs.addWatchHistory("series", 3101, "Round 6 (2021)", null, "31", "Netflix")
        val history = library("history")
        assertEquals("Histórico", history.text(R.id.tv_library_title))
        // Newest first, and the Adultos entry is not listed; badges are CANAL, FILME and SÉRIE.
        assertRows(listOf("SÉRIE Round 6 (2021)", "FILME Duna: Parte Dois (2024)", "CANAL ESPN HD"), history.cards())

        // A live entry opens LivePlayerActivity with its channel id.
        history.pick(R.id.rv_library, R.id.tv_title, "ESPN HD")
        val live = history.next()
        assertEquals(LivePlayerActivity::class.java.name, live.target())
        assertEquals(101, live.extras()["extra_channel_id"])
        // A movie entry opens its detail with only the fields history stored: no rating, year or
        // ext.
        history.pick(R.id.rv_library, R.id.tv_title, "Duna: Parte Dois (2024)")
        assertEquals(
            mapOf("extra_id" to 2001, "extra_kind" to "vod", "extra_title" to "Duna: Parte Dois (2024)",
                "extra_image" to base + "images/vod/2001.png", "extra_category_id" to "20"),
            history.next().extras(),
        )

        // One favorite of each kind; the cards below list them in the order they were toggled.
        prefs.toggleFavorite("live", 102)
        prefs.toggleFavorite("vod", 2901)
        prefs.toggleFavorite("series", 3102)
        val favorites = library("favorites")
        assertEquals("Favoritos", favorites.text(R.id.tv_library_title))
        assertRows(listOf("CANAL ESPN 2 HD", "FILME Paixão Proibida [XXX] (2023)", "SÉRIE Stranger Things (2016)"), favorites.cards())
        favorites.pick(R.id.rv_library, R.id.tv_title, "Stranger Things (2016)")
        assertEquals("series" to 3102, favorites.next().extras().let { it["extra_kind"] to it["extra_id"] })
        // An adult title asks for the PIN before its detail opens.
        favorites.pick(R.id.rv_library, R.id.tv_title, "Paixão Proibida [XXX] (2023)")
        // The adult favorite asks for the PIN, and no activity starts until it is accepted.
        assertTrue(VodKit.pinShowing())
        assertNull(favorites.next())
        // After the PIN, the detail of 2901 starts.
        VodKit.enterPin("9999")
        assertEquals(2901, favorites.next().extras()["extra_id"])
    }
}
