/*
 * Declares the views and model variable of the text field row, together with the static ways to
 * get a binding: the inflate overloads create the views from R.layout.super_sign_up_text_field,
 * and bind attaches to a view already inflated from that layout. Each row has two input layouts,
 * each with its edit text: a primary pair and a secondary pair, which the concrete class shows
 * only when the model asks for the value to be entered again.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.R;

/**
 * Binding for one super_sign_up_text_field row of the sign-up form. The adapter hands the row its
 * field model as the model variable.
 */
public abstract class SuperSignUpTextFieldBinding extends ViewDataBinding {
  /**
   * Layout that holds the primary hint and the only error message the row shows.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout primaryInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText primaryValue;

  /**
   * Layout for the repeat entry; the concrete class shows or hides it based on the model.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout secondaryInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText secondaryValue;

  @Bindable
  protected com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots; the concrete class passes 1, for the
   * model.
   */
  protected SuperSignUpTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout primaryInput,
      com.google.android.material.textfield.TextInputEditText primaryValue,
      com.google.android.material.textfield.TextInputLayout secondaryInput,
      com.google.android.material.textfield.TextInputEditText secondaryValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryInput = primaryInput;
    this.primaryValue = primaryValue;
    this.secondaryInput = secondaryInput;
    this.secondaryValue = secondaryValue;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model);

  @Nullable
  public com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SuperSignUpTextFieldBinding>inflateInternal(inflater, R.layout.super_sign_up_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the row is neither attached nor given container layout parameters.
    return ViewDataBinding.<SuperSignUpTextFieldBinding>inflateInternal(inflater, R.layout.super_sign_up_text_field, null, false, component);
  }

  public static SuperSignUpTextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from super_sign_up_text_field, and casts the binding found for it to
    // this type.
    return (SuperSignUpTextFieldBinding)bind(component, view, R.layout.super_sign_up_text_field);
  }
}
