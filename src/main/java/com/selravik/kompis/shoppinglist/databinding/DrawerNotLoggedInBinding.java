/*
 * Typed holder for the drawer_not_logged_in layout, exposing no view fields or variables. The
 * inflate overloads call ViewDataBinding.inflateInternal with R.layout.drawer_not_logged_in, and
 * the bind overloads wrap an inflated view. The overloads without a component argument pass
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
 * Binding for drawer_not_logged_in, which the module mapper lists; no screen inflates it yet.
 */
public abstract class DrawerNotLoggedInBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observables the subclass tracks; the concrete subclass
   * passes 0.
   */
  protected DrawerNotLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-aware inflate paths end here with this layout's id.
    return ViewDataBinding.<DrawerNotLoggedInBinding>inflateInternal(inflater, R.layout.drawer_not_logged_in, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, and the caller
    // attaches it.
    return ViewDataBinding.<DrawerNotLoggedInBinding>inflateInternal(inflater, R.layout.drawer_not_logged_in, null, false, component);
  }

  public static DrawerNotLoggedInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerNotLoggedInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup build this layout's binding around an existing view.
    return (DrawerNotLoggedInBinding)bind(component, view, R.layout.drawer_not_logged_in);
  }
}
