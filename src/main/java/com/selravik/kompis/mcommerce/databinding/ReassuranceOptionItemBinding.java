/*
 * Declares the binding for the reassurance option item layout, holding its GridShowingAllItems
 * view and a bindable ReassuranceHolder. The static factories inflate or bind
 * R.layout.reassurance_option_item through ViewDataBinding, and the default component overloads
 * pass DataBindingUtil.getDefaultComponent(). A subclass implements setReassuranceHolder, which
 * decides how the holder reaches the grid.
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
import com.selravik.kompis.mcommerce.checkout.ui.GridShowingAllItems;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;

public abstract class ReassuranceOptionItemBinding extends ViewDataBinding {

    @NonNull
    public final GridShowingAllItems reassuranceLogoTypesGrid;

    /**
     * Set by the subclass setter and returned unchanged by getReassuranceHolder.
     */
    @Bindable
    protected ReassuranceHolder mReassuranceHolder;

    /**
     * The grid is passed in by the subclass after it maps the layout's bound views.
     */
    protected ReassuranceOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           GridShowingAllItems reassuranceLogoTypesGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reassuranceLogoTypesGrid = reassuranceLogoTypesGrid;
    }

    /**
     * The implementation stores the holder and schedules a rebind instead of updating the grid at
     * once.
     */
    public abstract void setReassuranceHolder(@Nullable ReassuranceHolder reassuranceHolder);

    public ReassuranceHolder getReassuranceHolder() {
        return mReassuranceHolder;
    }

    public static ReassuranceOptionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReassuranceOptionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent,
                                                       @Nullable Object bindingComponent) {
        // A null parent with attachToParent false gives a detached root that has no container
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.reassurance_option_item, parent,
                attachToParent, bindingComponent);
    }

    public static ReassuranceOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReassuranceOptionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // Always inflates detached, with no parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.reassurance_option_item,
                null, false, bindingComponent);
    }

    public static ReassuranceOptionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReassuranceOptionItemBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // The cast holds because the lookup is keyed to this layout's resource id.
        return (ReassuranceOptionItemBinding) bind(bindingComponent, view, R.layout.reassurance_option_item);
    }
}
