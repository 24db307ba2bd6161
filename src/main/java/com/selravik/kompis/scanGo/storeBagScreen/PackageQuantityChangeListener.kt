/*
 * Changes a package's quantity by one on the view model for each add or remove tap, then sends an
 * analytics event.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.products.model.RetailItemCommunication

class PackageQuantityChangeListener(
    private val viewModel: ShoppingBagStoreViewModel,
    private val retailItemComm: RetailItemCommunication
):(Boolean) -> Unit {
    override fun invoke(isAdded: Boolean) {
        viewModel.updateQuantity(retailItemComm, 1, isAdded)

        // Sent after updateQuantity returns; a null item number or type becomes an empty string.
        ScanAndGoAnalytics.trackStoreEvent(
            "sng_item_quantity",
            retailItemComm.itemNo ?: "",
            retailItemComm.itemType ?: "",
            retailItemComm.quantity.toString()
        )
    }
}
