/*
 * Base for search-row view models built on data binding. It exposes the wrapped item's type and
 * provides a binding adapter that shows a result string with the part after the typed prefix in
 * bold black. The adapter runs when a layout sets both setTextData and searchText on a TextView.
 */
package com.selravik.kompis.search.viewmodel

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.search.model.DisplayItems
import timber.log.Timber

abstract class SearchViewModelBase constructor(private val mDisplayItems: DisplayItems) :
    BaseObservable() {

    /**
     * Read from the wrapped item on every access, not stored.
     */
    val type: Int
        get() {
            return mDisplayItems.type
        }

    companion object {
        @JvmStatic
        @BindingAdapter("setTextData", "searchText")
        fun updateSearchText(view: TextView, result: String, search: String) {
            // Any exception raised while formatting is logged through Timber and swallowed, so the
            // TextView keeps its previous text.
            try {
                // If the search text is longer than the result, the result is shown without bolding.
                if (search.length <= result.length) {
                    // The substring is used only for its length, which always equals
                    // search.length.
                    val subString = result.substring(0, search.length)
                    val stringBuilder = SpannableStringBuilder(UiUtil2.capitalizeFirstLetter(result))
                    // A single empty state set matches every view state, so the bold span is black
                    // whatever the view's state.
                    val bgColorStates = ColorStateList(
                        /* states = */ arrayOf(intArrayOf()),
                        /* colors = */ intArrayOf(Color.BLACK)
                    )
                    // For example, result "apple" with search "ap" bolds indices 2 to 5, "ple",
                    // which is the untyped remainder. An empty search bolds the whole string.
                    stringBuilder.setSpan(
                        /* what = */
                        TextAppearanceSpan(
                            /* family = */
                            null,
                            /* style = */
                            Typeface.BOLD,
                            /* size = */
                            -1,
                            /* color = */
                            bgColorStates,
                            /* linkColor = */
                            null
                        ),
                        /* start = */
                        subString.length,
                        /* end = */
                        result.length,
                        /* flags = */
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    view.setText(stringBuilder, TextView.BufferType.SPANNABLE)
                } else {
                    view.text = UiUtil2.capitalizeFirstLetter(result)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
