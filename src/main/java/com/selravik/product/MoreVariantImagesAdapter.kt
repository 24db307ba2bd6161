/*
 * Binds each PlpVariantThumbnail to a more_variant_option_images row. A tap on the row's
 * constraintLayout is passed to the listener's navigateToProductPage with that entry's itemNo and
 * itemType, and a null list shows no rows.
 */
package com.selravik.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.model.PlpVariantThumbnail
import com.selravik.product.databinding.MoreVariantOptionImagesBinding

class MoreVariantImagesAdapter(var list: List<PlpVariantThumbnail>?, var listener: ProductAndCategoryAdapter.RecyclerItemClickCallback) : RecyclerView.Adapter<MoreVariantImagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: MoreVariantOptionImagesBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.more_variant_option_images, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 for a null list, so no position is bound in
        // that case.
        holder.bind(list!![position], position)

        holder.binding.constraintLayout.setOnClickListener {
            // The list is read again when the tap happens, using the position captured at bind
            // time.
            listener.navigateToProductPage(list?.get(position)?.itemNo, list?.get(position)?.itemType)
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(val binding: MoreVariantOptionImagesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(variants: PlpVariantThumbnail, position: Int) {
            binding.variant = variants
            binding.position = position
        }
    }
}
