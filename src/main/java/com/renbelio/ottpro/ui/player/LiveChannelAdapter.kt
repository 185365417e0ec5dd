/*
 * Lists live channels with number, name and an optional quality badge, and highlights the channel
 * whose id matches the playing id given to submit. Stable ids come from channel ids, so
 * RecyclerView can track rows across a full redraw. A tap reports the channel to onClick, and
 * gaining focus reports it to onFocus.
 */
package com.renbelio.ottpro.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.LiveChannel

class LiveChannelAdapter(
    private val onClick: (LiveChannel) -> Unit,
    private val onFocus: (LiveChannel) -> Unit
) : RecyclerView.Adapter<LiveChannelAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val num: TextView = v.findViewById(R.id.tv_ch_num)
        val name: TextView = v.findViewById(R.id.tv_ch_name)
        val hd: TextView = v.findViewById(R.id.tv_ch_hd)
    }

    private var items = listOf<LiveChannel>()
    /**
     * -1 means nothing is playing, and submit maps a null playing id to it.
     */
    private var playingId: Int = -1
    init { setHasStableIds(true) }
    /**
     * Stable ids require channel ids to be unique within the list, because duplicate ids confuse
     * RecyclerView's item tracking.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    fun submit(data: List<LiveChannel>, playing: Int?) {
        items = data
        playingId = playing ?: -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_live_channel, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val ch = items[position]
        holder.num.text = ch.num.toString()
        holder.name.text = ch.name

        val quality = ch.qualityLabel()
        holder.hd.visibility = if (quality != null) View.VISIBLE else View.GONE
        holder.hd.text = quality ?: ""

        val isPlaying = ch.id == playingId
        holder.itemView.isSelected = isPlaying
        holder.name.setTextColor(if (isPlaying) 0xFFFF6A3D.toInt() else 0xFFFFFFFF.toInt())

        holder.itemView.setOnClickListener { onClick(ch) }
        holder.itemView.setOnFocusChangeListener { v, has -> if (has) onFocus(ch) }
    }

    override fun getItemCount() = items.size
}
