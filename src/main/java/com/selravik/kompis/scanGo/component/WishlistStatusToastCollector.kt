/*
 * Collects StatusMessage values and shows a toast at the top for every one. It uses the added
 * string when isAdded is true and the removal string otherwise, and each is formatted with the
 * product name.
 */
package com.selravik.kompis.scanGo.component

import android.content.Context

import com.selravik.kompis.base.util.UiUtil2
import com.selravik.vision.R

import kotlinx.coroutines.flow.FlowCollector

internal class WishlistStatusToastCollector(private val context: Context) : FlowCollector<StatusMessage> {
    override suspend fun emit(value: StatusMessage) {
        // Unlike the store cart collector, both branches show a toast, so every emitted value
        // leads to one toast call.
        if (value.isAdded) {
            UiUtil2.showCustomToastInTop(
                String.format(
                    context.getString(R.string.added_to_wishlist),
                    value.productName
                ), context
            )
        } else {
            UiUtil2.showCustomToastInTop(
                String.format(
                    context.getString(R.string.remove_from_wishlist),
                    value.productName
                ), context
            )
        }
    }
}
