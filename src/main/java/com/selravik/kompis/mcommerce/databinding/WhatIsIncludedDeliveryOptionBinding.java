/*
 * Declares the binding for the what_is_included_delivery_option layout. It exposes the
 * deliveryOptionTime text view and holds the view model given to setWhatIsIncludedOption, while a
 * subclass implements that setter and the view updates. The static inflate overloads inflate the
 * layout and bind attaches to a view that already exists. Each shorter overload fills in
 * DataBindingUtil's default component and delegates to the overload that takes one.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedDeliveryOptionViewModel;

public abstract class WhatIsIncludedDeliveryOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView deliveryOptionTime;

  /**
   * Bindable view model returned by getWhatIsIncludedOption; it stays null until a subclass setter
   * stores one.
   */
  @Bindable
  protected WhatIsIncludedDeliveryOptionViewModel mWhatIsIncludedOption;

  protected WhatIsIncludedDeliveryOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deliveryOptionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryOptionTime = deliveryOptionTime;
  }

  /**
   * Subclasses store the model here and schedule a rebind; null is accepted.
   */
  public abstract void setWhatIsIncludedOption(
      @Nullable WhatIsIncludedDeliveryOptionViewModel whatIsIncludedOption);

  @Nullable
  public WhatIsIncludedDeliveryOptionViewModel getWhatIsIncludedOption() {
    return mWhatIsIncludedOption;
  }

  @NonNull
  public static WhatIsIncludedDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatIsIncludedDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false the
    // root only supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<WhatIsIncludedDeliveryOptionBinding>inflateInternal(inflater, R.layout.what_is_included_delivery_option, root, attachToRoot, component);
  }

  @NonNull
  public static WhatIsIncludedDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatIsIncludedDeliveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<WhatIsIncludedDeliveryOptionBinding>inflateInternal(inflater, R.layout.what_is_included_delivery_option, null, false, component);
  }

  public static WhatIsIncludedDeliveryOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatIsIncludedDeliveryOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from what_is_included_delivery_option, the
    // layout id passed to bind.
    return (WhatIsIncludedDeliveryOptionBinding)bind(component, view, R.layout.what_is_included_delivery_option);
  }
}
