/*
 * Two stateless helpers: a recursive search of a catalog tree for an element by id, and building
 * the minimum-order-quantity label for a selected retail item.
 */
package com.selravik.kompis.base

import android.content.Context
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.products.model.RetailItemCommunication

class CommonBaseLogic {

    /**
     * Searches depth-first in list order. A matching element is returned before its children are
     * checked, and the first match found wins. An empty list or no match gives null.
     */
    fun findCatalogName(
        catalogSub: List<CatalogElementList>,
        roomsCategory: String
    ): CatalogElementList? {
        for (elementList in catalogSub) {
            if (roomsCategory == elementList.id) {
                return elementList
            } else if (elementList.subCategories.isNotEmpty()) {
                val fromChild =
                    findCatalogName(elementList.subCategories, roomsCategory)
                if (fromChild != null) return fromChild
            }
        }
        return null
    }

    fun checkMinQtyLabelCompose(
        selectedAvailableItem: RetailItemCommunication?,
        context: Context,
        isShowError: Boolean
    ): MinQtyLabelUi? {

        // A missing item, missing stock data or an empty list all mean no label.
        val stockAvailability =
            selectedAvailableItem?.stockAvailability?.stockAvailability ?: return null
        if (stockAvailability.isEmpty()) return null

        val minOrderQty = stockAvailability[0].minOrderQuantity
        // A minimum of 1 or less needs no label. A minimum of 3 yields the text built from "3", in
        // the error colour when isShowError is set.
        if (minOrderQty <= 1) return null

        return MinQtyLabelUi(
            context.getString(R.string.minimum_order_qty, minOrderQty.toString()),
            if (isShowError)
                context.getColor(R.color.color_E00751)
            else
                context.getColor(R.color.color_484848),
            isShowError
        )
    }
}
