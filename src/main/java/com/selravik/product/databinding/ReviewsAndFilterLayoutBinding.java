/*
 * Typed base for binding reviews_and_filter_layout. It exposes an empty-state card and its text, a
 * frame, a progress spinner and a RecyclerView of reviews, and holds one bindable
 * ReviewsViewModel. The concrete binding passes each view to the constructor, where it is kept in
 * a final field. Each inflate overload calls ViewDataBinding.inflateInternal with this layout id,
 * and bind calls ViewDataBinding.bind with it. The component-free overloads pass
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
 * Base binding for reviews_and_filter_layout. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class ReviewsAndFilterLayoutBinding extends ViewDataBinding {
    /**
     * The card and emptyReviewsText are separate fields, so the card's visibility and its text can
     * be changed apart.
     */
    @NonNull
    public final androidx.cardview.widget.CardView emptyReviewsCard;

    @NonNull
    public final android.widget.TextView emptyReviewsText;

    @NonNull
    public final android.widget.LinearLayout reviewFrame;

    /**
     * A plain ProgressBar, and nothing here shows or hides it.
     */
    @NonNull
    public final android.widget.ProgressBar reviewProgressSpinner;

    /**
     * The RecyclerView has no adapter set here; the code that uses this binding must supply one.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reviewsRecyclerView;

    @Bindable
    protected com.selravik.product.ratings.model.ReviewsViewModel mReviewsViewModel;

    /**
     * Views arrive in the same order as the fields. The concrete binding maps them from
     * reviews_and_filter_layout.
     */
    protected ReviewsAndFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView emptyReviewsCard,
            android.widget.TextView emptyReviewsText,
            android.widget.LinearLayout reviewFrame,
            android.widget.ProgressBar reviewProgressSpinner,
            androidx.recyclerview.widget.RecyclerView reviewsRecyclerView) {
        // The super call comes first as Java requires, and then each final view field is set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyReviewsCard = emptyReviewsCard;
        this.emptyReviewsText = emptyReviewsText;
        this.reviewFrame = reviewFrame;
        this.reviewProgressSpinner = reviewProgressSpinner;
        this.reviewsRecyclerView = reviewsRecyclerView;
    }

    /**
     * Abstract because only the concrete binding knows which views the view model drives.
     */
    public abstract void setReviewsViewModel(@Nullable com.selravik.product.ratings.model.ReviewsViewModel reviewsViewModel);

    @Nullable
    public com.selravik.product.ratings.model.ReviewsViewModel getReviewsViewModel() {
        // Null until setReviewsViewModel is called.
        return mReviewsViewModel;
    }

    @NonNull
    public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form with an explicit component, reached by the plain overloads with the
        // default one. With attachToRoot false, the root only supplies layout parameters.
        return ViewDataBinding.<ReviewsAndFilterLayoutBinding>inflateInternal(inflater, R.layout.reviews_and_filter_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root takes no layout parameters from a container.
        return ViewDataBinding.<ReviewsAndFilterLayoutBinding>inflateInternal(inflater, R.layout.reviews_and_filter_layout, null, false, component);
    }

    public static ReviewsAndFilterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewsAndFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on this layout id mapping to this binding type.
        return (ReviewsAndFilterLayoutBinding) bind(component, view, R.layout.reviews_and_filter_layout);
    }
}
