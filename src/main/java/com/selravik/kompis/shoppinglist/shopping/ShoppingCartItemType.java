/*
 * Row kinds for the cart adapter; their ordinals serve as RecyclerView view types.
 */
package com.selravik.kompis.shoppinglist.shopping;

public enum ShoppingCartItemType {
    MAIN,
    PRICE
}
