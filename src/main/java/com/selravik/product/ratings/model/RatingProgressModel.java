package com.selravik.product.ratings.model;

import android.graphics.drawable.Drawable;

/**
 * One bar of the ratings screen: its label, the number of reviews it counts and its value. The
 * value is shown on a bar that runs to 100; a value on another scale (such as a rating out of 5)
 * is adjusted to it.
 */
public class RatingProgressModel {

    private static final int BAR_MAX = 100;

    private final String mText;
    private final int mNbrReviews;
    private final float mProgress;
    private final float mMax;
    private final Drawable mProgressDrawable;

    public RatingProgressModel(String text, int nbrReviews, float progress, float max, Drawable progressDrawable) {
        mText = text;
        mNbrReviews = nbrReviews;
        mProgress = progress;
        mMax = max;
        mProgressDrawable = progressDrawable;
    }

    public String getText() {
        return mText;
    }

    public int getNbrReviews() {
        return mNbrReviews;
    }

    public String getDisplayValue() {
        return String.valueOf(mProgress);
    }

    public int getUnadjustedProgress() {
        return (int) mProgress;
    }

    public int getAdjustedProgress() {
        return mMax <= 0 ? 0 : Math.round(mProgress * BAR_MAX / mMax);
    }

    public Drawable getProgressDrawable() {
        return mProgressDrawable;
    }
}
