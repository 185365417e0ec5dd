/*
 * Binds HomeItem lists to channel logo cards sized so that four fit across a row, and reports
 * clicks through onClick. onCreateViewHolder works out each card's width once, from the parent's
 * width, and attaches TonnyStudioFocus. VH.bind then shows either a bundled icon or an image
 * loaded with Coil.
 */
package com.renbelio.ottpro.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.dispose
import coil.request.ImageRequest

import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.ui.common.TonnyStudioFocus

class TonnyStudioChannelAdapter(
    private val onClick: (HomeItem) -> Unit
) : ListAdapter<HomeItem, TonnyStudioChannelAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<HomeItem>() {
            // Identity here is the id alone, unlike the poster adapter, which also matches type.
            // Contents still compare the whole item.
            override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tonnystudio_channel, parent, false)
        // This is the 12 dp gap in pixels; at density 2 it is 24 px.
        val gap = (12 * parent.resources.displayMetrics.density).toInt()
        // Sem largura medida, usa a largura da tela menos 72dp.
        val rowW = when {
            parent.measuredWidth > 0 -> parent.measuredWidth
            else -> parent.resources.displayMetrics.widthPixels -
                (72 * parent.resources.displayMetrics.density).toInt()
        }
        // Quatro cartões por linha, com três espaços entre eles.
        val cardW = (rowW - gap * 3) / 4
        // These params replace the inflated ones, so the layout's own width and margins are
        // dropped. Height follows the parent, and every card, the last one included, gets the gap
        // as its end margin.
        val lp = RecyclerView.LayoutParams(cardW, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            marginEnd = gap
        }
        v.layoutParams = lp
        TonnyStudioFocus.attach(v)
        return VH(v as ViewGroup)
    }

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(getItem(position))

    inner class VH(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        private val logo: ImageView = root.findViewById(R.id.iv_logo)

        fun bind(item: HomeItem) {
            // Local icon resource wins; 0 means none, and only then is the URL loaded. A request
            // still pending from the holder's previous item is disposed so it can't replace it.
            if (item.localIconRes != 0) {
                logo.dispose()
                logo.setImageResource(item.localIconRes)
            } else {
                val loader = Coil.imageLoader(logo.context)
                val request = ImageRequest.Builder(logo.context)
                    .data(item.imageUrl)
                    .target(logo)
                    .crossfade(true)
                    .placeholder(R.drawable.bg_thunder_logo_slot)
                    .error(R.drawable.bg_thunder_logo_slot)
                    .build()
                loader.enqueue(request)
            }
            // The listener is set again on each bind so that it captures the item now shown, not
            // an item from an earlier binding of this holder.
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
