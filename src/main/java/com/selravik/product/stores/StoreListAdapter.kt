/*
 * Shows a list of stores as data-bound list_row_stores rows. onCreateViewHolder inflates a binding
 * for each row, and onBindViewHolder fills it with that row's StoreRef and position. Every row
 * also gets the same callback and retail item.
 */
package com.selravik.product.stores

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.model.stores.StoreRef
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.product.R
import com.selravik.product.databinding.ListRowStoresBinding

class StoreListAdapter(
    private val list: ArrayList<StoreRef>?, private val storeDetailCallBack: StoreDetailCallBack,
    private val item: RetailItemCommunication
) :
    RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {


    class StoreViewHolder(val binding: ListRowStoresBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {

        /**
         * attachToParent is false because RecyclerView adds the row view to the parent itself.
         */
        val binding: ListRowStoresBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                parent.context
            ), R.layout.list_row_stores, parent, false
        )
        return StoreViewHolder(binding)
    }


    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {

        // The list must be non-null here and in getItemCount, because the !! throws on null.
        holder.binding.storeRef = list!![position]
        holder.binding.storeDetailCallBack = storeDetailCallBack
        holder.binding.retailItemCommunication = item
        // The position is set only at bind time, so it stays as it was if items move without a
        // rebind.
        holder.binding.position = position
    }


    override fun getItemCount(): Int {
        return list!!.size
    }

}
