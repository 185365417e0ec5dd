/*
 * Shows a detail screen for one movie or series and launches playback from it. Intent extras fill
 * the title, poster and meta line at once. A coroutine then fetches full info from the remote
 * service, overwrites those views and fills a recommended row. For a movie, the play button starts
 * the player with the stored stream id and extension. For a series, it reveals a seasons row, a
 * chosen season fills the episodes row, and a chosen episode starts the player, with the fetched
 * seasons and selected index kept in fields between these steps.
 */
package com.renbelio.ottpro.ui.vod

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.data.model.ContentType
import com.renbelio.ottpro.data.model.SeriesEpisode
import com.renbelio.ottpro.data.model.SeriesSeason
import com.renbelio.ottpro.data.model.firstImageUrl
import com.renbelio.ottpro.data.model.seasons
import com.renbelio.ottpro.data.model.yearFromText
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import com.renbelio.ottpro.ui.common.SlcTonnyParentalPinDialog
import com.renbelio.ottpro.ui.common.TonnyTimedMessage
import kotlinx.coroutines.launch

class VodDetailActivity : AppCompatActivity() {
    /**
     * itemId is the catalogue id used for favourites, history and the info request, while
     * playStreamId and playExt are what a movie hands to the player; playExt starts as "mp4" and
     * may be replaced by the extension the info call returns.
     */
    private lateinit var session: SessionPrefs; private var itemId = 0; private var kind = "vod"; private var categoryId: String? = null; private var extension: String? = null; private var playIsSeries = false; private var playStreamId = 0; private var playExt = "mp4"
    /**
     * selectedSeason stays -1 until a season chip is chosen, and playEpisode falls back through it
     * when an episode carries no season number.
     */
    private var seriesCover: String? = null; private var seriesSeasons: List<SeriesSeason> = emptyList(); private var selectedSeason = -1
    private lateinit var seasonAdapter: SeasonChipAdapter; private lateinit var episodeAdapter: EpisodeAdapter
    private lateinit var panelSeasons: View; private lateinit var panelEpisodes: View; private lateinit var tvEpisodesHeader: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created in landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_vod_detail)
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        session = SessionPrefs(this)
        // The back button stays hidden in TV mode, where the remote's back key is used instead.
        if (!session.isTvMode) findViewById<View?>(R.id.btn_detail_back)?.apply { visibility = View.VISIBLE; setOnClickListener { finish() } }
        itemId = intent.getIntExtra(EXTRA_ID, 0); kind = intent.getStringExtra(EXTRA_KIND) ?: "vod"; categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID); extension = intent.getStringExtra(EXTRA_EXT)
        // A missing EXTRA_ID gives 0, which later makes playMovie show the not-found message
        // instead of starting the player.
        playStreamId = itemId; playExt = extension?.takeIf { it.isNotBlank() } ?: "mp4"; playIsSeries = kind == "series"
        findViewById<TextView>(R.id.tv_detail_title).text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        findViewById<ImageView>(R.id.iv_detail_poster).loadPoster(intent.getStringExtra(EXTRA_IMAGE))
        // For example, rating "7.5" and year "2020" give "Avaliação 7.5  ·  2020"; a blank rating
        // or null year is dropped, so with neither the line is empty.
        val rating = intent.getStringExtra(EXTRA_RATING); val year = intent.getStringExtra(EXTRA_YEAR); findViewById<TextView>(R.id.tv_detail_meta).text = listOfNotNull(rating?.takeIf { it.isNotBlank() }?.let { "Avaliação $it" }, year).joinToString("  ·  ")
        refreshCollection(); panelSeasons = findViewById(R.id.panel_seasons); panelEpisodes = findViewById(R.id.panel_episodes); tvEpisodesHeader = findViewById(R.id.tv_episodes_header); seriesCover = intent.getStringExtra(EXTRA_IMAGE)
        seasonAdapter = SeasonChipAdapter { selectSeason(it) }; episodeAdapter = EpisodeAdapter { playEpisode(it) }
        findViewById<RecyclerView>(R.id.rv_seasons).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false); findViewById<RecyclerView>(R.id.rv_seasons).adapter = seasonAdapter
        findViewById<RecyclerView>(R.id.rv_episodes).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false); findViewById<RecyclerView>(R.id.rv_episodes).adapter = episodeAdapter
        // For a series the play button becomes a seasons button, because there is no single stream
        // to play until an episode is picked.
        if (playIsSeries) { findViewById<ImageView>(R.id.iv_play_icon).setImageResource(R.drawable.ic_seasons); findViewById<TextView>(R.id.tv_play_label).text = "temporadas"; findViewById<View>(R.id.btn_play).setOnClickListener { showSeasons() } } else findViewById<View>(R.id.btn_play).setOnClickListener { playMovie() }
        // The button shows when the "vod_collection" flag is absent; the toggle's result picks the
        // message, and refreshCollection updates the selected state afterwards.
        findViewById<View>(R.id.btn_collection).apply { visibility = if (session.features["vod_collection"] ?: true) View.VISIBLE else View.GONE; setOnClickListener { val f = session.toggleFavorite(kind, itemId); refreshCollection(); TonnyTimedMessage.show(this@VodDetailActivity, if (f) "Adicionado à coleção" else "Removido da coleção") } }
        // Posted so focus is requested after the first layout, when the button can take it.
        findViewById<View>(R.id.btn_play).post { findViewById<View>(R.id.btn_play).requestFocus() }
        findViewById<RecyclerView>(R.id.rv_recommended).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recAdapter = PosterAdapter(R.layout.item_recommend_poster) { openOther(it) }; findViewById<RecyclerView>(R.id.rv_recommended).adapter = recAdapter
        // Runs in lifecycleScope, so the network work is cancelled if the activity is destroyed.
        lifecycleScope.launch { loadDetails(recAdapter) }
    }
    // Loads an image into the view with the default film artwork as placeholder and error image
    private fun ImageView.loadPoster(url: String?) { val request = ImageRequest.Builder(context).data(url).target(this).placeholder(R.drawable.default_film_img).error(R.drawable.default_film_img).build(); Coil.imageLoader(context).enqueue(request) }
    /**
     * The button's selected state mirrors whether the item is a favourite; the label text stays
     * the same either way.
     */
    private fun refreshCollection() { val fav = session.isFavorite(kind, itemId); findViewById<View>(R.id.btn_collection).isSelected = fav; findViewById<TextView>(R.id.tv_collection).text = "coleção" }
    /**
     * Every text view is rebound once, after the response or its failure, and only then is the
     * recommended row loaded.
     */
    private suspend fun loadDetails(recAdapter: PosterAdapter) {
        val api = StudioTonnyRetrofitClientLiveCode.createService(XtreamServiceTonnySlc::class.java, AppConfigRenbeLio.activeDns)
        if (playIsSeries) {
            // Any exception or empty body yields null info, so bindText gets nulls: the intent
            // title stays, but meta, director, cast and plot are cleared.
            val response = runCatching { api.getSeriesInfo(session.username, session.password, itemId).body() }.getOrNull(); val info = response?.info
            bindText(info?.name, info?.rating, yearFromText(info?.releaseDate, info?.releasedate), info?.episodeRunTime?.takeIf { it.isNotBlank() }?.let { "$it min" }, info?.country, info?.director, info?.cast, info?.plot, firstImageUrl(info?.cover))
            // The cover from the response wins, otherwise the intent image is kept as the fallback
            // for episode thumbnails. Seasons are submitted with -1 so no chip starts selected;
            // with none, showSeasons reports not found.
            seriesCover = firstImageUrl(info?.cover) ?: seriesCover; episodeAdapter.setFallbackCover(seriesCover); seriesSeasons = response?.seasons().orEmpty(); if (seriesSeasons.isNotEmpty()) seasonAdapter.submit(seriesSeasons, -1)
        } else {
            val response = runCatching { api.getVodInfo(session.username, session.password, itemId, itemId).body() }.getOrNull(); val info = response?.info; val movie = response?.movieData
            // Each field prefers info and falls back to movieData. Duration uses the text field,
            // else whole minutes from durationSecs: "5400" gives "90 minutes", and a non-numeric
            // value drops the duration.
            bindText(info?.name ?: movie?.name, info?.rating ?: movie?.rating, yearFromText(info?.releaseDate, info?.releaseDateAlt, movie?.year, movie?.releaseDate), info?.duration?.takeIf { it.isNotBlank() } ?: info?.durationSecs?.toIntOrNull()?.let { "${it / 60} minutes" }, info?.country ?: movie?.country, info?.director ?: movie?.director, info?.cast, info?.plot ?: movie?.plot, firstImageUrl(info?.movieImage, info?.coverBig, movie?.movieImage, movie?.cover, info?.cover))
            // playExt is replaced only by a non-blank extension, so the intent's value or "mp4"
            // survives otherwise.
            movie?.containerExtension?.takeIf { it.isNotBlank() }?.let { playExt = it }
        }
        recAdapter.submit(loadRecommended(api, if (playIsSeries) ContentType.SERIES else ContentType.VOD))
    }
    /**
     * Builds at most 16 recommendations, never including the current item.
     */
    private suspend fun loadRecommended(api: XtreamServiceTonnySlc, type: ContentType): List<CatalogItem> {
        val sameCategory = RenbeLioCache.loadCategoryItems(api, session.username, session.password, type, categoryId).filter { it.id != itemId }
        // With 12 or more other items in the same category, only that category is used; 20 matches
        // return the first 16.
        if (sameCategory.size >= 12) return sameCategory.take(16)
        // Too few items in the category: fill up from the whole catalogue
        val broader = RenbeLioCache.loadCategoryItems(api, session.username, session.password, type, null).filter { it.id != itemId }
        // With 5 same-category items, those come first and the rest is filled from the whole
        // catalogue, loaded with a null category, dropping repeated ids, up to 16.
        return (sameCategory + broader).distinctBy { it.id }.take(16)
    }
    /**
     * The title is replaced only when non-blank and gets the year in brackets, e.g. "Name (2020)".
     * The meta line is rebuilt without the year and drops a "0" rating. An empty image leaves the
     * current poster.
     */
    private fun bindText(title: String?, rating: String?, year: String?, duration: String?, country: String?, director: String?, cast: String?, plot: String?, image: String?) { if (!title.isNullOrBlank()) findViewById<TextView>(R.id.tv_detail_title).text = if (!year.isNullOrBlank()) "$title ($year)" else title; findViewById<TextView>(R.id.tv_detail_meta).text = listOfNotNull(rating?.takeIf { it.isNotBlank() && it != "0" }?.let { "Avaliação $it" }, duration, country?.takeIf { it.isNotBlank() }).joinToString("  ·  "); findViewById<TextView>(R.id.tv_detail_director).text = if (director.isNullOrBlank()) "" else "diretor$director"; findViewById<TextView>(R.id.tv_detail_cast).text = if (cast.isNullOrBlank()) "" else "Com estrela:$cast"; findViewById<TextView>(R.id.tv_detail_plot).text = if (plot.isNullOrBlank()) "" else "Introdução: $plot"; if (!image.isNullOrBlank()) findViewById<ImageView>(R.id.iv_detail_poster).loadPoster(image) }
    /**
     * An out-of-range index is ignored. The header reads "episódio" for exactly one episode and
     * adds "s" otherwise. Scrolling and focusing the first episode are posted so they run once the
     * newly visible panel has been laid out.
     */
    private fun selectSeason(index: Int) { val season = seriesSeasons.getOrNull(index) ?: return; selectedSeason = index; seasonAdapter.selected = index; seasonAdapter.notifyDataSetChanged(); val episodes = season.episodes; tvEpisodesHeader.text = "Temporada ${season.number}  ·  ${episodes.size} episódio" + if (episodes.size == 1) "" else "s"; panelEpisodes.visibility = View.VISIBLE; episodeAdapter.submit(episodes); val scroll = findViewById<ScrollView>(R.id.scroll_detail); panelEpisodes.post { scroll.smoothScrollTo(0, panelEpisodes.top + panelSeasons.top); findViewById<RecyclerView>(R.id.rv_episodes).getChildAt(0)?.requestFocus() } }
    /**
     * Reopening the seasons keeps the episodes panel visible only if a season was chosen before.
     */
    private fun showSeasons() { if (seriesSeasons.isEmpty()) { TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found)); return }; panelSeasons.visibility = View.VISIBLE; panelEpisodes.visibility = if (seasonAdapter.selected >= 0) View.VISIBLE else View.GONE; val scroll = findViewById<ScrollView>(R.id.scroll_detail); panelSeasons.post { scroll.smoothScrollTo(0, panelSeasons.top); findViewById<RecyclerView>(R.id.rv_seasons).getChildAt(0)?.requestFocus() } }
    /**
     * The title passed is whatever the title view shows, so after loading it includes the year.
     */
    private fun playMovie() { if (playStreamId <= 0) { TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found)); return }; startPlayer(playStreamId, playExt, false, findViewById<TextView>(R.id.tv_detail_title).text.toString()) }
    /**
     * A missing or non-positive episode id shows the not-found message. The season comes from the
     * episode, else the selected season, else 1, giving titles such as "T2 " followed by the
     * episode title.
     */
    private fun playEpisode(ep: SeriesEpisode) { val id = ep.streamId() ?: 0; if (id <= 0) { TonnyTimedMessage.show(this, getString(R.string.thunder_streaming_not_found)); return }; val ext = ep.containerExtension?.takeIf { it.isNotBlank() } ?: "mp4"; val season = ep.season ?: seriesSeasons.getOrNull(selectedSeason)?.number ?: 1; startPlayer(id, ext, true, "T$season ${ep.displayTitle()}") }
    /**
     * History records the series or movie id, not the episode id, under the intent title unless it
     * is blank. The category name comes from the cached category list and is null when the id is
     * not found there.
     */
    private fun startPlayer(streamId: Int, ext: String, series: Boolean, title: String) { val categories = if (series) RenbeLioCache.seriesCategories else RenbeLioCache.vodCategories; val categoryName = categories.firstOrNull { it.categoryId == categoryId }?.categoryName; session.addWatchHistory(if (series) "series" else "vod", itemId, intent.getStringExtra(EXTRA_TITLE).orEmpty().ifBlank { title }, intent.getStringExtra(EXTRA_IMAGE), categoryId, categoryName); startActivity(Intent(this, VodPlayerActivityStudioSlc::class.java).putExtra("extra_title", title).putExtra("extra_stream_id", streamId).putExtra("extra_ext", ext).putExtra("extra_series", series)) }
    /**
     * Opens another detail screen of the same kind with the item's own data. If its category name
     * or title counts as adult, the launch is handed to the parental PIN dialog instead of being
     * started directly.
     */
    private fun openOther(item: CatalogItem) { val categoryName = if (playIsSeries) RenbeLioCache.seriesCategories.firstOrNull { it.categoryId == item.categoryId }?.categoryName else RenbeLioCache.vodCategories.firstOrNull { it.categoryId == item.categoryId }?.categoryName; val open = { startActivity(Intent(this, VodDetailActivity::class.java).putExtra(EXTRA_ID, item.id).putExtra(EXTRA_KIND, kind).putExtra(EXTRA_TITLE, item.title).putExtra(EXTRA_IMAGE, item.imageUrl).putExtra(EXTRA_CATEGORY_ID, item.categoryId).putExtra(EXTRA_RATING, item.rating).putExtra(EXTRA_YEAR, item.year).putExtra(EXTRA_EXT, item.extension)) }; if (SessionPrefs.isAdult(categoryName) || SessionPrefs.isAdult(item.title)) SlcTonnyParentalPinDialog.check(this, open) else open() }
    /**
     * Keys callers must use to fill the intent this activity reads in onCreate and in startPlayer.
     */
    companion object { const val EXTRA_ID = "extra_id"; const val EXTRA_KIND = "extra_kind"; const val EXTRA_TITLE = "extra_title"; const val EXTRA_IMAGE = "extra_image"; const val EXTRA_CATEGORY_ID = "extra_category_id"; const val EXTRA_EXT = "extra_ext"; const val EXTRA_RATING = "extra_rating"; const val EXTRA_YEAR = "extra_year" }
}
