/*
 * Declares the views and bindable variables of the item_row_multi_filter layout and provides the
 * static factories that inflate or bind it. The three setters are abstract, so a subclass decides
 * how a change is recorded and rebound; the getters only return the protected fields, which stay
 * null until set. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, which then call into ViewDataBinding with this
 * layout's id.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.filter.adapter.FilterValueItemListener;

public abstract class ItemRowMultiFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMulti;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView tvCountMulti;

  @NonNull
  public final TextView tvMulti;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterValueItemListener mListener;

  @Bindable
  protected Value mValue;

  /**
   * The view references are final and assigned once here, so the concrete subclass must find and
   * pass all five views to this constructor; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemRowMultiFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMulti, ConstraintLayout clTitle, AppCompatRatingBar ratingBar,
      TextView tvCountMulti, TextView tvMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMulti = cbMulti;
    this.clTitle = clTitle;
    this.ratingBar = ratingBar;
    this.tvCountMulti = tvCountMulti;
    this.tvMulti = tvMulti;
  }

  /**
   * Kept abstract so the subclass can mark its own dirty bit and request a rebind along with
   * storing the value.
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
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_row_multi_filter into root, attaching only if
    // attachToRoot is true, and the result is cast to this type.
    return (ItemRowMultiFilterBinding)ViewDataBinding.<ItemRowMultiFilterBinding>inflateInternal(inflater, R.layout.item_row_multi_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the row unattached, leaving the caller, such as a
    // list adapter, to add it.
    return (ItemRowMultiFilterBinding)ViewDataBinding.<ItemRowMultiFilterBinding>inflateInternal(inflater, R.layout.item_row_multi_filter, null, false, component);
  }

  public static ItemRowMultiFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRowMultiFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, rather than inflating a new one.
    return (ItemRowMultiFilterBinding)bind(component, view, R.layout.item_row_multi_filter);
  }
}
