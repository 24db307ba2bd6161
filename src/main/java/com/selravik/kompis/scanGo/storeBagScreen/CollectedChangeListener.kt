/*
 * Adapts an item-and-checked callback into an updateCollected call on the view model, always
 * passing true as the third argument.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

class CollectedChangeListener(
    private val viewModel: ShoppingBagStoreViewModel
): (ScanGoInfo.ScanItem, Boolean) -> Unit {
    override fun invoke(item: ScanGoInfo.ScanItem, isChecked: Boolean) {
        viewModel.updateCollected(item, isChecked, true)
    }
}
