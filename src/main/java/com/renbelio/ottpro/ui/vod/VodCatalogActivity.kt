/*
 * Shows a landscape catalog of movies, series or novelas, with the kind taken from the launching
 * intent: a category list on the side, rows of filter chips for country, genre, year and sort, a
 * search box and a poster grid. loadItems fetches the list for the selected category, either from
 * RenbeLioCache or through a coroutine that calls the Xtream service. bindList stores that list as
 * source and rebuilds the year chips, and applyFilters then narrows and sorts source into the
 * grid. Picking a category reloads the list, while the other chips and the search box only
 * refilter source in memory. Category keys passed at launch can preselect a category; if nothing
 * matches, a message is shown and the screen closes.
 */
package com.renbelio.ottpro.ui.vod

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.ui.common.SlcTonnyParentalPinDialog
import com.renbelio.ottpro.ui.common.TonnyTimedMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VodCatalogActivity : AppCompatActivity() {
    private lateinit var session: SessionPrefs
    private lateinit var rvCats: RecyclerView
    private lateinit var rvGrid: RecyclerView
    private lateinit var rvCountry: RecyclerView
    private lateinit var rvGenre: RecyclerView
    private lateinit var rvYear: RecyclerView
    private lateinit var rvSort: RecyclerView
    private lateinit var pb: ProgressBar
    private lateinit var searchBox: EditText

    private val categories = ArrayList<XtreamCategory>()
    /**
     * Holds the unfiltered list for the current category, so filter changes can rebuild the grid
     * without another load.
     */
    private var source: List<CatalogItem> = emptyList()
    /**
     * Both "all" and null mean no category; loadItems sends null to the service in either case.
     */
    private var catId: String? = "all"
    private var country = "todos"
    private var genreChip = "todos"
    private var year = "todos"
    private var sortAdded = true
    private var query = ""
    /**
     * Cancelled before every new load, so a slower earlier request cannot bind its list over a
     * newer selection.
     */
    private var loadJob: Job? = null

    /**
     * Read from the intent on every access; a missing extra falls back to the VOD catalog.
     */
    private val catalogKind get() = intent.getStringExtra(EXTRA_KIND) ?: KIND_VOD
    private val kindNovelas get() = catalogKind == KIND_NOVELAS
    /**
     * Novelas count as series, so they use ContentType.SERIES and open their details as "series".
     */
    private val kindSeries get() = catalogKind == KIND_SERIES || kindNovelas
    private val contentType get() = if (kindSeries) ContentType.SERIES else ContentType.VOD

    // Folded category keys passed by the launcher, used to preselect and filter the catalog
    private val launchKeys by lazy {
        intent.getStringArrayExtra(EXTRA_CATEGORY_KEYS)
            ?.map { RenbeLioCache.foldName(it) }
            ?.filter { it.isNotBlank() }
            .orEmpty()
    }
    /**
     * Makes sure the not-found message and the delayed close happen at most once.
     */
    private var launchMissingShown = false

    private val catAdapter: LabelAdapter = LabelAdapter { cat ->
        val pick = {
            catId = cat.categoryId
            genreChip = if (cat.categoryId == "all") "todos" else cat.categoryName.orEmpty()
            catAdapter.setSelectedId(cat.categoryId)
            genreAdapter.setSelected(genreChip)
            catAdapter.notifyDataSetChanged()
            genreAdapter.notifyDataSetChanged()
            loadItems()
        }
        if (SessionPrefs.isAdult(cat.categoryName)) SlcTonnyParentalPinDialog.check(this) { pick() } else pick()
    }
    /**
     * Country only refilters the current source; no reload happens.
     */
    private val countryAdapter = ChipAdapter { country = it; applyFilters() }
    private val genreAdapter = ChipAdapter { g ->
        val match = categories.firstOrNull {
            (it.categoryId == "all" && g.equals("todos", ignoreCase = true)) ||
                it.categoryName.equals(g, ignoreCase = true)
        }
        if (match != null) {
            val pick = {
                genreChip = g
                catId = match.categoryId
                catAdapter.setSelectedId(catId)
                catAdapter.notifyDataSetChanged()
                loadItems()
            }
            // An adult category asks for the parental PIN here too, as in the category list.
            if (SessionPrefs.isAdult(match.categoryName)) SlcTonnyParentalPinDialog.check(this) { pick() } else pick()
        } else {
            // With no matching category, the chip becomes a text filter, which applyFilters
            // applies only while no real category is selected.
            genreChip = g
            applyFilters()
        }
    }
    private val yearAdapter = ChipAdapter { year = it; applyFilters() }
    /**
     * Any label containing "adicionado" sorts by date added; every other label sorts by rating.
     */
    private val sortAdapter = ChipAdapter { sortAdded = it.contains("adicionado", ignoreCase = true); applyFilters() }
    private val gridAdapter = PosterAdapter(
        onClick = { item -> openDetail(item) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Landscape is requested before super.onCreate, which lays out the content.
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_catalog)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        session = SessionPrefs(this)

        // A non-blank title extra wins. Otherwise novelas is checked before series, because
        // kindSeries is also true for novelas.
        findViewById<TextView>(R.id.tv_catalog_title).text =
            intent.getStringExtra(EXTRA_CATALOG_TITLE)?.takeIf { it.isNotBlank() }
                ?: when {
                    kindNovelas -> getString(R.string.thunder_tab_novelas)
                    kindSeries -> getString(R.string.thunder_tab_series)
                    else -> getString(R.string.thunder_tab_filmes)
                }
        rvCats = findViewById(R.id.rv_catalog_cats)
        rvGrid = findViewById(R.id.rv_catalog_grid)
        rvCountry = findViewById(R.id.rv_filter_country)
        rvGenre = findViewById(R.id.rv_filter_genre)
        rvYear = findViewById(R.id.rv_filter_year)
        rvSort = findViewById(R.id.rv_filter_sort)
        pb = findViewById(R.id.pb_catalog)
        searchBox = findViewById(R.id.et_catalog_search)

        rvCats.layoutManager = LinearLayoutManager(this)
        val isTv = session.isTvMode
        rvGrid.layoutManager = GridLayoutManager(this, 6)
        // Outside TV mode, the title is shrunk and a back button that finishes the activity is
        // shown.
        if (!isTv) {
            findViewById<TextView>(R.id.tv_catalog_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.ssp.R.dimen._12ssp))
            findViewById<View>(R.id.btn_catalog_back).apply {
                visibility = View.VISIBLE
                setOnClickListener { finish() }
            }
        }
        // Each poster gets the same inset on every side, so neighbouring posters sit twice that
        // distance apart.
        val spacing = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)
        rvGrid.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(spacing, spacing, spacing, spacing)
            }
        })
        listOf(rvCountry, rvGenre, rvYear, rvSort).forEach {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        rvCats.adapter = catAdapter
        rvGrid.adapter = gridAdapter
        // Turning off clipping lets child views draw outside their own bounds and the padding.
        rvGrid.clipChildren = false
        rvGrid.clipToPadding = false
        rvCountry.adapter = countryAdapter
        rvGenre.adapter = genreAdapter
        rvYear.adapter = yearAdapter
        rvSort.adapter = sortAdapter

        findViewById<View>(R.id.btn_catalog_search).setOnClickListener {
            searchBox.visibility = if (searchBox.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (searchBox.visibility == View.VISIBLE) searchBox.requestFocus()
        }
        // Every edit refilters source at once, without a reload.
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                query = s?.toString().orEmpty()
                applyFilters()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // This order lets applyLaunchCategory change catId before the first loadItems, so the
        // first request already targets the preselected category. Focus moves to the first
        // category row after layout.
        bindStaticFilters()
        bindCategories()
        applyLaunchCategory()
        loadItems()
        rvCats.post { rvCats.getChildAt(0)?.requestFocus() }
    }

    /**
     * Novelas without a category use their own combined cache. A null result means nothing is
     * cached, which makes loadItems fetch from the network.
     */
    private fun cachedNow(): List<CatalogItem>? =
        if (kindNovelas && (catId.isNullOrBlank() || catId == "all")) {
            RenbeLioCache.cachedNovelas()
        } else {
            RenbeLioCache.cachedCategoryItems(contentType, catId)
        }

    private fun bindList(list: List<CatalogItem>) {
        source = list
        // A size of at most 1 means only the synthetic entry exists, so the cached categories may
        // have arrived with this load. If rebinding them changes catId through the launch keys,
        // this list is for the wrong category, so it is reloaded and not shown.
        if (categories.size <= 1) {
            val prevCat = catId
            bindCategories()
            applyLaunchCategory()
            if (catId != prevCat) {
                loadItems()
                return
            }
        }
        rebuildYears()
        applyFilters()
        notifyIfLaunchEmpty()
    }

    /**
     * Runs only for launches with category keys. When the filtered grid is empty, a message is
     * shown and the activity finishes after five seconds, unless it is already finishing.
     */
    private fun notifyIfLaunchEmpty() {
        if (launchKeys.isEmpty() || launchMissingShown) return
        if (gridAdapter.itemCount > 0) return
        launchMissingShown = true
        TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found))
        rvGrid.postDelayed({ if (!isFinishing) finish() }, 5_000L)
    }

    private fun loadItems() {
        // A cache hit binds right away and cancels any pending fetch, so that fetch cannot
        // overwrite it later.
        cachedNow()?.let {
            loadJob?.cancel()
            pb.visibility = View.GONE
            bindList(it)
            return
        }
        loadJob?.cancel()
        pb.visibility = View.VISIBLE
        // The job runs in lifecycleScope, so it is also cancelled when the activity is destroyed.
        loadJob = lifecycleScope.launch {
            val api = StudioTonnyRetrofitClientLiveCode.createService(
                XtreamServiceTonnySlc::class.java,
                AppConfigRenbeLio.activeDns
            )
            val cat = if (catId == "all") null else catId
            val list = if (kindNovelas && cat == null) {
                RenbeLioCache.ensureNovelasCatalog(api, session.username, session.password)
            } else {
                RenbeLioCache.loadCategoryItems(api, session.username, session.password, contentType, cat)
            }
            // Hidden before binding: bindList may start the next load, which shows it again.
            pb.visibility = View.GONE
            bindList(list)
        }
    }

    /**
     * The country chips are a fixed list. The first sort label is preselected, which matches the
     * initial sortAdded = true.
     */
    private fun bindStaticFilters() {
        countryAdapter.submit(
            listOf("todos", "Brazil", "Germany", "USA", "France", "Russia", "Spain", "Italy", "Japan"),
            "todos"
        )
        sortAdapter.submit(listOf("Recém adicionado", "Maior pontuação"), "Recém adicionado")
    }

    private fun bindCategories() {
        val cats = when {
            kindNovelas -> RenbeLioCache.novelaCategories()
            kindSeries -> RenbeLioCache.seriesCategories
            else -> RenbeLioCache.vodCategories
        }
        categories.clear()
        categories.add(XtreamCategory("all", "todos"))
        categories.addAll(cats.filter { !it.categoryId.isNullOrBlank() })
        catAdapter.submit(categories, catId ?: "all")
        val names = listOf("todos") + categories.drop(1).mapNotNull { it.categoryName }.take(12)
        val selected = if (!catId.isNullOrBlank() && catId != "all") genreChip else "todos"
        genreAdapter.submit(names, selected)
    }

    /**
     * findCategory is asked first. As a fallback, the first real category whose folded name
     * contains any key is used. With no match, catId stays "all" and the launch keys instead
     * filter items in applyFilters.
     */
    private fun applyLaunchCategory() {
        if (launchKeys.isEmpty()) return
        val cat = RenbeLioCache.findCategory(categories, launchKeys.toTypedArray())
            ?: categories.drop(1).firstOrNull { c ->
                RenbeLioCache.foldName(c.categoryName).let { name ->
                    launchKeys.any { key -> name.contains(key) }
                }
            }
        if (cat != null && cat.categoryId != "all") {
            catId = cat.categoryId
            genreChip = cat.categoryName.orEmpty()
            catAdapter.setSelectedId(catId)
            genreAdapter.setSelected(genreChip)
            catAdapter.notifyDataSetChanged()
            genreAdapter.notifyDataSetChanged()
        }
    }

    private fun rebuildYears() {
        val base = source.mapNotNull { it.year }.distinct().sortedDescending().take(8)
        val list = listOf("todos") + base + if (base.isNotEmpty()) listOf("outros") else emptyList()
        if (year !in list) year = "todos"
        yearAdapter.submit(list, year)
    }

    /**
     * Filters run in this order: search text, country, genre, launch keys, year; the sort is
     * applied last. The genre and launch-key filters only apply while no real category is
     * selected.
     */
    private fun applyFilters() {
        var out = source
        if (query.isNotBlank()) out = out.filter { it.title.contains(query, true) }
        if (!country.equals("todos", true)) {
            out = out.filter { matchesCountry(it, country) }
        }
        if (!genreChip.equals("todos", true) && (catId == null || catId == "all")) {
            out = out.filter {
                (it.genre ?: "").contains(genreChip, true) ||
                    categoryName(it.categoryId).contains(genreChip, true)
            }
        }
        if (launchKeys.isNotEmpty() && (catId == null || catId == "all")) {
            out = out.filter { matchesLaunchKeys(it) }
        }
        // "outros" keeps items whose year is missing or not among the listed year chips
        out = if (year == "outros") {
            // With 8 year chips from 2023 down to 2016, an item from 2010 counts as "outros".
            val known = yearAdapter.getItems().filter { it != "todos" && it != "outros" }.toSet()
            out.filter { it.year.isNullOrBlank() || it.year !in known }
        } else {
            if (!year.equals("todos", true)) out.filter { it.year == year } else out
        }
        // Both sorts are descending; sortedByDescending keeps the original order for equal values.
        out = if (sortAdded) out.sortedByDescending { it.added }
        else out.sortedByDescending { it.rating }
        gridAdapter.submit(out)
    }

    /**
     * Returns an empty string for an unknown id, so the substring checks against it find nothing.
     */
    private fun categoryName(categoryId: String?): String =
        categories.firstOrNull { it.categoryId == categoryId }?.categoryName.orEmpty()

    private fun matchesLaunchKeys(item: CatalogItem): Boolean {
        // Title, genre and category name are folded together, so a key can match any of them.
        val hay = RenbeLioCache.foldName(listOf(item.title, item.genre, categoryName(item.categoryId)).joinToString(" "))
        return launchKeys.any { hay.contains(it) }
    }

    private fun matchesCountry(item: CatalogItem, selected: String): Boolean {
        // Each listed chip expands to English and Portuguese spellings, so "USA" also matches
        // "EUA". An unlisted value matches only its own lowercase text.
        val wanted = when (selected.lowercase()) {
            "brazil" -> listOf("brazil", "brasil", "brasileiro")
            "usa" -> listOf("usa", "eua", "united", "america", "estados unidos")
            "germany" -> listOf("germany", "alemanha", "german")
            "france" -> listOf("france", "frança", "frances")
            "italy" -> listOf("italy", "italia", "italiano")
            "japan" -> listOf("japan", "japão", "japones")
            "spain" -> listOf("spain", "espanha", "espanhol")
            "russia" -> listOf("russia", "rússia", "russo")
            else -> listOf(selected.lowercase())
        }
        // Each spelling is searched as a substring of the country, title, genre and category name,
        // all lowercased.
        val hay = listOf(item.country, item.title, item.genre, categoryName(item.categoryId)).joinToString(" ").lowercase()
        return wanted.any { hay.contains(it) }
    }

    /**
     * Both series and novelas are sent as "series"; everything else is sent as "vod".
     */
    private fun openDetail(item: CatalogItem) {
        startActivity(
            Intent(this, VodDetailActivity::class.java)
                .putExtra("extra_id", item.id)
                .putExtra("extra_kind", if (kindSeries) "series" else "vod")
                .putExtra("extra_title", item.title)
                .putExtra("extra_image", item.imageUrl)
                .putExtra("extra_category_id", item.categoryId)
                .putExtra("extra_rating", item.rating)
                .putExtra("extra_year", item.year)
                .putExtra("extra_ext", item.extension)
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first closes an open search box and clears the query, consuming the key; only a
        // second press leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && searchBox.visibility == View.VISIBLE) {
            searchBox.visibility = View.GONE
            query = ""
            searchBox.setText("")
            applyFilters()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * These are the intent keys and kind values that callers use to launch this screen.
     */
    companion object {
        const val EXTRA_KIND = "extra_kind"
        const val EXTRA_CATALOG_TITLE = "extra_catalog_title"
        const val EXTRA_CATEGORY_KEYS = "extra_category_keys"
        const val KIND_VOD = "vod"
        const val KIND_SERIES = "series"
        const val KIND_NOVELAS = "novelas"
    }
}
