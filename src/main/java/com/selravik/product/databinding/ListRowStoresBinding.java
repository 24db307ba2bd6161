/*
 * Declares the data-binding contract for the list_row_stores row: four child views and four
 * bindable variables, namely a click callback, a store reference, retail item communication data
 * and a position. The setters are abstract so that a concrete binding can record which variable
 * changed and schedule a rebind, while the getters only return the stored fields. Static inflate
 * and bind overloads create the binding or attach it to an existing view, and fall back to
 * DataBindingUtil's default component when none is given.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.R;
import com.selravik.product.stores.StoreDetailCallBack;

public abstract class ListRowStoresBinding extends ViewDataBinding {
  public final RadioButton rbStore;

  public final TextView tv2;

  public final TextView tvDetails;

  public final TextView tvStoreName;

  @Bindable
  protected StoreDetailCallBack mStoreDetailCallBack;

  @Bindable
  protected StoreRef mStoreRef;

  @Bindable
  protected RetailItemCommunication mRetailItemCommunication;

  /**
   * A primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  /**
   * Forwards the binding component, root and count of observed local fields to ViewDataBinding
   * before keeping the four child views.
   */
  protected ListRowStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbStore, TextView tv2, TextView tvDetails, TextView tvStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbStore = rbStore;
    this.tv2 = tv2;
    this.tvDetails = tvDetails;
    this.tvStoreName = tvStoreName;
  }

  public abstract void setStoreDetailCallBack(StoreDetailCallBack storeDetailCallBack);

  public StoreDetailCallBack getStoreDetailCallBack() {
    return mStoreDetailCallBack;
  }

  public abstract void setStoreRef(StoreRef storeRef);

  public StoreRef getStoreRef() {
    return mStoreRef;
  }

  public abstract void setRetailItemCommunication(RetailItemCommunication retailItemCommunication);

  public RetailItemCommunication getRetailItemCommunication() {
    return mRetailItemCommunication;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forms without a component forward DataBindingUtil.getDefaultComponent(), so any adapters
    // supplied through that default still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_row_stores and returns the binding, typed by the type
    // argument.
    return ViewDataBinding.<ListRowStoresBinding>inflateInternal(inflater, R.layout.list_row_stores, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the row comes back detached.
    return ViewDataBinding.<ListRowStoresBinding>inflateInternal(inflater, R.layout.list_row_stores, null, false, component);
  }

  public static ListRowStoresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowStoresBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by layout id; the cast assumes the view was
    // inflated from list_row_stores.
    return (ListRowStoresBinding)bind(component, view, R.layout.list_row_stores);
  }
}
