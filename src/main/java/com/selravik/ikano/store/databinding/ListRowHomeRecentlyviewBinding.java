/*
 * Connects the list_row_home_recentlyview layout to one RetailItemCommunication and one
 * RecentViewItemListener through the data binding library. The two @Bindable fields hold the
 * current values. The abstract setters are implemented by a subclass that stores the value and
 * schedules a rebind, while the getters only read the fields. The static inflate methods create
 * the view and its binding from the layout resource, and bind attaches a binding to a view already
 * inflated from that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-component versions, which do the
 * work.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.recentlyviewed.RecentlyViewHomeAdapter;

public abstract class ListRowHomeRecentlyviewBinding extends ViewDataBinding {
  /**
   * Item whose thumbnail the row shows; the subclass reads it when bindings execute and again when
   * the row is clicked.
   */
  @Bindable
  protected RetailItemCommunication mRetailItemCommunication;

  /**
   * Click receiver for the row; the subclass skips the call while this is null.
   */
  @Bindable
  protected RecentlyViewHomeAdapter.RecentViewItemListener mListener;

  protected ListRowHomeRecentlyviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value in mRetailItemCommunication, because
   * getRetailItemCommunication reads only that field.
   */
  public abstract void setRetailItemCommunication(@Nullable RetailItemCommunication retailItemCommunication);

  @Nullable
  public RetailItemCommunication getRetailItemCommunication() {
    return mRetailItemCommunication;
  }

  public abstract void setListener(@Nullable RecentlyViewHomeAdapter.RecentViewItemListener listener);

  @Nullable
  public RecentlyViewHomeAdapter.RecentViewItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static ListRowHomeRecentlyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the deprecated one both reach
    // inflateInternal with the same layout ID.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_row_home_recentlyview, root, attachToRoot, component)
   *             instead
   */
  @NonNull
  @Deprecated
  public static ListRowHomeRecentlyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_row_home_recentlyview into root, attaching it only
    // when attachToRoot is true, and returns the binding for that layout; the cast narrows it to
    // this type.
    return (ListRowHomeRecentlyviewBinding)ViewDataBinding.<ListRowHomeRecentlyviewBinding>inflateInternal(inflater, R.layout.list_row_home_recentlyview, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowHomeRecentlyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_row_home_recentlyview, null, false, component)
   *             instead
   */
  @NonNull
  @Deprecated
  public static ListRowHomeRecentlyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new view without a parent, so the caller must attach
    // getRoot() itself.
    return (ListRowHomeRecentlyviewBinding)ViewDataBinding.<ListRowHomeRecentlyviewBinding>inflateInternal(inflater, R.layout.list_row_home_recentlyview, null, false, component);
  }

  public static ListRowHomeRecentlyviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.bind(view, component)
   *             instead
   */
  @Deprecated
  public static ListRowHomeRecentlyviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from list_row_home_recentlyview; otherwise the cast to this
    // type fails.
    return (ListRowHomeRecentlyviewBinding)bind(component, view, R.layout.list_row_home_recentlyview);
  }
}
