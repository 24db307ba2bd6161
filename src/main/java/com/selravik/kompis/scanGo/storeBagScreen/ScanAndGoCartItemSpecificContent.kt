/*
 * Renders one row of the other-products bag list, picking the card from the type that
 * ScanUtils.identifyScanItem reports for the item's retail data. Each card receives the shared and
 * bag view models plus quantity and collected listeners suited to its type. Standard, business and
 * multi-package cards are followed by a divider unless they are last. Child cards never get one.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.scanGo.ScanUtils
import com.selravik.kompis.scanGo.component.SprChildProductCard
import com.selravik.kompis.scanGo.component.SprPackageProductCard
import com.selravik.kompis.scanGo.component.SprProductCard
import com.selravik.vision.R

class ScanAndGoCartItemSpecificContent(
    private val otherProducts: List<ScanGoInfo.ScanItem>,
    private val sharedViewModel: ScanAndGoDataSharedViewModel,
    private val viewModel: ShoppingBagStoreViewModel
) :
    LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val otherProduct = otherProducts[index]
        // Items with null retail data render nothing, and so do types not matched below.
        otherProduct.mRetailItemCom?.let { retailItemCommunication ->
            when (ScanUtils.identifyScanItem(retailItemCommunication)) {
                // Regular product card for Standard Product (Product)
                ScanUtils.ProductTypes.SCAN_SELF_SERVE, ScanUtils.ProductTypes.SCAN_SELF_SERVE_BUSINESS -> {
                    // Standard and business products share this card. Their collected listener is
                    // built from the view model alone, while multi-package rows bind theirs to the
                    // item.
                    SprProductCard(
                        sharedViewModel,
                        viewModel,
                        otherProduct,
                        QuantityChangeListener(viewModel, retailItemCommunication),
                        CollectedChangeListener(viewModel)
                    )
                    // The check uses this list's lastIndex, so with two entries only index 0 gets
                    // a divider.
                    if (index < otherProducts.lastIndex) {
                        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.gray))
                    }
                }

                // Custom product card for Multi Package
                ScanUtils.ProductTypes.SCAN_SELF_SERVE_MULTI_PACKAGE -> {
                    // Multi-package quantity changes go through PackageQuantityChangeListener
                    // rather than the regular QuantityChangeListener.
                    SprPackageProductCard(
                        sharedViewModel,
                        viewModel,
                        otherProduct,
                        PackageQuantityChangeListener(viewModel, retailItemCommunication),
                        ItemCollectedChangeListener(viewModel, otherProduct)
                    )
                    if (index < otherProducts.lastIndex) {
                        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.gray))
                    }
                }

                // Custom product card for child product
                ScanUtils.ProductTypes.SCAN_SELF_SERVE_CHILD -> {
                    // Child rows use child-specific quantity and collected listeners and draw no
                    // divider, even when more entries follow.
                    SprChildProductCard(
                        sharedViewModel,
                        viewModel,
                        otherProduct,
                        ChildQuantityChangeListener(viewModel, retailItemCommunication),
                        ChildCollectedChangeListener(viewModel)
                    )
                }
                else -> {}
            }
        }
    }
}
