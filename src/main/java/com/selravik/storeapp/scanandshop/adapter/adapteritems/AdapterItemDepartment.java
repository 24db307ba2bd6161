/*
 * A row of type DEPARTMENT that only wraps a RetailItemCommunication and adds no state of its own.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class AdapterItemDepartment extends AdapterItemWithRic {

    public AdapterItemDepartment(final RetailItemCommunication ric) {
        super(ScanShopItemType.DEPARTMENT, ric);
    }
}
