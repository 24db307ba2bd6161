/*
 * Typed holder for the favourite_container layout, with no view fields or variables. The inflate
 * overloads go through ViewDataBinding.inflateInternal with R.layout.favourite_container, and the
 * bind overloads wrap an inflated view. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;

/**
 * Binding for favourite_container, which the module mapper lists; no screen inflates it yet.
 */
public abstract class FavouriteContainerBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observables the subclass tracks; the concrete subclass
   * passes 0.
   */
  protected FavouriteContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FavouriteContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-aware inflate paths end here with this layout's id.
    return ViewDataBinding.<FavouriteContainerBinding>inflateInternal(inflater, R.layout.favourite_container, root, attachToRoot, component);
  }

  @NonNull
  public static FavouriteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavouriteContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller adds to a
    // container.
    return ViewDataBinding.<FavouriteContainerBinding>inflateInternal(inflater, R.layout.favourite_container, null, false, component);
  }

  public static FavouriteContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavouriteContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup create this layout's binding for an existing view.
    return (FavouriteContainerBinding)bind(component, view, R.layout.favourite_container);
  }
}
