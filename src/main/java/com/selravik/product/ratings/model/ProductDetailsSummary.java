package com.selravik.product.ratings.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The ratings summary of a product, as the summary endpoint returns it: the average rating with
 * the count of reviews, and how many reviews gave each number of stars. The default instance, used
 * when no summary could be fetched, has no reviews.
 */
public class ProductDetailsSummary extends ProductRating {

    @SerializedName("ratingDistribution")
    private List<RatingDistribution> mRatingDistribution;

    public List<RatingDistribution> getRatingDistribution() {
        return mRatingDistribution == null ? new ArrayList<>() : mRatingDistribution;
    }

    /** The reviews that gave one number of stars, and their share of all reviews in percent. */
    public static class RatingDistribution {

        @SerializedName("ratingValue")
        private int mRatingValue;

        @SerializedName("count")
        private int mCount;

        @SerializedName("percentage")
        private int mPercentage;

        public int getRatingValue() {
            return mRatingValue;
        }

        public int getCount() {
            return mCount;
        }

        public int getPercentage() {
            return mPercentage;
        }
    }
}
