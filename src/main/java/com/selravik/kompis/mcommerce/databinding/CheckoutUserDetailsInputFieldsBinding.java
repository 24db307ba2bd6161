/*
 * Abstract view binding for the checkout user-details input layout: it holds final references to
 * seventeen views of that layout and two bindable view-model variables, which a concrete subclass
 * writes through the abstract setters. Every static factory ends in one of two calls. Inflating
 * calls ViewDataBinding.inflateInternal with R.layout.checkout_user_details_input_fields. Binding
 * an existing view calls the base bind with the same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept it
 * as an Object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

public abstract class CheckoutUserDetailsInputFieldsBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor, so a binding instance always
   * points at the views of the single layout it was built from.
   */
  @NonNull
  public final TextInputEditText userDetailsAddress;

  @NonNull
  public final TextInputEditText userDetailsBusinessName;

  @NonNull
  public final TextView userDetailsBusinessNameToggle;

  @NonNull
  public final TextInputEditText userDetailsCity;

  @NonNull
  public final TextView userDetailsCollapsedAddress;

  @NonNull
  public final TextView userDetailsCollapsedBusiness;

  @NonNull
  public final TextView userDetailsCollapsedEmail;

  @NonNull
  public final TextView userDetailsCollapsedHeader;

  @NonNull
  public final TextView userDetailsCollapsedName;

  @NonNull
  public final TextView userDetailsCollapsedPhone;

  @NonNull
  public final TextInputEditText userDetailsEmail;

  /**
   * The email and phone inputs come with their TextInputLayout wrappers as well as their edit
   * texts, so callers can reach each wrapper separately from the text field inside it.
   */
  @NonNull
  public final TextInputLayout userDetailsEmailTextInputLayout;

  @NonNull
  public final TextInputEditText userDetailsFirstName;

  @NonNull
  public final TextInputEditText userDetailsPhone;

  @NonNull
  public final TextInputLayout userDetailsPhoneTextInputLayout;

  @NonNull
  public final TextInputEditText userDetailsPostalCode;

  @NonNull
  public final TextInputEditText userDetailsSurname;

  /**
   * Holds whatever was last passed to setUserDetailsInputFields; it stays null until a subclass
   * setter stores a value.
   */
  @Bindable
  protected UserDetailsInputFieldsViewModel mUserDetailsInputFields;

  /**
   * Holds whatever was last passed to setUserDetails and, like the other variable, is written only
   * by a subclass setter.
   */
  @Bindable
  protected UserDetailsViewModel mUserDetails;

  protected CheckoutUserDetailsInputFieldsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText userDetailsAddress,
      TextInputEditText userDetailsBusinessName, TextView userDetailsBusinessNameToggle,
      TextInputEditText userDetailsCity, TextView userDetailsCollapsedAddress,
      TextView userDetailsCollapsedBusiness, TextView userDetailsCollapsedEmail,
      TextView userDetailsCollapsedHeader, TextView userDetailsCollapsedName,
      TextView userDetailsCollapsedPhone, TextInputEditText userDetailsEmail,
      TextInputLayout userDetailsEmailTextInputLayout, TextInputEditText userDetailsFirstName,
      TextInputEditText userDetailsPhone, TextInputLayout userDetailsPhoneTextInputLayout,
      TextInputEditText userDetailsPostalCode, TextInputEditText userDetailsSurname) {
    // _localFieldCount tells the base class how many observable slots to reserve for the variables
    // a subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.userDetailsAddress = userDetailsAddress;
    this.userDetailsBusinessName = userDetailsBusinessName;
    this.userDetailsBusinessNameToggle = userDetailsBusinessNameToggle;
    this.userDetailsCity = userDetailsCity;
    this.userDetailsCollapsedAddress = userDetailsCollapsedAddress;
    this.userDetailsCollapsedBusiness = userDetailsCollapsedBusiness;
    this.userDetailsCollapsedEmail = userDetailsCollapsedEmail;
    this.userDetailsCollapsedHeader = userDetailsCollapsedHeader;
    this.userDetailsCollapsedName = userDetailsCollapsedName;
    this.userDetailsCollapsedPhone = userDetailsCollapsedPhone;
    this.userDetailsEmail = userDetailsEmail;
    this.userDetailsEmailTextInputLayout = userDetailsEmailTextInputLayout;
    this.userDetailsFirstName = userDetailsFirstName;
    this.userDetailsPhone = userDetailsPhone;
    this.userDetailsPhoneTextInputLayout = userDetailsPhoneTextInputLayout;
    this.userDetailsPostalCode = userDetailsPostalCode;
    this.userDetailsSurname = userDetailsSurname;
  }

  /**
   * Abstract so the concrete subclass can store the value, register for its changes and schedule a
   * rebind.
   */
  public abstract void setUserDetailsInputFields(
      @Nullable UserDetailsInputFieldsViewModel userDetailsInputFields);

  /**
   * Returns the stored field as it is, with no rebind or check, so it is null before the first
   * set.
   */
  @Nullable
  public UserDetailsInputFieldsViewModel getUserDetailsInputFields() {
    return mUserDetailsInputFields;
  }

  public abstract void setUserDetails(@Nullable UserDetailsViewModel userDetails);

  @Nullable
  public UserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, passing the process-wide default binding
    // component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding for the inflated views.
    return ViewDataBinding.<CheckoutUserDetailsInputFieldsBinding>inflateInternal(inflater, R.layout.checkout_user_details_input_fields, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the new root view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent supplies layout params, so the caller
    // must add the returned root view itself.
    return ViewDataBinding.<CheckoutUserDetailsInputFieldsBinding>inflateInternal(inflater, R.layout.checkout_user_details_input_fields, null, false, component);
  }

  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding bind(@NonNull View view) {
    // Binds views that were already inflated, for example ones placed in a parent layout, instead
    // of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id; the cast assumes view really is the root of
    // checkout_user_details_input_fields.
    return (CheckoutUserDetailsInputFieldsBinding)bind(component, view, R.layout.checkout_user_details_input_fields);
  }
}
