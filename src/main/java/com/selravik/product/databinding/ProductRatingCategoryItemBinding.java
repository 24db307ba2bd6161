/*
 * Typed base for binding product_rating_category_item, holding one bindable RatingProgressModel.
 * Each inflate overload calls ViewDataBinding.inflateInternal with this layout id, and bind calls
 * ViewDataBinding.bind with it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ProductRatingsAndReviewsBinding holds four of these as
 * topLeft, topRight, bottomLeft and bottomRight.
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
 * Base binding for product_rating_category_item. The concrete binding fills the views from its
 * mapped bindings array and implements the setters.
 */
public abstract class ProductRatingCategoryItemBinding extends ViewDataBinding {
    @Bindable
    protected com.selravik.product.ratings.model.RatingProgressModel mRatingProgressModel;

    /**
     * All three arguments pass straight to ViewDataBinding; this class adds no views of its own.
     */
    protected ProductRatingCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRatingProgressModel(@Nullable com.selravik.product.ratings.model.RatingProgressModel ratingProgressModel);

    @Nullable
    public com.selravik.product.ratings.model.RatingProgressModel getRatingProgressModel() {
        // Null until setRatingProgressModel is first called on the concrete binding.
        return mRatingProgressModel;
    }

    @NonNull
    public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form with an explicit component, reached by the plain overloads with the
        // default one. If attachToRoot is false, the root only supplies layout parameters.
        return ViewDataBinding.<ProductRatingCategoryItemBinding>inflateInternal(inflater, R.layout.product_rating_category_item, root, attachToRoot, component);
    }

    @NonNull
    public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root takes no layout parameters from a container.
        return ViewDataBinding.<ProductRatingCategoryItemBinding>inflateInternal(inflater, R.layout.product_rating_category_item, null, false, component);
    }

    public static ProductRatingCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductRatingCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type.
        return (ProductRatingCategoryItemBinding) bind(component, view, R.layout.product_rating_category_item);
    }
}
