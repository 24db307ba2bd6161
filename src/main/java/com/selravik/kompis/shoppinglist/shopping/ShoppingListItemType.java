package com.selravik.kompis.shoppinglist.shopping;

/**
 * Row types of the shopping list. Ordinals double as RecyclerView view types, as in
 * ShoppingCartItemType.
 */
public enum ShoppingListItemType {
    SALES_ORDER,
    ITEM,
    ITEM_CHILD,
    ACTIONS,
    DEPARTMENT,
    ALERT,
    STORE,
    AVAILABLE_ONLINE,
    PARTIALLY_AVAILABLE_ONLINE,
    NOT_AVAILABLE_ONLINE,
    EMPTY
}
