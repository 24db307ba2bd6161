/*
 * Declares the typed binding for the super sign-up fragment layout, holding the app bar, recycler
 * view, toolbar and collapsing toolbar layout as final fields and the bound SuperSignUpViewModel
 * as a bindable field. Every static inflate and bind overload funnels into the ViewDataBinding
 * helpers with R.layout.fragment_super_sign_up. The concrete subclass decides how setSignUpModel
 * pushes the model into the views, so callers inflate or bind first and then set the model.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel;

public abstract class FragmentSuperSignUpBinding extends ViewDataBinding {
  @NonNull
  public final  AppBarLayout appBar;

  @NonNull
  public final  RecyclerView recyclerView;

  @NonNull
  public final  Toolbar toolbar;

  @NonNull
  public final  CollapsingToolbarLayout toolbarLayout;

  /**
   * Written by the subclass's setSignUpModel; it stays null until a model is set, and
   * getSignUpModel returns it as it stands.
   */
  @Bindable
  protected SuperSignUpViewModel mSignUpModel;

  /**
   * _localFieldCount is the number of observable slots the subclass listens to; the views arrive
   * already resolved, so these fields are fixed for the binding's lifetime.
   */
  protected FragmentSuperSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar,
        CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * In FragmentSuperSignUpBindingImpl this stores the model and requests a rebind instead of
   * updating the views at once.
   */
  public abstract void setSignUpModel(@Nullable SuperSignUpViewModel signUpModel);

  @Nullable
  public SuperSignUpViewModel getSignUpModel() {
    return mSignUpModel;
  }

  @NonNull
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or
   * {@link #inflate(LayoutInflater)}, which do not use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuperSignUpBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}, which does not
   * use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no parent layout parameters and is left unattached.
    return ViewDataBinding.<FragmentSuperSignUpBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up, null, false, component);
  }

  @NonNull
  public static FragmentSuperSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}, which does not
   * use {@link DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  public static FragmentSuperSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuperSignUpBinding)bind(component, view, R.layout.fragment_super_sign_up);
  }
}
