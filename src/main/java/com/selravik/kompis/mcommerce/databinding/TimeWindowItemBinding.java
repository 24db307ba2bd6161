/*
 * Declares the binding surface for the time_window_item layout: the root LinearLayout exposed as
 * windowItemLayout, a bindable DeliveryTimeWindowItemViewModel and static inflate and bind entry
 * points. Subclasses supply setTimeWindow; the implementation in this package stores the model in
 * mTimeWindow and schedules a rebind. Each inflate and bind overload ends in the ViewDataBinding
 * helpers with the time_window_item layout id.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryTimeWindowItemViewModel;

/**
 * Binding for the delivery time window item layout.
 */
public abstract class TimeWindowItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout windowItemLayout;

    /**
     * Read by getTimeWindow and written by setTimeWindow implementations; null until a model is
     * set.
     */
    @Bindable
    protected DeliveryTimeWindowItemViewModel mTimeWindow;

    /**
     * _localFieldCount tells the base class how many observables the subclass can register.
     */
    protected TimeWindowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout windowItemLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.windowItemLayout = windowItemLayout;
    }

    public abstract void setTimeWindow(@Nullable DeliveryTimeWindowItemViewModel timeWindow);

    public DeliveryTimeWindowItemViewModel getTimeWindow() {
        return mTimeWindow;
    }

    /**
     * Supplies the default component from DataBindingUtil; when attachToRoot is true the inflated
     * view is added to root.
     */
    public static TimeWindowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflate method is deprecated.
     */
    @Deprecated
    public static TimeWindowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TimeWindowItemBinding>inflateInternal(inflater, R.layout.time_window_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static TimeWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflate method is deprecated.
     */
    @Deprecated
    public static TimeWindowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TimeWindowItemBinding>inflateInternal(inflater, R.layout.time_window_item, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the view must come from the time_window_item layout
     * for the cast to succeed.
     */
    public static TimeWindowItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This bind method is deprecated.
     */
    @Deprecated
    public static TimeWindowItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (TimeWindowItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.time_window_item);
    }
}
