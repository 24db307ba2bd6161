/*
 * Declares the typed binding for one row of the order price list. It exposes the label and amount
 * text views and holds the current price item as a bindable property. Static factories either
 * inflate the row from its layout resource or attach to an existing view. The component-free
 * overloads use the default component from DataBindingUtil. A concrete subclass implements the
 * setter and fills the views from the item.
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
 * Binding for order_price_option_item, one price row of the order price list.
 */
public abstract class OrderPriceOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView orderPriceAmount;

  @NonNull
  public final android.widget.TextView orderPriceLabel;

  /**
   * Item most recently passed to setOrderPriceItem; it stays null until one is set, and the
   * subclass reads it on every rebind.
   */
  @Bindable
  protected com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem mOrderPriceItem;

  /**
   * The subclass finds the two views and passes them in once, so these final fields never change;
   * _localFieldCount sets how many observed fields the base class tracks.
   */
  protected OrderPriceOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView orderPriceAmount,
      android.widget.TextView orderPriceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderPriceAmount = orderPriceAmount;
    this.orderPriceLabel = orderPriceLabel;
  }

  /**
   * Implementations store the item and schedule a rebind rather than updating the views
   * immediately.
   */
  public abstract void setOrderPriceItem(@Nullable com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem orderPriceItem);

  @Nullable
  public com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem getOrderPriceItem() {
    return mOrderPriceItem;
  }

  @NonNull
  public static OrderPriceOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPriceOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, which suits list rows created
    // for a parent.
    return ViewDataBinding.<OrderPriceOptionItemBinding>inflateInternal(inflater, R.layout.order_price_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderPriceOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPriceOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row gets no parent layout parameters.
    return ViewDataBinding.<OrderPriceOptionItemBinding>inflateInternal(inflater, R.layout.order_price_option_item, null, false, component);
  }

  public static OrderPriceOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPriceOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row view; the cast expects a view from order_price_option_item.
    return (OrderPriceOptionItemBinding)bind(component, view, R.layout.order_price_option_item);
  }
}
