/*
 * Shows a row of filter chips and tracks one selected string, which the bound row paints as
 * selected. submit replaces the list and the selection and redraws every row. A click stores the
 * chip as selected, redraws every row, then passes the chip to onClick, so the highlight has
 * already moved when the callback runs.
 */
package com.renbelio.ottpro.ui.vod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.databinding.ItemFilterChipBinding

/** Fileira de chips de filtro (país, gênero, ano, ordem); o chip clicado fica selecionado. */
class ChipAdapter(
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<ChipAdapter.VH>() {

    private var items: List<String> = emptyList()
    private var selected: String? = null

    fun submit(data: List<String>, selectedItem: String?) {
        items = data.toList()
        selected = selectedItem
        notifyDataSetChanged()
    }

    /**
     * Only stores the value; rows keep their old highlight until they are bound again, so a caller
     * that needs it on screen also notifies the adapter.
     */
    fun setSelected(item: String?) {
        selected = item
    }

    fun getItems(): List<String> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemFilterChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val chip = items[position]
        holder.binding.tvChip.text = chip
        // Case is ignored, so a selection of "ACAO" highlights the chip "Acao"; a null selection
        // highlights nothing.
        holder.itemView.isSelected = chip.equals(selected, ignoreCase = true)
        holder.itemView.setOnClickListener {
            selected = chip
            notifyDataSetChanged()
            onClick(chip)
        }
    }

    override fun getItemCount(): Int = items.size

    class VH(val binding: ItemFilterChipBinding) : RecyclerView.ViewHolder(binding.root)
}
