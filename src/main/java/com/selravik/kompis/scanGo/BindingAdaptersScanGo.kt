/*
 * Two data binding adapters let layouts set a view's visibility and a ViewPager2's top margin
 * through custom attributes. The margin adapter edits the pager's existing layout params rather
 * than creating new ones.
 */
package com.selravik.kompis.scanGo

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2

@Suppress("unused")
/**
 * Binding adapters used by the scan & go layouts.
 */
object BindingAdaptersScanGo {

    @JvmStatic
    @BindingAdapter("android:visibilityCustom")
    fun setVisibilityCustom(view: View, visibility: Int) {
        view.visibility = visibility
    }

    @JvmStatic
    @BindingAdapter("app:topMarginCustom")
    fun setTopMargin(view: ViewPager2, margin: Int) {
        // Requires the parent to supply MarginLayoutParams, otherwise the cast throws.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = margin
        // Reassigning the params requests a new layout so the changed margin is applied.
        view.layoutParams = layoutParams
    }


}
