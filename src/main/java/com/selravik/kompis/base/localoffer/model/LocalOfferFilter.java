package com.selravik.kompis.base.localoffer.model;

/**
 * The range of local offer products to fetch, by 1-based index.
 */
public class LocalOfferFilter {

    private int mIndexFrom;
    private int mIndexTo;

    public int getIndexFrom() {
        return mIndexFrom;
    }

    public void setIndexFrom(int indexFrom) {
        mIndexFrom = indexFrom;
    }

    public int getIndexTo() {
        return mIndexTo;
    }

    public void setIndexTo(int indexTo) {
        mIndexTo = indexTo;
    }
}
