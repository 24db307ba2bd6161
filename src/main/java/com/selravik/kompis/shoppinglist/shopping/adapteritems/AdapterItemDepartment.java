/*
 * Department header row with type DEPARTMENT. It carries only the department name passed at
 * construction, stored as given, including null.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Header row over the items found in one store department.
 */
public class AdapterItemDepartment extends AdapterItem {

    private final String mStoreDepartmentName;

    public AdapterItemDepartment(final String storeDepartmentName) {
        super(ShoppingListItemType.DEPARTMENT);
        mStoreDepartmentName = storeDepartmentName;
    }

    public String getStoreDepartmentName() {
        return mStoreDepartmentName;
    }
}
