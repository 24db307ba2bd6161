/*
 * Links the checkout user-details layout to a UserDetailsViewModel and an index string, and
 * exposes that layout's views and nested input-field bindings as final fields. The inflate
 * overloads build a new view tree from R.layout.checkout_user_details, and bind attaches to a view
 * that already exists. Both paths go through ViewDataBinding with a binding component, which is
 * DataBindingUtil's default unless a caller passes one. The getters return the protected bindable
 * fields, and subclasses implement the setters.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

public abstract class CheckoutUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CheckoutCategoryHeaderBinding categoryHeadline;

  /**
   * Shares its binding type with checkoutUserDetailsInputFields, so the billing address and the
   * main details reuse one input-field layout.
   */
  @NonNull
  public final CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsBillingInputFields;

  @NonNull
  public final RelativeLayout checkoutUserDetailsContainer;

  @NonNull
  public final CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsInputFields;

  @NonNull
  public final TextView userDetailsBillingAddressToggle;

  @NonNull
  public final TextView userDetailsPrivacyPolicy;

  @NonNull
  public final Button userDetailsRegisterButton;

  /**
   * Is null until a subclass setter assigns it, and getUserDetails returns it unchanged.
   */
  @Bindable
  protected UserDetailsViewModel mUserDetails;

  @Bindable
  protected String mIndex;

  /**
   * Each view argument is stored once in a final field, and _localFieldCount is passed on to
   * ViewDataBinding.
   */
  protected CheckoutUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckoutCategoryHeaderBinding categoryHeadline,
      CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsBillingInputFields,
      RelativeLayout checkoutUserDetailsContainer,
      CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsInputFields,
      TextView userDetailsBillingAddressToggle, TextView userDetailsPrivacyPolicy,
      Button userDetailsRegisterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryHeadline = categoryHeadline;
    this.checkoutUserDetailsBillingInputFields = checkoutUserDetailsBillingInputFields;
    this.checkoutUserDetailsContainer = checkoutUserDetailsContainer;
    this.checkoutUserDetailsInputFields = checkoutUserDetailsInputFields;
    this.userDetailsBillingAddressToggle = userDetailsBillingAddressToggle;
    this.userDetailsPrivacyPolicy = userDetailsPrivacyPolicy;
    this.userDetailsRegisterButton = userDetailsRegisterButton;
  }

  public abstract void setUserDetails(@Nullable UserDetailsViewModel userDetails);

  @Nullable
  public UserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return mIndex;
  }

  @NonNull
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutUserDetailsBinding>inflateInternal(inflater, R.layout.checkout_user_details, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root is null and attachToRoot is false, the inflated view has no parent and no
    // parent-derived layout parameters.
    return ViewDataBinding.<CheckoutUserDetailsBinding>inflateInternal(inflater, R.layout.checkout_user_details, null, false, component);
  }

  public static CheckoutUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a checkout_user_details layout.
    return (CheckoutUserDetailsBinding)bind(component, view, R.layout.checkout_user_details);
  }
}
