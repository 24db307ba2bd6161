/*
 * Shows a list of TrackData entries in a RecyclerView, one data-bound row per entry. Each holder
 * hands the same listener to its binding once, when the holder is created, and sets only the item
 * on every bind. That way, row clicks wired in the layout reach TrackOrderOptionItemListener with
 * the bound entry.
 */
package com.selravik.kompis.trackoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.TrackOptionItemBinding
import com.selravik.kompis.base.trackoption.TrackData

class TrackOptionAdapter(private val trackOptionList: List<TrackData>,
                         val listener: TrackOrderOptionItemListener) :
        RecyclerView.Adapter<TrackOptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: TrackOptionItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.track_option_item, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = trackOptionList.size

    override fun onBindViewHolder(holder: TrackOptionAdapter.ViewHolder, position: Int) {
        holder.bind(trackOptionList[position])
    }

    /**
     * Declared inner so the init block can read the adapter's listener. Holders are recycled, so
     * only the item variable changes between binds.
     */
    inner class ViewHolder(val binding: TrackOptionItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        // bind to UI
        fun bind(item: TrackData) {
            binding.trackoptionitem = item
        }

        init {
            binding.listener = listener
        }
    }

    interface TrackOrderOptionItemListener {
        fun trackOrderItemClick(trackData: TrackData)
    }
}
