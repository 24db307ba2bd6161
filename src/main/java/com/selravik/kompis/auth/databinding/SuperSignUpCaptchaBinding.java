/*
 * Abstract binding for the super_sign_up_captcha layout. It holds the captcha image, the reload
 * button, the text input layout and its edit text, plus the bindable model, which a subclass sets
 * through setModel. The static inflate and bind methods resolve to this layout's id and return an
 * instance. The overloads without a component pass DataBindingUtil's default component.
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
 * Binding for one super_sign_up_captcha row of the sign-up form. The adapter hands the row its
 * field model as the model variable.
 */
public abstract class SuperSignUpCaptchaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView captchaImage;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout captchaInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText captchaValue;

  @NonNull
  public final android.widget.ImageButton reloadCaptcha;

  /**
   * Marked Bindable so changes to it can be announced under its binding id; getModel returns it as
   * set, possibly null.
   */
  @Bindable
  protected com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel mModel;

  /**
   * The parameter order differs from the field order: the reload button comes second, before the
   * input layout. A subclass must pass its views in this order.
   */
  protected SuperSignUpCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView captchaImage,
      android.widget.ImageButton reloadCaptcha,
      com.google.android.material.textfield.TextInputLayout captchaInput,
      com.google.android.material.textfield.TextInputEditText captchaValue) {
    // _localFieldCount is the number of observables the subclass registers, passed through to the
    // base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.captchaImage = captchaImage;
    this.captchaInput = captchaInput;
    this.captchaValue = captchaValue;
    this.reloadCaptcha = reloadCaptcha;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel model);

  @Nullable
  public com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<SuperSignUpCaptchaBinding>inflateInternal(inflater, R.layout.super_sign_up_captcha, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row gets no layout params until it is added to one.
    return ViewDataBinding.<SuperSignUpCaptchaBinding>inflateInternal(inflater, R.layout.super_sign_up_captcha, null, false, component);
  }

  public static SuperSignUpCaptchaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpCaptchaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind returns for this layout, so the view must have been inflated
    // from super_sign_up_captcha.
    return (SuperSignUpCaptchaBinding)bind(component, view, R.layout.super_sign_up_captcha);
  }
}
