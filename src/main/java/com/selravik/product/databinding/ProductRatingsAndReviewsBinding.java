/*
 * Typed base for binding product_ratings_and_reviews. It joins a product image with nested
 * bindings for an average rating, four category items and five star bars. It holds two bindable
 * view models, one for reviews and one for ratings. The concrete binding passes every view and
 * nested binding to the constructor, and each is kept in a final field. Each inflate overload
 * calls ViewDataBinding.inflateInternal with this layout id, and bind calls ViewDataBinding.bind
 * with it. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.R;

/**
 * Base binding for product_ratings_and_reviews. The concrete binding fills the views from its
 * mapped bindings array and implements the setters.
 */
public abstract class ProductRatingsAndReviewsBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view. Its ProductRating is set through averageRating itself,
     * not through this binding.
     */
    @NonNull
    public final com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBinding averageRating;

    /**
     * One of four category bindings, with topLeft, topRight and bottomRight below. Each takes its
     * own RatingProgressModel.
     */
    @NonNull
    public final com.selravik.product.databinding.ProductRatingCategoryItemBinding bottomLeft;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingCategoryItemBinding bottomRight;

    /**
     * One of five star bar bindings, fiveStarBar down to oneStarBar. Each takes its own
     * RatingProgressModel through its setter.
     */
    @NonNull
    public final com.selravik.product.databinding.ProductRatingStarItemBinding fiveStarBar;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingStarItemBinding fourStarBar;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingStarItemBinding oneStarBar;

    @NonNull
    public final android.widget.ImageView ratingProductImage;

    /**
     * Held only as a plain View; no code here reads it.
     */
    @NonNull
    public final android.view.View splitReference;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingStarItemBinding threeStarBar;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingCategoryItemBinding topLeft;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingCategoryItemBinding topRight;

    @NonNull
    public final com.selravik.product.databinding.ProductRatingStarItemBinding twoStarBar;

    @Bindable
    protected com.selravik.product.ratings.model.ReviewsViewModel mReviewsViewModel;

    @Bindable
    protected com.selravik.product.ratings.model.RatingViewModel mRatingViewModel;

    /**
     * The arguments arrive in the order the concrete binding passes them. They differ from the
     * declaration order of the fields, so the names, not the positions, decide which field each
     * one fills.
     */
    protected ProductRatingsAndReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBinding averageRating,
            com.selravik.product.databinding.ProductRatingCategoryItemBinding bottomLeft,
            com.selravik.product.databinding.ProductRatingCategoryItemBinding bottomRight,
            com.selravik.product.databinding.ProductRatingStarItemBinding fiveStarBar,
            com.selravik.product.databinding.ProductRatingStarItemBinding fourStarBar,
            com.selravik.product.databinding.ProductRatingStarItemBinding oneStarBar,
            android.widget.ImageView ratingProductImage,
            android.view.View splitReference,
            com.selravik.product.databinding.ProductRatingStarItemBinding threeStarBar,
            com.selravik.product.databinding.ProductRatingCategoryItemBinding topLeft,
            com.selravik.product.databinding.ProductRatingCategoryItemBinding topRight,
            com.selravik.product.databinding.ProductRatingStarItemBinding twoStarBar) {
        // Java requires the super call first. Each final field is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.averageRating = averageRating;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.fiveStarBar = fiveStarBar;
        this.fourStarBar = fourStarBar;
        this.oneStarBar = oneStarBar;
        this.ratingProductImage = ratingProductImage;
        this.splitReference = splitReference;
        this.threeStarBar = threeStarBar;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.twoStarBar = twoStarBar;
    }

    /**
     * Abstract because only the concrete binding knows which views and nested bindings the value
     * feeds.
     */
    public abstract void setReviewsViewModel(@Nullable com.selravik.product.ratings.model.ReviewsViewModel reviewsViewModel);

    @Nullable
    public com.selravik.product.ratings.model.ReviewsViewModel getReviewsViewModel() {
        // Null until setReviewsViewModel has been called.
        return mReviewsViewModel;
    }

    public abstract void setRatingViewModel(@Nullable com.selravik.product.ratings.model.RatingViewModel ratingViewModel);

    @Nullable
    public com.selravik.product.ratings.model.RatingViewModel getRatingViewModel() {
        // Null until setRatingViewModel has been called.
        return mRatingViewModel;
    }

    @NonNull
    public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form with an explicit component, reached by the plain overloads with the
        // default one. When attachToRoot is false, the root only supplies layout parameters.
        return ViewDataBinding.<ProductRatingsAndReviewsBinding>inflateInternal(inflater, R.layout.product_ratings_and_reviews, root, attachToRoot, component);
    }

    @NonNull
    public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no container layout parameters.
        return ViewDataBinding.<ProductRatingsAndReviewsBinding>inflateInternal(inflater, R.layout.product_ratings_and_reviews, null, false, component);
    }

    public static ProductRatingsAndReviewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductRatingsAndReviewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that this layout id maps to this binding type.
        return (ProductRatingsAndReviewsBinding) bind(component, view, R.layout.product_ratings_and_reviews);
    }
}
