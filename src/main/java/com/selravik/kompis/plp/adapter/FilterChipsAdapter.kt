/*
 * Shows a list of Filter chips in a RecyclerView, inflating each row through data binding. Each
 * row receives its Filter, its position and the shared FilterChipsListener as binding variables.
 * The list may be null, which shows no rows.
 */
package com.selravik.kompis.plp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.ListRowFilterChipsBinding
import com.selravik.kompis.base.browse.model.Filter

class FilterChipsAdapter(var list: List<Filter>?, var listener: FilterChipsListener)
    : RecyclerView.Adapter<FilterChipsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListRowFilterChipsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_row_filter_chips,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterChipsAdapter.ViewHolder, position: Int) {
        // The !! holds because getItemCount reports 0 for a null list, so no position is bound in
        // that case.
        holder.bind(list!![position], position)
    }

    inner class ViewHolder(val binding: ListRowFilterChipsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * All three variables are set on every bind, since a recycled holder would otherwise keep
         * the previous row's filter and position.
         */
        fun bind(item: Filter, position: Int) {
            binding.apply {
                filter = item
                listener = this@FilterChipsAdapter.listener
                this.position = position
            }
        }
    }

    interface FilterChipsListener {
        fun filterChipsItemClick(filter: Filter, position: Int)
    }

}
