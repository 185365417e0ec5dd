/*
 * Shows a landscape, full-screen grid of either the watch history or the favorites, picked by an
 * intent extra, and opens the chosen item in the live player or the detail screen. onCreate picks
 * the list: history comes straight from SessionPrefs, while loadFavorites rebuilds favorites from
 * stored ids and RenbeLioCache lookups. LibraryAdapter draws each WatchEntry as a poster card and
 * sends taps to openItem. openItem asks for the parental PIN first when the entry's category name
 * or title counts as adult under SessionPrefs.isAdult.
 */
package com.renbelio.ottpro.ui.library

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.data.RenbeLioCache
import com.renbelio.ottpro.data.WatchEntry
import com.renbelio.ottpro.ui.common.SlcTonnyParentalPinDialog
import com.renbelio.ottpro.ui.common.TonnyStudioFocus
import com.renbelio.ottpro.ui.player.LivePlayerActivity
import com.renbelio.ottpro.ui.vod.VodDetailActivity

class StudioLibraryActivity : AppCompatActivity() {

    private lateinit var session: SessionPrefs

    companion object {
        const val EXTRA_MODE = "extra_mode"
        const val MODE_HISTORY = "history"
        const val MODE_FAVORITES = "favorites"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Landscape is locked before super.onCreate and before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library)

        fullscreen()
        session = SessionPrefs(this)

        // A missing extra or any value other than MODE_FAVORITES falls back to history.
        val mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_HISTORY
        val title = findViewById<TextView>(R.id.tv_library_title)
        title.text = if (mode == MODE_FAVORITES) getString(R.string.thunder_favoritos) else getString(R.string.thunder_historico)
        findViewById<View>(R.id.btn_library_back).setOnClickListener { finish() }

        val items = if (mode == MODE_FAVORITES) loadFavorites() else session.watchHistory()
        val empty = findViewById<TextView>(R.id.tv_library_empty)
        val rv = findViewById<RecyclerView>(R.id.rv_library)

        // An empty list shows the empty message in place of the grid; the two views are always set
        // to opposite visibility.
        empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        rv.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        rv.layoutManager = GridLayoutManager(this, 6)
        rv.adapter = LibraryAdapter(items) { openItem(it) }

