/*
 * Shows EPG listings as a start time plus title, and colours the entry that is airing at the time
 * passed to submit. Each bind works out the start in seconds, decodes the title through
 * SlcEpgCache, and checks start and stop against nowSec.
 */
package com.renbelio.ottpro.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.SlcEpgCache
import com.renbelio.ottpro.data.model.EpgListing
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveEpgAdapter : RecyclerView.Adapter<LiveEpgAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val time: TextView = v.findViewById(R.id.tv_epg_time)

        val title: TextView = v.findViewById(R.id.tv_epg_title)
    }

    private val clock = SimpleDateFormat("HH:mm", Locale.getDefault())

    private var items = listOf<EpgListing>()

    private var nowSec: Long = 0

    fun submit(data: List<EpgListing>, now: Long) {

        items = data

        nowSec = now

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_live_epg, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        var start = item.startSec()

        // If startSec is zero or negative, the raw start text is tried with each pattern in
        // device-local time. The first success is converted from milliseconds to seconds. If every
        // pattern fails, start keeps its old value.
        if (start <= 0) {
            start = kotlin.runCatching {

                val fmts = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss")

                // A format that fails to parse falls through to the next one
                fmts.firstNotNullOfOrNull { f ->
                    kotlin.runCatching { SimpleDateFormat(f, Locale.US).parse(item.start ?: "") }
                        .getOrNull()?.time
                }
            }.getOrNull()?.div(1000) ?: start
        }

        holder.time.text = if (start > 0) clock.format(Date(start * 1000)) else "--:--"

        val plain = SlcEpgCache.decodeText(item.title)

        holder.title.text = plain.ifBlank { "—" }

        val stop = item.stopSec()

        // An entry is live if it started strictly before now and has not ended, where a stop of 0
        // means no end is known. For example, with start 100 and stop 200, now 150 is live but now
        // 200 is not.
        val live = start in 1..(nowSec - 1) && (stop == 0L || nowSec < stop)

        holder.time.setTextColor(if (live) 0xFFFF6A3D.toInt() else 0xB3FFFFFF.toInt())

        holder.title.setTextColor(if (live) 0xFFFF6A3D.toInt() else 0xFFFFFFFF.toInt())
    }

    override fun getItemCount() = items.size
}
