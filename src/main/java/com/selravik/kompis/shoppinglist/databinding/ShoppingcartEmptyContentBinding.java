/*
 * Gives typed access to the four views of the shoppingcart_empty_content layout and holds the
 * StoreNameViewModel it binds. Each inflate and bind overload resolves that layout id through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, so callers receive the concrete
 * subclass the library creates. setStore is abstract, and getStore returns whatever that subclass
 * last stored.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.shoppinglist.R;

public abstract class ShoppingcartEmptyContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShopNow;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout shoppingListEmpty;

  /**
   * Null until a subclass setter stores a model, so getStore may return null.
   */
  @Bindable
  protected StoreNameViewModel mStore;

  /**
   * The views are assigned in parameter order, and each field keeps its reference for the life of
   * the binding.
   */
  protected ShoppingcartEmptyContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnShopNow, ImageView emptyIcon, TextView emptyText,
      ConstraintLayout shoppingListEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShopNow = btnShopNow;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.shoppingListEmpty = shoppingListEmpty;
  }

  public abstract void setStore(@Nullable StoreNameViewModel store);

  @Nullable
  public StoreNameViewModel getStore() {
    return mStore;
  }

  @NonNull
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. When attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShoppingcartEmptyContentBinding>inflateInternal(inflater, R.layout.shoppingcart_empty_content, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the returned root view itself.
    return ViewDataBinding.<ShoppingcartEmptyContentBinding>inflateInternal(inflater, R.layout.shoppingcart_empty_content, null, false, component);
  }

  public static ShoppingcartEmptyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingcartEmptyContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from shoppingcart_empty_content.
    return (ShoppingcartEmptyContentBinding)bind(component, view, R.layout.shoppingcart_empty_content);
  }
}
