/*
 * Declares the binding type for the discount_option_item layout. It holds one bindable
 * DiscountOptionViewModel that is read back through getDiscountOption. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.discount_option_item, and both bind overloads
 * end in ViewDataBinding.bind. Overloads without a component argument pass DataBindingUtil's
 * default component. setDiscountOption is abstract, so a concrete subclass decides how a new view
 * model is stored and rebound.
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
import com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountOptionViewModel;

public abstract class DiscountOptionItemBinding extends ViewDataBinding {
  @Bindable
  protected DiscountOptionViewModel mDiscountOption;

  protected DiscountOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable-field listener slots the subclass reserves.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDiscountOption(@Nullable DiscountOptionViewModel DiscountOption);

  @Nullable
  public DiscountOptionViewModel getDiscountOption() {
    return mDiscountOption;
  }

  @NonNull
  public static DiscountOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DiscountOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscountOptionItemBinding>inflateInternal(inflater, R.layout.discount_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiscountOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DiscountOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<DiscountOptionItemBinding>inflateInternal(inflater, R.layout.discount_option_item, null, false, component);
  }

  @NonNull
  public static DiscountOptionItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DiscountOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.discount_option_item.
    return (DiscountOptionItemBinding)bind(component, view, R.layout.discount_option_item);
  }
}
