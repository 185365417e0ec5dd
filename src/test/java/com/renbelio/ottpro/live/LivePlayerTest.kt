/*
 * Drives LivePlayerActivity through Robolectric against the StandIn server, covering the live
 * catalogue, playback archive, key and touch zapping, adult PIN gating and several private
 * helpers. Each test launches one or more activities with intent extras, then lets background work
 * land by moving the paused main-looper clock a frame at a time until a condition holds. Row
 * helpers force a RecyclerView layout so its children exist, then read or click rows by their
 * text. Global state is reset before each test and torn down after it: the parental unlock flag,
 * the paused Choreographer and every controller in `opened`.
 */
package com.renbelio.ottpro.live

import android.content.Intent
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.model.ArchiveProgram
import com.renbelio.ottpro.data.model.jsonNumber
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.notice
import com.renbelio.ottpro.typePin
import com.renbelio.ottpro.ui.player.ArchiveProgramAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.StandIn
import com.renbelio.ottpro.StandIn.Companion.PASS
import com.renbelio.ottpro.StandIn.Companion.USER
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.SlcEpgCache
import com.renbelio.ottpro.data.model.EpgListing
import com.renbelio.ottpro.stubs.StubServer
import com.renbelio.ottpro.ui.player.LivePlayerActivity
import com.renbelio.ottpro.ui.player.LivePlayerActivity.Companion.EXTRA_CATEGORY
import com.renbelio.ottpro.ui.player.LivePlayerActivity.Companion.EXTRA_CATEGORY_KEYS
import com.renbelio.ottpro.ui.player.LivePlayerActivity.Companion.EXTRA_CHANNEL_ID
import com.renbelio.ottpro.ui.player.LivePlayerActivity.Companion.EXTRA_PLAYBACK
import com.renbelio.ottpro.ui.player.LivePlayerActivity.Companion.EXTRA_STRICT_CATEGORY
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Live TV and the playback archive (LivePlayerActivity) against the stand-in, as a user drives them. */
@RunWith(RobolectricTestRunner::class)
class LivePlayerTest {
    private lateinit var s: StandIn
    /**
     * Every launched controller is kept here so stop() can pause, stop and destroy it; an activity
     * left running would keep its player and handlers alive into the next test.
     */
    private val opened = mutableListOf<ActivityController<LivePlayerActivity>>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Base of every live stream URL. A channel's expected URI is this prefix followed by its
     * stream id, for example "${live}202".
     */
    private val live get() = "${s.server.baseUrl}live/$USER/$PASS/"

    @Before
    fun start() {
        // Frames (and the endless loading sweep) only run when a test moves the clock; the main
        // thread's Choreographer comes first, ahead of the player's own, so it gets those frames.
        ShadowChoreographer.setPaused(true)
        android.view.Choreographer.getInstance()
        // The unlock flag lives on SessionPrefs and so outlasts a test; clearing it here means the
        // adult category and channel ask for the PIN again in every test.
        SessionPrefs.parentalUnlocked = false
        s = StandIn()
        s.signIn()
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        s.stop()
        // Choreographer pausing is global to the shadow, so it is undone here after each test.
        ShadowChoreographer.setPaused(false)
    }

    private fun launch(extras: Intent.() -> Unit = {}): LivePlayerActivity {
        val intent = Intent(app, LivePlayerActivity::class.java).apply(extras)
        val c = Robolectric.buildActivity(LivePlayerActivity::class.java, intent).setup()
        opened += c
        val a = c.get()
        // Ready once the category list has rows or a notice has appeared. The notice case covers
        // launches that end without a catalogue, such as a strict key with no match or a playback
        // launch with no archive. The extra 300 ms lets the first channel start and the panels
        // settle.
        await { rv(a, R.id.rv_categories).adapter!!.itemCount > 0 || a.notice() != null }
        await(300)
        return a
    }

    private fun rv(a: LivePlayerActivity, id: Int) = a.findViewById<RecyclerView>(id)

