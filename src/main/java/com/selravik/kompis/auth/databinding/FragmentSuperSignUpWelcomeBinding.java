/*
 * Declares the typed binding for the super sign-up welcome layout, exposing its button, image and
 * text view as final fields and holding the bound SuperSignUpWelcomeViewModel. Each inflate and
 * bind overload resolves to the ViewDataBinding helpers with
 * R.layout.fragment_super_sign_up_welcome, with the shorter forms supplying DataBindingUtil's
 * default component. The concrete subclass implements setModel and turns changes in the model into
 * text updates.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpWelcomeViewModel;

public abstract class FragmentSuperSignUpWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final  Button button;

  @NonNull
  public final  ImageView imageView;

  @NonNull
  public final  TextView textView5;

  /**
   * Null until setModel runs; getModel returns whatever was last set, null included.
   */
  @Bindable
  protected SuperSignUpWelcomeViewModel mModel;

  /**
   * The view arguments arrive already resolved, so the public fields stay fixed for the binding's
   * lifetime.
   */
  protected FragmentSuperSignUpWelcomeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button button, ImageView imageView, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.textView5 = textView5;
  }

  public abstract void setModel(@Nullable SuperSignUpWelcomeViewModel model);

  @Nullable
  public SuperSignUpWelcomeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or
   * {@link #inflate(LayoutInflater)}, which do not use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuperSignUpWelcomeBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}, which does not
   * use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentSuperSignUpWelcomeBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up_welcome, null, false, component);
  }

  @NonNull
  public static FragmentSuperSignUpWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which does not
   * use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentSuperSignUpWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view from the welcome layout instead of inflating a new one,
    // and casts the result to this type.
    return (FragmentSuperSignUpWelcomeBinding)bind(component, view, R.layout.fragment_super_sign_up_welcome);
  }
}
