/*
 * Runs a full-screen live TV player with an overlay catalog of categories, channels and a program
 * guide, and in archive mode lists past programs and plays them through timeshift URLs. onCreate
 * wires the views and a Media3 player listener, then one coroutine runs ensureLoaded, bindCatalog
 * and startFirst in that order, since each step needs the cache or the state the previous one
 * leaves. User input from adapters, gestures and keys goes through selectCategory, playChannel or
 * openArchivePrograms. actuallyPlayChannel and playTimeshift reset the shared retry state
 * (playing, timeshiftUrls, urlTry, liveReconnects) that the player listener reads to reconnect or
 * try the next URL. One main-thread handler holds every timer: catalog auto-hide, info auto-hide,
 * the loading sweep and the delayed finish after a launch error.
 */
package com.renbelio.ottpro.ui.player

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.SlcEpgCache
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.model.ArchiveProgram
import com.renbelio.ottpro.data.model.EpgListing
import com.renbelio.ottpro.data.model.LiveChannel
import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.model.jsonNumber
import com.renbelio.ottpro.data.model.toLiveChannel
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.ui.common.SlcTonnyParentalPinDialog
import com.renbelio.ottpro.ui.common.TonnyTimedMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** 🔥 AO VIVO TV — player full-screen + catálogo overlay (categorias · canais · EPG/progresso). */
class LivePlayerActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; ensureLoaded, the EPG loads and every stream URL read username
     * and password from it.
     */
    private lateinit var session: SessionPrefs
    /**
     * Created in onCreate and attached to playerView; released in onDestroy, after the handler
     * callbacks are cleared.
     */
    private lateinit var player: ExoPlayer
    private lateinit var playerView: PlayerView
    /**
     * The catalog and the info panel are not shown together: opening the catalog hides panelInfo
     * and cancels its hide timer.
     */
    private lateinit var panelCatalog: View
    private lateinit var panelInfo: View
    private lateinit var rvCats: RecyclerView
    private lateinit var rvCh: RecyclerView
    private lateinit var rvEpg: RecyclerView
    private lateinit var tvCatHeader: TextView
    private lateinit var tvEpgEmpty: TextView
    private lateinit var tvInfoChannel: TextView
    private lateinit var tvInfoNow: TextView
    private lateinit var tvInfoNext: TextView
    private lateinit var tvInfoSource: TextView
    private lateinit var pbEpg: ProgressBar
    /**
     * Thin bar that runLoadSweep slides across its parent again and again while channelLoading is
     * true.
     */
    private lateinit var vLoadSweep: View

    /**
     * Main-looper handler for hideCatalog, hideInfo, sweepLoop and the delayed finish; onDestroy
     * removes everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val categories = arrayListOf<XtreamCategory>()   // "Todos" + reais (arquivo: só as com canais de replay)
    /**
     * Replaced by selectCategory, by the key filter in bindCatalog and by the prepend in
     * startFirst; zap falls back to sourceChannels() when it is empty.
     */
    private var channels: List<LiveChannel> = emptyList()    // canais da categoria corrente
    /**
     * Set by actuallyPlayChannel, playTimeshift and openArchivePrograms; the reconnect logic, zap,
     * focusCurrentChannel and the info gestures all target it.
     */
    private var playing: LiveChannel? = null
    private var timeshiftUrls: List<String> = emptyList()    // URLs de replay do programa de arquivo (vazio = ao vivo)
    /**
     * Index of the candidate URL in use, reset to 0 for every new channel or program and raised
     * only by retryNextUrl; updateSourceLabel shows it as urlTry + 1.
     */
    private var urlTry = 0
    /**
     * Only one guide load runs at a time: loadEpg cancels this job before it starts or binds
     * anything else.
     */
    private var epgJob: Job? = null
    /**
     * Stream id of the guide last bound, -1 until the first bind; scheduleEpg uses it to skip a
     * reload for the same channel.
     */
    private var epgWatchId = -1
    /** Modo arquivo (VOD Pro): canais com replay. */
    private var playbackMode = false
    /** Categoria desta sessão não existe no pack — não emular “total” silenciosamente. */
    private var launchFailed = false
    /**
     * String resource that showLaunchError shows; 0 means it falls back to the not-found message.
     */
    private var launchErrorRes = 0
    /** Reconexões do stream ao vivo após fim inesperado. */
    private var liveReconnects = 0
    /** Arquivo VOD Pro: tocar só quando o usuário seleciona um programa (não o canal inteiro). */
    private var archiveChannel: LiveChannel? = null
    /**
     * True while rvCh shows progAdapter instead of chAdapter; closeProgramList and the Back key
     * depend on it.
     */
    private var showingPrograms = false

    /**
     * Index into categories, where 0 is the synthetic "all" entry; bindCatalog can set it to -1
     * for a moment before its strict check.
     */
    private var catIndex = 0
    /**
     * Starts true, so gestures and the key handler treat the overlay as open until
     * setCatalogVisible changes it.
     */
    private var catalogVisible = true
    /**
     * True from buffering until ready; while it holds, the info panel does not auto-hide and the
     * sweep keeps running.
     */
    private var channelLoading = false
    /** Gestos touch: catálogo fechado — tap info · 2x abre · swipe zapping · Esquerda/Direita categorias. */
    private lateinit var gestureDetector: GestureDetector
    /**
     * Posted by bumpIdle with a 10 s delay, so the catalog closes after that long without input.
     */
    private val hideCatalog = Runnable { setCatalogVisible(false) }
    /**
     * Does nothing while a channel is loading; setChannelLoading(false) posts it again once
     * playback is ready.
     */
    private val hideInfo = Runnable { if (!channelLoading) panelInfo.visibility = View.GONE }

    /**
     * Category clicks close the program list first, so rvCh has chAdapter back before
     * selectCategory submits the new channels to it.
     */
    private val catAdapter = LiveCategoryAdapter { i, cat ->
        closeProgramList()
        // 🔞 Lock: PIN antes de trocar de categoria adulta.
        if (SessionPrefs.isAdult(cat.categoryName)) {
            // On an adult category the switch runs only inside the dialog's callback; bumpIdle
            // below runs right away either way.
            SlcTonnyParentalPinDialog.check(this) { selectCategory(i, cat, playFirst = false) }
        } else selectCategory(i, cat, playFirst = false)
        bumpIdle()
    }
    /**
     * Channel clicks ask for the PIN when either the channel's category name or the channel name
     * is adult; in archive mode they open the program list instead of playing.
     */
    private val chAdapter = LiveChannelAdapter(
        onClick = { ch ->
            val cat = categories.firstOrNull { it.categoryId == ch.categoryId }
            val needPin = SessionPrefs.isAdult(cat?.categoryName) || SessionPrefs.isAdult(ch.name)
            if (needPin) {
                SlcTonnyParentalPinDialog.check(this) {
                    if (playbackMode) openArchivePrograms(ch)
                    else playChannel(ch, hideCatalogAfter = true)
                }
            } else if (playbackMode) openArchivePrograms(ch)
            else playChannel(ch, hideCatalogAfter = true)
        },
        onFocus = { ch -> scheduleEpg(ch) }
    )
    private val epgAdapter = LiveEpgAdapter()
    /**
     * A program click plays the timeshift of the channel whose list is open; with no
     * archiveChannel it does nothing.
     */
    private val progAdapter = ArchiveProgramAdapter { p -> archiveChannel?.let { playTimeshift(it, p) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_player)

        session = SessionPrefs(this)
        // The nullable lookup lets the layout lack the back button; outside TV mode it is shown
        // and closes the activity.
        if (!session.isTvMode) findViewById<View?>(R.id.btn_live_back)?.apply {
            visibility = View.VISIBLE; setOnClickListener { finish() }
        }
        playerView = findViewById(R.id.player_view)
        panelCatalog = findViewById(R.id.panel_catalog)
        panelInfo = findViewById(R.id.panel_info)
        rvCats = findViewById(R.id.rv_categories)
        rvCh = findViewById(R.id.rv_channels)
        rvEpg = findViewById(R.id.rv_epg)
        tvCatHeader = findViewById(R.id.tv_cat_header)
        tvEpgEmpty = findViewById(R.id.tv_epg_empty)
        tvInfoChannel = findViewById(R.id.tv_info_channel)
        tvInfoNow = findViewById(R.id.tv_info_now)
        tvInfoNext = findViewById(R.id.tv_info_next)
        tvInfoSource = findViewById(R.id.tv_info_source)
        pbEpg = findViewById(R.id.pb_epg)
        vLoadSweep = findViewById(R.id.v_load_sweep)

        // The player comes from StreamPlayerRenbeLio.live and is bound to the view before the
        // listener is added, so the first state changes are seen.
        player = StreamPlayerRenbeLio.live(this)
        playerView.player = player
        player.addListener(object : Player.Listener {
            // Buffering and ready switch the loading bar; these callbacks are the only place it
            // turns off during playback.
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> setChannelLoading(true)
                    Player.STATE_READY -> setChannelLoading(false)
                    // Only live playback reconnects (timeshiftUrls empty); liveReconnects is reset
                    // per channel, so a channel that ends a fifth time stays ended.
                    Player.STATE_ENDED -> {
                        // Ao vivo não deve "acabar": reabre o MESMO canal (até 4 vezes).
                        // Replay de timeshift termina de verdade.
                        setChannelLoading(false)
                        val ch = playing
                        if (timeshiftUrls.isEmpty() && ch != null && liveReconnects < 4) {
                            liveReconnects++
                            startStream(ch, urlTry)   // mesmo canal, mesma tentativa
                        }
                    }
                }
            }
            // Behind-live-window errors jump back to the live edge on the same URL; every other
            // error moves to the next candidate URL.
            override fun onPlayerError(error: PlaybackException) {
                when {
                    StreamPlayerRenbeLio.isBehindLiveWindow(error) -> recoverLiveWindow()
                    else -> retryNextUrl()   // próxima URL candidata
                }
            }
        })

        // Catálogo: categorias | canais | EPG.
        rvCats.layoutManager = LinearLayoutManager(this)
        rvCh.layoutManager = LinearLayoutManager(this)
        rvEpg.layoutManager = LinearLayoutManager(this)
        // Fixed size and no item animator let the lists be resubmitted on every channel change
        // without size passes or change animations.
        rvCats.setHasFixedSize(true); rvCh.setHasFixedSize(true); rvEpg.setHasFixedSize(true)
        rvCats.adapter = catAdapter
        rvCh.adapter = chAdapter
        rvEpg.adapter = epgAdapter
        rvCats.itemAnimator = null
        rvCh.itemAnimator = null
        rvEpg.itemAnimator = null

        // Read before the catalog coroutine starts, because sourceChannels, ensureLoaded and
        // bindCatalog all branch on it.
        playbackMode = intent.getBooleanExtra(EXTRA_PLAYBACK, false)
        // Touch/celular: gestos de tela enquanto o catálogo está fechado.
        setupGestures()

        // The steps must stay in this order: ensureLoaded may suspend on the network, bindCatalog
        // needs the filled cache, and startFirst needs channels and launchFailed from bindCatalog;
        // lifecycleScope cancels it with the activity.
        lifecycleScope.launch {
            ensureLoaded()
            bindCatalog()
            startFirst()
        }
    }

    /**
     * Gestos de tela (player em tela cheia, catálogo fechado):
     *  - 1 toque → info do canal atual · 2 toques rápidos → abre o menu
     *  - Arrastar Para cima/baixo → anterior/próximo canal
     *  - Arrastar Para esquerda/direita → anterior/próxima categoria
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestures() {
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Confirmed single taps arrive only after the double-tap timeout, so a double tap
            // never also shows the info panel.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!catalogVisible) playing?.let { showInfo(it) }
                return true
            }
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (!catalogVisible) {
                    setCatalogVisible(true)
                    focusCurrentChannel()
                }
                return true
            }
            // The larger axis decides the gesture and both distance and velocity must pass 100
            // (px, px/s); e.g. dx 250, dy 40, vx 800 moves to the next category, and dy 300 with
            // vy 900 plays the next channel.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // With the catalog open, flings go to the lists; e1 can be null in this callback
                // signature, and then nothing happens.
                if (catalogVisible || e1 == null) return false
                val dx = e2.x - e1.x
                val dy = e2.y - e1.y
                if (abs(dx) > abs(dy)) {
                    if (abs(dx) > 100 && abs(velocityX) > 100) {
                        zapCategory(if (dx > 0) 1 else -1)   // direita = próxima · esquerda = anterior
                        return true
                    }
                } else if (abs(dy) > 100 && abs(velocityY) > 100) {
                    zap(if (dy > 0) 1 else -1)               // arrastar p/ baixo = próximo
                    return true
                }
                return false
            }
        })
        // Every touch is consumed; when the detector does not use it, ACTION_UP still calls
        // performClick so accessibility click handling still happens.
        playerView.setOnTouchListener { v, ev ->
            if (gestureDetector.onTouchEvent(ev)) true
            else {
                if (ev.action == MotionEvent.ACTION_UP) v.performClick()
                true
            }
        }
    }

    /** Pula categoria no catálogo e já toca o primeiro canal dela. */
    private fun zapCategory(delta: Int) {
        if (categories.isEmpty()) return
        // Adding size keeps the sum non-negative for delta -1: catIndex 0 with 5 categories gives
        // (0 - 1 + 5) % 5 = 4, the last one.
        val n = (catIndex + delta + categories.size) % categories.size
        selectCategory(n, categories[n], playFirst = true)
    }

    /** Carrega canais + categorias do servidor (só se o cache não tiver o necessário). */
    private suspend fun ensureLoaded() {
        // A fetch happens only when the live list is empty, or in archive mode when hasPlayback()
        // reports false.
        val needChannels = RenbeLioCache.liveAll.isEmpty() ||
            (playbackMode && !RenbeLioCache.hasPlayback())
        if (!needChannels) return
        val service = StudioTonnyRetrofitClientLiveCode.createService(
            XtreamServiceTonnySlc::class.java, AppConfigRenbeLio.activeDns
        )
        // Network failures and null bodies become an empty list, and that empty list still
        // overwrites the cache.
        val streams = runCatching { service.getLiveStreams(session.username, session.password).body().orEmpty() }
            .getOrDefault(emptyList())
        RenbeLioCache.liveAll = streams.mapNotNull { it.toLiveChannel() }
        // Categories are fetched on their own; if this fails the catalog holds only the "all"
        // entry.
        RenbeLioCache.liveCategories = runCatching {
            service.getLiveCategories(session.username, session.password).body().orEmpty()
        }.getOrDefault(emptyList())
    }

    /** Monta o catálogo: "Todos" + categorias reais. Arquivo: só categorias com canais de replay. */
    private fun bindCatalog() {
        val channelsList = sourceChannels()
        // Archive mode keeps only categories that some archive channel refers to; live mode keeps
        // every category with a non-blank id.
        val realCats = if (playbackMode) {
            val referenced = channelsList.mapNotNull { it.categoryId }.toSet()
            RenbeLioCache.liveCategories.filter { it.categoryId in referenced }
        } else {
            RenbeLioCache.liveCategories.filter { !it.categoryId.isNullOrBlank() }
        }
        categories.clear()
        // "Todos" SEMPRE primeiro (lista completa).
        categories.add(XtreamCategory("all", "TODOS"))
        categories.addAll(realCats)

        val strictRequired = intent.getBooleanExtra(EXTRA_STRICT_CATEGORY, false)

        // Arquivo sem nenhum VOD: falha explícita, não cai no total.
        if (playbackMode && channelsList.isEmpty()) {
            launchFailed = true
            launchErrorRes = R.string.thunder_no_server_resource
            return
        }

        // resolveLaunchCategory returns -1 only when the strict extra is set, so this guard only
        // catches that case.
        val resolved = resolveLaunchCategory()
        catIndex = resolved
        if (strictRequired && resolved < 0) {
            launchFailed = true
            launchErrorRes = R.string.thunder_streaming_not_found
            return
        }
        if (resolved < 0) catIndex = 0

        catAdapter.submit(categories, catIndex)
        // playFirst is false so nothing plays yet; startFirst picks the channel.
        categories.getOrNull(catIndex)?.let { selectCategory(catIndex, it, playFirst = false) }

        // Zoom TV: força canais da categoria resolvida (contains) depois do select total.
        val keys = launchKeys()
        if (!strictRequired && !playbackMode && keys.isNotEmpty() && catIndex == 0) {
            val filtered = RenbeLioCache.liveAll.filter { c ->
                keys.any { channelMatches(c.name, it) }
            }
            if (filtered.isNotEmpty()) {
                channels = filtered
                tvCatHeader.text = keys.first().uppercase()
                chAdapter.submit(channels, playing?.id)
            }
        }
    }

    /** Canais da sessão: live completa ou arquivo VOD Pro. */
    private fun sourceChannels(): List<LiveChannel> =
        if (playbackMode) RenbeLioCache.archiveChannels() else RenbeLioCache.liveAll

    /** Chaves de busca da categoria pedida (contains), ou nome cru do extra. */
    private fun launchKeys(): List<String> {
        // An explicit key array wins: each key is lowercased and trimmed and blanks are dropped;
        // if none remain, the raw category name is used instead.
        intent.getStringArrayExtra(EXTRA_CATEGORY_KEYS)?.map { it.lowercase().trim() }
            ?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.let { return it }
        val raw = intent.getStringExtra(EXTRA_CATEGORY).orEmpty().lowercase().trim()
        if (raw.isEmpty()) return emptyList()
        // The first branch that matches wins, so the order matters: a raw name holding both "espn"
        // and "24" yields ["espn"], and "24" is checked before "infantil".
        return when {
            raw.contains("espn") -> listOf("espn")
            raw.contains("sport") -> listOf("sportv", "spor tv", "sport tv")
            raw.contains("premiere") || raw.contains("premi") ->
                listOf("premiere", "première", "premiere fc")
            raw.contains("hbo") -> listOf("hbo")
            raw.contains("fazenda") || raw.contains("reality") -> listOf("fazenda", "reality show")
            raw.contains("cartoon") -> listOf("cartoon network", "cartoon")
            raw.contains("discovery") -> listOf("discovery kids", "discoverykids")
            raw.contains("disney") -> listOf("disney channel", "disney")
            raw.contains("24") -> listOf(
                "canais 24 horas", "canais 24h", "canais 24", "24 horas", "canal 24",
                "24h", "24 h", "desenhos 24", "desenho 24",
            )
            raw.contains("infantil") || raw.contains("kids") ->
                listOf("infantil", "infantis", "kids", "crianca", "criança", "children")
            else -> listOf(raw)
        }
    }

    /**
     * Both strings go through foldName, and the query's family picks the test; e.g. a "sport"
     * query matches only names holding "sportv" or "spor tv", not every name holding "sport".
     */
    private fun channelMatches(name: String, query: String): Boolean {
        val n = RenbeLioCache.foldName(name)
        val q = RenbeLioCache.foldName(query)
        return when {
            q.contains("espn") -> n.contains("espn")
            q.contains("sport") -> n.contains("sportv") || n.contains("spor tv")
            q.contains("premiere") || q.contains("premi") ->
                n.contains("premiere") || n.contains("premi")
            q.contains("hbo") -> n.contains("hbo")
            q.contains("fazenda") || q.contains("reality") ->
                n.contains("fazenda") || n.contains("reality")
            q.contains("cartoon") -> n.contains("cartoon")
            q.contains("discovery") -> n.contains("discovery kids") || n.contains("discoverykids")
            q.contains("disney") -> n.contains("disney")
            // Any 24-hour token in the query matches names holding any token from a wider set,
            // including "desenhos 24".
            q.contains("canais 24") || q.contains("canal 24") || q.contains("24 horas")
                || q.contains("24h") || q.contains("24 h") || q.contains("24hs") -> {
                n.contains("canais 24") || n.contains("canal 24") || n.contains("24 horas") ||
                    n.contains("24h") || n.contains("24 h") || n.contains("24hs") ||
                    n.contains("24 hs") || n.contains("desenhos 24") || n.contains("desenho 24")
            }
            q.contains("desenho") -> n.contains("desenho")
            // "kids" must equal the query exactly here, and this family also matches names holding
            // "desenho".
            q.contains("infantil") || q == "kids" ->
                n.contains("infantil") || n.contains("kids") || n.contains("desenho")
            else -> n.contains(q)
        }
    }

    /**
     * Menu inicial: categoria resolvida pelas chaves do extra (nome).
     * Strict → -1 se ausente (nunca “total” silencioso).
     */
    private fun resolveLaunchCategory(): Int {
        val keys = launchKeys()
        if (keys.isEmpty()) return 0

        // findCategory's hit is mapped back to its index by category id; a hit not found in this
        // list falls through to the name search.
        RenbeLioCache.findCategory(categories, keys.toTypedArray())?.let { hit ->
            categories.indexOfFirst { it.categoryId == hit.categoryId }.takeIf { it >= 0 }?.let { return it }
        }

        // Keys are tried in order, and the first category whose folded name contains the folded
        // key wins; two labels that is24hLabel accepts also match each other.
        for (key in keys) {
            val q = RenbeLioCache.foldName(key)
            categories.indexOfFirst { cat ->
                val name = RenbeLioCache.foldName(cat.categoryName)
                name.contains(q) || (RenbeLioCache.is24hLabel(key) && RenbeLioCache.is24hLabel(name))
            }.takeIf { it >= 0 }?.let { return it }
        }

        return if (intent.getBooleanExtra(EXTRA_STRICT_CATEGORY, false)) -1 else 0
    }

    private fun startFirst() {
        // Set by bindCatalog when the archive is empty or a strict category is missing.
        if (launchFailed) {
            showLaunchError()
            return
        }
        // Archive mode starts nothing; it opens the catalog with focus on the resolved category
        // and waits for a channel and program choice.
        if (playbackMode) {
            // Arquivo: não tocar nada — lista de canais/programas pronta para escolha.
            setCatalogVisible(true)
            // Posted so it runs after layout; the view holder may not exist yet, so the first
            // child is the fallback focus target.
            rvCats.post {
                rvCats.scrollToPosition(catIndex)
                (rvCats.findViewHolderForAdapterPosition(catIndex)?.itemView
                    ?: rvCats.getChildAt(0))?.requestFocus()
            }
            bumpIdle()
            return
        }

        val keys = launchKeys()
        val strictRequired = intent.getBooleanExtra(EXTRA_STRICT_CATEGORY, false)
        // 0 is the default and means no channel was requested; only positive ids count.
        val launchChannelId = intent.getIntExtra(EXTRA_CHANNEL_ID, 0)

        // Canal pedido pelo id, ou o 1º que casa com as chaves da categoria.
        val first = when {
            launchChannelId > 0 ->
                channels.find { it.id == launchChannelId }
                    ?: RenbeLioCache.liveAll.find { it.id == launchChannelId }

            else ->
                channels.firstOrNull { ch -> keys.isNotEmpty() && keys.any { channelMatches(ch.name, it) } }
                    ?: channels.firstOrNull()
                    ?: if (strictRequired) null else RenbeLioCache.liveAll.firstOrNull()
        }
        // Without a channel, a message appears only for strict launches or a requested id; other
        // launches stay open with nothing playing.
        if (first == null) {
            if (strictRequired || launchChannelId > 0) showStreamingNotFound()
            return
        }

        // A requested channel from outside the category is put in front, so the list highlights it
        // and zap starts from it.
        if (launchChannelId > 0 && channels.none { it.id == first.id }) {
            channels = listOf(first) + channels
            chAdapter.submit(channels, first.id)
        }

        // The stream starts behind an open catalog; bumpIdle below arms the 10 s auto-hide.
        playChannel(first, hideCatalogAfter = false)
        setCatalogVisible(true)
        rvCats.post {
            rvCats.scrollToPosition(catIndex)
            // Foca a categoria corrente; o player segue no fundo.
            (rvCats.findViewHolderForAdapterPosition(catIndex)?.itemView
                ?: rvCats.getChildAt(0))?.requestFocus()
        }
        bumpIdle()
    }

    private fun showLaunchError() {
        val msg = getString(if (launchErrorRes != 0) launchErrorRes else R.string.thunder_streaming_not_found)
        TonnyTimedMessage.show(this, msg)
        // Closes the activity 5 s after the message unless it is already finishing; onDestroy
        // drops this callback if it comes first.
        handler.postDelayed({ if (!isFinishing) finish() }, 5000L)
    }

    // Avisa que o streaming não foi encontrado e fecha após 5 s.
    private fun showStreamingNotFound() {
        TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found))
        handler.postDelayed({ if (!isFinishing) finish() }, 5000L)
    }

    /**
     * Updates index, highlight, header and the filtered channel list; focus goes to the first
     * channel row after layout.
     */
    private fun selectCategory(index: Int, cat: XtreamCategory, playFirst: Boolean) {
        catIndex = index
        catAdapter.submit(categories, index)
        tvCatHeader.text = cat.categoryName.orEmpty()
        channels = sourceChannels().let { src ->
            if (cat.categoryId == "all") src
            else src.filter { it.categoryId == cat.categoryId }
        }
        chAdapter.submit(channels, playing?.id)
        rvCh.post { rvCh.getChildAt(0)?.requestFocus() }
        // Only zapCategory passes true, so swipes start playback at once and catalog clicks only
        // browse.
        if (playFirst) channels.firstOrNull()?.let { playChannel(it, hideCatalogAfter = false) }
        // Sempre carrega o progresso/EPG do programa desta categoria (canal do "Todos" ou o tocando).
        (playing?.takeIf { p -> channels.any { it.id == p.id } } ?: channels.firstOrNull())?.let { scheduleEpg(it) }
    }

    private fun playChannel(ch: LiveChannel, hideCatalogAfter: Boolean) {
        // The PIN is asked when the channel's category name or the channel name is adult; playback
        // starts only through actuallyPlayChannel.
        val cat = categories.firstOrNull { it.categoryId == ch.categoryId }
        // 🔞 Lock: PIN antes de tocar conteúdo adulto.
        if (SessionPrefs.isAdult(cat?.categoryName) || SessionPrefs.isAdult(ch.name)) {
            SlcTonnyParentalPinDialog.check(this) { actuallyPlayChannel(ch, hideCatalogAfter) }
        } else actuallyPlayChannel(ch, hideCatalogAfter)
    }

    /** Toca de fato o canal ao vivo, começando pela primeira URL candidata. */
    private fun actuallyPlayChannel(ch: LiveChannel, hideCatalogAfter: Boolean) {
        playing = ch
        // Cleared before startStream so the listener treats the channel as live; resetting urlTry
        // and liveReconnects gives each channel all 3 URL tries and 4 reconnects.
        timeshiftUrls = emptyList()   // sai do timeshift: toca o live
        urlTry = 0
        liveReconnects = 0
        chAdapter.submit(channels, ch.id)   // destaca o canal tocando
        startStream(ch, urlTry)
        if (hideCatalogAfter) setCatalogVisible(false)
        // Set after the catalog may have been hidden, so the info panel appears with the sweep bar
        // until the player is ready.
        setChannelLoading(true)             // barra de loading até o stream estar pronto
        showInfo(ch)
        bumpIdle()
        // Recentes: canal tocado entra no histórico.
        val catName = categories.firstOrNull { it.categoryId == ch.categoryId }?.categoryName
        // The category name is looked up in the current list and is null when the channel's
        // category is not there.
        session.addWatchHistory("live", ch.id, ch.name, ch.icon, ch.categoryId, catName)
    }

    // ── Arquivo VOD Pro: OK no canal abre lista de programas. ──

    private fun openArchivePrograms(ch: LiveChannel) {
        // Both are set before the fetch, so progAdapter clicks and the Back-key focus target this
        // channel; the current stream keeps playing.
        archiveChannel = ch
        playing = ch
        tvCatHeader.text = ch.name
        bumpIdle()
        lifecycleScope.launch {
            val programs = fetchArchivePrograms(ch)
            // With no programs the channel list stays in place and only a timed message appears.
            if (programs.isEmpty()) {
                TonnyTimedMessage.show(this@LivePlayerActivity, getString(R.string.thunder_no_server_resource))
                return@launch
            }
            showingPrograms = true
            // Swapping the adapter turns rvCh into the program list; closeProgramList puts
            // chAdapter back.
            rvCh.adapter = progAdapter
            progAdapter.submit(programs)
            rvCh.post { rvCh.getChildAt(0)?.requestFocus() }
            bumpIdle()
        }
    }

    /** Volta da lista de programas para a lista de canais. */
    private fun closeProgramList() {
        if (!showingPrograms) return
        showingPrograms = false
        rvCh.adapter = chAdapter
        chAdapter.submit(channels, playing?.id)
        // The header goes back to the current category name, replacing the channel name
        // openArchivePrograms set.
        categories.getOrNull(catIndex)?.let { tvCatHeader.text = it.categoryName.orEmpty() }
    }

    /** Programas passados (limitados a archiveDays) a partir do EPG do Xtream. */
    private suspend fun fetchArchivePrograms(ch: LiveChannel): List<ArchiveProgram> {
        val service = StudioTonnyRetrofitClientLiveCode.createService(
            XtreamServiceTonnySlc::class.java, AppConfigRenbeLio.activeDns
        )
        // Errors and a missing body give an empty list, which leads to the synthetic programs
        // below.
        val listings = runCatching {
            service.getSimpleEpgTable(session.username, session.password, ch.id).body()?.listings
        }.getOrNull().orEmpty()

        val now = System.currentTimeMillis() / 1000
        // Times are epoch seconds; archiveDays below 1 counts as 1, so archiveDays 0 gives floor =
        // now - 86 400.
        val floor = now - ch.archiveDays.coerceAtLeast(1) * 86_400L
        // Newest first; at most 80 are kept.
        val fromEpg = listings.mapNotNull { p -> toArchiveProgram(p, now, floor) }
            .sortedByDescending { it.startSec }

        if (fromEpg.isNotEmpty()) return fromEpg.take(80)

        // Sem EPG no pack: programas sintéticos por janela de 1h (URL válida mesmo sem nome).
        return syntheticPrograms(ch.archiveDays.coerceAtLeast(1))
    }

    @SuppressLint("SimpleDateFormat")
    private fun toArchiveProgram(p: EpgListing, now: Long, floor: Long): ArchiveProgram? {
        // Only an explicit 0 excludes a listing; a missing or JSON-null flag keeps it.
        if (p.hasArchive != null && !p.hasArchive.isJsonNull && jsonNumber(p.hasArchive) == 0) return null
        val start = listingStartSec(p)
        val stop = listingStopSec(p)
        if (start <= 0 || stop <= start) return null
        // Programs ending more than 2 minutes from now are dropped: with now 1000, stop 1100 is
        // kept and stop 1150 is not.
        if (stop > now + 120) return null
        // Up to one hour before the floor is still allowed.
        if (start < floor - 3_600) return null
        // A blank token returns null from toArchiveProgram itself, because return inside ifBlank
        // leaves the outer function.
        val startToken = timeshiftToken(p.start, start).ifBlank { return null }
        return ArchiveProgram(
            title = epgTitle(p.title).trim().ifBlank { "Playback" },
            startSec = start,
            stopSec = stop,
            startToken = startToken
        )
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseEpgDate(raw: String?): Long {
        val s = raw.orEmpty().trim()
        if (s.isBlank()) return 0L
        val fmts = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss")
        for (f in fmts) {
            val millis = runCatching { SimpleDateFormat(f, Locale.US).parse(s)?.time }.getOrNull()
            if (millis != null) return millis / 1000
        }
        return 0L
    }

    @SuppressLint("SimpleDateFormat")
    private fun timeshiftToken(startRaw: String?, startSec: Long): String {
        Regex("""(\d{4}-\d{2}-\d{2})[ T](\d{2}):(\d{2})""")
            .find(startRaw.orEmpty())?.let { m ->
                val g = m.groupValues
                return "${g[1]}:${g[2]}-${g[3]}"
            }
        return SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(startSec * 1000L))
    }

    @SuppressLint("SimpleDateFormat")
    private fun syntheticPrograms(days: Int): List<ArchiveProgram> {
        val now = System.currentTimeMillis() / 1000
        val hourStart = (now - now % 3_600)
        val floor = now - days.coerceIn(1, 7) * 86_400L
        val fmt = SimpleDateFormat("HH:mm", Locale.getDefault())
        val out = mutableListOf<ArchiveProgram>()
        var tEnd = hourStart
        // A slot is kept only if it starts at or after floor; e.g. days 1 and now 10 minutes past
        // the hour gives 23 slots, while 7 days stop at the 48 cap.
        while (tEnd - 3_600 >= floor && out.size < 48) {
            val tStart = tEnd - 3_600
            // Titles show the slot start in local HH:mm, and the token comes from the UTC fallback
            // in timeshiftToken.
            out += ArchiveProgram(
                title = "Playback ${fmt.format(Date(tStart * 1000))}",
                startSec = tStart,
                stopSec = tEnd,
                startToken = timeshiftToken(null, tStart)
            )
            tEnd = tStart
        }
        return out
    }

    private fun playTimeshift(ch: LiveChannel, p: ArchiveProgram) {
        // A non-empty timeshiftUrls makes the listener skip reconnects and makes retryNextUrl walk
        // these candidates instead of live attempts.
        playing = ch
        timeshiftUrls = timeshiftCandidates(ch.id, p)
        urlTry = 0
        // With no candidates (blank DNS) nothing starts, though playing and urlTry are already
        // set.
        val url = timeshiftUrls.firstOrNull() ?: return
        updateSourceLabel()
        startUrl(url)
        setCatalogVisible(false)
        // The info panel shows the program instead of the channel guide and is made visible
        // directly, because the catalog has just been hidden.
        tvInfoChannel.text = "${ch.num}  ${ch.name}"
        tvInfoNow.text = "Playback: ${p.title}"
        val hf = SimpleDateFormat("HH:mm", Locale.getDefault())
        tvInfoNext.text = "${hf.format(Date(p.startSec * 1000))}${hf.format(Date(p.stopSec * 1000))}"
        pbEpg.progress = 0
        updateSourceLabel()
        panelInfo.visibility = View.VISIBLE
        setChannelLoading(true)
        bumpIdle()
    }

    /** URLs candidatas de timeshift: caminho /timeshift/... ou streaming/timeshift.php. */
    private fun timeshiftCandidates(streamId: Int, p: ArchiveProgram): List<String> {
        // Candidates use the program's duration in minutes and its start token; a blank DNS gives
        // an empty list.
        val dns = AppConfigRenbeLio.activeDns.trimEnd('/')
        val user = session.username
        val pass = session.password
        if (dns.isBlank()) return emptyList()
        val minutes = p.durationMin
        val token = p.startToken
        return listOf(
            "$dns/timeshift/$user/$pass/$minutes/$token/$streamId",
            "$dns/timeshift/$user/$pass/$minutes/$token/$streamId",
            "$dns/streaming/timeshift.php?username=$user&password=$pass&stream=$streamId&start=$token&duration=$minutes"
        )
    }

    /**
     * Each call replaces the current media item and starts playing it as soon as it is ready.
     */
    private fun startUrl(url: String) {
        player.setMediaItem(StreamPlayerRenbeLio.liveMediaItem(url))
        player.prepare()
        player.playWhenReady = true
    }

    private fun startStream(ch: LiveChannel, attempt: Int) {
        // A null URL (blank DNS) starts nothing, and the loading bar stays on.
        val url = streamUrl(ch.id, attempt) ?: return
        updateSourceLabel()
        Log.d("LivePlayer", "Tentando reproduzir: stream ${ch.id} (tentativa $attempt)")
        player.setMediaItem(StreamPlayerRenbeLio.liveMediaItem(url))
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Seeking to the default position of a live item returns to the live edge; any exception from
     * the player is swallowed.
     */
    private fun recoverLiveWindow() {
        runCatching {
            player.seekToDefaultPosition()
            player.prepare()
            player.playWhenReady = true
        }
    }

    private fun retryNextUrl() {
        // Timeshift walks the candidate list once: with 3 URLs, errors move 0 to 1 to 2, then
        // urlTry 3 stops.
        if (timeshiftUrls.isNotEmpty()) {
            if (++urlTry < timeshiftUrls.size) startUrl(timeshiftUrls[urlTry])
            return
        }
        val ch = playing ?: return
        // Live allows attempts 0, 1 and 2; the third error raises urlTry to 3 and nothing more is
        // tried.
        if (++urlTry < 3) startStream(ch, urlTry)
    }

    /** URL do stream ao vivo conforme a tentativa. */
    private fun streamUrl(streamId: Int, attempt: Int): String? {
        // Returns null when no DNS is set, which makes startStream a no-op.
        val dns = AppConfigRenbeLio.activeDns.trimEnd('/')
        val user = session.username
        val pass = session.password
        if (dns.isBlank()) return null
        return when (attempt) {
            0 -> "$dns/live/$user/$pass/$streamId"
            1 -> "$dns/live/$user/$pass/$streamId"
            else -> "$dns/live/$user/$pass/$streamId"
        }
    }

    /**
     * Labels are reset to placeholders first, then loadEpg fills them in from the cache or the
     * network.
     */
    private fun showInfo(ch: LiveChannel) {
        tvInfoChannel.text = "${ch.num}  ${ch.name}"
        tvInfoNow.text = "Programa atual: —"
        tvInfoNext.text = "Próximo programa: —"
        pbEpg.progress = 0
        updateSourceLabel()
        // The panel shows only with the catalog closed and auto-hides after 7 s, unless the
        // channel is still loading.
        if (!catalogVisible) {
            panelInfo.visibility = View.VISIBLE
            handler.removeCallbacks(hideInfo)
            if (!channelLoading) handler.postDelayed(hideInfo, 7000L)
        }
        loadEpg(ch)
    }

    private fun updateSourceLabel() {
        // Timeshift counts its candidates and live counts 3 attempts; e.g. the second live try
        // shows 2/3.
        val total = if (timeshiftUrls.isNotEmpty()) timeshiftUrls.size.coerceAtLeast(1) else 3
        val attempt = urlTry + 1
        tvInfoSource.text = "Fonte do vídeo:$attempt/$total"
    }

    /** Loading por canal: mostra a barra de varredura e esconde o progresso do EPG. */
    private fun setChannelLoading(on: Boolean) {
        channelLoading = on
        vLoadSweep.visibility = if (on) View.VISIBLE else View.GONE
        pbEpg.visibility = if (on) View.GONE else View.VISIBLE
        if (on) {
            if (!catalogVisible) panelInfo.visibility = View.VISIBLE
            handler.removeCallbacks(hideInfo)
            // Any running sweep and pending loop are stopped first, so two sweeps never run
            // together.
            vLoadSweep.animate().cancel()
            handler.removeCallbacks(sweepLoop)
            handler.post(sweepLoop)
        } else {
            vLoadSweep.animate().cancel()
            handler.removeCallbacks(sweepLoop)
            // Parks the bar just off the left edge so it is hidden until the next load.
            vLoadSweep.translationX = -vLoadSweep.width.toFloat()
            // Once loading ends, a visible info panel gets a fresh 7 s hide timer.
            if (!catalogVisible && panelInfo.visibility == View.VISIBLE) {
                handler.removeCallbacks(hideInfo)
                handler.postDelayed(hideInfo, 7000L)
            }
        }
    }

    private val sweepLoop = Runnable { runLoadSweep() }

    /**
     * Each pass slides the bar from its own width left of the parent to the parent's right edge in
     * 1150 ms; the end action starts the next pass while loading lasts.
     */
    private fun runLoadSweep() {
        if (!channelLoading) return
        val parent = vLoadSweep.parent as? View ?: return
        val w = parent.width
        val sw = vLoadSweep.width
        // Before layout the widths are 0, so the sweep waits a frame and tries again.
        if (w <= 0 || sw <= 0) {
            vLoadSweep.postOnAnimation { if (channelLoading) runLoadSweep() }
            return
        }
        vLoadSweep.translationX = -sw.toFloat()
        vLoadSweep.animate()
            .translationX(w.toFloat())
            .setDuration(1150)
            .setInterpolator(LinearInterpolator())
            .withEndAction { if (channelLoading) handler.post(sweepLoop) }
            .start()
    }

    /** EPG do canal focado: usa o cache ou carrega. */
    private fun scheduleEpg(ch: LiveChannel) {
        // The same channel with guide rows already bound is skipped; an empty guide is fetched
        // again on every focus.
        if (epgWatchId == ch.id && epgAdapter.itemCount > 0) return
        // loadEpg cancels a pending load of another channel before it binds a cached guide.
        loadEpg(ch)
    }

    private fun loadEpg(ch: LiveChannel) = loadEpg(ch.id)

    /**
     * A cache hit binds at once; a miss clears the list and waits 160 ms, so fast focus changes
     * cancel during the delay and only the last channel is fetched.
     */
    private fun loadEpg(streamId: Int) {
        epgJob?.cancel()
        SlcEpgCache.peek(streamId)?.let { bindEpg(streamId, it); return }
        tvEpgEmpty.visibility = View.VISIBLE
        tvEpgEmpty.text = ""
        epgAdapter.submit(emptyList(), 0)
        epgJob = lifecycleScope.launch {
            delay(160L)
            val service = StudioTonnyRetrofitClientLiveCode.createService(
                XtreamServiceTonnySlc::class.java, AppConfigRenbeLio.activeDns
            )
            val list = runCatching {
                SlcEpgCache.load(service, session.username, session.password, streamId)
            }.getOrDefault(emptyList())
            // runCatching also catches the cancel of a newer focus; a cancelled job binds nothing.
            ensureActive()
            bindEpg(streamId, list)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindEpg(streamId: Int, list: List<EpgListing>) {
        // Recorded even for an empty list, which scheduleEpg then still reloads because the
        // adapter is empty.
        epgWatchId = streamId
        val now = System.currentTimeMillis() / 1000
        epgAdapter.submit(list, now)
        tvEpgEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        tvEpgEmpty.text = if (list.isEmpty()) "" else ""

        // The current program is the first with a known start before now and an unknown or later
        // stop; if none matches, the first listing is used.
        val live = list.firstOrNull { p ->
            val s = listingStartSec(p); val e = listingStopSec(p)
            s >= 1L && s < now && (e == 0L || now < e)
        } ?: list.firstOrNull()
        // The next program is the entry after the current one in list order; an empty list leaves
        // both titles empty.
        val nextProgram = live?.let { list.getOrNull(list.indexOf(it) + 1) } ?: list.getOrNull(1)
        tvInfoNow.text = "Programa atual: ${epgTitle(live?.title)}"
        tvInfoNext.text = "Próximo programa: ${epgTitle(nextProgram?.title)}"
        val start = live?.let { listingStartSec(it) } ?: 0L
        val stop = live?.let { listingStopSec(it) } ?: 0L
        // Percent elapsed, clamped to 0..100: start 1000, stop 4600 and now 2800 give 1800 * 100 /
        // 3600 = 50; a stop not after start gives 0.
        pbEpg.progress = if (stop > start) (((now - start).coerceAtLeast(0) * 100) / (stop - start)).toInt().coerceIn(0, 100) else 0
    }

    /**
     * Numeric seconds are used when positive; otherwise the text field is parsed, and 0 means the
     * time is unknown.
     */
    private fun listingStartSec(item: EpgListing): Long =
        item.startSec().takeIf { it > 0L } ?: parseEpgDate(item.start)
    private fun listingStopSec(item: EpgListing): Long =
        item.stopSec().takeIf { it > 0L } ?: parseEpgDate(item.endRaw())
    private fun epgTitle(raw: String?): String = SlcEpgCache.decodeText(raw).ifBlank { "" }

    // ── Overlay ──
    private fun setCatalogVisible(show: Boolean) {
        // Opening the catalog hides the info panel and arms the auto-hide timer; closing it
        // cancels that timer.
        catalogVisible = show
        panelCatalog.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // Catálogo aberto esconde o painel de info.
            panelInfo.visibility = View.GONE
            handler.removeCallbacks(hideInfo)
            bumpIdle()
        } else {
            handler.removeCallbacks(hideCatalog)
            // Closing the catalog mid-load brings back the info panel so the sweep bar stays
            // visible.
            if (channelLoading) panelInfo.visibility = View.VISIBLE
        }
    }
    /**
     * Every interaction restarts the 10 s auto-hide; with the catalog closed it only cancels the
     * pending hide.
     */
    private fun bumpIdle() {
        handler.removeCallbacks(hideCatalog)
        if (catalogVisible) handler.postDelayed(hideCatalog, 10000L)
    }

    // CH+/CH- (ou ↑/↓ com o catálogo fechado): troca de canal na categoria atual, com banner.
    private fun zap(delta: Int) {
        // Uses the current list, or every source channel when it is empty; a playing channel
        // missing from the list counts as index 0.
        val list = channels.ifEmpty { sourceChannels() }
        if (list.isEmpty()) return
        val idx = playing?.let { c -> list.indexOfFirst { it.id == c.id } } ?: -1
        val n = (if (idx >= 0) idx else 0) + delta
        // Double modulo wraps both ways: 10 channels, index 0, delta -1 gives ((-1 % 10) + 10) %
        // 10 = 9.
        playChannel(list[((n % list.size) + list.size) % list.size], hideCatalogAfter = true)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val down = event.action == KeyEvent.ACTION_DOWN
        val key = event.keyCode
        val enter = key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER ||
            key == KeyEvent.KEYCODE_NUMPAD_ENTER
        val lateral = key == KeyEvent.KEYCODE_DPAD_LEFT || key == KeyEvent.KEYCODE_DPAD_RIGHT

        // Catálogo FECHADO: OK abre o catálogo · Esquerda/Direita mostram a info do canal.
        if (!catalogVisible && (enter || lateral)) {
            if (down) {
                bumpIdle()
                if (enter) {
                    setCatalogVisible(true)
                    focusCurrentChannel()
                } else playing?.let { showInfo(it) }
            }
            return true
        }
        // Key-up events of other keys go to the default handling without restarting the idle
        // timer.
        if (!down) return super.dispatchKeyEvent(event)
        bumpIdle()
        when (key) {
            // Up and channel-up play the previous channel only with the catalog closed; with it
            // open, they fall through to list navigation.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (!catalogVisible) { zap(-1); return true }
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (!catalogVisible) { zap(1); return true }
            }
            KeyEvent.KEYCODE_BACK -> {
                // In the archive program list, Back returns to the channel list and focuses the
                // channel whose programs were open, or the first row.
                if (playbackMode && showingPrograms && catalogVisible) {
                    closeProgramList()
                    rvCh.post {
                        val aid = archiveChannel?.id
                        val idx = channels.indexOfFirst { it.id == aid }
                        if (idx >= 0) {
                            rvCh.scrollToPosition(idx)
                            rvCh.findViewHolderForAdapterPosition(idx)?.itemView?.requestFocus()
                        } else rvCh.getChildAt(0)?.requestFocus()
                    }
                    return true
                }
                // Otherwise Back closes an open catalog; with it closed, the default Back handling
                // runs.
                if (catalogVisible) { setCatalogVisible(false); return true }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // Foca o canal que está tocando ao reabrir o catálogo.
    private fun focusCurrentChannel() {
        // Scrolls first and focuses after layout, when the view holder exists; a channel not in
        // the list sends focus to the first category.
        val idx = channels.indexOfFirst { it.id == playing?.id }
        if (idx >= 0) {
            rvCh.scrollToPosition(idx)
            rvCh.post { (rvCh.findViewHolderForAdapterPosition(idx)?.itemView ?: rvCh.getChildAt(0))?.requestFocus() }
        } else rvCats.post { rvCats.getChildAt(0)?.requestFocus() }
    }

    /**
     * Playback pauses when the activity stops; the player is kept until onDestroy.
     */
    override fun onStop() { super.onStop(); player.pause() }

    override fun onDestroy() {
        // Callbacks are removed first, so no pending hide, sweep or finish runnable runs after the
        // player is released.
        handler.removeCallbacksAndMessages(null)
        TonnyTimedMessage.hide(this, false)
        player.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Raw category name that launchKeys turns into search keys; EXTRA_CATEGORY_KEYS takes
         * priority over it.
         */
        const val EXTRA_CATEGORY = "extra_category"
        const val EXTRA_CATEGORY_KEYS = "extra_category_keys"
        /**
         * When true, a missing category or channel shows an error and finishes instead of showing
         * every channel.
         */
        const val EXTRA_STRICT_CATEGORY = "extra_strict_category"
        /**
         * Positive id of the channel to start on; 0 means none.
         */
        const val EXTRA_CHANNEL_ID = "extra_channel_id"
        /** Arquivo Xtream: VOD Pro em vez de Ao Vivo. */
        const val EXTRA_PLAYBACK = "extra_playback"
    }
}
