package com.selravik.product.ratings.model;

import com.google.gson.annotations.SerializedName;

/**
 * The average rating of a product, as the ratings endpoint returns it. The default instance, used
 * when no rating could be fetched, has no reviews.
 */
public class ProductRating {

    @SerializedName("averageOverallRating")
    private float mAverageOverallRating;

    @SerializedName("displayValue")
    private String mDisplayValue;

    @SerializedName("totalReviewCount")
    private int mTotalReviewCount;

    public ProductRating() {
    }

    public ProductRating(float averageOverallRating, String displayValue, int totalReviewCount) {
        mAverageOverallRating = averageOverallRating;
        mDisplayValue = displayValue;
        mTotalReviewCount = totalReviewCount;
    }

    public float getAverageOverallRating() {
        return mAverageOverallRating;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public int getTotalReviewCount() {
        return mTotalReviewCount;
    }
}
