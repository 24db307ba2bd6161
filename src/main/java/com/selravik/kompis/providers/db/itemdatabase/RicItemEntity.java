/*
 * Holds the data for one retail item under a parent scan code: its quantity, whether it is
 * collected, and the RetailItemCommunication it came from. The constructor builds a ProductId from
 * the communication's item type and item number, and setProductId can replace it later. Equality
 * and hashing use all five fields, and getDefinedProductId hands off to whatever ProductId is
 * current.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.Objects;

public class RicItemEntity
{
    private final String mParentScanCode;

    private ProductId mProductId;

    private final boolean mCollected;

    private final int mQuantity;

    private final RetailItemCommunication mRetailItemCommunication;

    public RicItemEntity(String parentScanCode, int quantity, RetailItemCommunication retailItemCommunication,
                         boolean collected) {

        mParentScanCode = parentScanCode;
        // The constructor reads item type and number from retailItemCommunication, so a null
        // communication throws NullPointerException here, before any field after mParentScanCode
        // is set.
        mProductId = new ProductId(retailItemCommunication.getItemType(), retailItemCommunication.getItemNo());
        mQuantity = quantity;
        mRetailItemCommunication = retailItemCommunication;
        mCollected = collected;
    }

    public String getParentScanCode()
    {
        return mParentScanCode;
    }

    public ProductId getProductId()
    {
        return mProductId;
    }

    public void setProductId(ProductId productId)
    {
        mProductId = productId;
    }

    public boolean isCollected()
    {
        return mCollected;
    }

    public int getQuantity() { return mQuantity; }

    public RetailItemCommunication getRetailItemCommunication() {
        return mRetailItemCommunication;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RicItemEntity)) {
            return false;
        }
        RicItemEntity that = (RicItemEntity) o;
        // Two entities are equal only when the collected flag, quantity, scan code, product id and
        // communication all match; Objects.equals counts two nulls as equal.
        return mCollected == that.mCollected &&
                mQuantity == that.mQuantity &&
                Objects.equals(mParentScanCode, that.mParentScanCode) &&
                Objects.equals(mProductId, that.mProductId) &&
                Objects.equals(mRetailItemCommunication, that.mRetailItemCommunication);
    }

    @Override
    public int hashCode() {

        return Objects.hash(mParentScanCode, mProductId, mCollected, mQuantity, mRetailItemCommunication);
    }

    /**
     * Reads through the current mProductId, so the result follows any replacement made with
     * setProductId.
     */
    public String getDefinedProductId()
    {
        return mProductId.getDefinedProductId();
    }
}
