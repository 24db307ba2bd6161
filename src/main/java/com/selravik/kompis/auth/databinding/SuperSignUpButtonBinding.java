/*
 * Declares the typed binding for a layout holding a single button tied to a
 * SuperSignUpButtonViewModel. The inflate and bind overloads all resolve to the ViewDataBinding
 * helpers with R.layout.super_sign_up_button, with the shorter forms supplying DataBindingUtil's
 * default component. A subclass supplies setModel to push the model into the view.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel;

public abstract class SuperSignUpButtonBinding extends ViewDataBinding {
  @NonNull
  public final  Button button;

  /**
   * Set through a subclass's setModel; getModel returns null until then.
   */
  @Bindable
  protected SuperSignUpButtonViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass registers; the button
   * arrives already resolved.
   */
  protected SuperSignUpButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setModel(@Nullable SuperSignUpButtonViewModel model);

  @Nullable
  public SuperSignUpButtonViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or
   * {@link #inflate(LayoutInflater)}, which do not use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuperSignUpButtonBinding>inflateInternal(inflater, R.layout.super_sign_up_button, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}, which does not
   * use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<SuperSignUpButtonBinding>inflateInternal(inflater, R.layout.super_sign_up_button, null, false, component);
  }

  @NonNull
  public static SuperSignUpButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which does not
   * use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static SuperSignUpButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from the button layout instead of inflating a new one, and casts the
    // result to this type.
    return (SuperSignUpButtonBinding)bind(component, view, R.layout.super_sign_up_button);
  }
}
