/*
 * Declares the binding for the browsing_view layout. It holds the card, image and title views and
 * two bindable variables, a click listener and a catalog element, whose setters subclasses
 * implement. The static inflate and bind methods create a binding for that layout or attach one to
 * an existing view; the overloads without a component pass DataBindingUtil's default component.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selravik.ikano.store.R;

public abstract class BrowsingViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardViewImage;
    @NonNull
    public final android.widget.ImageView categoryImage;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Each bindable field holds the last value given to its setter; the getters return it directly
     * without forcing or waiting for a rebind.
     */
    @Bindable
    protected com.selravik.kompis.browse.CategorySubCategoryCallBack mListener;
    @Bindable
    protected com.selravik.kompis.base.browse.model.CatalogElementList mCatalogElement;

    protected BrowsingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardViewImage
        , android.widget.ImageView categoryImage
        , android.widget.TextView title
    ) {
        // _localFieldCount is the number of observable slots the subclass registers; it is passed
        // straight to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewImage = cardViewImage;
        this.categoryImage = categoryImage;
        this.title = title;
    }

    public abstract void setListener(@Nullable com.selravik.kompis.browse.CategorySubCategoryCallBack Listener);
    @Nullable
    public com.selravik.kompis.browse.CategorySubCategoryCallBack getListener() {
        return mListener;
    }
    public abstract void setCatalogElement(@Nullable com.selravik.kompis.base.browse.model.CatalogElementList CatalogElement);
    @Nullable
    public com.selravik.kompis.base.browse.model.CatalogElementList getCatalogElement() {
        return mCatalogElement;
    }

    @NonNull
    public static BrowsingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated view is added
        // to root, following LayoutInflater's rule.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BrowsingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BrowsingViewBinding>inflateInternal(inflater, R.layout.browsing_view, root, attachToRoot, component);
    }
    @NonNull
    public static BrowsingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BrowsingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned binding's root is not
        // placed in any view group.
        return androidx.databinding.ViewDataBinding.<BrowsingViewBinding>inflateInternal(inflater, R.layout.browsing_view, null, false, component);
    }
    @NonNull
    public static BrowsingViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BrowsingViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the lookup builds for the view, and the result is
        // cast to this type.
        return (BrowsingViewBinding)bind(component, view, R.layout.browsing_view);
    }
}
