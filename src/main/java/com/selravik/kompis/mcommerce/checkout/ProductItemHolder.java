package com.selravik.kompis.mcommerce.checkout;

import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder.DiscountType;

import java.io.Serializable;

/**
 * Data holder that contains information about a product that is purchased (or to be). A product can be both a piece of
 * furniture or service.
 */
public class ProductItemHolder implements Serializable {

    /**
     * Fields passed to the constructor are final. Regular price and discount type are set
     * afterwards and are the only mutable state.
     */
    private final int mQuantity;
    private final String mItemNo;
    private final String mItemType;
    private final String mSPRNo;
    private final int mDeliveryNumber;
    private final float mPrice;
    private final String mCurrencyCode;
    /**
     * Stays 0 until setRegularPrice is called, so 0 can mean either "not set" or a real zero
     * price.
     */
    private float mRegularPrice;
    /**
     * Defaults to NO_DISCOUNT. Passing null to setDiscountType makes getDiscountType return null.
     */
    private DiscountType mDiscountType = DiscountType.NO_DISCOUNT;

    /**
     * Quantity and price are stored as given and no line total is derived, so quantity 3 at price
     * 10.0 still reports a price of 10.0.
     */
    public ProductItemHolder(int quantity, String itemNo, String itemType, String SPRNo, int deliveryNumber, float price, String currencyCode) {
        this.mQuantity = quantity;
        this.mItemNo = itemNo;
        this.mItemType = itemType;
        this.mSPRNo = SPRNo;
        this.mDeliveryNumber = deliveryNumber;
        this.mPrice = price;
        this.mCurrencyCode = currencyCode;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getSPRNo() {
        return mSPRNo;
    }

    public int getDeliveryNumber() {
        return mDeliveryNumber;
    }

    public float getPrice() {
        return mPrice;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    /**
     * Set regular price of item.
     */
    public void setRegularPrice(float regularPrice) {
        this.mRegularPrice = regularPrice;
    }

    public float getRegularPrice() {
        return mRegularPrice;
    }

    /**
     * Sets the discount type if information is available.
     *
     * @param discountType enum type specifying the discount
     */
    public void setDiscountType(DiscountType discountType) {
        this.mDiscountType = discountType;
    }

    /**
     * Return type of discount.
     *
     * @return the discount type if set, else it returns DiscountType.NO_DISCOUNT
     */
    public DiscountType getDiscountType() {
        return mDiscountType;
    }

    @Override
    public String toString() {
        return "ProductItemHolder{" +
                "mQuantity=" + mQuantity +
                ", mItemNo='" + mItemNo + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mSPRNo='" + mSPRNo + '\'' +
                ", mDeliveryNumber=" + mDeliveryNumber +
                ", mPrice=" + mPrice +
                ", mCurrencyCode='" + mCurrencyCode + '\'' +
                ", mRegularPrice=" + mRegularPrice +
                ", mDiscountType=" + mDiscountType +
                '}';
    }
}
