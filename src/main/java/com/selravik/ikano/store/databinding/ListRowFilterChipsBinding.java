/*
 * Declares the base for a filter chip row with three bindable variables (a Filter, an Integer
 * position and a FilterChipsListener) and no typed child views. The setters are abstract and the
 * getters return the stored field. The static inflate and bind helpers pass list_row_filter_chips
 * to ViewDataBinding, which builds the concrete binding.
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
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.plp.adapter.FilterChipsAdapter;

public abstract class ListRowFilterChipsBinding extends ViewDataBinding {
  @Bindable
  protected Filter mFilter;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterChipsAdapter.FilterChipsListener mListener;

  /**
   * No views are passed up, so the chip's children are reachable only through the concrete binding
   * or the root.
   */
  protected ListRowFilterChipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilter(@Nullable Filter filter);

  @Nullable
  public Filter getFilter() {
    return mFilter;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable FilterChipsAdapter.FilterChipsListener listener);

  @Nullable
  public FilterChipsAdapter.FilterChipsListener getListener() {
    return mListener;
  }

  @NonNull
  public static ListRowFilterChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent is used; the overloads that take a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowFilterChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowFilterChipsBinding>inflateInternal(inflater, R.layout.list_row_filter_chips, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowFilterChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowFilterChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params apply and the caller adds the root
    // itself.
    return ViewDataBinding.<ListRowFilterChipsBinding>inflateInternal(inflater, R.layout.list_row_filter_chips, null, false, component);
  }

  public static ListRowFilterChipsBinding bind(@NonNull View view) {
    // Binds a view already inflated from list_row_filter_chips.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowFilterChipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowFilterChipsBinding)bind(component, view, R.layout.list_row_filter_chips);
  }
}
