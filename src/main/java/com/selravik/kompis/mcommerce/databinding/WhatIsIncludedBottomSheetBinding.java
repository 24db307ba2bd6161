/*
 * Declares the binding surface for the what_is_included_bottom_sheet layout: a header TextView,
 * the root LinearLayout and a bindable WhatIsIncludedViewModel. Subclasses implement
 * setWhatIsIncluded; the implementation in this package stores the model and schedules a rebind.
 * The static inflate and bind overloads supply the default DataBindingUtil component when none is
 * given, and all of them reach ViewDataBinding with this layout id.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedViewModel;

public abstract class WhatIsIncludedBottomSheetBinding extends ViewDataBinding {

    /**
     * Exposed to callers although no expression binds it; the implementation finds it by its id.
     */
    @NonNull
    public final TextView whatIsIncludedContentHeader;
    /**
     * The root view of the layout.
     */
    @NonNull
    public final LinearLayout whatIsIncludedContentLayout;

    /**
     * Read by getWhatIsIncluded; null until setWhatIsIncluded is called.
     */
    @Bindable
    protected WhatIsIncludedViewModel mWhatIsIncluded;

    /**
     * _localFieldCount tells the base class how many observables the subclass can register.
     */
    protected WhatIsIncludedBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView whatIsIncludedContentHeader, LinearLayout whatIsIncludedContentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.whatIsIncludedContentHeader = whatIsIncludedContentHeader;
        this.whatIsIncludedContentLayout = whatIsIncludedContentLayout;
    }

    public abstract void setWhatIsIncluded(@Nullable WhatIsIncludedViewModel whatIsIncluded);

    public WhatIsIncludedViewModel getWhatIsIncluded() {
        return mWhatIsIncluded;
    }

    /**
     * When attachToRoot is true the inflated sheet is added to root.
     */
    public static WhatIsIncludedBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflate method is deprecated.
     */
    @Deprecated
    public static WhatIsIncludedBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WhatIsIncludedBottomSheetBinding>inflateInternal(inflater, R.layout.what_is_included_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root view.
     */
    public static WhatIsIncludedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflate method is deprecated.
     */
    @Deprecated
    public static WhatIsIncludedBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WhatIsIncludedBottomSheetBinding>inflateInternal(inflater, R.layout.what_is_included_bottom_sheet, null, false, component);
    }

    /**
     * The view must come from the what_is_included_bottom_sheet layout for the cast to succeed.
     */
    public static WhatIsIncludedBottomSheetBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This bind method is deprecated.
     */
    @Deprecated
    public static WhatIsIncludedBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (WhatIsIncludedBottomSheetBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.what_is_included_bottom_sheet);
    }
}
