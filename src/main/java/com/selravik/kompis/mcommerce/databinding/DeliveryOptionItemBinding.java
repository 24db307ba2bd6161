/*
 * Declares the binding type for the delivery_option_item layout. It exposes the deliveryOptionTime
 * TextView and holds one bindable DeliveryOptionViewModel. The static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view
 * through ViewDataBinding.bind. Overloads without a component forward DataBindingUtil's default
 * component. The setter is abstract; DeliveryOptionItemBindingImpl implements it by storing the
 * view model, marking the binding dirty and requesting a rebind.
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
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel;

public abstract class DeliveryOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deliveryOptionTime;

  @Bindable
  protected DeliveryOptionViewModel mDeliveryOption;

  protected DeliveryOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deliveryOptionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned here, before the subclass constructor runs invalidateAll, so the view is ready for
    // the first binding pass.
    this.deliveryOptionTime = deliveryOptionTime;
  }

  public abstract void setDeliveryOption(@Nullable DeliveryOptionViewModel DeliveryOption);

  @Nullable
  public DeliveryOptionViewModel getDeliveryOption() {
    return mDeliveryOption;
  }

  @NonNull
  public static DeliveryOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, so every inflate path ends in
    // inflateInternal with R.layout.delivery_option_item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DeliveryOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeliveryOptionItemBinding>inflateInternal(inflater, R.layout.delivery_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeliveryOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DeliveryOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: the view comes back unattached and without container layout
    // parameters.
    return ViewDataBinding.<DeliveryOptionItemBinding>inflateInternal(inflater, R.layout.delivery_option_item, null, false, component);
  }

  @NonNull
  public static DeliveryOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DeliveryOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.delivery_option_item.
    return (DeliveryOptionItemBinding)bind(component, view, R.layout.delivery_option_item);
  }
}
