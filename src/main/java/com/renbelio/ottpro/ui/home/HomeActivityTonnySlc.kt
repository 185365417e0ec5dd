/*
 * Runs the home screen: it checks the stored session, builds a tab strip filtered by session
 * feature flags, and renders one page per tab into a single content frame whenever HomeViewModel
 * publishes a Ready state. A state for a new tab inflates a fresh page, while a state for the same
 * tab only rebinds match data in place, so focus and scroll survive. At the same time a login call
 * to the configured server refreshes the stored expiry date, and an expired or blocked dialog is
 * shown at most once at a time. Tiles and cards start other activities with string extras, first
 * checking RenbeLioCache so a not-found message can appear when the loaded catalogs have nothing
 * matching. Two posted runnables rotate the featured match and refresh the clock, and D-pad UP
 * inside the content is redirected to the selected tab.
 */
package com.renbelio.ottpro.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.BrandingSlc
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.ui.common.SlcTonnyParentalPinDialog
import com.renbelio.ottpro.ui.common.RenbeLioDialogs
import com.renbelio.ottpro.ui.common.TonnyStudioFocus
import com.renbelio.ottpro.ui.common.TonnyTimedMessage
import com.renbelio.ottpro.ui.library.StudioLibraryActivity
import com.renbelio.ottpro.ui.login.RenbeLioLoginActivity
import com.renbelio.ottpro.ui.player.LivePlayerActivity
import com.renbelio.ottpro.ui.splash.StudioLiveSlcSplashActivity
import com.renbelio.ottpro.ui.vod.VodCatalogActivity
import com.renbelio.ottpro.ui.vod.VodDetailActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts the header, tab strip and content frame. Most view fields are lateinit and are only
 * assigned after the logged-in check in onCreate, so any code that may run after an early return
 * to login must not touch them without an isInitialized check, as onDestroy does.
 */
class HomeActivityTonnySlc : AppCompatActivity() {

    /**
     * Owns tab selection and the content feeds. Its state flow is collected in onCreate, and every
     * selectTab call made here comes back as a new Ready state that drives rendering.
     */
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Created at the start of onCreate, before anything reads it. It supplies credentials,
     * branding, feature flags, TV mode and the expiry date used by checkExpiration and the header.
     */
    lateinit var session: SessionPrefs
    private lateinit var llTabs: LinearLayout
    private lateinit var flContent: FrameLayout
    private lateinit var tvTime: TextView
    lateinit var tvProgress: TextView
    /**
     * Maps each visible tab to its TextView so dispatchKeyEvent can send focus back to the
     * selected tab's button. It is cleared and refilled on every buildTabs call.
     */
    private val tabViews = mutableMapOf<ThunderTab, View>()
    /**
     * Tracks the tab of the last rendered Ready state, and buildTabs may override it.
     * refreshTabStyles, the rotation runnable, startMatchRotate and dispatchKeyEvent all read it.
     */
    var selectedTab: ThunderTab = ThunderTab.CANAIS
    /**
     * Replaced on every Ready state before any page is rendered or updated, so the match card
     * binders and the rotation always index into the newest list.
     */
    var latestMatches: List<MatchItem> = emptyList()
    /** Evita mostrar o aviso de expiração mais de uma vez. */
    var isExpiredDialogShown = false
    /** Última aba efetivamente renderizada. */
    var lastRenderedTab: ThunderTab? = null

    // Rotaciona o card de jogo a cada 10 s.
    private var matchIndex = 0
    /**
     * Advances matchIndex modulo the list size and rebinds the match card on the current page,
     * then reposts itself. The chain continues only while CANAIS is selected, at least two matches
     * exist and a page is present. When any check fails the chain stops until startMatchRotate
     * posts it again. With three matches the index cycles 0, 1, 2, 0, one step every 10 seconds.
     */
    private val matchRotateRunnable = object : Runnable {
        override fun run() {
            if (selectedTab == ThunderTab.CANAIS && latestMatches.size > 1) {
                matchIndex = (matchIndex + 1) % latestMatches.size
                // Treats the first child of flContent as the CANAIS page, because renderPage
                // leaves exactly one page in the frame.
                val page = flContent.getChildAt(0)
                if (page != null) {
                    bindHomeMatchCard(page, latestMatches[matchIndex])
                    flContent.postDelayed(this, 10_000)
                }
            }
        }
    }

    /**
     * Gives the fixed display order of the tabs, each paired with its label resource. buildTabs
     * only filters this list, so the order here is the order on screen.
     */
    private val tabLabels by lazy {
        listOf(
            ThunderTab.CANAIS to R.string.thunder_tab_canais,
            ThunderTab.JOGOS to R.string.thunder_tab_jogos,
            ThunderTab.FILMES to R.string.thunder_tab_filmes,
            ThunderTab.SERIES to R.string.thunder_tab_series,
            ThunderTab.NOVELAS to R.string.thunder_tab_novelas,
            ThunderTab.KIDS to R.string.thunder_tab_kids,
            ThunderTab.DESTAQUES to R.string.thunder_tab_destaques,
            ThunderTab.EXPLORAR to R.string.thunder_tab_explorar,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces landscape before the content view is set, so the layout is built for a wide
        // screen.
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Modo imersivo: esconde as barras do sistema.
        val insetsCtrl = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        // Hides both status and navigation bars. With the transient behaviour, a swipe reveals
        // them briefly and they hide again on their own.
        insetsCtrl.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        insetsCtrl.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Reduz o tamanho real dos ícones (compoundDrawable) de busca/login para não aparecerem gigantes
        for (tvId in listOf(R.id.tv_search, R.id.tv_login)) {
            val tv = findViewById<TextView>(tvId)
            // Only the start drawable is resized, to a 16dp square. Setting it back through
            // setCompoundDrawablesRelative makes the TextView lay it out with those bounds instead
            // of its intrinsic size.
            tv.compoundDrawablesRelative[0]?.setBounds(0, 0, dp(16), dp(16))
            tv.setCompoundDrawablesRelative(tv.compoundDrawablesRelative[0], null, null, null)
        }

        // The session is read before the login check because the wallpaper and header brand are
        // applied even when the user is about to be sent to login.
        session = SessionPrefs(this)
        // The stored server URL becomes the shared base for every Xtream client created here,
        // including both expiry checks below.
        AppConfigRenbeLio.activeDns = session.serverUrl

        // Papel de parede salvo na sessão
        BrandingSlc.applyWallpaper(findViewById(R.id.iv_home_bg), session.wallpaperUrl)

        // Logo ou nome da marca no header, conforme a sessão
        applyHeaderBrand()

        // Returns before any view field is assigned, so for a logged-out session none of the code
        // below runs: no clock, no state collector and no server check.
        if (!session.isLoggedIn) { goLogin(); return }

        llTabs = findViewById(R.id.ll_tabs)
        flContent = findViewById(R.id.fl_content)
        // Permite que os cards transbordem para fora do container sem recorte.
        TonnyStudioFocus.allowOverflow(flContent)
        tvTime = findViewById(R.id.tv_system_time)
        tvProgress = findViewById(R.id.tv_update_progress)

        // The account dialog receives the same session instance, so any change it makes is seen by
        // this screen.
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            RenbeLioDialogs.showAccount(this, session)
        }
        // Search only shows a short toast with the search label. It does not open anything.
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            Toast.makeText(this, R.string.thunder_search, Toast.LENGTH_SHORT).show()
        }

        // Tabs must exist before the state collector starts, because each Ready state calls
        // refreshTabStyles on these children. buildTabs may also call selectTab when the
        // remembered tab is hidden.
        buildTabs()
        
        // Verifica se há um aviso de expiração ao abrir a Home
        checkExpiration()
        
        // Shows the time at once. The runnable below then refreshes it every 30 seconds by
        // reposting itself on the same view.
        tickClock()
        // Atualiza o relógio (HH:mm) a cada 30 s
        tvTime.postDelayed(object : Runnable {
            override fun run() { tickClock(); tvTime.postDelayed(this, 30_000) }
        }, 30_000)

        // Starts the view model's loading with the stored credentials. Its results only arrive
        // through viewModel.state, collected further down.
        viewModel.start(session.username, session.password)
        
