/*
 * Declares the typed binding for the order-details part of the order confirmation. It exposes the
 * order id text view and the copy button, and holds the current order view model as a bindable
 * property. Static factories either inflate the layout from its resource or attach to a view that
 * is already inflated. The overloads without a component pass the default component from
 * DataBindingUtil. A concrete subclass supplies the setter and the code that pushes view model
 * values into the views.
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
 * Binding for confirmation_order_details, included in the order confirmation.
 */
public abstract class ConfirmationOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton copyOrderIdButton;

  @NonNull
  public final android.widget.TextView orderIdText;

  /**
   * View model most recently passed to setOrderDetails; it stays null until one is set, and the
   * subclass reads it both when rebinding and on every click.
   */
  @Bindable
  protected com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel mOrderDetails;

  /**
   * Subclasses pass in views already found in the inflated layout, so these final fields are
   * filled once and never change; _localFieldCount tells the base class how many observed fields
   * it must track.
   */
  protected ConfirmationOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton copyOrderIdButton,
      android.widget.TextView orderIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyOrderIdButton = copyOrderIdButton;
    this.orderIdText = orderIdText;
  }

  /**
   * Implementations store the view model and schedule a rebind instead of changing the views at
   * once.
   */
  public abstract void setOrderDetails(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel orderDetails);

  @Nullable
  public com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel getOrderDetails() {
    return mOrderDetails;
  }

  @NonNull
  public static ConfirmationOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmationOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new view and is not
    // made its parent.
    return ViewDataBinding.<ConfirmationOrderDetailsBinding>inflateInternal(inflater, R.layout.confirmation_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmationOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmationOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ConfirmationOrderDetailsBinding>inflateInternal(inflater, R.layout.confirmation_order_details, null, false, component);
  }

  public static ConfirmationOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmationOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view instead of inflating a new one; the cast expects a view from
    // confirmation_order_details.
    return (ConfirmationOrderDetailsBinding)bind(component, view, R.layout.confirmation_order_details);
  }
}
