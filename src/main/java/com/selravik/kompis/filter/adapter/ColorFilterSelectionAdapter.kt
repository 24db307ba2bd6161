/*
 * Shows filter values as color rows in a RecyclerView. Each row is inflated through data binding
 * and given its value, the shared listener and its position. This adapter also reports a per-row
 * id parsed from the value's key, so that key must be a non-null numeric string.
 */
package com.selravik.kompis.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.ItemRowColorFilterBinding
import com.selravik.kompis.base.browse.model.Value

class ColorFilterSelectionAdapter(var list: List<Value>?, var listener: FilterValueItemListener) : RecyclerView.Adapter<ColorFilterSelectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemRowColorFilterBinding>(inflater, R.layout.item_row_color_filter, parent, false)
        return ViewHolder(binding)
    }

    /**
     * A null list counts as empty, so onBindViewHolder and getItemId are never asked for a row
     * while list is null.
     */
    override fun getItemCount() = if (list != null) list!!.size else 0

    override fun getItemId(position: Int): Long = list!![position].key!!.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(list!![position], position)

    inner class ViewHolder(val binding: ItemRowColorFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Value, position: Int) {
            binding.value = item
            binding.listener = listener
            binding.position = position
        }
    }
}
