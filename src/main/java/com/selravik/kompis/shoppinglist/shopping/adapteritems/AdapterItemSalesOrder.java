/*
 * Row of the online list with type SALES_ORDER. It passes the list entity and ric to
 * AdapterItemMain and keeps the ItemViewModelType beside them.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * An item row of the online list, with how far the item can be ordered online.
 */
public class AdapterItemSalesOrder extends AdapterItemMain {

    /**
     * Set at construction and never changed; getSalesOrderType returns it as given, including
     * null.
     */
    private final ItemViewModel.ItemViewModelType mSalesOrderType;

    public AdapterItemSalesOrder(ShoppingListItemEntity entity, RetailItemCommunication ric,
            ItemViewModel.ItemViewModelType salesOrderType) {
        super(ShoppingListItemType.SALES_ORDER, entity, ric);
        mSalesOrderType = salesOrderType;
    }

    public ItemViewModel.ItemViewModelType getSalesOrderType() {
        return mSalesOrderType;
    }
}
