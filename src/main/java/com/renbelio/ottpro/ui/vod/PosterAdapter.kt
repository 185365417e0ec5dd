/*
 * Fills a grid or row of catalog posters. The card layout is chosen by layoutRes and bound through
 * ItemCatalogPosterBinding, so any layout passed in must carry that binding's ids. Each created
 * card gets the focus zoom. Each bind sets the title, a rating when it means something, the poster
 * and the click.
 */
package com.renbelio.ottpro.ui.vod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.CatalogItem
import com.renbelio.ottpro.databinding.ItemCatalogPosterBinding
import com.renbelio.ottpro.ui.common.TonnyStudioFocus

/**
 * Grade/fileira de pôsteres do catálogo. [layoutRes] troca o card (item_recommend_poster tem os
 * mesmos ids de item_catalog_poster, por isso um só binding serve aos dois).
 */
class PosterAdapter(
    private val layoutRes: Int = R.layout.item_catalog_poster,
    private val onClick: (CatalogItem) -> Unit
) : RecyclerView.Adapter<PosterAdapter.VH>() {

    private var items: List<CatalogItem> = emptyList()

    fun submit(data: List<CatalogItem>) {
        // Keeps the given list itself, not a copy, and redraws every row.
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflates the chosen layout by hand, then binds it. bind fails when an expected id is
        // missing from that layout.
        val v = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        TonnyStudioFocus.attach(v)
        return VH(ItemCatalogPosterBinding.bind(v))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        val b = holder.binding
        b.tvTitle.text = item.title
        // Nota vazia ou "0" não aparece
        val rating = item.rating?.takeIf { it.isNotBlank() && it != "0" }
        // For example, a rating of "0", "", "  " or null hides the label, while "7.5" is shown.
        b.tvRating.text = rating.orEmpty()
        b.tvRating.visibility = if (rating == null) View.GONE else View.VISIBLE
        // The same default art is shown while the poster loads and when the load fails.
        b.ivPoster.load(item.imageUrl) {
            crossfade(true)
            placeholder(R.drawable.default_film_img)
            error(R.drawable.default_film_img)
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class VH(val binding: ItemCatalogPosterBinding) : RecyclerView.ViewHolder(binding.root)
}
