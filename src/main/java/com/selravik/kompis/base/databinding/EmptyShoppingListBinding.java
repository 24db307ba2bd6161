/*
 * Declares the view fields and the store variable of the empty_shopping_list layout, plus static
 * entry points that inflate the layout or attach to an existing view. The non-deprecated overloads
 * pass DataBindingUtil's default component to the deprecated ones. Those hand
 * R.layout.empty_shopping_list to ViewDataBinding's inflateInternal or bind. A subclass supplies
 * setStore and the binding logic.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;

/**
 * Binding for empty_shopping_list, the empty state of a list with its shop-now button.
 */
public abstract class EmptyShoppingListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnShopNow;

  @NonNull
  public final android.widget.TextView emptyTextHeader;

  @Bindable
  protected com.selravik.kompis.base.model.StoreNameViewModel mStore;

  /**
   * _localFieldCount tells ViewDataBinding how many observable variables the subclass tracks. The
   * two TextViews arrive already found in the layout and are kept as final fields.
   */
  protected EmptyShoppingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnShopNow,
      android.widget.TextView emptyTextHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShopNow = btnShopNow;
    this.emptyTextHeader = emptyTextHeader;
  }

  /**
   * An implementation must keep the value in mStore, since getStore only reads that field.
   */
  public abstract void setStore(@Nullable com.selravik.kompis.base.model.StoreNameViewModel store);

  @Nullable
  public com.selravik.kompis.base.model.StoreNameViewModel getStore() {
    return mStore;
  }

  @NonNull
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view. When attachToRoot is true, the view
    // is also added to root.
    return ViewDataBinding.<EmptyShoppingListBinding>inflateInternal(inflater, R.layout.empty_shopping_list, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<EmptyShoppingListBinding>inflateInternal(inflater, R.layout.empty_shopping_list, null, false, component);
  }

  public static EmptyShoppingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyShoppingListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an empty_shopping_list layout, and the returned binding is cast to
    // this type.
    return (EmptyShoppingListBinding)bind(component, view, R.layout.empty_shopping_list);
  }
}
