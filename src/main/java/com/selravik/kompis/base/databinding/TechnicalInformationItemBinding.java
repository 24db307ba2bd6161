/*
 * Declares the technicalInformation variable of technical_information_item and static entry points
 * that inflate the layout or attach to an existing view. The layout exposes no view fields here,
 * so callers reach its content only through the variable and the root. The non-deprecated
 * overloads pass DataBindingUtil's default component on, and the deprecated ones call
 * inflateInternal or bind with R.layout.technical_information_item.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;

/**
 * Base binding for technical_information_item. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class TechnicalInformationItemBinding extends ViewDataBinding {
    @Bindable
    protected com.selravik.kompis.base.model.TechnicalInformationViewModel mTechnicalInformation;

    /**
     * Takes no view arguments: besides the root, only the count of observable variables tracked by
     * the subclass reaches ViewDataBinding.
     */
    protected TechnicalInformationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must keep the value in mTechnicalInformation, because
     * getTechnicalInformation only reads that field.
     */
    public abstract void setTechnicalInformation(@Nullable com.selravik.kompis.base.model.TechnicalInformationViewModel technicalInformation);

    @Nullable
    public com.selravik.kompis.base.model.TechnicalInformationViewModel getTechnicalInformation() {
        return mTechnicalInformation;
    }

    @NonNull
    public static TechnicalInformationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TechnicalInformationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root provides layout parameters. attachToRoot decides whether the inflated view is also
        // added to root.
        return ViewDataBinding.<TechnicalInformationItemBinding>inflateInternal(inflater, R.layout.technical_information_item, root, attachToRoot, component);
    }

    @NonNull
    public static TechnicalInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TechnicalInformationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // parameters.
        return ViewDataBinding.<TechnicalInformationItemBinding>inflateInternal(inflater, R.layout.technical_information_item, null, false, component);
    }

    public static TechnicalInformationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TechnicalInformationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a technical_information_item layout, and the result is cast to
        // this type.
        return (TechnicalInformationItemBinding) bind(component, view, R.layout.technical_information_item);
    }
}