    private fun rows(a: LivePlayerActivity, id: Int): List<View> {
        val rv = rv(a, id)
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 600, 9000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun names(a: LivePlayerActivity, id: Int, textId: Int) = rows(a, id).map { it.findViewById<TextView>(textId).text.toString() }
    private fun click(a: LivePlayerActivity, id: Int, textId: Int, name: String) =
        rows(a, id).first { it.findViewById<TextView>(textId).text.toString() == name }.performClick()

    // D-pad focus on a row, as the TV's focus search gives it.
    private fun focus(row: View) = row.onFocusChangeListener.onFocusChange(row, true)
    private fun text(a: LivePlayerActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun shown(a: LivePlayerActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    private fun uri(a: LivePlayerActivity) =
        a.findViewById<PlayerView>(R.id.player_view).player!!.currentMediaItem?.localConfiguration?.uri?.toString()
    /**
     * Only ACTION_DOWN is sent, so the test sees whatever the activity does on key down; the
     * Boolean is whether the activity consumed the key.
     */
    private fun key(a: LivePlayerActivity, code: Int) = a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
    /** Lets background work land, moving the clock a frame at a time (frames clear layout barriers). */
    private fun await(ms: Long = 5_000, done: () -> Boolean = { false }) = StandIn.settle(ms) { clock(16); done() }
    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Counts exact matches of the request path, so a query string or a different stream id does
     * not count.
     */
    private fun logged(path: String) = s.server.requests.count { it == path }
    /**
     * EPG titles arrive Base64 encoded and are decoded here for comparison with the row text; a
     * null listing throws.
     */
    private fun title(p: EpgListing?) = String(java.util.Base64.getDecoder().decode(p!!.title))

    private fun pin(digits: String) {
        // typePin enters the digits on the most recent dialog, which must be the PIN dialog opened
        // by the step before.
        ShadowDialog.getLatestDialog().typePin(digits)
        await(200)
    }

    @Test
    fun catalogPlaysChannelWithInfoEpgAndHistory() {
        val a = launch()
        assertEquals(
            listOf("TODOS", "ESPN", "SporTV", "Premiere", "HBO", "Abertos", "Infantil", "Reality Show | A Fazenda", "Canais 24 Horas", "Adultos"),
            names(a, R.id.rv_categories, R.id.tv_cat_name),
        )
        assertEquals(24, names(a, R.id.rv_channels, R.id.tv_ch_name).size)
        // A channel whose guide is still loading, then a cached one: the panel keeps the cached one.
        await { SlcEpgCache.peek(101) != null }
        // Row 7 is a channel whose guide is not cached yet and row 0 is channel 101, whose guide
        // is already cached. Focusing 7 then 0 starts a fetch, and the late answer must not
        // replace what the panel shows for 101.
        focus(rows(a, R.id.rv_channels)[7])
        focus(rows(a, R.id.rv_channels)[0])
        await(1_000)
        assertEquals(SlcEpgCache.peek(101)!!.map { title(it) }, names(a, R.id.rv_epg, R.id.tv_epg_title))
        click(a, R.id.rv_categories, R.id.tv_cat_name, "SporTV")
        await(300)
        assertEquals("SporTV", text(a, R.id.tv_cat_header))
        assertEquals(listOf("SporTV HD", "SporTV 2 HD", "SporTV 3 HD"), names(a, R.id.rv_channels, R.id.tv_ch_name))

        // Focused channel: its programmes from the short EPG, decoded, the one on air marked; cached.
        focus(rows(a, R.id.rv_channels)[1])
        val epgTitles = { names(a, R.id.rv_epg, R.id.tv_epg_title) }
        // Waits until the guide for 202 is both cached and shown, so neither side is compared half
        // loaded.
        await { SlcEpgCache.peek(202)?.map { title(it) } == epgTitles() }
        val epg = SlcEpgCache.peek(202)!!
        assertEquals(epg.map { title(it) }, epgTitles())
        val now = System.currentTimeMillis() / 1000
        val onAir = epg.first { it.startSec() <= now && now < it.stopSec() }
        val epgRows = rows(a, R.id.rv_epg)
        // The on-air programme is told apart only by this title colour; exactly one row may carry
        // it.
        val marked = epgRows.filter { it.findViewById<TextView>(R.id.tv_epg_title).currentTextColor == 0xFFFF6A3D.toInt() }
        assertEquals(listOf(title(onAir)), marked.map { it.findViewById<TextView>(R.id.tv_epg_title).text.toString() })
        val epgHits = { s.server.requests.count { "get_short_epg" in it && "stream_id=202&" in it } }
        val fetched = epgHits()
        focus(rows(a, R.id.rv_channels)[0])
        focus(rows(a, R.id.rv_channels)[1])
        await(300)
        // Refocusing 202 after leaving it must serve the cached guide, so the count of
        // get_short_epg requests for stream 202 stays the same.
        assertEquals(fetched, epgHits())
        assertEquals(epg.map { title(it) }, epgTitles())

        // OK on the channel plays it: URL from DNS/user/pass/id, info panel with now/next and progress.
        click(a, R.id.rv_channels, R.id.tv_ch_name, "SporTV 2 HD")
        assertEquals("${live}202", uri(a))
        assertEquals("Fonte do vídeo:1/3", text(a, R.id.tv_info_source))
        await { logged("/live/$USER/$PASS/202") > 0 }
        assertFalse(shown(a, R.id.panel_catalog))
        assertTrue(shown(a, R.id.panel_info))
        assertEquals("5  SporTV 2 HD", text(a, R.id.tv_info_channel))
        assertEquals("Programa atual: ${title(onAir)}", text(a, R.id.tv_info_now))
        assertEquals("Próximo programa: ${title(epg[epg.indexOf(onAir) + 1])}", text(a, R.id.tv_info_next))
        // Expected progress bar percentage. For example, a programme from 1000 to 4600 at now =
        // 1900 gives 900 * 100 / 3600 = 25. The assertion allows 1 point of drift because the
        // clock moves between the two readings.
        val progress = ((now - onAir.startSec()) * 100 / (onAir.stopSec() - onAir.startSec())).toInt()
        assertTrue(Math.abs(a.findViewById<ProgressBar>(R.id.pb_epg).progress - progress) <= 1)

        val recent = SessionPrefs(app).watchHistory().first()
        // Playing a non-adult channel puts it at the head of the watch history as type "live" with
        // its id and name.
        assertEquals(listOf("live", "202", "SporTV 2 HD"), listOf(recent.type, recent.id.toString(), recent.title))
    }

    @Test
    fun playerErrorMovesToTheNextAttempt() {
        val a = launch()
        assertEquals("${live}101", uri(a))
        // The account lapses: the stand-in now refuses the media, so each attempt fails in the player.
        File(s.dir, "accounts.json").writeText(
            """{"accounts":[{"username":"$USER","password":"$PASS","status":"Expired","exp_date":"1"}]}""",
        )
        // BACK closes the catalogue and DPAD_DOWN then zaps from 101 to 102, starting a fresh run
        // of attempts at 1/3.
        key(a, KeyEvent.KEYCODE_BACK)
        key(a, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("Fonte do vídeo:1/3", text(a, R.id.tv_info_source))
        val seen = linkedSetOf<String>()
        // Each pass advances the clock by a second, lets the player fail, and records the source
        // label. The insertion-ordered set keeps one copy of each label in the order it appeared,
        // and the loop stops once three are seen or after 60 passes.
        repeat(60) {
            if (seen.size < 3) {
                clock(1000)
                await(150)
                seen += text(a, R.id.tv_info_source)
            }
        }
        assertEquals(listOf("Fonte do vídeo:1/3", "Fonte do vídeo:2/3", "Fonte do vídeo:3/3"), seen.toList())
        // After all three attempts the player still holds the 102 URL, because streamUrl gives the
        // same URL for every attempt.
        assertEquals("${live}102", uri(a))
    }

    @Test
    fun launchKeysOpenTheirCategory() {
        // Home's featured cards (ESPN, sportv, Premiere, HBO), kids and the 24-hour spellings.
        val cases = listOf(
            "espn" to ("ESPN" to 101), "sportv" to ("SporTV" to 201), "premiere" to ("Premiere" to 301),
            "hbo" to ("HBO" to 401), "kids" to ("Infantil" to 602), "canais 24h" to ("Canais 24 Horas" to 801),
        )
        for ((key, want) in cases) {
            // A non-strict key must open the matching category and play its first channel, with
            // the catalogue left open; the key is used as the assertion message.
            val a = launch { putExtra(EXTRA_CATEGORY, key) }
            assertEquals(key, want.first, text(a, R.id.tv_cat_header))
            assertEquals(key, "$live${want.second}", uri(a))
            assertTrue(shown(a, R.id.panel_catalog))
        }
        // Kids card: no such category, so "TODOS" narrowed to the channels the keys match.
        val kids = launch {
            putExtra(EXTRA_CATEGORY, "cartoon network")
            putExtra(EXTRA_CATEGORY_KEYS, arrayOf("cartoon network", "cartoon"))
        }
        // With no matching category the header shows the launch key in upper case, and the extra's
        // keys, not the category name, pick the channels.
        assertEquals("CARTOON NETWORK", text(kids, R.id.tv_cat_header))
        assertEquals(listOf("Cartoon Network HD"), names(kids, R.id.rv_channels, R.id.tv_ch_name))
        assertEquals("${live}601", uri(kids))
        // A key that names only a channel, not strict: that channel alone.
        val globo = launch { putExtra(EXTRA_CATEGORY, "Globo") }
        assertEquals(listOf("Globo SP HD"), names(globo, R.id.rv_channels, R.id.tv_ch_name))
        assertEquals("${live}501", uri(globo))
    }

    @Test
    fun strictMissingCategoryShowsNotFoundAndCloses() {
        val a = launch { putExtra(EXTRA_CATEGORY, "novelas"); putExtra(EXTRA_STRICT_CATEGORY, true) }
        assertEquals("Conteúdo não encontrado", a.notice())
        assertNull(uri(a))
        assertFalse(a.isFinishing)
        // The activity stays open while the notice shows and is finishing once five seconds of
        // clock have passed.
        clock(5_000)
        assertTrue(a.isFinishing)
        // No stream was ever requested, because nothing was played before the screen closed.
        assertTrue(s.server.requests.none { it.startsWith("/live/") })
    }

    @Test
    fun channelIdFromTheLibraryPlaysThatChannel() {
        val a = launch { putExtra(EXTRA_CHANNEL_ID, 402) }
        assertEquals("${live}402", uri(a))
        await { logged("/live/$USER/$PASS/402") > 0 }
        // The channel with the given id is the one shown as selected in the list.
        assertEquals("HBO 2 HD", names(a, R.id.rv_channels, R.id.tv_ch_name)[rows(a, R.id.rv_channels).indexOfFirst { it.isSelected }])
    }

    @Test
    fun keysZapOpenAndCloseWithPinForAdultContent() {
        val a = launch()
        // Adult category: PIN first; cancel keeps the current list.
        click(a, R.id.rv_categories, R.id.tv_cat_name, "Adultos")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pin_cancel).performClick()
        assertEquals("TODOS", text(a, R.id.tv_cat_header))

        // BACK is consumed while the catalogue is open and only closes it.
        assertTrue(key(a, KeyEvent.KEYCODE_BACK))
        assertFalse(shown(a, R.id.panel_catalog))
        key(a, KeyEvent.KEYCODE_DPAD_UP)   // wraps from the first channel to the last: adult
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("${live}101", uri(a))
        pin("1234")
        // A wrong PIN keeps the dialog open, shows an error and leaves 101 playing.
        assertEquals("PIN incorreto", dialog.findViewById<TextView>(R.id.tv_pin_msg).text.toString())
        assertEquals("${live}101", uri(a))
        pin("9999")
        assertFalse(dialog.isShowing)
        assertEquals("${live}902", uri(a))
        assertEquals("24  Venus XXX", text(a, R.id.tv_info_channel))
        // The adult channel is played but never written to the watch history.
        assertTrue(SessionPrefs(app).watchHistory().none { it.id == 902 })

        // Down from the last channel wraps back to the first.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("${live}101", uri(a))
        // CHANNEL_DOWN moves to the next channel in the list and CHANNEL_UP to the previous one,
        // the same direction as the D-pad.
        key(a, KeyEvent.KEYCODE_CHANNEL_DOWN)
        assertEquals("${live}102", uri(a))
        key(a, KeyEvent.KEYCODE_CHANNEL_UP)
        assertEquals("${live}101", uri(a))
        key(a, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(shown(a, R.id.panel_catalog))
        // With the catalogue open the D-pad goes to list focus, so the URI does not change.
        key(a, KeyEvent.KEYCODE_DPAD_DOWN)   // overlay open: moves focus, no zap
        assertEquals("${live}101", uri(a))
        key(a, KeyEvent.KEYCODE_BACK)
        assertFalse(shown(a, R.id.panel_catalog))
    }

    private fun touch(a: LivePlayerActivity, vararg moves: Triple<Long, Int, Pair<Float, Float>>) {
        val view = a.findViewById<View>(R.id.player_view)
        val t0 = android.os.SystemClock.uptimeMillis()
        // Every event shares the gesture's down time t0 and carries t0 plus its offset, so the
        // detector sees one gesture with a real timeline.
        moves.forEach { (t, action, xy) -> view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + t, action, xy.first, xy.second, 0)) }
    }
    /**
     * One swipe: down at (300, 300), a move halfway along at 10 ms, then up at the full offset at
     * 20 ms. A positive dy is a downward swipe.
     */
    private fun swipe(a: LivePlayerActivity, dx: Float, dy: Float) = touch(
        a, Triple(0L, MotionEvent.ACTION_DOWN, 300f to 300f), Triple(10L, MotionEvent.ACTION_MOVE, 300f + dx / 2 to 300f + dy / 2),
        Triple(20L, MotionEvent.ACTION_UP, 300f + dx to 300f + dy),
    )

    @Test
    fun swipesZapChannelsAndCategoriesDoubleTapOpensOverlay() {
        val a = launch()
        key(a, KeyEvent.KEYCODE_BACK)
        // A downward swipe zaps to the next channel and an upward swipe to the previous one.
        swipe(a, 0f, 400f)
        assertEquals("${live}102", uri(a))
        swipe(a, 0f, -400f)
        assertEquals("${live}101", uri(a))
        // A rightward swipe moves to the next category and plays its first channel, and a leftward
        // swipe moves back.
        swipe(a, 400f, 0f)   // next category: ESPN
        swipe(a, 400f, 0f)   // SporTV, its first channel plays
        assertEquals("SporTV", text(a, R.id.tv_cat_header))
        assertEquals("${live}201", uri(a))
        swipe(a, -400f, 0f)
        assertEquals("ESPN", text(a, R.id.tv_cat_header))
        assertEquals("${live}101", uri(a))
        assertFalse(shown(a, R.id.panel_catalog))
        val at = 300f to 300f
        // Two taps at one point 80 ms apart make a double tap, which opens the catalogue.
        touch(a, Triple(0L, MotionEvent.ACTION_DOWN, at), Triple(20L, MotionEvent.ACTION_UP, at), Triple(80L, MotionEvent.ACTION_DOWN, at), Triple(100L, MotionEvent.ACTION_UP, at))
        assertTrue(shown(a, R.id.panel_catalog))
        swipe(a, 0f, 400f)   // overlay open: no zap
        assertEquals("${live}101", uri(a))
    }

    /**
     * Moves the clock in one jump, then lets background work run for 100 ms without extra frames.
     */
    private fun step(ms: Long) { clock(ms); StandIn.settle(100) }
    /**
     * Reads the full EPG table straight from the server through the same Retrofit service, as the
     * expected source for the archive list; a null body or listings throws.
     */
    private fun table(id: Int) = runBlocking {
        StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, s.server.baseUrl)
            .getSimpleEpgTable(USER, PASS, id).body()!!.listings!!
    }
    /**
     * Turns an EPG start such as "YYYY-MM-DD HH:MM:SS" into "YYYY-MM-DD:HH-MM" by taking the date,
     * hour and minute at fixed offsets, which is the form timeshift URLs use.
     */
    private fun token(raw: String) = raw.substring(0, 10) + ":" + raw.substring(11, 13) + "-" + raw.substring(14, 16)
    /**
     * The channel list changes adapter to show a channel's programmes, so the adapter's type tells
     * which view is shown.
     */
    private fun programmesShown(a: LivePlayerActivity) = rv(a, R.id.rv_channels).adapter is ArchiveProgramAdapter

    @Test
    fun playbackListsArchivedProgrammesAndPlaysTimeshift() {
        val a = launch { putExtra(EXTRA_PLAYBACK, true) }
        assertEquals(
            listOf("TODOS", "ESPN", "SporTV", "Premiere", "Abertos", "Reality Show | A Fazenda"),
            names(a, R.id.rv_categories, R.id.tv_cat_name),
        )
        val archived = listOf("ESPN HD", "SporTV HD", "Premiere Clubes HD", "Globo SP HD", "SBT HD", "A Fazenda 17 - Câmera 1")
        assertEquals(archived, names(a, R.id.rv_channels, R.id.tv_ch_name))
        assertTrue(shown(a, R.id.panel_catalog))
        // Playback mode starts with nothing playing, only the catalogue.
        assertNull(uri(a))

        // OK on a channel: its past programmes within its archive days, newest first; back returns.
        click(a, R.id.rv_channels, R.id.tv_ch_name, "ESPN HD")
        await { programmesShown(a) }
        assertEquals("ESPN HD", text(a, R.id.tv_cat_header))
        // Expected list: listings flagged with archive, newest first. The next assertion checks
        // there are more than 20 of them and that the oldest starts no more than three days ago.
        val past = table(101).filter { jsonNumber(it.hasArchive) == 1 }.sortedByDescending { it.startSec() }
        assertTrue(past.size > 20 && past.last().startSec() >= System.currentTimeMillis() / 1000 - 3 * 86_400)
        assertEquals(past.map { title(it) }, names(a, R.id.rv_channels, R.id.tv_ch_name))
        // BACK on the programme list goes back to the channel list and leaves the catalogue open.
        key(a, KeyEvent.KEYCODE_BACK)
        assertFalse(programmesShown(a))
        assertEquals(archived, names(a, R.id.rv_channels, R.id.tv_ch_name))
        assertTrue(shown(a, R.id.panel_catalog))

        // Choosing a programme plays its timeshift URLs in turn: path first, then timeshift.php.
        click(a, R.id.rv_channels, R.id.tv_ch_name, "ESPN HD")
        await { programmesShown(a) }
        click(a, R.id.rv_channels, R.id.tv_ch_name, title(past[0]))
        // Length of the programme in whole minutes, the duration part of both timeshift URLs; for
        // example 5400 seconds gives 90.
        val min = (past[0].stopSec() - past[0].startSec()) / 60
        val start = token(past[0].start!!)
        assertEquals("${s.server.baseUrl}timeshift/$USER/$PASS/$min/$start/101", uri(a))
        assertEquals("Playback: ${title(past[0])}", text(a, R.id.tv_info_now))
        assertEquals("Fonte do vídeo:1/3", text(a, R.id.tv_info_source))
        assertFalse(shown(a, R.id.panel_catalog))
        await { logged("/timeshift/$USER/$PASS/$min/$start/101") > 0 }
        // The path form fails first. The clock moves a second at a time, at most 40 times, until
        // the player reaches the timeshift.php attempt.
        repeat(40) { if (!uri(a)!!.contains("timeshift.php")) step(1000) }
        val php = "streaming/timeshift.php?username=$USER&password=$PASS&stream=101&start=$start&duration=$min"
        assertEquals(s.server.baseUrl + php, uri(a))
        await { logged("/$php") > 0 }
    }

    @Test
    fun playbackHourlyProgrammesWithoutGuideAndNoticeWithoutArchive() {
        val data = JsonParser.parseString(File(StubServer.SHIPPED_DATA, "live.json").readText()).asJsonObject
        val streams = data.getAsJsonArray("streams").map { it.asJsonObject }
        // Only channel 701 loses its schedule, so it has no guide, and the edited copy goes into
        // the server's data directory.
        streams.first { it.get("stream_id").asInt == 701 }.addProperty("schedule", "")
        File(s.dir, "live.json").writeText(data.toString())
        val a = launch { putExtra(EXTRA_PLAYBACK, true) }
        click(a, R.id.rv_categories, R.id.tv_cat_name, "Reality Show | A Fazenda")
        click(a, R.id.rv_channels, R.id.tv_ch_name, "A Fazenda 17 - Câmera 1")
        await { programmesShown(a) }
        // One day of archive, no guide: 24 hourly programmes, newest first.
        val now = System.currentTimeMillis() / 1000
        // Expected rows: the top of the current hour minus 1 to 24 hours, keeping only starts
        // within the last 86,400 seconds. At 10:20 the 24-hour entry, 10:00 the day before, falls
        // 20 minutes outside the window and is dropped, so 23 rows remain unless now falls exactly
        // on the hour.
        val hours = (1..24).map { now - now % 3_600 - it * 3_600L }.filter { it >= now - 86_400 }
        val hm = SimpleDateFormat("HH:mm", Locale.getDefault())
        assertEquals(hours.map { "Playback " + hm.format(Date(it * 1000)) }, names(a, R.id.rv_channels, R.id.tv_ch_name))
        // Each hourly row shows its HH:mm start in both the title and the number field.
        assertEquals(hours.map { hm.format(Date(it * 1000)) }, names(a, R.id.rv_channels, R.id.tv_ch_num))
        rows(a, R.id.rv_channels)[0].performClick()
        val utc = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // An hourly programme plays for 60 minutes, with its start token formatted in UTC.
        val path = "/timeshift/$USER/$PASS/60/${utc.format(Date(hours[0] * 1000))}/701"
        await { logged(path) > 0 }

        // No archive channel at all on the server: the notice, then the screen closes.
        streams.forEach { it.addProperty("tv_archive", 0); it.addProperty("tv_archive_duration", 0) }
        File(s.dir, "live.json").writeText(data.toString())
        // The cache is cleared so the new launch reads the rewritten channel list from the server
        // and not the one loaded earlier.
        RenbeLioCache.clear()
        val none = launch { putExtra(EXTRA_PLAYBACK, true) }
        assertEquals("Este recurso não está disponível no seu servidor", none.notice())
        clock(5_000)
        assertTrue(none.isFinishing)
    }

    @Test
    fun keyMatchingCategoryResolutionAndUrlRules() {
        val a = launch()
        // Calls a private method of the activity by reflection, taking the first declared method
        // with that name and argument count. An overload with the same count could be picked
        // instead.
        fun call(name: String, vararg args: Any?): Any? = LivePlayerActivity::class.java.declaredMethods
            .first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(a, *args)
        // Swaps the intent on the running activity so launchKeys and resolveLaunchCategory read
        // new extras without a new launch.
        fun launchWith(extras: Intent.() -> Unit) { a.intent = Intent().apply(extras) }

        // Pairs of channel name and key with the expected result. Accents, spacing and 24-hour
        // spellings still match, but a key must not match another brand, and "infantil" does not
        // match a cartoon channel.
        val matches = mapOf(
            ("HBO 2 HD" to "hbo") to true, ("ESPN HD" to "hbo") to false, ("Première FC" to "premiere") to true,
            ("24h Chaves" to "canais 24 horas") to true, ("Desenhos 24 HS" to "24h") to true, ("Globo SP HD" to "24h") to false,
            ("Discovery Kids HD" to "kids") to true, ("Cartoon Network HD" to "infantil") to false,
            ("Globo SP HD" to "globo") to true, ("SBT HD" to "globo") to false, ("Spor TV 3" to "sportv") to true,
        )
        matches.forEach { (pair, want) -> assertEquals(pair.toString(), want, call("channelMatches", pair.first, pair.second)) }

        launchWith { putExtra(EXTRA_CATEGORY, " HBO Max ") }
        // The key is trimmed and lower-cased and comes down to "hbo".
        assertEquals(listOf("hbo"), call("launchKeys"))
        launchWith { putExtra(EXTRA_CATEGORY, "Canais 24h") }
        assertEquals(RenbeLioCache.is24hLabel("x"), false)
        assertTrue((call("launchKeys") as List<*>).all { RenbeLioCache.is24hLabel(it as String) })
        launchWith { putExtra(EXTRA_CATEGORY, "espn"); putExtra(EXTRA_CATEGORY_KEYS, arrayOf(" Premiere FC ", " ")) }
        // When the keys extra is present it replaces the category extra; entries are trimmed and
        // lower-cased and blank ones dropped.
        assertEquals(listOf("premiere fc"), call("launchKeys"))

        // Category resolution over TODOS + the server's categories.
        val resolved = listOf("reality", "canal 24", "Adultos", "novela").map { k ->
            launchWith { putExtra(EXTRA_CATEGORY, k) }
            call("resolveLaunchCategory")
        }
        assertEquals(listOf(7, 8, 9, 0), resolved)
        launchWith { putExtra(EXTRA_CATEGORY, "novela"); putExtra(EXTRA_STRICT_CATEGORY, true) }
        // A strict key with no match gives -1, which the activity shows as the not-found notice.
        assertEquals(-1, call("resolveLaunchCategory"))

        // URLs: the DNS loses its trailing slash; timeshift token from the EPG start, else UTC.
        AppConfigRenbeLio.activeDns = "http://h:1/"
        // Attempts 0, 1 and 2 all give one URL, with the DNS trailing slash not doubled.
        assertEquals(listOf("http://h:1/live/$USER/$PASS/7"), (0..2).map { call("streamUrl", 7, it) }.distinct())
        // Runs from second 1,000 to 6,400, that is 5,400 seconds or 90 minutes, which is the
        // duration in each candidate URL.
        val p = ArchiveProgram("x", 1_000, 6_400, "2026-03-05:21-30")
        assertEquals(
            listOf(
                "http://h:1/timeshift/$USER/$PASS/90/2026-03-05:21-30/5", "http://h:1/timeshift/$USER/$PASS/90/2026-03-05:21-30/5",
                "http://h:1/streaming/timeshift.php?username=$USER&password=$PASS&stream=5&start=2026-03-05:21-30&duration=90",
            ),
            call("timeshiftCandidates", 5, p),
        )
        assertEquals("2026-03-05:21-30", call("timeshiftToken", "2026-03-05 21:30:00", 0L))
        assertEquals("2026-03-05:07-05", call("timeshiftToken", "2026-03-05T07:05:00", 0L))
        // With no start text the token comes from the epoch seconds in UTC: 90,000 seconds is one
        // day and 3,600 seconds, so the second day at 01-00.
        assertEquals("1970-01-02:01-00", call("timeshiftToken", null, 90_000L))
        AppConfigRenbeLio.activeDns = ""
        // With no active DNS there is no stream URL and no timeshift candidate.
        assertNull(call("streamUrl", 7, 0))
        assertEquals(emptyList<String>(), call("timeshiftCandidates", 5, p))

        // Archive filter: ended, inside the archive window, not flagged without archive.
        val now = 1_800_000_000L
        fun listing(start: Long, stop: Long, archive: Int?, title: String? = "Sm9ybmFs") = EpgListing(
            title = title, start = "2027-01-15 08:00:00", startTimestamp = JsonPrimitive(start.toString()),
            stopTimestamp = JsonPrimitive(stop), hasArchive = archive?.let { JsonPrimitive(it) },
        )
        val floor = now - 86_400
        fun prog(l: EpgListing) = call("toArchiveProgram", l, now, floor) as ArchiveProgram?
        assertEquals(ArchiveProgram("Jornal", now - 3_600, now - 60, "2027-01-15:08-00"), prog(listing(now - 3_600, now - 60, null)))
        // A stop equal to now counts as ended, and an empty title becomes "Playback".
        assertEquals("Playback", prog(listing(now - 3_600, now, 1, title = ""))?.title)
        // A flag of 0 excludes the programme, and so does a programme still on air.
        assertNull(prog(listing(now - 3_600, now - 60, 0)))
        assertNull(prog(listing(now - 60, now + 600, 1)))
        // A start up to one hour before the floor is kept; one second more is dropped, and a start
        // of 0 is dropped.
        assertNotNull(prog(listing(floor - 3_600, floor, 1)))
        assertNull(prog(listing(floor - 3_601, floor, 1)))
        assertNull(prog(listing(0, now - 60, 1)))
    }
}
