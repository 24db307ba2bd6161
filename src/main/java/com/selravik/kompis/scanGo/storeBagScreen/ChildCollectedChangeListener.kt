/*
 * Forwards a child row's check change, with its parent and child item numbers, to the view model.
 */
package com.selravik.kompis.scanGo.storeBagScreen

class ChildCollectedChangeListener(
    private val viewModel: ShoppingBagStoreViewModel
): (Boolean, String, String) -> Unit {
    override fun invoke(
        isChecked: Boolean,
        parentItemNo: String,
        childItemNo: String
    ) {
        // Passes a constant true as the last argument.
        viewModel.updateChildCollected(
                    isChecked,
                    parentItemNo,
                    childItemNo,
                    true
                )
    }
}
