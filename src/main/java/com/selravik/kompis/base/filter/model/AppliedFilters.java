/*
 * Holds the search options a user picks as plain fields with no checks, so any string, including
 * null, is stored as given, and readers get back exactly what was set.
 */
package com.selravik.kompis.base.filter.model;

/**
 * The filters a product search is run with; null values are left out of the request.
 */
public class AppliedFilters {

    private String mSortType;
    /**
     * A primitive, so it reads 0 until a value is assigned, unlike the string fields, which start
     * as null.
     */
    private int mSortOrder;
    private String mChapterId;
    private String mSystemChapterId;
    private String mColor;
    private String mPrice;
    /**
     * Starts false, so a new instance reports false until the setter changes it.
     */
    private boolean mIsAvailableOnline;

    public String getSortType() {
        return mSortType;
    }

    public void setSortType(String sortType) {
        mSortType = sortType;
    }

    public int getSortOrder() {
        return mSortOrder;
    }

    public String getChapterId() {
        return mChapterId;
    }

    public void setChapterId(String chapterId) {
        mChapterId = chapterId;
    }

    public String getSystemChapterId() {
        return mSystemChapterId;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public boolean isAvailableOnline() {
        return mIsAvailableOnline;
    }

    public void setIsAvailableOnline(boolean isAvailableOnline) {
        mIsAvailableOnline = isAvailableOnline;
    }
}
