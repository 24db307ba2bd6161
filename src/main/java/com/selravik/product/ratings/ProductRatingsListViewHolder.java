/*
 * Product list row that also shows the item's rating. initProductCardView locates the rating views
 * and wraps them in a RatingComponent. initProductCardValue asks that component to load the rating
 * for the bound item, but only when the row was built with ratings enabled and the app config
 * enables ratings and reviews. initProductCardView must run before initProductCardValue or
 * clearRating, since both use the component it creates.
 */
package com.selravik.product.ratings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.RatingComponent;

/**
 * Viewholder for a product list item showing the product rating
 */
public class ProductRatingsListViewHolder extends ProductListViewHolder {
    private RatingComponent mRatingComponent;

    public ProductRatingsListViewHolder(View view, boolean showRatings) {
        // The flag is stored by the superclass and read back as mShowRatings when binding.
        super(view, showRatings);
    }

    @Override
    public void initProductCardView(View view) {
        super.initProductCardView(view);

        LinearLayout mRatingLayout;
        AppCompatRatingBar mRatingBar;
        TextView mRatingValue;

        mRatingLayout = view.findViewById(R.id.rating_layout);
        mRatingBar = view.findViewById(R.id.rating_bar);
        mRatingValue = view.findViewById(R.id.rating_value_text);

        // The rating views come from the base module's R, and the fourth argument is passed as
        // null.
        mRatingComponent = new RatingComponent(mRatingLayout, mRatingBar, mRatingValue, null);
    }

    @Override
    public void initProductCardValue(RetailItemCommunication retailItemCommunication, Context context, boolean showCountryCode, boolean showAvailability, boolean showBadges) {
        super.initProductCardValue(retailItemCommunication, context, showCountryCode, showAvailability,
            showBadges);

        // For a null item the superclass still binds, but no rating is loaded.
        if(retailItemCommunication == null) {
            return;
        }

        // Both checks run on every bind, so a change in the app config applies from the next bind
        // onward.
        if(mShowRatings && AppConfigManager.getInstance().isRatingAndReviewsEnabled()) {
            mRatingComponent.loadRating(retailItemCommunication);
        }
    }

    public void clearRating() {
        // Clears the rating display before the superclass cleanup.
        mRatingComponent.clearRating();
        cleanup();
    }
}
