/*
 * Fills the side list of catalog categories and highlights the row whose categoryId equals the
 * stored selectedId. A click only forwards the category. The highlight moves only after the caller
 * calls setSelectedId and then notifies the adapter, which lets an adult category wait for the PIN
 * before it looks selected.
 */
package com.renbelio.ottpro.ui.vod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.data.model.XtreamCategory
import com.renbelio.ottpro.databinding.ItemCatalogCategoryBinding

/**
 * Lista lateral de categorias do catálogo. O clique só avisa [onClick]; quem chama marca a
 * seleção (setSelectedId) e notifica, depois do PIN quando a categoria é adulta.
 */
class LabelAdapter(
    private val onClick: (XtreamCategory) -> Unit
) : RecyclerView.Adapter<LabelAdapter.VH>() {

    private var items: List<XtreamCategory> = emptyList()
    private var selectedId: String? = null

    fun submit(data: List<XtreamCategory>, selected: String?) {
        // Copies the list and stores the selection, then redraws every row.
        items = data.toList()
        selectedId = selected
        notifyDataSetChanged()
    }

    fun setSelectedId(id: String?) {
        // Does not notify; the caller must redraw for the new highlight to appear.
        selectedId = id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemCatalogCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val cat = items[position]
        holder.binding.tvCatName.text = cat.categoryName.orEmpty()
        // The comparison is exact and case-sensitive. Because both sides may be null, a category
        // with a null id is highlighted when nothing is selected.
        holder.itemView.isSelected = cat.categoryId == selectedId
        holder.itemView.setOnClickListener { onClick(cat) }
    }

    override fun getItemCount(): Int = items.size

    class VH(val binding: ItemCatalogCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
