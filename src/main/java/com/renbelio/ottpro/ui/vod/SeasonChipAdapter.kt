/*
 * Shows one button per series season, labelled with the season number and its episode count. The
 * caller replaces the list and the highlighted index together through submit, which redraws every
 * row, and a tap reports the row's position back through onClick.
 */
package com.renbelio.ottpro.ui.vod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.SeriesSeason

/** Lista de botões de temporada. */
internal class SeasonChipAdapter(
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<SeasonChipAdapter.VH>() {

    private var items: List<SeriesSeason> = emptyList()
    /**
     * Index of the highlighted row; -1 matches no position, so no button shows as selected.
     */
    var selected: Int = -1

    fun submit(data: List<SeriesSeason>, selectedIndex: Int) {
        items = data
        selected = selectedIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_season_button, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val s = items[position]
        val isSel = position == selected
        holder.name.text = "Temporada ${s.number}"
        val n = s.episodes.size
        // The singular is used only for exactly one episode: 1 gives "1 episódio", while 0 or 3
        // give "0 episódios" or "3 episódios".
        holder.count.text = "$n episódio${if (n == 1) "" else "s"}"
        holder.itemView.isSelected = isSel
        holder.itemView.setOnClickListener { onClick(position) }
    }

    override fun getItemCount(): Int = items.size

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.tv_season_name)
        val count: TextView = v.findViewById(R.id.tv_season_count)
    }
}
