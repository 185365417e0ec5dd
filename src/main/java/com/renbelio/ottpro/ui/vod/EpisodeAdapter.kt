/*
 * Fills a row of episode cards for one season. Each card gets the shared focus zoom once, when its
 * view is created. Each bind then writes the episode number, title, optional duration and cover,
 * and sets the click to report that episode. The cover is the episode's own art or, when it has
 * none, the series cover given to setFallbackCover. That setter does not redraw, so it only
 * reaches rows bound after it is called.
 */
package com.renbelio.ottpro.ui.vod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.SeriesEpisode
import com.renbelio.ottpro.databinding.ItemEpisodeCardBinding
import com.renbelio.ottpro.ui.common.TonnyStudioFocus

/** Fileira de episódios da temporada; episódio sem arte usa a capa da série. */
class EpisodeAdapter(
    private val onClick: (SeriesEpisode) -> Unit
) : RecyclerView.Adapter<EpisodeAdapter.VH>() {

    private var items: List<SeriesEpisode> = emptyList()
    private var fallbackCover: String? = null

    fun submit(data: List<SeriesEpisode>) {
        // Takes a copy of the list, so later changes to the caller's list do not reach the rows.
        items = data.toList()
        notifyDataSetChanged()
    }

    fun setFallbackCover(url: String?) {
        fallbackCover = url
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemEpisodeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The focus effect is attached here rather than in onBindViewHolder, so each recycled view
        // carries one listener however often it is rebound.
        TonnyStudioFocus.attach(b.root)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val ep = items[position]
        val b = holder.binding
        // Uses the episode number, or the 1-based position when the number is null, padded to two
        // digits. Episode 7 shows "07", and a null at position 11 shows "12". Numbers of three or
        // more digits are not cut.
        b.tvEpNum.text = (ep.episodeNum ?: position + 1).toString().padStart(2, '0')
        b.tvEpTitle.text = ep.displayTitle()
        val duration = ep.durationLabel()
        b.tvEpDuration.text = duration.orEmpty()
        // GONE rather than INVISIBLE, so a card without a duration reserves no space for it.
        b.tvEpDuration.visibility = if (duration == null) View.GONE else View.VISIBLE
        // The episode's own cover wins over fallbackCover. The same default art is shown while the
        // image loads and when the load fails.
        b.ivEpCover.load(ep.coverUrl() ?: fallbackCover) {
            crossfade(true)
            placeholder(R.drawable.default_film_img)
            error(R.drawable.default_film_img)
        }
        // The listener is replaced on every bind, so a recycled view always reports the episode it
        // now shows.
        holder.itemView.setOnClickListener { onClick(ep) }
    }

    override fun getItemCount(): Int = items.size

    class VH(val binding: ItemEpisodeCardBinding) : RecyclerView.ViewHolder(binding.root)
}
