/*
 * Holds one ScannedItems row: a scan tag, a product key, a RetailItemCommunication and a
 * LocalRangeItemsHolder. Constructors fill these from given values, from a retail item, or derive
 * all four from a holder. The DAO uses the empty constructor and the setters when it reads rows,
 * and the getters when it writes them.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeItems;

public class ScannedItemEntity
{
    private String mScanTag;

    private String mProductKey;

    private RetailItemCommunication mRetailCommunication;

    private LocalRangeItemsHolder mLocalRangeItemsHolder;

    public ScannedItemEntity(final String scanTag, final String productKey, final LocalRangeItemsHolder localRangeItems) {
        mScanTag = scanTag;
        mProductKey = productKey;
        mLocalRangeItemsHolder = localRangeItems;
    }

    /**
     * Only the holder built from retailCommunication is stored; mRetailCommunication stays null
     * until setRetailCommunication is called.
     */
    public ScannedItemEntity(final String scanTag, final String productKey, final RetailItemCommunication retailCommunication) {
        mScanTag = scanTag;
        mProductKey = productKey;
        mLocalRangeItemsHolder = LocalRangeItems.generateFromRetailItem(retailCommunication);
    }

    public ScannedItemEntity() {
    }

    /**
     * With an empty holder, the retail item is null and the product key falls back to the scan
     * tag; otherwise the first holder item's communication is used and its item number becomes the
     * key.
     */
    public ScannedItemEntity(final LocalRangeItemsHolder localRangeItemsHolder) {
        mLocalRangeItemsHolder = localRangeItemsHolder;
        mRetailCommunication = localRangeItemsHolder.getHolderItems().isEmpty() ? null : localRangeItemsHolder.getHolderItems().get(0).getItemCommunication();
        mScanTag = localRangeItemsHolder.getScanTag();
        mProductKey = mRetailCommunication == null ? mScanTag : mRetailCommunication.getItemNo();
    }

    public String getProductKey()
    {
        return mProductKey;
    }

    public void setProductKey(final String productKey) {
        mProductKey = productKey;
    }

    public String getScanTag()
    {
        return mScanTag;
    }

    public void setScanTag(String scanTag)
    {
        mScanTag = scanTag;
    }

    public RetailItemCommunication getRetailCommunication()
    {
        return mRetailCommunication;
    }

    public void setRetailCommunication(final RetailItemCommunication retailCommunication)
    {
        mRetailCommunication = retailCommunication;
    }

    public LocalRangeItemsHolder getLocalRangeItemsHolder()
    {
        // Java evaluates both fallback arguments, including generateFromRetailItem and a new empty
        // holder, on every call, even when a holder is stored.
        return JavaUtil.safeValue(mLocalRangeItemsHolder,
                JavaUtil.safeValue(LocalRangeItems.generateFromRetailItem(mRetailCommunication), new LocalRangeItemsHolder()));
    }

    public void setLocalRangeItemsHolder(final LocalRangeItemsHolder localRangeItemsHolder)
    {
        mLocalRangeItemsHolder = localRangeItemsHolder;
    }
}
