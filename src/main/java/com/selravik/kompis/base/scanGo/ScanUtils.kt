/*
 * Sorts a retail item into a scan category and decides from that category whether it counts as
 * self-serve. identifyScanItem runs its checks in a fixed order: a missing item type first, then
 * food, then SPR items with self-serve children, and last the sales method code of the first stock
 * availability entry together with the package count. isSelfServeProduct depends entirely on that
 * result, so changing the order of checks changes both functions.
 */
package com.selravik.kompis.base.scanGo

import com.selravik.kompis.base.products.RetailItemCommunicationUtil
import com.selravik.kompis.base.products.model.RetailItemCommunication

object ScanUtils {


    enum class ProductTypes {
        SCAN_SELF_SERVE_BUSINESS,
        SCAN_SELF_SERVE,
        SCAN_SELF_SERVE_MULTI_PACKAGE,
        ART_MULTI_PACKAGE,
        SCAN_SELF_SERVE_CHILD,
        SCAN_FULL_SERVE,
        SCAN_NON_PIP,
        SCAN_COMBINATION_PRODUCT,
        SCAN_NOT_FOUND
    }

    /**
     * The first matching check wins, so a food item is SCAN_SELF_SERVE_BUSINESS even if it is SPR
     * with children. For example, an ART item with sales method "0" and itemNumberOfPackages "3"
     * gives ART_MULTI_PACKAGE. With "1" it would give SCAN_SELF_SERVE instead, because a null,
     * non-numeric or 1 package count is treated as a single package.
     */
    fun identifyScanItem(item: RetailItemCommunication): ProductTypes {

        var itemType = item.itemType
        if (itemType.isNullOrEmpty())
            return ProductTypes.SCAN_NON_PIP

        // Only the first availability entry is read. A missing entry or code becomes an empty
        // string, which ends in SCAN_FULL_SERVE.
        val salesMethodCode = item.getStockAvailability().stockAvailability.firstOrNull()
            ?.retailItemAvailability?.salesMethodCode.orEmpty()
        val numOfPackage = item.itemNumberOfPackages?.toIntOrNull()

        var hasChild = RetailItemCommunicationUtil.hasChildItems(item)
        // checkChildSelfServe is only called for items that have child items.
        val isChildSelfServe =
            if (hasChild) RetailItemCommunicationUtil.checkChildSelfServe(item) else false


        if (item.isFoodType()) {
            return ProductTypes.SCAN_SELF_SERVE_BUSINESS
        } else if (item.itemType.equals("SPR", true) && hasChild && isChildSelfServe) {
            return ProductTypes.SCAN_SELF_SERVE_CHILD
        } else {

            // Every code other than "1" and "0" gives SCAN_FULL_SERVE, including "6" and an empty
            // code.
            when (salesMethodCode) {
                "1" -> {
                    if (numOfPackage != null && numOfPackage > 1) {
                        return ProductTypes.SCAN_SELF_SERVE_MULTI_PACKAGE
                    } else {
                        return ProductTypes.SCAN_SELF_SERVE
                    }
                }
                "0" -> {
                    // With sales method "0", only ART items can be self-serve. Any other item type
                    // here is full serve.
                    if (item.itemType.equals("ART", true) && salesMethodCode == "0") {
                        return if (numOfPackage != null && numOfPackage > 1) {
                            ProductTypes.ART_MULTI_PACKAGE
                        } else {
                            ProductTypes.SCAN_SELF_SERVE_BUSINESS
                        }
                    } else {
                        return ProductTypes.SCAN_FULL_SERVE
                    }
                }
                "6", "" -> {

                    return ProductTypes.SCAN_FULL_SERVE
                }
                else -> {
                    return ProductTypes.SCAN_FULL_SERVE
                }
            }
        }
    }

    fun isSelfServeProduct(item: RetailItemCommunication): Boolean {
        val types = identifyScanItem(item)
        // ART_MULTI_PACKAGE, SCAN_FULL_SERVE and SCAN_NON_PIP are not in this set, so those items
        // give false.
        return setOf(
            ProductTypes.SCAN_SELF_SERVE_CHILD,
            ProductTypes.SCAN_SELF_SERVE,
            ProductTypes.SCAN_SELF_SERVE_MULTI_PACKAGE,
            ProductTypes.SCAN_SELF_SERVE_BUSINESS
        ).contains(types)
    }

    const val noDataFound = 21
    const val fullServe = 22
    const val nonPIP = 23
    const val combinationProduct = 24

}
