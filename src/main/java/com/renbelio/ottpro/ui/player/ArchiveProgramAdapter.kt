/*
 * Renders archived programmes as rows using the live-channel row layout. The number slot shows the
 * start time as HH:mm, the name slot shows the title, and the quality badge is always hidden.
 * submit replaces the whole list and redraws it, and tapping a row passes that programme to
 * onClick.
 */
package com.renbelio.ottpro.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.ottpro.R
import com.renbelio.ottpro.data.model.ArchiveProgram
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArchiveProgramAdapter(private val onClick: (ArchiveProgram) -> Unit) : RecyclerView.Adapter<ArchiveProgramAdapter.VH>() {

    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val num: TextView = v.findViewById(R.id.tv_ch_num)
        val name: TextView = v.findViewById(R.id.tv_ch_name)
        val hd: TextView = v.findViewById(R.id.tv_ch_hd)
    }

    private val clock = SimpleDateFormat("HH:mm", Locale.getDefault())

    private var items = listOf<ArchiveProgram>()

    fun submit(data: List<ArchiveProgram>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_live_channel, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val p = items[position]
        // startSec is in seconds, so it is multiplied by 1000 for Date's milliseconds. For
        // example, 3600 becomes 3600000 ms, which is then formatted in the device's default time
        // zone.
        holder.num.text = clock.format(Date(p.startSec * 1000))

        holder.name.text = p.title
        holder.hd.visibility = View.GONE
        holder.itemView.setOnClickListener { onClick(p) }
    }

    override fun getItemCount() = items.size
}
