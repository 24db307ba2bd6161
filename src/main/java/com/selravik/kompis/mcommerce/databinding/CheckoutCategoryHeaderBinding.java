/*
 * Declares the four views of the checkout category header and two bindable variables, a
 * CheckoutCategoryViewModel and an index string, held in protected fields that the subclass writes
 * through its abstract setters. The static inflate and bind methods all hand off to the data
 * binding library with R.layout.checkout_category_header. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;

/**
 * Base binding for checkout_category_header. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class CheckoutCategoryHeaderBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor from the views the subclass passes in.
     */
    @NonNull
    public final android.widget.ImageView checkoutCategoryCompleted;

    @NonNull
    public final android.widget.ImageView checkoutCategoryEdit;

    @NonNull
    public final android.widget.ImageView checkoutCategoryExpand;

    @NonNull
    public final android.widget.TextView checkoutCategoryIndex;

    /**
     * Written only by the subclass setters; the getter below returns it as is and can return null.
     */
    @Bindable
    protected com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel mCheckoutCategory;

    /**
     * The index arrives as a string, not a number.
     */
    @Bindable
    protected String mIndex;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected CheckoutCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView checkoutCategoryCompleted,
            android.widget.ImageView checkoutCategoryEdit,
            android.widget.ImageView checkoutCategoryExpand,
            android.widget.TextView checkoutCategoryIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutCategoryCompleted = checkoutCategoryCompleted;
        this.checkoutCategoryEdit = checkoutCategoryEdit;
        this.checkoutCategoryExpand = checkoutCategoryExpand;
        this.checkoutCategoryIndex = checkoutCategoryIndex;
    }

    /**
     * Implementations store the value in mCheckoutCategory and request a rebind.
     */
    public abstract void setCheckoutCategory(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel checkoutCategory);

    @Nullable
    public com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel getCheckoutCategory() {
        return mCheckoutCategory;
    }

    public abstract void setIndex(@Nullable String index);

    @Nullable
    public String getIndex() {
        return mIndex;
    }

    @NonNull
    public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; attachToRoot decides whether the new root is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding of its root cast to this
        // type.
        return ViewDataBinding.<CheckoutCategoryHeaderBinding>inflateInternal(inflater, R.layout.checkout_category_header, root, attachToRoot, component);
    }

    @NonNull
    public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the caller must add the root view itself.
        return ViewDataBinding.<CheckoutCategoryHeaderBinding>inflateInternal(inflater, R.layout.checkout_category_header, null, false, component);
    }

    /**
     * Uses the default component, as the inflate overloads without one do.
     */
    public static CheckoutCategoryHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the given view.
        return (CheckoutCategoryHeaderBinding) bind(component, view, R.layout.checkout_category_header);
    }
}
