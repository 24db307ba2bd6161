/*
 * Collects StatusMessage values from a flow and shows one top toast per value: added_to_wishlist
 * when isAdded is true, remove_from_wishlist otherwise, each formatted with productName as its
 * argument. The context supplies both strings and the toast.
 */
package com.selravik.kompis.scanGo.component

import android.content.Context
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.vision.R
import kotlinx.coroutines.flow.FlowCollector

class SprChildWishlistCollector(
    val context: Context
) : FlowCollector<StatusMessage> {
    override suspend fun emit(value: StatusMessage) {
        if (value.isAdded) UiUtil2.showCustomToastInTop(
            String.format(
                context.getString(R.string.added_to_wishlist),
                value.productName
            ), context
        )
        else UiUtil2.showCustomToastInTop(
            String.format(
                context.getString(R.string.remove_from_wishlist),
                value.productName
            ), context
        )
    }
}
