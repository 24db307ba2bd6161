/*
 * Serializable Gson model for one child article of a retail item that combines parsed JSON with
 * state the app fills in later. The annotated fields carry item numbers, names, quantity and
 * nested package, image and attachment lists. The unannotated fields (collection flag and count,
 * stock availability, location and department) are set through setters. As a RetailProductLocation
 * it exposes aisle and location to code that handles located products in general.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.products.RetailProductLocation;

import java.io.Serializable;

/**
 * Child item model class
 */
@SuppressWarnings("unused")
public class RetailItemCommChild implements RetailProductLocation, Serializable {

    /**
     * These have no annotation, so they start at false and 0 unless the JSON has keys with these
     * exact names; after that they change only through the setters.
     */
    private boolean isChildCollected = false;
    private int collectedQuantity;
    @SerializedName("Aisle")
    private String mAisle;
    @SerializedName("ItemNo")
    private String mItemNo;
    @SerializedName("ItemNoGlobal")
    private String mItemNoGlobal;
    @SerializedName("ItemType")
    private String mItemType;
    /**
     * The initializer supplies 0 when the JSON has no Quantity key.
     */
    @SerializedName("Quantity")
    private Integer mQuantity = 0;
    @SerializedName("ItemUrl")
    private String mItemUrl;
    @SerializedName("ProductName")
    private String mProductName;
    @SerializedName("ProductNameGlobal")
    private String mProductNameGlobal;
    @SerializedName("ProductTypeName")
    private String mProductTypeName;
    @SerializedName("ItemNumberOfPackages")
    private String mItemNumberOfPackages;
    @SerializedName("RetailItemCommPackageMeasureList")
    private RetailItemCommPackageMeasureList mRetailItemCommPackageMeasureList;
    @SerializedName("RetailItemImageList")
    private RetailItemImageList mRetailItemImageList;
    @SerializedName("RetailItemCommAttachmentList")
    private RetailItemCommAttachmentList mRetailItemCommAttachmentList;

    /**
     * Not read from JSON; stays null until setStockAvailability is called.
     */
    private RetailItemCommChildAvailability mStockAvailability;

    /**
     * variable to get the location
     */
    private String mLocation;
    /**
     * Like mLocation, filled only through its setter and null until then.
     */
    private String mDepartmentName;

    public boolean isChildCollected() {
        return isChildCollected;
    }

    public int getCollectedQuantity() {
        return collectedQuantity;
    }

    public void setCollectedQuantity(int collectedQuantity) {
        this.collectedQuantity = collectedQuantity;
    }

    public void setChildCollected(boolean childCollected) {
        isChildCollected = childCollected;
    }

    /**
     * The aisle comes from JSON but can be replaced through the interface setter.
     */
    @Override
    public String getAisle() {
        return mAisle;
    }

    @Override
    public void setAisle(String aisle) {
        mAisle = aisle;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    @Override
    public void setLocation(String location) {
        this.mLocation = location;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemNoGlobal() {
        return mItemNoGlobal;
    }

    public String getItemType() {
        return mItemType;
    }

    /**
     * Unboxes mQuantity, so it requires a non-null value; unboxing null throws
     * NullPointerException.
     */
    public int getQuantity() {
        return mQuantity;
    }

    public String getItemUrl() {
        return mItemUrl;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductTypeName() {
        return mProductTypeName;
    }

    public String getItemNumberOfPackages() {
        return mItemNumberOfPackages;
    }

    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return mRetailItemCommPackageMeasureList;
    }

    public RetailItemImageList getRetailItemImageList() {
        return mRetailItemImageList;
    }

    public RetailItemCommAttachmentList getRetailItemCommAttachmentList() {
        return mRetailItemCommAttachmentList;
    }

    /**
     * Leaves out aisle, location, department, stock availability and collection state, so those do
     * not appear in logs.
     */
    @Override
    public String toString() {
        return "RetailItemCommChild [mItemNo=" + mItemNo + ", mItemNoGlobal=" + mItemNoGlobal + ", mItemType=" + mItemType + ", mQuantity=" + mQuantity
                + ", mItemUrl=" + mItemUrl + ", mProductName=" + mProductName + ", mProductNameGlobal=" + mProductNameGlobal + ", mProductTypeName="
                + mProductTypeName + ", mItemNumberOfPackages=" + mItemNumberOfPackages + ", mRetailItemCommPackageMeasureList=" + mRetailItemCommPackageMeasureList
                + ", mRetailItemImageList=" + mRetailItemImageList + ", mRetailItemCommAttachmentList=" + mRetailItemCommAttachmentList + "]";
    }

    public RetailItemCommChildAvailability getStockAvailability() {
        return mStockAvailability;
    }

    public void setStockAvailability(RetailItemCommChildAvailability stockAvailability) {
        this.mStockAvailability = stockAvailability;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public void setDepartmentName(final String departmentName) {
        this.mDepartmentName = departmentName;
    }
}
