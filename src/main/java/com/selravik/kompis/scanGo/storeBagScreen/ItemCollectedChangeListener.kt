/*
 * Binds one scan item so a callback taking only the checked state calls updateCollected for it,
 * with true as last argument.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

class ItemCollectedChangeListener(
    private val viewModel: ShoppingBagStoreViewModel,
    private val item: ScanGoInfo.ScanItem
): (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) =  viewModel.updateCollected(
                    item,
                    isChecked,
                    true
                )
}
