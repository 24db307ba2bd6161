/*
 * Declares the data-bound form of R.layout.empty_shop_bag: ten typed view references plus a
 * ShoppingBagStoreViewModel variable whose setter the concrete subclass supplies. Every static
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's ID. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel;

public abstract class EmptyShopBagBinding extends ViewDataBinding {
  @NonNull
  public final TextView bagInfo;

  @NonNull
  public final TextView bagStatus;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView enjoyVisit;

  @NonNull
  public final TextView favStore;

  @NonNull
  public final LinearLayout favStoreLayout;

  @NonNull
  public final LinearLayout llScanButton;

  @NonNull
  public final TextView scanButton;

  @NonNull
  public final ImageView shoppingImage;

  /**
   * Holds whatever the subclass's setter last stored. getShoppingStoreViewModel returns it
   * unchanged, so it stays null until a setter call.
   */
  @Bindable
  protected ShoppingBagStoreViewModel mShoppingStoreViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and its subclass
   * passes 0. The view arguments arrive already located by the subclass's ID table, and this
   * constructor only stores them.
   */
  protected EmptyShopBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bagInfo, TextView bagStatus, ComposeView composeView, ConstraintLayout emptyLayout,
      TextView enjoyVisit, TextView favStore, LinearLayout favStoreLayout,
      LinearLayout llScanButton, TextView scanButton, ImageView shoppingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bagInfo = bagInfo;
    this.bagStatus = bagStatus;
    this.composeView = composeView;
    this.emptyLayout = emptyLayout;
    this.enjoyVisit = enjoyVisit;
    this.favStore = favStore;
    this.favStoreLayout = favStoreLayout;
    this.llScanButton = llScanButton;
    this.scanButton = scanButton;
    this.shoppingImage = shoppingImage;
  }

  /**
   * The implementing subclass decides whether setting the model marks anything dirty or requests a
   * rebind.
   */
  public abstract void setShoppingStoreViewModel(@Nullable ShoppingBagStoreViewModel viewModel);

  @Nullable
  public ShoppingBagStoreViewModel getShoppingStoreViewModel() {
    return mShoppingStoreViewModel;
  }

  @NonNull
  public static EmptyShopBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent registered through DataBindingUtil and delegates
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyShopBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.empty_shop_bag and returns the binding created for it. It
    // attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<EmptyShopBagBinding>inflateInternal(inflater, R.layout.empty_shop_bag, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyShopBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyShopBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path has no parent and never attaches, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<EmptyShopBagBinding>inflateInternal(inflater, R.layout.empty_shop_bag, null, false, component);
  }

  public static EmptyShopBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyShopBagBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the binding registered for this layout ID over the given view. The
    // cast assumes that registered binding is a subclass of this type.
    return (EmptyShopBagBinding)bind(component, view, R.layout.empty_shop_bag);
  }
}
