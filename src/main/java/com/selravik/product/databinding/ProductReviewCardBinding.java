/*
 * Typed base for binding product_review_card. It exposes three TextViews and holds one bindable
 * Review as the item. The concrete binding passes the text views to the constructor, and each is
 * kept in a final field. Each inflate overload calls ViewDataBinding.inflateInternal with this
 * layout id, and bind calls ViewDataBinding.bind with it. The component-free overloads pass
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
 * Base binding for product_review_card. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class ProductReviewCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView briefText;

    /**
     * A TextView by type, whatever its name suggests.
     */
    @NonNull
    public final android.widget.TextView expandCollapseTextAndDrawable;

    @NonNull
    public final android.widget.TextView fullText;

    @Bindable
    protected com.selravik.product.reviews.model.Review mItem;

    /**
     * The views must match those in product_review_card, because the concrete binding maps them
     * from that layout.
     */
    protected ProductReviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView briefText,
            android.widget.TextView expandCollapseTextAndDrawable,
            android.widget.TextView fullText) {
        // Java requires the super call first. Each final view field is then set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.briefText = briefText;
        this.expandCollapseTextAndDrawable = expandCollapseTextAndDrawable;
        this.fullText = fullText;
    }

    /**
     * Abstract because only the concrete binding knows which views show the review.
     */
    public abstract void setItem(@Nullable com.selravik.product.reviews.model.Review item);

    @Nullable
    public com.selravik.product.reviews.model.Review getItem() {
        // Null until setItem is called.
        return mItem;
    }

    @NonNull
    public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form with an explicit component; the plain overloads reach it with the
        // default one. With attachToRoot false, the root only supplies layout parameters.
        return ViewDataBinding.<ProductReviewCardBinding>inflateInternal(inflater, R.layout.product_review_card, root, attachToRoot, component);
    }

    @NonNull
    public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout parameters from a container.
        return ViewDataBinding.<ProductReviewCardBinding>inflateInternal(inflater, R.layout.product_review_card, null, false, component);
    }

    public static ProductReviewCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductReviewCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on this layout id mapping to this binding type.
        return (ProductReviewCardBinding) bind(component, view, R.layout.product_review_card);
    }
}
