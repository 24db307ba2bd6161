package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

/**
 * Utilities for the shopping list
 */
public class ShoppingListUtil {
    private static final String QUANTITY_TYPE_METER = "METER";
    private static final String PREFERENCES_NAME = "shopping_list_preferences";
    private static final String KEY_ONLINE_TAB_SELECTED = "online_tab_selected";

    private ShoppingListUtil() {}

    /**
     * Gets the quantity for the shopping list entity excluding meterage quantity type. For example,
     * if the quantity type of the shopping list entity is METER, the quantity is defaulted as 1.
     *
     * @param shoppingListEntity the shopping list entity, which could be null
     * @return the quantity, which is 0 if the shopping list entity is null, 1 if quantity type is
     *         for meter, and the actual quantity for any other scenarios
     */
    public static int getItemQuantityIgnoreMeter(final ShoppingListItemEntity shoppingListEntity) {
        if (shoppingListEntity == null) {
            return 0;
        }

        // The match ignores case, so "meter" also counts. A null quantity type falls through to
        // the stored quantity.
        if (QUANTITY_TYPE_METER.equalsIgnoreCase(shoppingListEntity.getQuantityType())) {
            return 1;
        }

        return shoppingListEntity.getQuantity();
    }

    /**
     * Remembers whether the shopping list shows its online tab.
     */
    public static void saveShoppingListOnlineTabState(final Context context, final boolean isOnlineTabSelected) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ONLINE_TAB_SELECTED, isOnlineTabSelected).apply();
    }

    /**
     * @return whether the online tab was selected last; true when nothing is saved
     */
    public static boolean loadShoppingListOnlineTabState(final Context context) {
        return context == null || context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_ONLINE_TAB_SELECTED, true);
    }

    /**
     * @return whether a child of the combination item is found in another store department than the
     *         item itself
     */
    public static boolean isChildItemInDifferentDepartment(final RetailItemCommunication item) {
        if (item == null || item.getRetailItemCommChildList() == null
                || item.getRetailItemCommChildList().getRetailItemCommChild() == null) {
            return false;
        }
        for (RetailItemCommChild child : item.getRetailItemCommChildList().getRetailItemCommChild()) {
            final String department = child.getDepartmentName();
            if (department != null && !department.isEmpty()
                    && !department.equalsIgnoreCase(item.getStoreDepartmentName())) {
                return true;
            }
        }
        return false;
    }
}
