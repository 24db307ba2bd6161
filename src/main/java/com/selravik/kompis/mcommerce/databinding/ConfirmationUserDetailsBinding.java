/*
 * Declares the typed binding for the user-details part of the order confirmation. It exposes the
 * confirmation email text view and the support text view, and holds the current user view model as
 * a bindable property. Static factories either inflate the layout from its resource or attach to a
 * view that is already inflated. The overloads without a component pass the default component from
 * DataBindingUtil. A concrete subclass supplies the setter and the code that fills the views from
 * the view model.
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
 * Binding for confirmation_user_details, included in the order confirmation.
 */
public abstract class ConfirmationUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView confirmationEmailText;

  @NonNull
  public final android.widget.TextView confirmationSupportText;

  /**
   * View model most recently passed to setUserDetails; it is null until one is set, and the
   * subclass reads it when rebinding and on every support-text click.
   */
  @Bindable
  protected com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel mUserDetails;

  /**
   * The views are found by the subclass and passed in once, so these final fields never change;
   * _localFieldCount tells the base class how many observed fields it must track.
   */
  protected ConfirmationUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirmationEmailText,
      android.widget.TextView confirmationSupportText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationEmailText = confirmationEmailText;
    this.confirmationSupportText = confirmationSupportText;
  }

  /**
   * Implementations store the view model and schedule a rebind instead of updating the views at
   * once.
   */
  public abstract void setUserDetails(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel userDetails);

  @Nullable
  public com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  @NonNull
  public static ConfirmationUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmationUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not become the parent
    // of the new view.
    return ViewDataBinding.<ConfirmationUserDetailsBinding>inflateInternal(inflater, R.layout.confirmation_user_details, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmationUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmationUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached.
    return ViewDataBinding.<ConfirmationUserDetailsBinding>inflateInternal(inflater, R.layout.confirmation_user_details, null, false, component);
  }

  public static ConfirmationUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmationUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one; the cast expects a view from
    // confirmation_user_details.
    return (ConfirmationUserDetailsBinding)bind(component, view, R.layout.confirmation_user_details);
  }
}
