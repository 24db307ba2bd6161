/*
 * Logs the show-more close for productId through ProductAnalytics, then hides the sheet by setting
 * showSheet to false.
 */
package com.selravik.product

import androidx.compose.runtime.MutableState
import com.selravik.product.analytics.ProductAnalytics

private class MustCompleteShowMoreCloseAction(
    val productId: String,
    val showSheet: MutableState<Boolean>
) : Function0<Unit> {
    
    override operator fun invoke() {
        ProductAnalytics.trackCompleteViewShowMoreClose(productId)
        showSheet.value = false
    }
}
