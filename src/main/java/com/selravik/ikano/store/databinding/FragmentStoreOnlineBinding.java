/*
 * Defines the typed holder for the fragment_store_online layout. It keeps five views passed in by
 * a subclass and one bindable OnlineAndStoreViewModel whose setter the subclass implements.
 * Callers get an instance from the static inflate or bind overloads, which pass the layout
 * resource to ViewDataBinding; the short forms fill in the default binding component. The caller
 * then supplies the model through setOnlineStoreViewModel, and the subclass drives the header,
 * icon, tab bar and pager from it.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.ikano.store.R;
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreViewModel;
import com.selravik.kompis.shoppinglist.cart.util.CustomTabBar;

public abstract class FragmentStoreOnlineBinding extends ViewDataBinding {

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final CustomTabBar tabBar;

  /**
   * A plain View with no bound value; it is held only so callers can reach it.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Null until the subclass setter stores a model; the getter returns it unchanged.
   */
  @Bindable
  protected OnlineAndStoreViewModel mOnlineStoreViewModel;

  /**
   * The store/online Impl passes 3 here, one slot per LiveData it observes.
   */
  protected FragmentStoreOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, ImageView ivInfoIcon, CustomTabBar tabBar, View topDivider,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivInfoIcon = ivInfoIcon;
    this.tabBar = tabBar;
    this.topDivider = topDivider;
    this.vp = vp;
  }

  /**
   * Abstract so the subclass can store the model, mark it dirty and request a rebind together.
   */
  public abstract void setOnlineStoreViewModel(@Nullable OnlineAndStoreViewModel OnlineStoreViewModel);

  @Nullable
  public OnlineAndStoreViewModel getOnlineStoreViewModel() {
    return mOnlineStoreViewModel;
  }

  @NonNull
  public static FragmentStoreOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentStoreOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: root gives layout parameters, and
    // attachToRoot true also adds the view to it.
    return ViewDataBinding.<FragmentStoreOnlineBinding>inflateInternal(inflater, R.layout.fragment_store_online, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static FragmentStoreOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the inflated view detached; the caller must add it to a parent.
    return ViewDataBinding.<FragmentStoreOnlineBinding>inflateInternal(inflater, R.layout.fragment_store_online, null, false, component);
  }

  public static FragmentStoreOnlineBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static FragmentStoreOnlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_store_online, the layout id the
    // base bind is given.
    return (FragmentStoreOnlineBinding)bind(component, view, R.layout.fragment_store_online);
  }
}