        // Verifica expiração/bloqueio da conta no servidor
        lifecycleScope.launch {
            // The whole server check is wrapped so that network or parse failures cannot crash the
            // activity. onFailure then acts only on one kind of error.
            runCatching {
                // With no server URL there is nothing to ask. The local expiry check has already
                // run above.
                if (AppConfigRenbeLio.activeDns.isBlank()) return@runCatching
                
                val api = StudioTonnyRetrofitClientLiveCode.createService(
                    XtreamServiceTonnySlc::class.java,
                    AppConfigRenbeLio.activeDns
                )
                
                // The Xtream login call is used only to read account info: the expiry date and the
                // auth flag.
                val r = api.login(session.username, session.password)
                
                if (r.isSuccessful) {
                    val body = r.body()
                    val userInfo = body?.userInfo
                     
                    if (userInfo != null) {
                        // Atualiza local storage
                        val rawVencimento = userInfo.expDate
                        // A blank expiry from the server leaves the stored date untouched, so
                        // session.isExpired keeps judging by the last known value.
                        if (!rawVencimento.isNullOrBlank()) {
                            session.expDate = rawVencimento
                        }
                        
                        // Verificação de bloqueio
                        val authValue = userInfo.auth
                        // Only an auth of exactly 0 counts as blocked. A missing auth field is not
                        // treated as a block.
                        if (authValue != null && authValue == 0) {
                            checkExpiration(isBlocked = true)
                        } else if (session.isExpired) {
                            // Localmente expirada: mostra o aviso
                            val authValue2 = userInfo.auth
                            // When the refreshed stored date makes the session expired, the dialog
                            // is requested with the blocked flag taken from the auth value.
                            checkExpiration(isBlocked = authValue2 == 0)
                        }
                    }
                } else if (r.code() in 401..404) {
                    // Login responses with HTTP status 401 through 404 are treated as a blocked
                    // account. Other error statuses produce no dialog.
                    checkExpiration(isBlocked = true)
                }
            }.onFailure { 
                // Only a JSON syntax error triggers the blocked dialog. Every other failure, such
                // as a timeout, is ignored and no dialog is shown.
                if (it is com.google.gson.JsonSyntaxException) {
                    // Resposta que não é JSON válido é tratada como acesso bloqueado
                    checkExpiration(isBlocked = true)
                }
            }
        }

