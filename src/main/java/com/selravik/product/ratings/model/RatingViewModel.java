package com.selravik.product.ratings.model;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.databinding.BaseObservable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The ratings part of the ratings and reviews screen: the average rating and one bar per number of
 * stars, each in its colour of the palette. It starts from the average the product page passed
 * on, and update fills it from the summary.
 */
public class RatingViewModel extends BaseObservable {

    public enum RATING_ITEM {
        FIVE_STAR, FOUR_STAR, THREE_STAR, TWO_STAR, ONE_STAR,
        CATEGORY_ONE, CATEGORY_TWO, CATEGORY_THREE, CATEGORY_FOUR
    }

    private static final RATING_ITEM[] STAR_ITEMS = {
        RATING_ITEM.ONE_STAR, RATING_ITEM.TWO_STAR, RATING_ITEM.THREE_STAR, RATING_ITEM.FOUR_STAR, RATING_ITEM.FIVE_STAR
    };

    private final int mBarColor;
    private final int mBackgroundColor;
    private final Map<RATING_ITEM, Integer> mPalette;
    private final Map<RATING_ITEM, RatingProgressModel> mRatingModels = new EnumMap<>(RATING_ITEM.class);
    private ProductRating mProductRating;

    public RatingViewModel(ProductRating productRating, int barColor, int backgroundColor, Map<RATING_ITEM, Integer> palette) {
        mProductRating = productRating;
        mBarColor = barColor;
        mBackgroundColor = backgroundColor;
        mPalette = palette;
    }

    public ProductRating getProductRating() {
        return mProductRating;
    }

    /** The bar of the item, or null while the summary has none for it. */
    public RatingProgressModel getRatingModel(RATING_ITEM item) {
        return mRatingModels.get(item);
    }

    /**
     * Shows the summary. An empty summary (the answer of a failed request) keeps the average
     * passed on by the product page.
     */
    public void update(ProductDetailsSummary summary) {
        if (summary.getTotalReviewCount() > 0) {
            mProductRating = summary;
        }
        mRatingModels.clear();
        for (ProductDetailsSummary.RatingDistribution distribution : summary.getRatingDistribution()) {
            int stars = distribution.getRatingValue();
            if (stars < 1 || stars > STAR_ITEMS.length) {
                continue;
            }
            RATING_ITEM item = STAR_ITEMS[stars - 1];
            Integer color = mPalette.get(item);
            mRatingModels.put(item, new RatingProgressModel(String.valueOf(stars), distribution.getCount(),
                distribution.getPercentage(), 100, progressDrawable(color != null ? color : mBarColor)));
        }
        notifyChange();
    }

    private Drawable progressDrawable(int color) {
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{
            new ColorDrawable(mBackgroundColor), new ClipDrawable(new ColorDrawable(color), Gravity.START, ClipDrawable.HORIZONTAL)});
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        return drawable;
    }
}
