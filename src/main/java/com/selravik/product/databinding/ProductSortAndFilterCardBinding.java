/*
 * Typed base for binding product_sort_and_filter_card. It exposes a CardView and four TextViews: a
 * title, a sort button, a star filter button and a language filter. It holds one bindable
 * ReviewsViewModel. The concrete binding passes each view to the constructor, where it is kept in
 * a final field. Each inflate overload calls ViewDataBinding.inflateInternal with this layout id,
 * and bind calls ViewDataBinding.bind with it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Base binding for product_sort_and_filter_card. The concrete binding fills the views from its
 * mapped bindings array and implements the setters.
 */
public abstract class ProductSortAndFilterCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView reviewsFilterLanguage;

    /**
     * Declared as a TextView, so click handling for this button goes through View listeners.
     */
    @NonNull
    public final android.widget.TextView reviewsFilterStarsButton;

    @NonNull
    public final android.widget.TextView reviewsSortButton;

    @NonNull
    public final android.widget.TextView reviewsSortFilterTitle;

    /**
     * The outer card, exposed as a field so callers can change the whole card at once.
     */
    @NonNull
    public final androidx.cardview.widget.CardView sortAndFilterCard;

    @Bindable
    protected com.selravik.product.ratings.model.ReviewsViewModel mReviewsViewModel;

    /**
     * Views are passed alphabetically, matching the field order, and each final field is set once
     * after the super call.
     */
    protected ProductSortAndFilterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView reviewsFilterLanguage,
            android.widget.TextView reviewsFilterStarsButton,
            android.widget.TextView reviewsSortButton,
            android.widget.TextView reviewsSortFilterTitle,
            androidx.cardview.widget.CardView sortAndFilterCard) {
        // The binding component, root and observed-field count go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewsFilterLanguage = reviewsFilterLanguage;
        this.reviewsFilterStarsButton = reviewsFilterStarsButton;
        this.reviewsSortButton = reviewsSortButton;
        this.reviewsSortFilterTitle = reviewsSortFilterTitle;
        this.sortAndFilterCard = sortAndFilterCard;
    }

    /**
     * Abstract because only the concrete binding knows how the view model feeds the buttons and
     * title.
     */
    public abstract void setReviewsViewModel(@Nullable com.selravik.product.ratings.model.ReviewsViewModel reviewsViewModel);

    @Nullable
    public com.selravik.product.ratings.model.ReviewsViewModel getReviewsViewModel() {
        // Null until setReviewsViewModel is called.
        return mReviewsViewModel;
    }

    @NonNull
    public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form with an explicit component; the plain overloads reach it with the
        // default one. If attachToRoot is false, the root only supplies layout parameters.
        return ViewDataBinding.<ProductSortAndFilterCardBinding>inflateInternal(inflater, R.layout.product_sort_and_filter_card, root, attachToRoot, component);
    }

    @NonNull
    public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root gets no container layout parameters.
        return ViewDataBinding.<ProductSortAndFilterCardBinding>inflateInternal(inflater, R.layout.product_sort_and_filter_card, null, false, component);
    }

    public static ProductSortAndFilterCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductSortAndFilterCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the mapper returns this type for the layout id.
        return (ProductSortAndFilterCardBinding) bind(component, view, R.layout.product_sort_and_filter_card);
    }
}