        // Observa o estado da Home e renderiza a aba selecionada.
        lifecycleScope.launch {
            // collectLatest abandons handling of a state when a newer one arrives. Only Ready
            // states are rendered; any other state leaves the current page on screen.
            viewModel.state.collectLatest { state ->
                if (state is ThunderUiState.Ready) {
                    latestMatches = state.matches
                    // A tab change means a full render, while the same tab only updates match
                    // data. lastRenderedTab starts as null, so the first Ready state always
                    // renders a page.
                    if (state.tab != lastRenderedTab) {
                        selectedTab = state.tab
                        refreshTabStyles()
                        lastRenderedTab = state.tab
                        renderPage(state)
                    } else {
                        updateLiveMatches(state)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tab strip from tabLabels filtered by session feature flags. Weighted spacers
     * between the buttons spread the tabs across the row.
     */
    private fun buildTabs() {
        llTabs.removeAllViews()
        tabViews.clear()
        // A visibilidade de cada aba vem de session.features; sem a chave, a aba fica visível.
        val nav = session.features
        val visibleTabs = tabLabels.filter { (tab, _) ->
            val key = when (tab) {
                ThunderTab.CANAIS -> "tab_canais"
                ThunderTab.JOGOS -> "tab_jogos"
                ThunderTab.FILMES -> "tab_filmes"
                ThunderTab.SERIES -> "tab_series"
                ThunderTab.NOVELAS -> "tab_novelas"
                ThunderTab.KIDS -> "tab_kids"
                ThunderTab.DESTAQUES -> "tab_destaques"
                ThunderTab.EXPLORAR -> "tab_explorar"
            }
            // A missing flag counts as visible, so only an explicit false hides a tab.
            nav[key] ?: true
        }
        // When the selected tab is hidden, the first visible tab takes its place and the view
        // model is told. If every tab is hidden, CANAIS is selected even though it has no button.
        if (visibleTabs.none { it.first == selectedTab }) {
            selectedTab = visibleTabs.firstOrNull()?.first ?: ThunderTab.CANAIS
            viewModel.selectTab(selectedTab)
        }
        visibleTabs.forEachIndexed { index, (tab, labelRes) ->
            val tv = TextView(this).apply {
                text = getString(labelRes)
                // Stores the tab enum as the tag. refreshTabStyles casts each TextView child's tag
                // back to ThunderTab.
                tag = tab
                setTextColor(ContextCompat.getColorStateList(context, R.color.selector_navigation_text))
                textSize = 15f
                typeface = android.graphics.Typeface.DEFAULT
                isAllCaps = true // Força maiúsculas
                isFocusable = true
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // On API 26 and later the platform focus highlight is turned off, so only the
                    // selector background shows focus.
                    defaultFocusHighlightEnabled = false
                }
                isSingleLine = true
                includeFontPadding = false
                gravity = Gravity.CENTER
                minHeight = dp(26)
                
                setPadding(dp(12), dp(5), dp(12), dp(5))
                
                // Any focus change restyles every tab, because mobile mode sets text colours by
                // hand rather than through the selector alone.
                setOnFocusChangeListener { _, _ -> refreshTabStyles() }
                // A click does not render anything directly. It asks the view model, and the page
                // changes once the resulting Ready state is collected.
                setOnClickListener { viewModel.selectTab(tab) }
                
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            tabViews[tab] = tv
            llTabs.addView(tv)
            
            // Spacer com peso entre as abas para espalhá-las sem afetar o padding do botão
            if (index < visibleTabs.lastIndex) {
                // Each spacer has zero width and weight 1, so all spacers share the leftover width
                // equally. There is one fewer spacer than tabs; for example, five visible tabs get
                // four spacers.
                val spacer = Space(this).apply {
                    layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
                }
                llTabs.addView(spacer)
            }
        }
        // Applies the initial selected and unselected look once every button has been added.
        refreshTabStyles()
    }

    /** Mostra o aviso de expiração (ou de bloqueio) uma única vez. */
    fun checkExpiration(isBlocked: Boolean = false) {
        // Keeps to one dialog at a time. The flag is set before the dialog is shown and cleared
        // only when revalidation finds the account active again.
        if (isExpiredDialogShown) return
        // The dialog appears when the stored expiry says expired or the caller reports a block.
        // Otherwise the call does nothing.
        if (session.isExpired || isBlocked) {
            isExpiredDialogShown = true
            // The callback receives the dialog and its inflated view. It immediately hides the
            // reconnect button and shows the spinner while the account is checked again.
            RenbeLioDialogs.showExpired(this, session) { dialog, view ->
                val btnReconnect = view.findViewById<View>(R.id.btn_expired_reconnect)
                val pbLoading = view.findViewById<View>(R.id.pb_expired_loading)
                val tvMsg = view.findViewById<TextView>(R.id.tv_expired_msg)
                val tvTitle = view.findViewById<TextView>(R.id.tv_expired_title)
                btnReconnect.visibility = View.GONE
                pbLoading.visibility = View.VISIBLE
                // For a block, the default expired texts are replaced by blocked-access texts
                // before the check starts.
                if (isBlocked) {
                    tvTitle.text = "Acesso Bloqueado"
                    tvMsg.text = "Sua lista foi bloqueada ou desativada pelo administrador."
                }
                // Runs in the activity's lifecycle scope, so the revalidation is cancelled if the
                // activity is destroyed.
                lifecycleScope.launch {
                    // Revalida a conta no servidor; se voltou a ficar ativa, fecha o aviso
                    val active = runCatching {
                        val api = StudioTonnyRetrofitClientLiveCode.createService(
                            XtreamServiceTonnySlc::class.java,
                            AppConfigRenbeLio.activeDns
                        )
                        val r = api.login(session.username, session.password)
                        val userInfo = r.body()?.userInfo
                        if (r.isSuccessful && userInfo != null) {
                            val expDate = userInfo.expDate
                            if (!expDate.isNullOrBlank()) session.expDate = expDate
                            // The account is active only when auth is not 0 and the possibly
                            // updated expiry is no longer expired. A null auth passes the first
                            // test.
                            userInfo.auth != 0 && !session.isExpired
                        } else {
                            false
                        }
                    }.getOrDefault(false)
                    pbLoading.visibility = View.GONE
                    // On success the flag is cleared, so a later check can show the dialog again.
                    // Any other outcome, including exceptions turned into false by getOrDefault,
                    // reveals the reconnect button.
                    if (active) {
                        isExpiredDialogShown = false
                        dialog.dismiss()
                    } else {
                        btnReconnect.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Marks only the selected tab as selected and picks the TV or mobile background. In mobile
     * mode the selected tab gets opaque white text and the others return to the colour selector.
     */
    fun refreshTabStyles() {
        val isTvMode = session.isTvMode
        for (i in 0 until llTabs.childCount) {
            // Spacers are skipped because they are not TextViews. Every TextView child is expected
            // to carry a ThunderTab tag.
            val tv = llTabs.getChildAt(i) as? TextView ?: continue
            val tab = tv.tag as ThunderTab
            val selected = tab == selectedTab
            tv.isSelected = selected
            if (isTvMode) {
                tv.setBackgroundResource(R.drawable.selector_tab_button)
            } else {
                tv.setBackgroundResource(R.drawable.selector_tab_button_mobile)
                if (selected) {
                    tv.setTextColor(0xFFFFFFFF.toInt())
                } else {
                    tv.setTextColor(ContextCompat.getColorStateList(this@HomeActivityTonnySlc, R.color.selector_navigation_text))
                }
            }
        }
    }

    /**
     * Converts dp to pixels by truncating. At density 2.0, dp(16) gives 32; at 1.5, dp(5) gives
     * 7.5, which becomes 7.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * Mostra a logo no topo da Home quando a sessão pede e há URL de logo;
     * caso contrário, mostra o nome da marca.
     */
    private fun applyHeaderBrand() {
        val tv = findViewById<TextView>(R.id.tv_brand)
        val iv = findViewById<ImageView>(R.id.iv_brand_logo)
        val logoUrl = session.logoUrl
        // The logo needs both the session preference and a non-blank URL. Otherwise the brand name
        // is shown, with a built-in default when the name is blank.
        val showLogo = session.useLogoInHeader && logoUrl.isNotBlank()

        if (showLogo) {
            tv.visibility = View.GONE
            iv.visibility = View.VISIBLE
            BrandingSlc.applyLogo(iv, logoUrl)
        } else {
            iv.visibility = View.GONE
            tv.visibility = View.VISIBLE
            tv.text = session.brandName.ifBlank { "MXQ NOW PLAYER" }
        }
    }

    /**
     * Replaces the single child of flContent with a freshly inflated page for state.tab, binds its
     * data and click handlers, then restores the z-order of the header and tabs. Any pending match
     * rotation is cancelled first, since it would rebind a page that is about to be removed.
     */
    fun renderPage(state: ThunderUiState.Ready) {
        // Para a rotação do card de jogo de um render anterior (vai ser substituído abaixo)
        if (::flContent.isInitialized) flContent.removeCallbacks(matchRotateRunnable)

        // Only one page lives in the frame at a time; other methods read it back with
        // getChildAt(0).
        flContent.removeAllViews()
        val isJogos = state.tab == ThunderTab.JOGOS
        // Background, scrim and scaling are set before the page is inflated, so the new page
        // appears with the matching look.
        applyJogosChrome(isJogos)
        val inflater = LayoutInflater.from(this)
        val page = when (state.tab) {
            ThunderTab.CANAIS -> inflater.inflate(R.layout.page_canais, flContent, false).also { v ->
                // Honra a visibilidade de cada bloco da Home definida em session.features
                val nav = session.features
                // Local helper with the same rule as the tabs: a missing flag means visible, and
                // only false hides the block.
                fun vis(key: String) = if (nav[key] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.card_playback).visibility = vis("home_playback")
                v.findViewById<View>(R.id.card_match).visibility = vis("home_match")
                v.findViewById<View>(R.id.card_bbb).visibility = vis("home_bbb")
                v.findViewById<View>(R.id.card_ch_0).visibility = vis("home_ch_espn")
                v.findViewById<View>(R.id.card_ch_1).visibility = vis("home_ch_sportv")
                v.findViewById<View>(R.id.card_ch_2).visibility = vis("home_ch_premiere")
                v.findViewById<View>(R.id.card_ch_3).visibility = vis("home_ch_hbo")

                // Channel cards get their icons, focus effect and clicks even when hidden. The
                // three larger cards get the focus effect only when visible.
                bindFeaturedChannelIcons(v)
                wireFocusBorder(v.findViewById(R.id.card_all_channels))
                if (v.findViewById<View>(R.id.card_playback).visibility == View.VISIBLE) wireFocusBorder(v.findViewById(R.id.card_playback))
                if (v.findViewById<View>(R.id.card_match).visibility == View.VISIBLE) wireFocusBorder(v.findViewById(R.id.card_match))
                if (v.findViewById<View>(R.id.card_bbb).visibility == View.VISIBLE) wireFocusBorder(v.findViewById(R.id.card_bbb))

                // Próximo Jogo: rotaciona a cada 10 s entre os jogos disponíveis.
                matchIndex = 0
                // A full render restarts the rotation from the first match. With no matches, the
                // card is cleared.
                bindHomeMatchCard(v, latestMatches.firstOrNull())
                // Posts the rotation only when at least two matches exist.
                startMatchRotate()

                // The all-channels card opens the live player without any category extras.
                v.findViewById<View>(R.id.card_all_channels).setOnClickListener {
                    startActivity(Intent(this, LivePlayerActivity::class.java))
                }
                v.findViewById<View>(R.id.card_playback).setOnClickListener { openPlayback() }
                v.findViewById<View>(R.id.card_bbb).setOnClickListener { openFazendaPlayer() }
            }
            ThunderTab.JOGOS -> inflater.inflate(R.layout.page_jogos, flContent, false).also { v ->
                val rv = v.findViewById<RecyclerView>(R.id.rv_jogos)
                rv.layoutManager = LinearLayoutManager(this@HomeActivityTonnySlc)
                val adapter = RenbeLioMatchAdapter { match ->
                    val cats = match.channels.map { it.name }.toTypedArray()
                    if (cats.isNotEmpty()) {
                        // Mostra o loading enquanto o player abre
                        findViewById<View>(R.id.fl_home_loader).visibility = View.VISIBLE
                        startActivity(Intent(this@HomeActivityTonnySlc, LivePlayerActivity::class.java)
                            .putExtra("extra_category_keys", cats)
                        )
                    }
                    else toast("Nenhum canal vinculado a este jogo")
                }
                rv.adapter = adapter
                // The adapter gets the current match list here. Later states for this tab only
                // resubmit it, through updateLiveMatches.
                adapter.submitList(state.matches)
            }
            ThunderTab.FILMES -> inflater.inflate(R.layout.page_filmes, flContent, false).also { v ->
                val cinemaSource = state.vodCinema.ifEmpty { state.vod }
                // Fills only the first three poster slots, with all titles hidden and no card
                // preselected or focused.
                bindFixedPosters(v, cinemaSource, 3, selectFirst = false, hideTitleOnFirst = true, hideAllTitles = true)
                listOf(R.id.tile_genero, R.id.tile_year, R.id.tile_cinema, R.id.tile_todos)
                    .forEach { id -> wireFocusBorder(v.findViewById(id)) }
                // Both the all and genre tiles open the full VOD catalog without keys.
                v.findViewById<View>(R.id.tile_todos).setOnClickListener { openCatalog("vod") }
                v.findViewById<View>(R.id.tile_genero).setOnClickListener { openCatalog("vod") }
                // The shown title comes from resources, while the keys are matched against
                // provider category names and titles in openMovieCatalog.
                v.findViewById<View>(R.id.tile_year).setOnClickListener {
                    // Título traduzido; as chaves continuam no idioma do provider.
                    openMovieCatalog(getString(R.string.thunder_lancamentos), "lancamentos", "lancamento", "lançamentos", "lançamento", "2026")
                }
                v.findViewById<View>(R.id.tile_cinema).setOnClickListener {
                    openMovieCatalog(getString(R.string.thunder_cinema), "cinema", "cine", "no cinema")
                }
            }
            ThunderTab.SERIES -> inflater.inflate(R.layout.page_series, flContent, false).also { v ->
                // Respeita a visibilidade de cada plataforma em SÉRIES.
                val nav = session.features
                // One flag per platform tile. As elsewhere, a missing flag keeps the tile visible.
                v.findViewById<View>(R.id.tile_hbo).visibility = if (nav["series_hbo"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.tile_netflix).visibility = if (nav["series_netflix"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.tile_disney).visibility = if (nav["series_disney"] ?: true) View.VISIBLE else View.GONE
                // Uses four poster slots. Missing items leave their slot invisible rather than
                // removed.
                bindFixedPosters(v, state.series, 4, selectFirst = false, hideTitleOnFirst = false, hideAllTitles = true)
                // Only visible tiles get the focus effect. Hidden tiles still receive click
                // listeners below, but a gone view cannot be clicked.
                listOf(R.id.tile_hbo, R.id.tile_netflix, R.id.tile_disney, R.id.tile_series_todos)
                    .forEach { id -> val tvw = v.findViewById<View>(id); if (tvw.visibility == View.VISIBLE) wireFocusBorder(tvw) }
                // Busca por múltiplas keys porque os provedores usam nomes variados
                // ("HBO Max", "HBOMAX", "Streaming | HBO Max", etc). Abre a categoria series correspondente.
                v.findViewById<View>(R.id.tile_hbo).setOnClickListener {
                    openSeriesCatalog(getString(R.string.thunder_hbo_max), "hbo max", "hbomax", "hbo")
                }
                v.findViewById<View>(R.id.tile_netflix).setOnClickListener {
                    openSeriesCatalog(getString(R.string.thunder_netflix), "netflix")
                }
                v.findViewById<View>(R.id.tile_disney).setOnClickListener {
                    openSeriesCatalog(getString(R.string.thunder_disney_plus), "disney+", "disney plus", "disneyplus", "disney")
                }
                // TODOS: catálogo completo de séries.
                v.findViewById<View>(R.id.tile_series_todos).setOnClickListener { openCatalog("series") }
            }
            // Novelas posters come only from seriesNovelas, with no fallback list, so an empty
            // list leaves all four slots invisible.
            ThunderTab.NOVELAS -> inflater.inflate(R.layout.page_novelas, flContent, false).also { v ->
                bindFixedPosters(v, state.seriesNovelas, 4, selectFirst = false, hideTitleOnFirst = false, hideAllTitles = true)
                wireFocusBorder(v.findViewById(R.id.tile_todas))
                // TODAS: abre o catálogo de novelas.
                v.findViewById<View>(R.id.tile_todas).setOnClickListener { openCatalog("novelas") }
            }
            ThunderTab.KIDS -> inflater.inflate(R.layout.page_kids, flContent, false).also { v ->
                // Honra a visibilidade de cada bloco de KIDS definida em session.features
                val nav = session.features
                // Each kids block has its own flag. A missing flag keeps the block visible.
                v.findViewById<View>(R.id.card_canais_kids).visibility = if (nav["kids_canais"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.card_filmes_kids).visibility = if (nav["kids_filmes"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.btn_animacoes).visibility = if (nav["kids_animacoes"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.btn_desenhos).visibility = if (nav["kids_desenhos"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.card_kid_0).visibility = if (nav["kids_ch_cartoon"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.card_kid_1).visibility = if (nav["kids_ch_discovery"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.card_kid_2).visibility = if (nav["kids_ch_disney"] ?: true) View.VISIBLE else View.GONE
                v.findViewById<View>(R.id.card_kid_3).visibility = if (nav["kids_ch_mais"] ?: true) View.VISIBLE else View.GONE

                // The four channel banners are always bound, even when their flags hid them.
                bindKidsBanners(v)
                if (v.findViewById<View>(R.id.card_canais_kids).visibility == View.VISIBLE)
                    // The two large cards get the play-card effect with their own background
                    // drawable, and only when visible.
                    TonnyStudioFocus.attachPlayCard(v.findViewById(R.id.card_canais_kids), R.drawable.bg_card_canais_kids)
                if (v.findViewById<View>(R.id.card_filmes_kids).visibility == View.VISIBLE)
                    TonnyStudioFocus.attachPlayCard(v.findViewById(R.id.card_filmes_kids), R.drawable.bg_card_filmes_kids)
                if (v.findViewById<View>(R.id.btn_animacoes).visibility == View.VISIBLE) wireFocusBorder(v.findViewById(R.id.btn_animacoes))
                if (v.findViewById<View>(R.id.btn_desenhos).visibility == View.VISIBLE) wireFocusBorder(v.findViewById(R.id.btn_desenhos))
                // Canais Infantis: tenta abrir a categoria kids (os provedores usam vários nomes)
                // Filmes infantis: abre o catálogo VOD filtrado por filmes kids
                v.findViewById<View>(R.id.card_canais_kids).setOnClickListener {
                    // Passes several spellings, since openKidsLive matches any of them against
                    // categories and channel names.
                    openKidsLive("infantil", "infantis", "kids", "crianca", "criança", "children")
                }
                v.findViewById<View>(R.id.card_filmes_kids).setOnClickListener {
                    // Títulos traduzidos; as chaves-busca continuam no idioma original dos provedores.
                    openMovieCatalog(getString(R.string.thunder_filmes_kids), "infantil", "infantis", "kids", "animacao", "animação", "animation", "children")
                }
                v.findViewById<View>(R.id.btn_animacoes).setOnClickListener {
                    openMovieCatalog(getString(R.string.thunder_animacoes), "animacao", "animação", "animation", "fantasia", "fantasy")
                }
                v.findViewById<View>(R.id.btn_desenhos).setOnClickListener {
                    // "Canais 24 horas": várias grafias usadas pelos provedores.
                    openKidsLive("canais 24 horas", "canais 24h", "canais 24", "24 horas", "24h", "24 h", "24hs", "24 hs",
                        "desenhos 24", "desenho 24", "desenhos 24h", "kids 24", "infantil 24")
                }
            }
            // Fills the four highlight posters from separate pools, each falling back to broader
            // series or VOD lists, plus the match-of-the-day card.
            ThunderTab.DESTAQUES -> inflater.inflate(R.layout.page_destaques, flContent, false).also { v ->
                // Pools distintos por placa: PRINCIPAL, CINEMA, ANIMES e DORAMAS.
                val netflixSrc = state.seriesNetflix.ifEmpty { state.series }    // PRINCIPAL
                val cinemaSrc = state.vodCinema.ifEmpty { state.vod }            // CINEMA
                // ANIMES falls back first to series whose title contains "anime", then to every
                // series.
                val animesSrc = state.seriesAnimes.ifEmpty {                     // ANIMES
                    state.series.filter {
                        it.title.contains("anime", ignoreCase = true)
                    }
                }.ifEmpty { state.series }
                // DORAMAS falls back to title matches, then to all series except the first one,
                // which is the PRINCIPAL pick whenever seriesNetflix is empty.
                val doramasSrc = state.seriesDoramas.ifEmpty {                   // DORAMAS
                    state.series.filter {
                        it.title.contains("dorama", ignoreCase = true) ||
                            it.title.contains("drama", ignoreCase = true) ||
                            it.title.contains("k-drama", ignoreCase = true) ||
                            it.title.contains("kdrama", ignoreCase = true)
                    }
                }.ifEmpty { state.series.drop(1) }                               // DORAMAS — evita repetir PRINCIPAL

                // Highlight posters never show the badge or a title and are not preselected.
                bindSinglePoster(v, R.id.poster_0, netflixSrc.firstOrNull(), hideTitle = true, showBadge = false, selected = false)
                // Card do jogo do dia (state.matches).
                bindDestaqueJogo(v, state.matches.firstOrNull())
                bindSinglePoster(v, R.id.poster_1, cinemaSrc.firstOrNull(), hideTitle = true, showBadge = false, selected = false)
                bindSinglePoster(v, R.id.poster_2, animesSrc.firstOrNull(), hideTitle = true, showBadge = false, selected = false)
                // DORAMAS (4ª placa): se for igual à 3ª, usa o próximo item para evitar placa repetida.
                val doramaPick = doramasSrc.firstOrNull()
                    ?.let { it.takeUnless { d -> d.id == animesSrc.firstOrNull()?.id } }
                    ?: doramasSrc.getOrNull(1) ?: doramasSrc.firstOrNull()
                // doramaPick takes the first DORAMAS item unless its id equals the first ANIMES
                // id; then it takes the second item, or the first one anyway if there is no
                // second. For example, ANIMES starting with id 7 and DORAMAS [7, 9] gives 9, while
                // DORAMAS [7] gives 7.
                bindSinglePoster(v, R.id.poster_3, doramaPick, hideTitle = true, showBadge = false, selected = false)
            }
            ThunderTab.EXPLORAR -> inflater.inflate(R.layout.page_explorar, flContent, false).also { v ->
                listOf(R.id.tile_historico, R.id.tile_favoritos, R.id.tile_reload, R.id.tile_settings)
                    .forEach { id -> wireFocusBorder(v.findViewById(id)) }
                // History and favourites open the same library activity, which is told the mode
                // through extra_mode.
                v.findViewById<View>(R.id.tile_historico).setOnClickListener {
                    startActivity(Intent(this@HomeActivityTonnySlc, StudioLibraryActivity::class.java)
                        .putExtra("extra_mode", "history"))
                }
                v.findViewById<View>(R.id.tile_favoritos).setOnClickListener {
                    startActivity(Intent(this@HomeActivityTonnySlc, StudioLibraryActivity::class.java)
                        .putExtra("extra_mode", "favorites"))
                }
                v.findViewById<View>(R.id.tile_reload).setOnClickListener {
                    // Recarregar: reinicia o app pelo Splash em uma nova tarefa.
                    val i = Intent(this@HomeActivityTonnySlc, StudioLiveSlcSplashActivity::class.java)
                    // NEW_TASK with CLEAR_TASK drops every activity in the task, and finish also
                    // removes this one, so the splash starts on its own.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(i)
                    finish()
                }
                v.findViewById<View>(R.id.tile_settings).setOnClickListener {
                    // The three callbacks are, in order: clear caches, show the app version, and
                    // log out.
                    RenbeLioDialogs.showSettings(this@HomeActivityTonnySlc,
                        { clearAppCache() },
                        { RenbeLioDialogs.showAppVersion(this@HomeActivityTonnySlc) },
                        { logoutAndGoLogin() })
                }
            }
        }
        // Added before the overflow and z-order calls below, which act on the attached page.
        flContent.addView(page)
        // Fora de JOGOS, os cards podem transbordar a área de conteúdo (zoom/glow sem corte).
        if (state.tab != ThunderTab.JOGOS) TonnyStudioFocus.allowOverflow(page)
        // Garante que header e tabs ficam SEMPRE visíveis por cima do conteúdo da página
        findViewById<View>(R.id.rl_header).bringToFront()
        // Bringing the header and tabs to the front after adding the page keeps them above cards
        // that scale or overflow outside the frame.
        llTabs.bringToFront()
    }

    /**
     * JOGOS usa o fundo fixo `bg_jogos_stadium` com scrim leve; as demais abas usam o papel de
     * parede da sessão.
     */
    private fun applyJogosChrome(enabled: Boolean) {
        // Both branches turn off clipping and scale the content to 90%. They differ only in the
        // background image and the scrim alpha: 0.10 over the stadium art versus fully opaque.
        val bg = findViewById<ImageView>(R.id.iv_home_bg)
        val scrim = findViewById<View>(R.id.v_home_scrim)
        val header = findViewById<View>(R.id.rl_header)
        if (enabled) {
            // Setting the stadium resource replaces whatever wallpaper had been loaded into the
            // same ImageView.
            bg.setImageResource(R.drawable.bg_jogos_stadium)
            scrim.alpha = 0.10f
            flContent.clipChildren = false
            flContent.clipToPadding = false
            flContent.scaleX = 0.9f
            flContent.scaleY = 0.9f
        }
        else {
            // Qualquer outra aba: papel de parede da sessão.
            bg.setImageResource(R.drawable.bg_thunder_lightning)
            // The built-in image replaces the stadium art first, and then the session wallpaper is
            // applied to the same view.
            BrandingSlc.applyWallpaper(bg, session.wallpaperUrl)
            scrim.alpha = 1f
            flContent.clipChildren = false
            flContent.clipToPadding = false
            flContent.scaleX = 0.9f
            flContent.scaleY = 0.9f
        }
        // Reforça a ordem Z (header/tabs/progress acima do conteúdo da aba)
        header.bringToFront()
        llTabs.bringToFront()
        // The update progress text is raised last, so it sits above the header and tabs too.
        findViewById<View>(R.id.tv_update_progress).bringToFront()
    }

    /**
     * Atualiza os jogos SEM recriar a página nas abas CANAIS, JOGOS e DESTAQUES: só rebinda
     * os dados na página já visível, mantendo foco e scroll. Nas demais abas, renderiza de novo.
     */
    fun updateLiveMatches(state: ThunderUiState.Ready) {
        // Rebinds match data on the page already shown, based on the state's tab. Tabs with no
        // match content get a full renderPage instead.
        when (state.tab) {
            ThunderTab.CANAIS -> {
                // Liga o jogo atual ao card e reinicia a rotação.
                val page = flContent.getChildAt(0) ?: return
                if (latestMatches.isNotEmpty()) {
                    // The new list may be shorter than the old one, so an out-of-range index
                    // resets to 0. For example, index 3 with a new list of two matches shows match
                    // 0.
                    if (matchIndex >= latestMatches.size) matchIndex = 0
                    bindHomeMatchCard(page, latestMatches[matchIndex])
                }
                // Restarting cancels any pending rotation and posts it again, so each new state
                // resets the 10-second countdown.
                startMatchRotate()
            }
            // Only the RecyclerView's data changes, so its scroll position and focused row can
            // survive.
            ThunderTab.JOGOS -> {
                // RV já ligado: só troca o dataset.
                val rv = flContent.findViewById<RecyclerView>(R.id.rv_jogos) ?: return
                (rv.adapter as? RenbeLioMatchAdapter)?.submitList(state.matches)
            }
            ThunderTab.DESTAQUES -> {
                // Atualiza o card do jogo do dia no lugar, sem recriar a aba.
                val page = flContent.getChildAt(0) ?: return
                // A null first match puts the generic labels and default balls on the card.
                bindDestaqueJogo(page, state.matches.firstOrNull())
            }
            else -> renderPage(state)
        }
    }

    /**
     * Starts the 10-second match rotation for CANAIS when there is more than one match.
     */
    private fun startMatchRotate() {
        // Removing first guarantees that at most one rotation chain is pending at a time.
        flContent.removeCallbacks(matchRotateRunnable)
        if (selectedTab == ThunderTab.CANAIS && latestMatches.size > 1) {
            flContent.postDelayed(matchRotateRunnable, 10_000)
        }
    }

    /**
     * Liga [match] ao `card_match` da página CANAIS: data, hora, nomes e logos dos times.
     * O clique abre a aba JOGOS.
     */
    private fun bindHomeMatchCard(page: View, match: MatchItem?) {
        // A page without the match card is left untouched. The remaining lookups also return early
        // if a date or time view is missing.
        val card = page.findViewById<View>(R.id.card_match) ?: return
        // The click goes through the view model, so the JOGOS page appears with the next Ready
        // state.
        card.setOnClickListener { viewModel.selectTab(ThunderTab.JOGOS) }
        val tvDate = page.findViewById<TextView>(R.id.tv_home_match_date) ?: return
        val tvMatchTime = page.findViewById<TextView>(R.id.tv_home_match_time) ?: return
        val ivHome = page.findViewById<ImageView>(R.id.iv_home_match_logo)
        val ivAway = page.findViewById<ImageView>(R.id.iv_away_match_logo)
        val tvHome = page.findViewById<TextView>(R.id.tv_home_match_name)
        val tvAway = page.findViewById<TextView>(R.id.tv_away_match_name)

        // A null match clears every text and logo, so a previous match does not stay visible.
        if (match == null) {
            tvDate.text = ""
            tvMatchTime.text = ""
            tvHome.text = ""
            tvAway.text = ""
            ivHome.setImageDrawable(null)
            ivAway.setImageDrawable(null)
            return
        }
        tvDate.text = match.date
        tvMatchTime.text = match.time
        tvHome.text = match.home
        tvAway.text = match.away
        // No fallback URL is given, so a blank logo URL shows the film placeholder.
        loadWithFallback(ivHome, match.homeLogo, fallback = null)
        loadWithFallback(ivAway, match.awayLogo, fallback = null)
    }

    /**
     * Maps list positions 0 to count−1 onto poster_0 to poster_3; take caps count at four. Only
     * index 0 may show the badge. For example, a two-item list with count 4 leaves slots 2 and 3
     * invisible.
     */
    private fun bindFixedPosters(
        page: View,
        list: List<HomeItem>,
        count: Int,
        selectFirst: Boolean,
        hideTitleOnFirst: Boolean = false,
        hideAllTitles: Boolean = false,
    ) {
        // Preenche até [count] cards fixos; com [selectFirst], o primeiro fica selecionado e focado.
        val ids = listOf(R.id.poster_0, R.id.poster_1, R.id.poster_2, R.id.poster_3)
        ids.take(count).forEachIndexed { index, id ->
            bindSinglePoster(
                page, id, list.getOrNull(index),
                hideTitle = hideAllTitles || (hideTitleOnFirst && index == 0),
                showBadge = index == 0,
                selected = selectFirst && index == 0,
                requestFocus = selectFirst && index == 0,
                // Ajusta a arte ao card sem recorte.
                fillCardWithoutCrop = true,
            )
        }
    }

    /**
     * Liga [item] ao card de poster [id]: imagem (banner ou capa, conforme o marcador do layout),
     * título, selo e efeito de foco. Sem item, o card fica invisível.
     */
    private fun bindSinglePoster(
        page: View,
        id: Int,
        item: HomeItem?,
        hideTitle: Boolean,
        showBadge: Boolean,
        selected: Boolean,
        requestFocus: Boolean = false,
        fillCardWithoutCrop: Boolean = false,
    ) {
        // A page without this slot is skipped silently.
        val root = page.findViewById<View>(id) ?: return
        if (item == null) {
            // INVISIBLE keeps the slot's space, so the other cards do not shift.
            root.visibility = View.INVISIBLE
            return
        }
        root.visibility = View.VISIBLE
        val tvTitle = root.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = item.title
        val img = root.findViewById<ImageView>(R.id.iv_poster)
        val backdrop = root.findViewById<ImageView?>(R.id.iv_backdrop)
        backdrop?.visibility = View.GONE
        root.findViewById<View?>(R.id.v_backdrop_dim)?.visibility = View.GONE
        // The title starts hidden; only the plain poster branch can show it again.
        tvTitle.visibility = View.GONE

        // Marker views in the slot's layout choose the image mode. Their mere presence switches
        // the slot to banner-first loading.
        val wideBanner = root.findViewById<View>(R.id.wide_banner_marker) != null
        val landscapeBanner = root.findViewById<View>(R.id.landscape_banner_marker) != null
        // Banner só conta se for diferente da capa, para não duplicar download.
        val bannerUrl = item.bannerUrl
            ?.takeIf { it.isNotBlank() && it != item.imageUrl }
        // FIT_XY stretches the art to the card, while the default CENTER_CROP fills it by
        // cropping.
        val scaleType = if (fillCardWithoutCrop) {
            ImageView.ScaleType.FIT_XY
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
        when {
            // Banner modes try the banner first and fall back to the cover. A banner that is blank
            // or equal to the cover was already turned into null, so the cover loads directly.
            landscapeBanner -> {
                img.scaleType = scaleType
                loadWithFallback(img, bannerUrl, item.imageUrl, fillCardWithoutCrop)
            }
            wideBanner -> {
                img.scaleType = scaleType
                loadWithFallback(img, bannerUrl, item.imageUrl, fillCardWithoutCrop)
            }
            else -> {
                tvTitle.visibility = if (!hideTitle) View.VISIBLE else View.GONE
                img.scaleType = scaleType
                // Poster mode prefers the cover and falls back to the unfiltered banner URL.
                // loadWithFallback drops the banner if it equals the cover.
                loadWithFallback(img, item.imageUrl, item.bannerUrl, fillCardWithoutCrop)
            }
        }
        val badge = root.findViewById<ImageView?>(R.id.iv_badge)
        // This is the resting badge state; the focus listener below may show it temporarily.
        badge?.visibility = if (showBadge) View.VISIBLE else View.GONE

        // O selo aparece também enquanto o card está focado.
        TonnyStudioFocus.attach(root) { has ->
            badge?.visibility = if (has || showBadge) View.VISIBLE else View.GONE
        }

        // Selection state and focus styling follow the selected argument, so a reused slot is
        // reset when not selected.
        root.isSelected = selected
        if (selected) TonnyStudioFocus.apply(root, true)
        else TonnyStudioFocus.apply(root, false)

        // Every visible poster opens its detail, which may first require the parental PIN.
        root.setOnClickListener { openDetail(item) }
        if (requestFocus) {
            // Focus is requested in a post, so it happens after the page is attached and laid out.
            root.post { root.requestFocus() }
        }
    }

    /**
     * Preenche o card "JOGO DO DIA" (`card_destaque_jogo`) da aba Destaques com liga, times,
     * data/hora e logos da partida. O clique abre a aba JOGOS, como o `card_match` da HOME.
     */
    private fun bindDestaqueJogo(page: View, match: MatchItem?) {
        // A page without this card is skipped. The focus effect is attached again on each bind,
        // including in-place updates.
        val card = page.findViewById<View>(R.id.card_destaque_jogo) ?: return
        wireFocusBorder(card)
        // A blank or missing league falls back to the generic match-of-the-day label.
        val league = match?.league?.takeIf { it.isNotBlank() } ?: getString(R.string.thunder_jogos_do_dia)
        card.findViewById<TextView>(R.id.tv_league).text = league
        // Blank team names show a dash, so the strip reads as two dashes around the x when there
        // is no match.
        val home = match?.home?.takeIf { it.isNotBlank() } ?: "—"
        val away = match?.away?.takeIf { it.isNotBlank() } ?: "—"
        // Faixa inferior com o nome do jogo: "Casa  x  Fora".
        card.findViewById<TextView>(R.id.tv_title).text = "$home  x  $away"
        // Pílula: data • hora.
        val date = match?.date ?: ""
        val time = match?.time ?: ""
        // Blank parts and the "--:--" time are dropped before joining. A date with time "--:--"
        // shows only the date, and when nothing remains the generic label is used.
        card.findViewById<TextView>(R.id.tv_match_meta).text = listOf(date, time)
            .filter { it.isNotBlank() && it != "--:--" }
            .joinToString("  •  ")
            .ifBlank { getString(R.string.thunder_jogos_do_dia) }
        // Poster decorativo do fundo (sempre placeholder).
        val poster = card.findViewById<ImageView>(R.id.iv_poster)
        val ivHome = card.findViewById<ImageView>(R.id.iv_home)
        val ivAway = card.findViewById<ImageView>(R.id.iv_away)
        // The background poster is always the film placeholder, whatever the match.
        poster.setImageResource(R.drawable.default_film_img)
        // Logos via Coil; sem drawable, fica a bola padrão.
        loadWithFallback(ivHome, match?.homeLogo, fallback = null)
        loadWithFallback(ivAway, match?.awayLogo, fallback = null)
        // loadWithFallback puts the film placeholder in a slot without URL; that slot gets the
        // default ball instead.
        if (match?.homeLogo.isNullOrBlank()) ivHome.setImageResource(R.drawable.ic_destaque_ball)
        if (match?.awayLogo.isNullOrBlank()) ivAway.setImageResource(R.drawable.ic_destaque_ball)
        // Mesma ação do `card_match` na HOME: abre a lista completa de jogos.
        card.setOnClickListener { viewModel.selectTab(ThunderTab.JOGOS) }
    }

    /**
     * Carrega `primary` via Coil; sem ele, usa `fallback`; sem nenhum dos dois, mostra
     * `default_film_img`.
     */
    private fun loadWithFallback(
        view: ImageView,
        primary: String?,
        fallback: String?,
        fillCardWithoutCrop: Boolean = false,
    ) {
        // URLs are trimmed and blanks become null. The fallback is dropped when it equals the
        // primary, so a failing URL is never retried as itself.
        val p = primary?.trim()?.takeIf { it.isNotBlank() }
        val f = fallback?.trim()?.takeIf { !it.isNullOrBlank() && it != p }
        // The request target is the primary when present, otherwise the fallback.
        val target = p ?: f
        // With no usable URL at all, the placeholder is set directly and no request is made.
        if (target.isNullOrBlank()) {
            view.setImageResource(R.drawable.default_film_img)
            return
        }
        // FIT para arte inteira sem recorte.
        val loader = Coil.imageLoader(view.context)
        // Crossfade is turned off when fitting the whole art. Scale.FIT keeps the full image
        // inside the target size.
        val req = ImageRequest.Builder(view.context)
            .data(target)
            .target(view)
            .crossfade(!fillCardWithoutCrop)
            .apply {
                if (fillCardWithoutCrop) scale(Scale.FIT)
            }
            .placeholder(R.drawable.default_film_img)
            .error(R.drawable.default_film_img)
            .listener(onError = { _, _ ->
                // Se a URL principal falhar, tenta a alternativa.
                if (f != null && target == p) {
                    // The retry runs only when the failed request was for the primary. It copies
                    // the same options but has no listener, so there is at most one retry, and a
                    // failing fallback leaves the error drawable in place.
                    Coil.imageLoader(view.context).enqueue(
                        ImageRequest.Builder(view.context)
                            .data(f)
                            .target(view)
                            .crossfade(!fillCardWithoutCrop)
                            .apply {
                                if (fillCardWithoutCrop) scale(Scale.FIT)
                            }
                            .placeholder(R.drawable.default_film_img)
                            .error(R.drawable.default_film_img)
                            .build()
                    )
                }
            })
            .build()
        // enqueue returns immediately; the image lands in the view when loading finishes.
        loader.enqueue(req)
    }

    /** Liga o efeito de foco padrão do [TonnyStudioFocus] à view. */
    private fun wireFocusBorder(view: View?) {
        // Null views are ignored, so callers can pass findViewById results straight in.
        if (view == null) return
        TonnyStudioFocus.attach(view)
    }

    /**
     * The three arrays are parallel: index i of ids, drawables and keys belongs to the same card.
     * A click sends keys[i] as extra_category to the live player.
     */
    private fun bindFeaturedChannelIcons(page: View) {
        // Mapeamento fixo dos 4 cards destacados em CANAIS:
        // 1) ESPN  2) sportv  3) Premiere  4) HBO
        val drawables = intArrayOf(
            R.drawable.ic_channel_espn,
            R.drawable.ic_channel_sportv,
            R.drawable.ic_channel_premiere,
            R.drawable.ic_channel_hbo,
        )
        val keys = arrayOf("espn", "sportv", "premiere", "hbo")
        val ids = intArrayOf(R.id.card_ch_0, R.id.card_ch_1, R.id.card_ch_2, R.id.card_ch_3)
        ids.forEachIndexed { i, cardId ->
            val card = page.findViewById<View>(cardId) ?: return@forEachIndexed
            wireFocusBorder(card)
            val iv = card.findViewById<ImageView?>(R.id.iv_logo)
            // Logo da marca sem fundo.
            iv?.setImageResource(drawables[i])
            // Colour 0 is fully transparent, which clears any background behind the logo.
            iv?.setBackgroundColor(0)
            card.setOnClickListener {
                startActivity(Intent(this, LivePlayerActivity::class.java)
                    .putExtra("extra_category", keys[i]))
            }
        }
    }

    /**
     * Binds the four kids banners. Cards 0 to 2 open a specific channel by name keys, while card 3
     * opens the kids VOD catalog instead.
     */
    private fun bindKidsBanners(page: View) {
        // Mapeamento estável dos 4 cards da aba KIDS:
        // 1) Cartoon Network  2) Discovery Kids  3) Disney  4) Mais
        val drawables = intArrayOf(
            R.drawable.bg_kids_cn,
            R.drawable.bg_kids_discovery,
            R.drawable.bg_kids_disney,
            R.drawable.bg_kids_mais,
        )
        val ids = intArrayOf(R.id.card_kid_0, R.id.card_kid_1, R.id.card_kid_2, R.id.card_kid_3)
        ids.forEachIndexed { i, cardId ->
            val card = page.findViewById<View>(cardId) ?: return@forEachIndexed
            wireFocusBorder(card)
            val iv = card.findViewById<ImageView?>(R.id.iv_logo)
            iv?.setImageResource(drawables[i])
            // FIT_XY estica a arte para preencher o card inteiro
            iv?.scaleType = ImageView.ScaleType.FIT_XY
            card.setOnClickListener {
                when (i) {
                    0 -> openKidsChannel("cartoon network", "cartoon")
                    1 -> openKidsChannel("discovery kids", "discoverykids")
                    2 -> openKidsChannel("disney channel", "disney")
                    else -> openMovieCatalog(getString(R.string.thunder_filmes_kids), "infantil", "infantis", "kids", "animacao", "animação", "animation")
                }
            }
        }
    }

    /**
     * Sets up a horizontal channel list whose click only shows the channel title in a toast.
     */
    private fun bindHorizontalChannels(rv: RecyclerView, items: List<HomeItem>) {
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val adapter = TonnyStudioChannelAdapter {
            toast(it.title)
        }
        rv.adapter = adapter
        adapter.submitList(items)
    }

    /**
     * The not-available message appears only when live channels are cached and none supports
     * playback. With an empty cache the player opens anyway.
     */
    private fun openPlayback() {
        val hasLive = RenbeLioCache.liveAll.isNotEmpty()
        if (hasLive && !RenbeLioCache.hasPlayback()) {
            TonnyTimedMessage.show(this, getString(R.string.thunder_no_server_resource))
            return
        }
        startActivity(
            Intent(this, LivePlayerActivity::class.java)
                .putExtra("extra_playback", true)
        )
    }

    /**
     * Opens the catalog for a kind with no key filter.
     */
    private fun openCatalog(kind: String) {
        startActivity(
            Intent(this, VodCatalogActivity::class.java)
                .putExtra("extra_kind", kind)
        )
    }

    /**
     * SÉRIES: abre a categoria SERIES correspondente a uma das keys informadas.
     * @param title rótulo exibido ao usuário (e.g. "NETFLIX")
     * @param keys variações de busca (normalizadas via foldName)
     */
    private fun openSeriesCatalog(title: String, vararg keys: String) {
        // Enquanto o catálogo de séries não foi baixado, apenas abre. Depois, mostra a mensagem
        // só quando nenhuma categoria nem título corresponde às keys.
        if (RenbeLioCache.seriesCategories.isNotEmpty()) {
            // Matching any folded key counts as a category hit; the found category itself is only
            // used in the null check below.
            val found = RenbeLioCache.findSeriesCategory(*keys)
            // A series matches when any folded key appears in its folded title plus genre, or in
            // the folded name of its own category.
            val hasTitles = RenbeLioCache.seriesCatalog.any { item ->
                val normalizedItem = RenbeLioCache.foldName(
                    listOf(item.title, item.genre).joinToString(" ")
                )
                keys.any { key ->
                    normalizedItem.contains(RenbeLioCache.foldName(key))
                } || RenbeLioCache.foldName(
                    RenbeLioCache.seriesCategories.firstOrNull {
                        it.categoryId == item.categoryId
                    }?.categoryName
                ).let { name ->
                    keys.any { key -> name.contains(RenbeLioCache.foldName(key)) }
                }
            }
            // The message requires all three: no category match, a non-empty series catalog, and
            // no matching title. Categories loaded with an empty catalog still open the screen.
            if (found == null && RenbeLioCache.seriesCatalog.isNotEmpty() && !hasTitles) {
                TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found))
                return
            }
        }
        // The catalog receives every key, so it can do its own matching, plus the shown title.
        startActivity(
            Intent(this, VodCatalogActivity::class.java)
                .putExtra("extra_kind", "series")
                .putExtra("extra_category_keys", keys)
                .putExtra("extra_catalog_title", title)
        )
    }

    /**
     * KIDS: tenta abrir uma categoria de canais infantil específica do provedor.
     * Cobre vários nomes usados pelos provedores.
     */
    private fun openKidsLive(vararg keys: String) {
        // Com as categorias live já baixadas e nenhuma categoria nem canal correspondente,
        // mostra a mensagem. Caso contrário abre o player.
        val category = RenbeLioCache.findLiveCategory(*keys)
        // A matching channel name is enough to open the player, even without a matching category.
        val hasTitles = RenbeLioCache.findLiveChannel(*keys) != null
        // The message appears only once live categories are loaded; before that the player is
        // always opened.
        if (RenbeLioCache.liveCategories.isNotEmpty() && category == null && !hasTitles) {
            TonnyTimedMessage.show(
                this,
                getString(R.string.thunder_streaming_not_found),
            )
            return
        }
        // extra_category carries the first key as the main hint, while the full list goes in
        // extra_category_keys. Strict mode is requested only when a category matched.
        startActivity(
            Intent(this, LivePlayerActivity::class.java)
                .putExtra("extra_category", keys.first())
                .putExtra("extra_category_keys", keys)
                // Se achamos a categoria certa, força só ela.
                .putExtra("extra_strict_category", category != null)
        )
    }

    private fun openKidsChannel(vararg keys: String) {
        // Enquanto o catálogo live não foi baixado, apenas abre. Depois, mostra a mensagem
        // quando nenhum canal corresponde às keys.
        if (RenbeLioCache.liveAll.isNotEmpty() && RenbeLioCache.findLiveChannel(*keys) == null) {
            TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found))
            return
        }
        // Unlike openKidsLive, this sends no strict flag.
        startActivity(
            Intent(this, LivePlayerActivity::class.java)
                .putExtra("extra_category", keys.first())
                .putExtra("extra_category_keys", keys)
        )
    }

    /**
     * Abre o catálogo VOD filtrado pelas keys, com o título informado.
     */
    private fun openMovieCatalog(title: String, vararg keys: String) {
        // Enquanto as categorias VOD não foram baixadas, apenas abre. Depois, mostra a mensagem
        // só quando nenhuma categoria nem título corresponde às keys.
        if (RenbeLioCache.vodCategories.isNotEmpty()) {
            // Uses the same matching as openSeriesCatalog, but over VOD categories, VOD titles and
            // genres.
            val category = RenbeLioCache.findVodCategory(*keys)
            val hasTitles = RenbeLioCache.vodCatalog.any { item ->
                val normalizedItem = RenbeLioCache.foldName(
                    listOf(item.title, item.genre).joinToString(" ")
                )
                keys.any { key ->
                    normalizedItem.contains(RenbeLioCache.foldName(key))
                } || RenbeLioCache.foldName(
                    RenbeLioCache.vodCategories.firstOrNull {
                        it.categoryId == item.categoryId
                    }?.categoryName
                ).let { name ->
                    keys.any { key -> name.contains(RenbeLioCache.foldName(key)) }
                }
            }
            // Shows the message only with no category hit, a non-empty VOD catalog and no matching
            // title.
            if (category == null && RenbeLioCache.vodCatalog.isNotEmpty() && !hasTitles) {
                TonnyTimedMessage.show(
                    this,
                    getString(R.string.thunder_streaming_not_found),
                )
                return
            }
        }
        // The catalog receives all keys and the shown title.
        startActivity(
            Intent(this, VodCatalogActivity::class.java)
                .putExtra("extra_kind", "vod")
                .putExtra("extra_category_keys", keys)
                .putExtra("extra_catalog_title", title)
        )
    }

    /** Guarda parental antes de abrir detalhe de conteúdo adulto. */
    private fun openDetail(item: HomeItem) {
        // proceed is deferred, so the same code runs either directly or after the PIN dialog
        // accepts.
        val proceed = {
            if (item.type == ContentType.LIVE) {
                // Live items have no detail screen here; they only show their title.
                toast(item.title)
            } else {
                // The detail screen gets the id, kind and the fields already known, so it can show
                // them before loading more.
                startActivity(
                    Intent(this, VodDetailActivity::class.java)
                        .putExtra("extra_id", item.id)
                        .putExtra(
                            "extra_kind",
                            if (item.type == ContentType.SERIES) "series"
                            else "vod"
                        )
                        .putExtra("extra_title", item.title)
                        .putExtra("extra_image", item.imageUrl)
                        .putExtra("extra_category_id", item.categoryId)
                        .putExtra("extra_rating", item.rating)
                        .putExtra("extra_year", item.year)
                )
            }
        }

        // Categories are searched in the order VOD, series, then live. The first id match wins, so
        // an id shared across kinds resolves to the VOD category.
        val category = RenbeLioCache.vodCategories.firstOrNull { it.categoryId == item.categoryId }
            ?: RenbeLioCache.seriesCategories.firstOrNull { it.categoryId == item.categoryId }
            ?: RenbeLioCache.liveCategories.firstOrNull { it.categoryId == item.categoryId }

        // Either an adult category name or an adult title triggers the PIN. When no category was
        // found, its name is passed as null.
        if (SessionPrefs.isAdult(category?.categoryName) || SessionPrefs.isAdult(item.title)) {
            SlcTonnyParentalPinDialog.check(this, proceed)
        } else {
            proceed()
        }
    }

    /**
     * Opens the reality-show live category in strict mode. Unlike the other helpers, it does not
     * first check whether the cache is loaded: a failed category lookup always shows the message.
     */
    private fun openFazendaPlayer() {
        // Abre a categoria da Fazenda; sem ela, mostra a mensagem.
        if (RenbeLioCache.findLiveCategory("fazenda", "reality show") == null) {
            TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found))
            return
        }
        startActivity(
            Intent(this, LivePlayerActivity::class.java)
                .putExtra("extra_category", "fazenda")
                .putExtra("extra_strict_category", true)
        )
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    private fun tickClock() {
        // Builds a new formatter on each tick using the device locale. HH gives 24-hour time, such
        // as 09:05.
        tvTime.text = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date())
    }

    /**
     * finish removes the home screen, so Back from login does not return here.
     */
    private fun goLogin() {
        startActivity(Intent(this, RenbeLioLoginActivity::class.java))
        finish()
    }

    /**
     * Also clears memory and disk image caches. That part is wrapped in runCatching, so a failure
     * there still shows the confirmation.
     */
    private fun clearAppCache() {
        RenbeLioCache.clear()
        runCatching {
            val loader = Coil.imageLoader(applicationContext)
            loader.memoryCache?.clear()
            loader.diskCache?.clear()
        }
        TonnyTimedMessage.show(this, getString(R.string.thunder_cache_cleared))
    }

    /**
     * The cache and session are cleared before login opens, so the login screen starts with no
     * stored account.
     */
    private fun logoutAndGoLogin() {
        RenbeLioCache.clear()
        session.clear()
        goLogin()
    }

    override fun onResume() {
        super.onResume()
        // Hides the loader shown when a match is opened from JOGOS, in case the user comes back.
        findViewById<View>(R.id.fl_home_loader).visibility = View.GONE
    }

    /**
     * Only DPAD_UP key-downs are intercepted. When focus is inside the content and the next upward
     * target is outside it or missing, focus jumps to the selected tab's button and the event is
     * consumed. Everything else goes to normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val current = currentFocus
            if (current != null && isDescendantOf(current, flContent)) {
                val next = current.focusSearch(View.FOCUS_UP)
                val nextIsContent = next != null && isDescendantOf(next, flContent)
                if (!nextIsContent) {
                    tabViews[selectedTab]?.requestFocus()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Walks up the parent chain. A view does not count as its own descendant.
     */
    private fun isDescendantOf(view: View, parent: View): Boolean {
        var current: android.view.ViewParent? = view.parent
        while (current != null) {
            if (current == parent) return true
            current = current.parent
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On confirmation, finishAffinity closes this task's activities and System.exit then ends
        // the process.
        RenbeLioDialogs.showExitConfirmation(this) {
            finishAffinity() 
            System.exit(0) // Finaliza o processo por completo
        }
    }

    override fun onDestroy() {
        // flContent stays unassigned when onCreate returned early for login, hence the check
        // before removing the rotation.
        if (::flContent.isInitialized) flContent.removeCallbacks(matchRotateRunnable)
        TonnyTimedMessage.hide(this, false)
        super.onDestroy()
    }
}
