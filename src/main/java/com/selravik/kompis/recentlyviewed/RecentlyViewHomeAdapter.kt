/*
 * Shows recently viewed items on the home screen, one data-bound row per RetailItemCommunication,
 * with clicks reported through RecentViewItemListener. The listener is set once when a holder is
 * created, and the item is set on each bind, so a recycled row keeps its listener and only swaps
 * its data.
 */
package com.selravik.kompis.recentlyviewed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.ListRowHomeRecentlyviewBinding
import com.selravik.kompis.base.products.model.RetailItemCommunication

class RecentlyViewHomeAdapter(
    val list: List<RetailItemCommunication>?,
    var listener: RecentViewItemListener
) :
    RecyclerView.Adapter<RecentlyViewHomeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListRowHomeRecentlyviewBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_row_home_recentlyview,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
    }

    inner class ViewHolder(val binding: ListRowHomeRecentlyviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set here rather than in bind because it is the same for every row. It reads the
         * adapter's listener at creation time, so holders created earlier keep the listener they
         * saw then.
         */
        init {
            binding.apply {
                listener = this@RecentlyViewHomeAdapter.listener
            }
        }

        fun bind(item: RetailItemCommunication) {
            binding.apply {
                retailItemCommunication = item
            }
        }
    }

    interface RecentViewItemListener {
        fun recentViewedItemClick(retailItemCommunication: RetailItemCommunication)
    }

}
