/*
 * Declares the views and model variable of the picker row, together with the static ways to get a
 * binding: the inflate overloads create the views from R.layout.super_sign_up_picker, and bind
 * attaches to a view already inflated from that layout. The model is typed as
 * SuperSignUpPickerViewModelBase, so any subtype of it can be bound.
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
 * Binding for one super_sign_up_picker row of the sign-up form. The adapter hands the row its field
 * model as the model variable.
 */
public abstract class SuperSignUpPickerBinding extends ViewDataBinding {
  /**
   * Layout that carries the hint and error; the concrete class writes both from the model.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout pickerInput;

  /**
   * Edit text that shows the picked value and receives the click that opens the picker.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText pickerValue;

  @Bindable
  protected com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModelBase mModel;

  /**
   * _localFieldCount is the number of observable slots; the concrete class passes 1, for the
   * model.
   */
  protected SuperSignUpPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout pickerInput,
      com.google.android.material.textfield.TextInputEditText pickerValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerInput = pickerInput;
    this.pickerValue = pickerValue;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModelBase model);

  @Nullable
  public com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModelBase getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SuperSignUpPickerBinding>inflateInternal(inflater, R.layout.super_sign_up_picker, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the row is neither attached nor given container layout parameters.
    return ViewDataBinding.<SuperSignUpPickerBinding>inflateInternal(inflater, R.layout.super_sign_up_picker, null, false, component);
  }

  public static SuperSignUpPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from super_sign_up_picker, and casts the binding found for it to
    // this type.
    return (SuperSignUpPickerBinding)bind(component, view, R.layout.super_sign_up_picker);
  }
}
