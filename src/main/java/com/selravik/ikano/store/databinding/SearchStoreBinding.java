/*
 * Typed handle on the search_store row, with its single title view and the row's
 * SearchTextViewModel kept in mModel. Overloads without a component use DataBindingUtil's default
 * and forward to those passing R.layout.search_store to ViewDataBinding's inflateInternal or bind.
 * setModel is abstract so SearchStoreBindingImpl can observe the model and schedule a rebind.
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

/**
 * Binding for the search_store row of the search list. The adapter hands the row its model as
 * variable 64 (model).
 */
public abstract class SearchStoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  /**
   * Stays null until setModel stores a model, which getModel then returns.
   */
  @Bindable
  protected com.selravik.kompis.search.viewmodel.SearchTextViewModel mModel;

  /**
   * title arrives cast from slot 1 of SearchStoreBindingImpl's mapped bindings array, and the
   * observed field count there is 1.
   */
  protected SearchStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchTextViewModel model);

  @Nullable
  public com.selravik.kompis.search.viewmodel.SearchTextViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchStoreBinding>inflateInternal(inflater, R.layout.search_store, root, attachToRoot, component);
  }

  @NonNull
  public static SearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated with no parent and is not attached, so the caller adds it to its
    // container.
    return ViewDataBinding.<SearchStoreBinding>inflateInternal(inflater, R.layout.search_store, null, false, component);
  }

  public static SearchStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from search_store, because the layout id selects the binding class.
    return (SearchStoreBinding)bind(component, view, R.layout.search_store);
  }
}
