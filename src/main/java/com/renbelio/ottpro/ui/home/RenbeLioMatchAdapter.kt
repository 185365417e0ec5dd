/*
 * Shows MatchItem cards in a RecyclerView. ListAdapter diffs each submitted list with DIFF,
 * onCreateViewHolder inflates a card, and VH.bind fills in the texts, the channel names and three
 * logos, then wires up focus and click. Logos load asynchronously through Coil's image loader, and
 * a click passes the bound item to onClick.
 */
package com.renbelio.ottpro.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.renbelio.ottpro.R
import com.renbelio.ottpro.ui.common.TonnyStudioFocus

class RenbeLioMatchAdapter(
  private val onClick: (MatchItem) -> Unit
) : ListAdapter<MatchItem, RenbeLioMatchAdapter.VH>(DIFF) {

  companion object {
    private val DIFF = object : DiffUtil.ItemCallback<MatchItem>() {
      // Identity is the two teams plus time and date, with league and score ignored. A score or
      // status change on the same match is therefore a content change to the same row, not a
      // removal and insert.
      override fun areItemsTheSame(a: MatchItem, b: MatchItem) =
        a.home == b.home && a.away == b.away && a.time == b.time && a.date == b.date
      override fun areContentsTheSame(a: MatchItem, b: MatchItem) = a == b
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
    val v = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_renbelio_match, parent, false)
    return VH(v as ViewGroup)
  }

  override fun onBindViewHolder(holder: VH, position: Int) {
    holder.bind(getItem(position))
  }

  inner class VH(root: ViewGroup) : RecyclerView.ViewHolder(root) {
    private val league: TextView = root.findViewById(R.id.tv_league)
    private val leagueLogo: ImageView = root.findViewById(R.id.iv_league)
    private val home: TextView = root.findViewById(R.id.tv_home)
    private val away: TextView = root.findViewById(R.id.tv_away)
    private val homeLogo: ImageView = root.findViewById(R.id.iv_home)
    private val awayLogo: ImageView = root.findViewById(R.id.iv_away)
    private val time: TextView = root.findViewById(R.id.tv_time)
    private val date: TextView = root.findViewById(R.id.tv_date)
    private val channels: TextView = root.findViewById(R.id.tv_channels)

    fun bind(item: MatchItem) {
      league.text = item.league
      home.text = item.home
      away.text = item.away
      // These views receive the center pair, which becomes score and status once the status marks
      // the match as started.
      time.text = item.centerPrimary()
      date.text = item.centerSecondary()
      // Two channels named A and B render as "A  ·  B". An empty list hides the view with GONE, so
      // it takes no space.
      channels.text = item.channels.joinToString("  ·  ") { it.name }
      channels.visibility = if (item.channels.isEmpty()) View.GONE else View.VISIBLE

      loadLogo(leagueLogo, item.leagueLogo)
      loadLogo(homeLogo, item.homeLogo)
      loadLogo(awayLogo, item.awayLogo)

      // Focus effect keeps the card flat (no elevation or translationZ)
      TonnyStudioFocus.attach(itemView, enableAura = false) { _ ->
        itemView.elevation = 0f
        itemView.translationZ = 0f
      }
      itemView.elevation = 0f
      // setOnClickListener replaces the previous listener, so a recycled view reports the item it
      // currently shows.
      itemView.setOnClickListener { onClick(item) }
    }

    private fun loadLogo(view: ImageView, url: String?) {
      val cleanUrl = url?.trim().orEmpty()
      // A null, empty or whitespace-only URL clears the image, so a recycled view does not keep
      // the previous match's logo.
      if (cleanUrl.isBlank()) {
        view.setImageDrawable(null)
        return
      }

      val context = view.context
      val request = ImageRequest.Builder(context)
        .data(cleanUrl)
        .crossfade(true)
        .target(view)
        .build()

      Coil.imageLoader(context).enqueue(request)
    }
  }
}
