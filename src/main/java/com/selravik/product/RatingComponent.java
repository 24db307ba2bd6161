/*
 * Fills the given rating views with a product's average rating, display text and review count,
 * fetched through ProductRatingsManager. loadRating keeps at most one request pending, guarded by
 * mRatingsRequested. clearRating resets the views and cancels any pending request so that a new
 * one can be made. The callback clears the flag, checks the data and either shows the values or
 * hides them.
 */
package com.selravik.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selravik.kompis.base.managers.BaseRequestManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.ratings.ProductRatingsManager;
import com.selravik.product.ratings.model.ProductRating;

import timber.log.Timber;

public class RatingComponent {

    /**
     * Both the average rating and the review count must be strictly above this for the data to be
     * shown.
     */
    private static final float LOWEST_ALLOWED_RATING = 0.0f;

    private final LinearLayout mRatingLayout;
    private final RatingBar mRatingBar;
    private final TextView mRatingValue;
    private final TextView mNumberReviews;
    /**
     * True only between a request and either its callback or clearRating.
     */
    private boolean mRatingsRequested;
    /**
     * Holds the last valid rating, and null when the latest data was invalid.
     */
    private ProductRating mProductRating;

    public RatingComponent(LinearLayout ratingLayout, RatingBar ratingBar, TextView ratingValue, TextView numberReviews) {

        mRatingLayout = ratingLayout;
        mRatingBar = ratingBar;
        mRatingValue = ratingValue;
        mNumberReviews = numberReviews;
    }

    /**
     * Requests the rating details for the given product.
     */
    public void loadRating(RetailItemCommunication retailItemComm) {
        // Calls made while a request is pending are ignored, even for a different product.
        if (!mRatingsRequested) {
            // The layout becomes visible before the data arrives, and it is never hidden here.
            mRatingLayout.setVisibility(View.VISIBLE);
            ProductRatingsManager.getInstance().request(mManagerCallback, retailItemComm);
            mRatingsRequested = true;
        }
    }

    public void clearRating() {
        mRatingValue.setVisibility(View.GONE);

        // The review count view is optional and may be null.
        if (mNumberReviews != null) {
            mNumberReviews.setVisibility(View.GONE);
        }

        mRatingBar.setRating(0);

        if (mRatingsRequested) {
            ProductRatingsManager.getInstance().cancel(mManagerCallback);
        }

        mRatingsRequested = false;
    }

    public ProductRating getProductRating() {
        return mProductRating;
    }

    private final BaseRequestManager.ManagerCallback<ProductRating> mManagerCallback = new BaseRequestManager.ManagerCallback<ProductRating>() {

        @Override
        public void onDataChanged(ProductRating data) {
            mRatingsRequested = false;

            final float rating = data.getAverageOverallRating();
            final String display = data.getDisplayValue();
            final int nbrReviews = data.getTotalReviewCount();
            Timber.d("refreshRating, rating: %s, nbrReviews: %s", rating, nbrReviews);

            // Rating 4.2 with 0 reviews is invalid: the bar is set to 0 and both texts are hidden.
            // Rating 4.2 with 37 reviews and display "4.2" is valid.
            boolean ratingIsValid = (rating > LOWEST_ALLOWED_RATING && nbrReviews > LOWEST_ALLOWED_RATING &&
                    !TextUtils.isEmpty(display));

            // safely set the rating value
            mRatingBar.setRating(ratingIsValid ? rating : 0);
            if (ratingIsValid) {
                // On invalid data the old text stays in place, but the view is hidden below.
                mRatingValue.setText(display);
            }

            // x reviews text
            if (mNumberReviews != null) {

                if (ratingIsValid) {
                    StringBuilder sb = new StringBuilder();
                    // 37 reviews becomes "(37)".
                    sb.append("(").append(nbrReviews).append(")");
                    mNumberReviews.setText(sb.toString());
                }

                mNumberReviews.setVisibility(ratingIsValid ? View.VISIBLE : View.GONE);
            }

            mRatingValue.setVisibility(ratingIsValid ? View.VISIBLE : View.GONE);
            mProductRating = ratingIsValid ? data : null;
        }
    };
}