        TonnyStudioFocus.allowOverflow(rv)
        // The focus request is posted so it runs after the first layout pass, giving the back
        // button initial focus rather than a grid cell.
        findViewById<View>(R.id.btn_library_back).post { findViewById<View>(R.id.btn_library_back).requestFocus() }
    }

    /**
     * Builds the list in a fixed order: live, then vod, then series, then novelas. Every stored id
     * yields an entry even when the cache lacks it, with a fallback title such as "Canal 42" and a
     * null image and category.
     */
    private fun loadFavorites(): List<WatchEntry> {
        val items = mutableListOf<WatchEntry>()
        session.favoriteIds("live").forEach { id ->
            val channel = RenbeLioCache.liveAll.firstOrNull { it.id == id }
            items += WatchEntry("live", id, channel?.name ?: "Canal $id", channel?.icon, channel?.categoryId)
        }
        session.favoriteIds("vod").forEach { id ->
            val movie = RenbeLioCache.vodCatalog.firstOrNull { it.id == id }
            // Each field falls back on its own: a catalog movie with a null imageUrl still takes
            // the image of the home entry with the same id.
            val home = RenbeLioCache.vod.firstOrNull { it.id == id }
            items += WatchEntry("vod", id, movie?.title ?: home?.title ?: "Filme $id", movie?.imageUrl ?: home?.imageUrl, movie?.categoryId ?: home?.categoryId)
        }
        session.favoriteIds("series").forEach { id ->
            val series = RenbeLioCache.seriesCatalog.firstOrNull { it.id == id }
            val home = RenbeLioCache.series.firstOrNull { it.id == id }
            items += WatchEntry("series", id, series?.title ?: home?.title ?: "Série $id", series?.imageUrl ?: home?.imageUrl, series?.categoryId ?: home?.categoryId)
        }
        session.favoriteIds("novelas").forEach { id ->
            // Skip novelas already listed as series favorites
            if (items.any { it.type == "series" && it.id == id }) return@forEach
            
            // Novelas are searched in the series catalog first, then the novelas catalog, and are
            // stored with type "series" so they open as series.
            val series = RenbeLioCache.seriesCatalog.firstOrNull { it.id == id } 
                ?: RenbeLioCache.novelasCatalog.firstOrNull { it.id == id }
            
            items += WatchEntry("series", id, series?.title ?: "Novela $id", series?.imageUrl, series?.categoryId)
        }
        return items
    }

    private fun openItem(entry: WatchEntry) {
        // Launching is wrapped in a lambda so it can run at once or only after the PIN check
        // succeeds.
        val openContent: () -> Unit = {
            when (entry.type) {
                "live" -> startActivity(Intent(this, LivePlayerActivity::class.java).putExtra("extra_channel_id", entry.id))
                "series" -> startActivity(Intent(this, VodDetailActivity::class.java)
                    .putExtra("extra_id", entry.id)
                    .putExtra("extra_kind", "series")
                    .putExtra("extra_title", entry.title)
                    .putExtra("extra_image", entry.imageUrl)
                    .putExtra("extra_category_id", entry.categoryId))
                else -> startActivity(Intent(this, VodDetailActivity::class.java)
                    .putExtra("extra_id", entry.id)
                    .putExtra("extra_kind", "vod")
                    .putExtra("extra_title", entry.title)
                    .putExtra("extra_image", entry.imageUrl)
                    .putExtra("extra_category_id", entry.categoryId))
            }
        }

        // The category name comes from the cache list matching the entry type; any type other than
        // live or series uses the vod categories. An unknown category gives a null name, so the
        // title alone decides. If either the category name or the title is adult, the PIN is
        // required.
        val isAdult = when (entry.type) {
            "live" -> RenbeLioCache.liveCategories.firstOrNull { it.categoryId == entry.categoryId }?.categoryName
            "series" -> RenbeLioCache.seriesCategories.firstOrNull { it.categoryId == entry.categoryId }?.categoryName
            else -> RenbeLioCache.vodCategories.firstOrNull { it.categoryId == entry.categoryId }?.categoryName
        }.let { SessionPrefs.isAdult(it) || SessionPrefs.isAdult(entry.title) }

        if (isAdult) {
            SlcTonnyParentalPinDialog.check(this) { openContent() }
        } else {
            openContent()
        }
    }

    @Suppress("DEPRECATION")
    private fun fullscreen() {
        // Hides both the status and navigation bars for an immersive screen.
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }

    private class LibraryAdapter(
        private val items: List<WatchEntry>,
        private val onClick: (WatchEntry) -> Unit
    ) : RecyclerView.Adapter<LibraryAdapter.VH>() {

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val poster: ImageView = itemView.findViewById(R.id.iv_poster)
            private val title: TextView = itemView.findViewById(R.id.tv_title)
            private val badge: TextView = itemView.findViewById(R.id.tv_badge)

            fun bind(item: WatchEntry) {
                title.text = item.title
                // Any type other than "live" or "series", including "vod", shows the FILME badge.
                badge.text = when (item.type) {
                    "live" -> "CANAL"
                    "series" -> "SÉRIE"
                    else -> "FILME"
                }
                // Coil shows the default film image while loading, when the URL is null and when
                // loading fails.
                poster.load(item.imageUrl) {
                    crossfade(true)
                    placeholder(R.drawable.default_film_img)
                    error(R.drawable.default_film_img)
                }
                // The listener is set again on every bind so a recycled view reports its current
                // item.
                itemView.setOnClickListener { onClick(item) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_library_poster, parent, false)
            // Focus handling is attached once per created view, not on each bind.
            TonnyStudioFocus.attach(view)
            return VH(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }
    }
}
