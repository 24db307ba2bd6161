/*
 * A row of type ITEM for one RetailItemCommunication. Its child-visibility flag starts true only
 * when the item is not collected and its ProductService stock status is not NOT_STOCK.
 * toAdapterItemList builds one such row per input item and keeps the input order.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;

import java.util.ArrayList;
import java.util.List;

public class AdapterItemMain extends AdapterItemWithRic{

    private boolean mShowChildItems;

    public AdapterItemMain(final RetailItemCommunication ric) {
        super(ScanShopItemType.ITEM, ric);
        final boolean outOfStock = ProductService.getInstance().getStockStatus(ric)
                == ProductService.STOCK_STATUS.NOT_STOCK;
        mShowChildItems = !ric.isCollected() && !outOfStock;
    }

    public static List<AdapterItem> toAdapterItemList(List<RetailItemCommunication> items) {
        List<AdapterItem> adapterItems = new ArrayList<>();
        // An empty input gives an empty list. Each element triggers a ProductService stock lookup
        // while its row is built.
        for (RetailItemCommunication ric : items) {
            adapterItems.add(new AdapterItemMain(ric));
        }
        return adapterItems;
    }

    public boolean isShowChildItems() {
        return mShowChildItems;
    }

    public void setShowChildItems(boolean showChildItems) {
        mShowChildItems = showChildItems;
    }
}
