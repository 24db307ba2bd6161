/*
 * Declares the data-binding holder for the max-quantity bottom sheet, exposing its cancel icon,
 * title, subtitle and top view as final fields that are set once through the protected
 * constructor. Every static entry point leads into the data-binding library with the layout id
 * fragment_max_qty_bottom_sheet. The inflate overloads without a component pass DataBindingUtil's
 * default component, and the bind overloads cast the library's result to this type. A concrete
 * subclass supplies the view references and the rebinding logic.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;

public abstract class FragmentMaxQtyBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the view arguments
   * are children already located in the inflated tree.
   */
  protected FragmentMaxQtyBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelIcon, TextView subtitleText, TextView titleText, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = cancelIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @NonNull
  public static FragmentMaxQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaxQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMaxQtyBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_max_qty_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaxQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaxQtyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with no attachment, so the new root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentMaxQtyBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_max_qty_bottom_sheet, null, false, component);
  }

  public static FragmentMaxQtyBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaxQtyBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from this layout, since the library picks the
    // binding class by the layout id passed here.
    return (FragmentMaxQtyBottomSheetBinding)bind(component, view, R.layout.fragment_max_qty_bottom_sheet);
  }
}
