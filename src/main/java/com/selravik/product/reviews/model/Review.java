package com.selravik.product.reviews.model;

import android.text.format.DateUtils;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One review of a product, as the reviews endpoint returns it.
 */
public class Review extends BaseObservable {

    @SerializedName("rating")
    private float mRating;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("reviewText")
    private String mReviewText;

    @SerializedName("userNickname")
    private String mNickName;

    @SerializedName("submissionTime")
    private String mSubmissionTime;

    public float getRating() {
        return mRating;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getReviewText() {
        return mReviewText;
    }

    public String getNickName() {
        return mNickName;
    }

    /**
     * How long ago the review was written (such as "3 days ago"); the date as given when it can't
     * be read.
     */
    public String getAge() {
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mSubmissionTime).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        } catch (ParseException | NullPointerException e) {
            return mSubmissionTime;
        }
    }
}
