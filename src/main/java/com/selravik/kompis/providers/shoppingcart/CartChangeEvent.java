/*
 * Holds one cart item count, set by the constructor and read through its getter.
 */
package com.selravik.kompis.providers.shoppingcart;

public class CartChangeEvent {

    int mTotalCartItem;

    CartChangeEvent(final int totalCartItem) {
        mTotalCartItem = totalCartItem;
    }

    public int getTotalCartItem() {
        return mTotalCartItem;
    }

}
