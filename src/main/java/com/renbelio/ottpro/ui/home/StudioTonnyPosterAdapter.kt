/*
 * Binds HomeItem lists to poster cards that show a title and a Coil-loaded image, and reports
 * clicks through onClick. ListAdapter compares submitted lists with DIFF. onCreateViewHolder
 * inflates and sizes each card and attaches TonnyStudioFocus, then VH.bind fills it in. When
 * wideFirst is set, position 0 gets its own view type, so its holder is created wider and is never
 * recycled into a normal-width slot.
 */
package com.renbelio.ottpro.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.HomeItem
import com.renbelio.ottpro.ui.common.TonnyStudioFocus

class StudioTonnyPosterAdapter(
    private val wideFirst: Boolean = false,
    private val onClick: (HomeItem) -> Unit
) : ListAdapter<HomeItem, StudioTonnyPosterAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<HomeItem>() {
            // Two items count as the same only when both id and type match, so equal ids with
            // different types are separate rows.
            override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem) =
                oldItem.id == newItem.id && oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem) =
                oldItem == newItem
        }
    }

    /**
     * Type 1 marks the wide first poster. Every other position uses type 0, and so does every
     * position when wideFirst is false.
     */
    override fun getItemViewType(position: Int) =
        if (wideFirst && position == 0) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_studiotonny_poster, parent, false)
        val lp = v.layoutParams
        if (wideFirst && viewType == 1) {
            // The width is 38% of the screen: a 1920 px screen gives (1920 * 0.38).toInt() = 729
            // px. Type 0 cards keep the width from the layout.
            lp.width = (parent.resources.displayMetrics.widthPixels * 0.38f).toInt()
        }
        v.layoutParams = lp
        TonnyStudioFocus.attach(v)
        return VH(v as ViewGroup)
    }

    override fun onBindViewHolder(holder: VH, position: Int) =
        holder.bind(getItem(position))

    inner class VH(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        private val poster: ImageView = root.findViewById(R.id.iv_poster)
        private val title: TextView = root.findViewById(R.id.tv_title)

        fun bind(item: HomeItem) {
            title.text = item.title
            val loader = Coil.imageLoader(poster.context)
            val request = ImageRequest.Builder(poster.context)
                .data(item.imageUrl)
                .target(poster)
                .crossfade(true)
                .placeholder(R.drawable.default_film_img)
                .error(R.drawable.default_film_img)
                .build()
            loader.enqueue(request)
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
