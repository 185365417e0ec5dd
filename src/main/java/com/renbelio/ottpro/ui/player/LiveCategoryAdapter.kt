/*
 * Shows category names in a rail and marks one index as selected. submit sets both the list and
 * that index, then redraws every row. The selected row gets the highlight colour and larger text.
 * Focusing another row brightens its text until focus leaves. A tap reports the row position and
 * category to onClick.
 */
package com.renbelio.ottpro.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.XtreamCategory

/** D-pad friendly categories rail; the selected entry stays highlighted. */
class LiveCategoryAdapter(
    private val onClick: (position: Int, cat: XtreamCategory) -> Unit
) : RecyclerView.Adapter<LiveCategoryAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.tv_cat_name)
    }

    private var items = listOf<XtreamCategory>()
    private var selected = 0

    fun submit(data: List<XtreamCategory>, selectedIndex: Int) {
        items = data
        selected = selectedIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_live_category, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.name.text = item.categoryName
        // selected is a position, not a category id, so after submit with a reordered list the
        // highlight stays on the same index.
        val isSel = position == selected
        holder.itemView.isSelected = isSel
        holder.name.setTextColor(if (isSel) 0xFFFF6A3D.toInt() else 0xCCFFFFFF.toInt())
        holder.name.textSize = if (isSel) 16f else 15f
        holder.itemView.setOnClickListener { onClick(position, item) }
        // Focus changes the colour only for unselected rows. When focus is lost, the text goes
        // back to the colour chosen at bind time.
        holder.itemView.setOnFocusChangeListener { v, has ->
            if (has && !isSel) holder.name.setTextColor(0xFFFFFFFF.toInt())
            else holder.name.setTextColor(if (isSel) 0xFFFF6A3D.toInt() else 0xCCFFFFFF.toInt())
        }
    }

    override fun getItemCount() = items.size
}
