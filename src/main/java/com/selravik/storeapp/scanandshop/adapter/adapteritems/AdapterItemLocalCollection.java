/*
 * A row of type LOCAL_COLLECTION that wraps a LocalRangeItemsHolder. Its child-visibility flag
 * starts true. Its all-in-stock flag is computed once during construction from ProductService
 * stock statuses. After that, the stock flag is a snapshot and changes only through setAllInStock.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

public class AdapterItemLocalCollection extends AdapterItem {

    private final LocalRangeItemsHolder mLocalRangeItemsHolder;
    /**
     * This starts true, so child items show until setShowChildItems turns them off.
     */
    private boolean mShowChildItems = true;
    private boolean mAllInStock;

    public AdapterItemLocalCollection(final LocalRangeItemsHolder localRangeItemsHolder) {
        super(ScanShopItemType.LOCAL_COLLECTION);
        mLocalRangeItemsHolder = localRangeItemsHolder;
        mAllInStock = allInStock();
    }

    public LocalRangeItemsHolder getLocalRangeViewItems() {
        return JavaUtil.safeValue(mLocalRangeItemsHolder, new LocalRangeItemsHolder());
    }

    public boolean isShowChildItems() {
        return mShowChildItems;
    }

    public void setShowChildItems(final boolean showChildItems) {
        mShowChildItems = showChildItems;
    }

    /**
     * Returns false at the first holder item whose stock status is NOT_STOCK. An empty holder list
     * yields true.
     */
    private boolean allInStock() {
        for (final LocalRangeItemHolder i : mLocalRangeItemsHolder.getHolderItems()) {
            if (ProductService.getInstance().getStockStatus(i.getItemCommunication())
                    == ProductService.STOCK_STATUS.NOT_STOCK) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllInStock() {
        return mAllInStock;
    }

    public void setAllInStock(final boolean allInStock) {
        mAllInStock = allInStock;
    }
}
