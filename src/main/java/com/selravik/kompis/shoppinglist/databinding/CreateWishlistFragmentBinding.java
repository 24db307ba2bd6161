/*
 * Typed holder for the create_wishlist_fragment layout, with no view fields and no variables. Its
 * inflate overloads call ViewDataBinding.inflateInternal with R.layout.create_wishlist_fragment,
 * and its bind overloads wrap an existing view. The overloads without a component argument use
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
 * Binding for create_wishlist_fragment, which the module mapper lists; no screen inflates it yet.
 */
public abstract class CreateWishlistFragmentBinding extends ViewDataBinding {
  /**
   * The local field count tells the base class how many observables the subclass tracks; the
   * concrete subclass passes 0.
   */
  protected CreateWishlistFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CreateWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-aware inflate paths end here with this layout's id.
    return ViewDataBinding.<CreateWishlistFragmentBinding>inflateInternal(inflater, R.layout.create_wishlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CreateWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // adds it to a container.
    return ViewDataBinding.<CreateWishlistFragmentBinding>inflateInternal(inflater, R.layout.create_wishlist_fragment, null, false, component);
  }

  public static CreateWishlistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateWishlistFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup produce this layout's binding around an already inflated view.
    return (CreateWishlistFragmentBinding)bind(component, view, R.layout.create_wishlist_fragment);
  }
}
