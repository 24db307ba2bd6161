/*
 * Typed base for binding product_rating_average_vertical_layout, holding one bindable
 * ProductRating. Each inflate overload calls ViewDataBinding.inflateInternal with this layout id,
 * and bind calls ViewDataBinding.bind with it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers get the concrete subclass back under this type.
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
 * Base binding for product_rating_average_vertical_layout. The concrete binding fills the views
 * from its mapped bindings array and implements the setters.
 */
public abstract class ProductRatingAverageVerticalLayoutBinding extends ViewDataBinding {
    @Bindable
    protected com.selravik.product.ratings.model.ProductRating mProductRating;

    /**
     * _localFieldCount is the number of observed values the concrete binding tracks. All three
     * arguments go unchanged to ViewDataBinding.
     */
    protected ProductRatingAverageVerticalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProductRating(@Nullable com.selravik.product.ratings.model.ProductRating productRating);

    @Nullable
    public com.selravik.product.ratings.model.ProductRating getProductRating() {
        // Returns whatever the concrete setter last stored, or null before the first set.
        return mProductRating;
    }

    @NonNull
    public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent has been
        // called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form that takes an explicit component. The non-deprecated overloads reach it
        // with the default component. With attachToRoot false, the root only supplies layout
        // parameters.
        return ViewDataBinding.<ProductRatingAverageVerticalLayoutBinding>inflateInternal(inflater, R.layout.product_rating_average_vertical_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<ProductRatingAverageVerticalLayoutBinding>inflateInternal(inflater, R.layout.product_rating_average_vertical_layout, null, false, component);
    }

    public static ProductRatingAverageVerticalLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductRatingAverageVerticalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the mapper returns this binding type for this layout id.
        return (ProductRatingAverageVerticalLayoutBinding) bind(component, view, R.layout.product_rating_average_vertical_layout);
    }
}
