/*
 * Declares the two views and the bindable variables of the item_row_single_filter layout, with
 * static factories that inflate or bind it. The setters are abstract so the subclass can record
 * the change and rebind; the getters return the protected fields, null until set. The inflate and
 * bind overloads without a component supply DataBindingUtil's default component and forward to the
 * overloads that take one.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.filter.adapter.FilterValueItemListener;

public abstract class ItemRowSingleFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMulti;

  @NonNull
  public final TextView tvMulti;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterValueItemListener mListener;

  @Bindable
  protected Value mValue;

  /**
   * Both view references are final and set only here, so the subclass must locate them before
   * calling this constructor.
   */
  protected ItemRowSingleFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMulti, TextView tvMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMulti = cbMulti;
    this.tvMulti = tvMulti;
  }

  /**
   * Abstract so the subclass can combine storing the value with marking a dirty bit and requesting
   * a rebind.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable FilterValueItemListener listener);

  @Nullable
  public FilterValueItemListener getListener() {
    return mListener;
  }

  public abstract void setValue(@Nullable Value value);

  @Nullable
  public Value getValue() {
    return mValue;
  }

  @NonNull
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_row_single_filter into root, attaching only when attachToRoot is
    // true, and casts the result to this type.
    return (ItemRowSingleFilterBinding)ViewDataBinding.<ItemRowSingleFilterBinding>inflateInternal(inflater, R.layout.item_row_single_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the row unattached for the caller to add.
    return (ItemRowSingleFilterBinding)ViewDataBinding.<ItemRowSingleFilterBinding>inflateInternal(inflater, R.layout.item_row_single_filter, null, false, component);
  }

  public static ItemRowSingleFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRowSingleFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ItemRowSingleFilterBinding)bind(component, view, R.layout.item_row_single_filter);
  }
}
