/*
 * Wraps a shopping list entity and its retail item data as a list row, and decides when the row is
 * built whether its child rows start out shown. A static helper turns a list of holders into such
 * rows.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * A class of ShoppingListItemType type used in Shopping List
 */
public class AdapterItemMain extends AdapterItemWithRic {

    private final ShoppingListItemEntity mEntity;
    private boolean mShowChildItems;

    public AdapterItemMain(ShoppingListItemEntity entity, RetailItemCommunication ric) {
        this(ShoppingListItemType.ITEM, entity, ric);
    }

    /**
     * Child rows start shown only when the entity is not collected and the stock status is
     * anything other than NOT_STOCK. For example, a collected entity or an out-of-stock item
     * starts with them hidden.
     */
    public AdapterItemMain(ShoppingListItemType type, ShoppingListItemEntity entity, RetailItemCommunication ric) {
        super(type, ric);
        mEntity = entity;

        boolean notInStock = ProductService.getInstance().getStockStatus(ric) == ProductService.STOCK_STATUS.NOT_STOCK;

        mShowChildItems = !entity.isCollected() && !notInStock;
    }

    /**
     * Builds one ITEM row per holder in input order, so an empty input list gives an empty result.
     */
    public static List<AdapterItem> toAdapterItemList(List<ShoppingListUiUtil.AdapterItemHolder> entityList) {
        List<AdapterItem> result = new ArrayList<>();

        for (ShoppingListUiUtil.AdapterItemHolder holder : entityList) {
            result.add(new AdapterItemMain(holder.getEntity(), holder.getRic()));
        }

        return result;
    }

    public boolean isShowChildItems() {
        return mShowChildItems;
    }

    /**
     * Replaces the value worked out in the constructor.
     */
    public void setShowChildItems(boolean showChildItems) {
        mShowChildItems = showChildItems;
    }

    public ShoppingListItemEntity getEntity() {
        return mEntity;
    }
}
