/*
 * Base data-binding class for a color-filter row. It holds six views: a color image, a check
 * image, color and count texts, and selection and ring views. It also holds three bindable
 * variables: position, listener and value. The setters are abstract and are written by a subclass
 * that turns variable changes into view updates; the getters just return the stored fields. The
 * static inflate and bind methods hand layout creation to ViewDataBinding for the
 * item_row_color_filter layout, using DataBindingUtil's default component when none is given.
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

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.filter.adapter.FilterValueItemListener;

public abstract class ItemRowColorFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFilterColorCheck;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View viewItemSelected;

  @NonNull
  public final View viewRingGrey;

  /**
   * Stored as a boxed Integer, so it can be null until the listener's owner sets it.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterValueItemListener mListener;

  @Bindable
  protected Value mValue;

  protected ItemRowColorFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColor, ImageView ivFilterColorCheck, TextView tvColor, TextView tvCount,
      View viewItemSelected, View viewRingGrey) {
    // The local field count tells the base class how many observable slots to reserve for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColor = ivColor;
    this.ivFilterColorCheck = ivFilterColorCheck;
    this.tvColor = tvColor;
    this.tvCount = tvCount;
    this.viewItemSelected = viewItemSelected;
    this.viewRingGrey = viewRingGrey;
  }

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
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching concrete binding. The layout
    // resource here is fixed to item_row_color_filter.
    return ViewDataBinding.<ItemRowColorFilterBinding>inflateInternal(inflater, R.layout.item_row_color_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemRowColorFilterBinding>inflateInternal(inflater, R.layout.item_row_color_filter, null, false, component);
  }

  public static ItemRowColorFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRowColorFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind for this layout id and casts the result to this type.
    return (ItemRowColorFilterBinding)bind(component, view, R.layout.item_row_color_filter);
  }
}
