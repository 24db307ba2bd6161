/*
 * Posts a ShoppingCartEvent on the bus when the cart dialog's primary button is clicked, leaving
 * other callbacks to the adapter.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import com.selravik.kompis.base.bus.BusHelper
import com.selravik.kompis.base.util.ShoppingCartDialog
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent

class DialogShoppingCartListener : ShoppingCartDialog.CustomPopupClickListenerAdapter() {
    override fun onPrimaryBtnClick() {
        BusHelper.post(ShoppingCartEvent())

    }
}
