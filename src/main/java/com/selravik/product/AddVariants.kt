/*
 * Fills a RecyclerView with one item's variant thumbnails. The item's own entry is filtered out,
 * an extra entry is appended for large variant sets, duplicates are dropped, and the list goes to
 * a MoreVariantImagesAdapter laid out in a four-column grid. If the item or its gprDescription is
 * null, nothing is attached.
 */
package com.selravik.product

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.model.PlpVariantThumbnail
import com.selravik.kompis.base.products.model.RetailItemCommunication

class AddVariants {
    companion object {
        fun loadVariantImage(recyclerView: RecyclerView, mItem: RetailItemCommunication?, click: ProductAndCategoryAdapter.RecyclerItemClickCallback) {
            if (mItem != null) {
                mItem.gprDescription?.let { gpr ->
                    val localList: MutableList<PlpVariantThumbnail> = ArrayList()
                    gpr.variants?.apply {
                        if (isNotEmpty()) {
                            for (variant in this) {
                                // The comparison ignores case, so the current item never appears
                                // among its own variants.
                                if (!mItem.itemNo.equals(variant.itemNo, true))
                                    localList.add(variant)
                            }
                            // This only happens when there are seven or more variants. The extra
                            // entry has an empty first argument and carries the current item's
                            // number and type.
                            if (gpr.numberOfVariants > 6)
                                localList.add(PlpVariantThumbnail("", mItem.itemNo, mItem.itemType))
                        }
                    }
                    // Remove duplicate variants, keeping their order
                    val dislayVariant = ArrayList<PlpVariantThumbnail>(LinkedHashSet(localList)).toMutableList()
                    val adapter = MoreVariantImagesAdapter(dislayVariant, click)

                    val layoutManager = GridLayoutManager(recyclerView.context, 4)
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                }
            }
        }
    }
}
