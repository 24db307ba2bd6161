/*
 * Declares the views and model variable of the check box row, together with the static ways to get
 * a binding: the inflate overloads create the views from R.layout.super_sign_up_check_box, and
 * bind attaches to a view already inflated from that layout. The concrete binding class supplies
 * setModel and keeps mModel current.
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
 * Binding for one super_sign_up_check_box row of the sign-up form. The adapter hands the row its
 * field model as the model variable.
 */
public abstract class SuperSignUpCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final android.widget.TextView error;

  @Bindable
  protected com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the concrete class
   * passes 1, for the model.
   */
  protected SuperSignUpCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox checkBox,
      android.widget.TextView error) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.error = error;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel model);

  @Nullable
  public com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the usual LayoutInflater meaning: when true the row is added to root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<SuperSignUpCheckBoxBinding>inflateInternal(inflater, R.layout.super_sign_up_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row gets no container layout parameters and is not attached to anything.
    return ViewDataBinding.<SuperSignUpCheckBoxBinding>inflateInternal(inflater, R.layout.super_sign_up_check_box, null, false, component);
  }

  public static SuperSignUpCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from super_sign_up_check_box, and casts the binding the base class
    // finds for it to this type.
    return (SuperSignUpCheckBoxBinding)bind(component, view, R.layout.super_sign_up_check_box);
  }
}
