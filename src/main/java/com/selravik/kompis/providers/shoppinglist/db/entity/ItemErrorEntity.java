/*
 * Holds the error flags reported for one shopping-list product, identified by product number and
 * type: out of stock, discontinued, updated price and unavailable online. The number and type are
 * fixed at construction, while every flag starts false and is set individually through its setter.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

public class ItemErrorEntity {
    private final String mType;
    private final String mProductNo;
    private       boolean  mIsOutOfStock;
    private       boolean  mIsDiscontinued;
    private       boolean mIsUpdatedPrice;
    private boolean  mIsUnavailableOnline;

    public ItemErrorEntity(final String productNo, final String type) {
        mProductNo = productNo;
        mType = type;
    }

    public String getProductNo() {
        return mProductNo;
    }

    public String getType() {
        return mType;
    }

    public boolean isOutOfStock() {
        return mIsOutOfStock;
    }

    public void setIsOutOfStock(final boolean isOutOfStock) {
        mIsOutOfStock = isOutOfStock;
    }

    public void setIsDiscontinued(final boolean isDiscontinued) {
        mIsDiscontinued = isDiscontinued;
    }

    public boolean isDiscontinued() {
        return mIsDiscontinued;
    }

    public void setIsUpdatedPrice(final boolean stale) {
        mIsUpdatedPrice = stale;
    }

    public boolean isUpdatedPrice() {
        return mIsUpdatedPrice;
    }

    public boolean isUnavailableOnline() {
        return mIsUnavailableOnline;
    }

    public void setIsUnavailableOnline(final boolean isUnavailableOnline) {
        mIsUnavailableOnline = isUnavailableOnline;
    }

    @Override
    public boolean equals(final Object o) {
        // Two errors are equal only when product number, type and all four flags match. productNo
        // and type must be non-null, because they are dereferenced here and in hashCode.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ItemErrorEntity itemErrorEntity = (ItemErrorEntity) o;

        if (mIsOutOfStock != itemErrorEntity.mIsOutOfStock) return false;
        if (mIsDiscontinued != itemErrorEntity.mIsDiscontinued) return false;
        if (mIsUpdatedPrice != itemErrorEntity.mIsUpdatedPrice) return false;
        if (mIsUnavailableOnline != itemErrorEntity.mIsUnavailableOnline) return false;
        if (!mProductNo.equals(itemErrorEntity.mProductNo)) return false;
        return mType.equals(itemErrorEntity.mType);

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals using the 31-multiplier scheme. Each flag adds 1
        // or 0 before the next multiplication, so two errors that differ in just one flag hash
        // differently.
        int result = mProductNo.hashCode();
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mIsOutOfStock ? 1 : 0);
        result = 31 * result + (mIsDiscontinued ? 1 : 0);
        result = 31 * result + (mIsUpdatedPrice ? 1 : 0);
        result = 31 * result + (mIsUnavailableOnline ? 1 : 0);
        return result;
    }
}
