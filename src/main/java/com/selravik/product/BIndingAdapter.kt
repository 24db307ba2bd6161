/*
 * Binding adapter for the ThumbNail attribute. It loads a variant's imageUrl asynchronously, and
 * leaves the view untouched when the item or its URL is null.
 */
package com.selravik.product

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.selravik.kompis.base.model.PlpVariantThumbnail
import com.selravik.kompis.base.util.ImageLoader

@BindingAdapter("ThumbNail")
fun setProductImage(imageView: ImageView?, mItemRef: PlpVariantThumbnail?) {
    mItemRef?.apply {
        this.imageUrl?.apply {
            if (isNotEmpty()) {
                // Every "_s5" becomes "_s2", so a URL such as "a_s5.jpg" loads as "a_s2.jpg".
                val imagePath = replace("_s5", "_s2")
                ImageLoader.loadImageAsync(imageView?.context, imageView, imagePath)
            } else {
                // An empty URL shows the padded add-variant drawable instead of an image.
                imageView?.setPadding(8, 8, 8, 8)
                imageView?.setBackgroundResource(R.drawable.ic_variant_add)
            }
        }
    }
}
