/*
 * Declares the data-binding holder for the minimum-quantity bottom sheet, exposing its
 * add-quantity button container, add-to-cart text, cancel icon, title, subtitle and top view as
 * final fields set once through the protected constructor. Every static entry point leads into the
 * data-binding library with the layout id fragment_min_qty_bottom_sheet. Overloads without a
 * component pass DataBindingUtil's default component, and bind casts the library's result to this
 * type. A concrete subclass locates the views and handles rebinding.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;

public abstract class FragmentMinQtyBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnMinAddQty;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvAddToCart;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the six views
   * arrive already found in the inflated tree.
   */
  protected FragmentMinQtyBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnMinAddQty, ImageView cancelIcon, TextView subtitleText,
      TextView titleText, View topView, TextView tvAddToCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMinAddQty = btnMinAddQty;
    this.cancelIcon = cancelIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topView = topView;
    this.tvAddToCart = tvAddToCart;
  }

  @NonNull
  public static FragmentMinQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMinQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the library-created binding, adding the view
    // to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMinQtyBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_min_qty_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMinQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMinQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentMinQtyBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_min_qty_bottom_sheet, null, false, component);
  }

  public static FragmentMinQtyBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMinQtyBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, because the library
    // chooses the binding class by this layout id.
    return (FragmentMinQtyBottomSheetBinding)bind(component, view, R.layout.fragment_min_qty_bottom_sheet);
  }
}
