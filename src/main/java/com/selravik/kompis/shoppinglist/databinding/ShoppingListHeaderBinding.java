/*
 * Holds the views of the shopping_list_header layout and the store item view model bound to it,
 * and offers static ways to get a binding. Each inflate overload inflates
 * R.layout.shopping_list_header through ViewDataBinding.inflateInternal, and each bind overload
 * wraps a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overload that does. The subclass hands the view
 * references to the protected constructor, and getStoreItem returns whatever the subclass's
 * setStoreItem stored in mStoreItem.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;

/**
 * Base binding for shopping_list_header. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class ShoppingListHeaderBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so it always points into the
     * same inflated root.
     */
    @NonNull
    public final android.view.View alertDivider;

    @NonNull
    public final android.widget.ImageView shoppingHeaderAlertIcon;

    @NonNull
    public final android.widget.TextView shoppingHeaderAlertText;

    @NonNull
    public final android.widget.TextView shoppingHeaderLabel;

    @NonNull
    public final android.widget.TextView shoppingHeaderValue;

    @NonNull
    public final android.widget.ImageView shoppingStoreIcon;

    @NonNull
    public final android.widget.RelativeLayout shoppingStoreLayout;

    @Bindable
    protected com.selravik.kompis.shoppinglist.StoreItemViewModel mStoreItem;

    /**
     * The local field count goes to the ViewDataBinding base, which tracks that many observable
     * fields for this binding.
     */
    protected ShoppingListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View alertDivider,
            android.widget.ImageView shoppingHeaderAlertIcon,
            android.widget.TextView shoppingHeaderAlertText,
            android.widget.TextView shoppingHeaderLabel,
            android.widget.TextView shoppingHeaderValue,
            android.widget.ImageView shoppingStoreIcon,
            android.widget.RelativeLayout shoppingStoreLayout) {
        // Java requires the super call first, and the base has to be set up before the view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertDivider = alertDivider;
        this.shoppingHeaderAlertIcon = shoppingHeaderAlertIcon;
        this.shoppingHeaderAlertText = shoppingHeaderAlertText;
        this.shoppingHeaderLabel = shoppingHeaderLabel;
        this.shoppingHeaderValue = shoppingHeaderValue;
        this.shoppingStoreIcon = shoppingStoreIcon;
        this.shoppingStoreLayout = shoppingStoreLayout;
    }

    /**
     * Abstract here; the concrete binding stores the model and schedules the views to be
     * refreshed.
     */
    public abstract void setStoreItem(@Nullable com.selravik.kompis.shoppinglist.StoreItemViewModel storeItem);

    @Nullable
    public com.selravik.kompis.shoppinglist.StoreItemViewModel getStoreItem() {
        return mStoreItem;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * later.
     */
    @NonNull
    public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShoppingListHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_header, root, attachToRoot, component);
    }

    @NonNull
    public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attach give a detached view without parent layout parameters.
        return ViewDataBinding.<ShoppingListHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_header, null, false, component);
    }

    /**
     * The view must be the root of a shopping_list_header layout for the binding to map its
     * children.
     */
    public static ShoppingListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShoppingListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed is this binding's own layout.
        return (ShoppingListHeaderBinding) bind(component, view, R.layout.shopping_list_header);
    }
}
