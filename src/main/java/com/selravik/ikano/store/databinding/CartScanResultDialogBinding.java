/*
 * Declares the typed view fields of cart_scan_result_dialog, a continue button text, a check
 * image, a top view and a collect text, on top of ViewDataBinding. The inflate and bind overloads
 * all go through ViewDataBinding and DataBindingUtil, which pick the concrete binding class for
 * the layout. Overloads without a component argument pass DataBindingUtil's default component to
 * the component overloads, which are marked deprecated.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

public abstract class CartScanResultDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvCollect;

  /**
   * The local field count passed to ViewDataBinding sets how many observable fields the subclass
   * will track; the fields below are fixed at construction.
   */
  protected CartScanResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnContinue, ImageView ivCheck, View topView, AppCompatTextView tvCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivCheck = ivCheck;
    this.topView = topView;
    this.tvCollect = tvCollect;
  }

  @NonNull
  public static CartScanResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartScanResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // This overload never attaches the view to a parent; the layout is inflated with a null root.
    return ViewDataBinding.<CartScanResultDialogBinding>inflateInternal(inflater, R.layout.cart_scan_result_dialog, null, false, component);
  }

  @NonNull
  public static CartScanResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartScanResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns it as this type, attaching it to root when
    // attachToRoot is true.
    return ViewDataBinding.<CartScanResultDialogBinding>inflateInternal(inflater, R.layout.cart_scan_result_dialog, root, attachToRoot, component);
  }

  public static CartScanResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartScanResultDialogBinding bind(@NonNull View view, Object component) {
    // The static bind(Object, View, int) of ViewDataBinding resolves the binding for the layout
    // id. The result is cast to this type, so the view passed in must come from
    // cart_scan_result_dialog.
    return (CartScanResultDialogBinding)bind(component, view, R.layout.cart_scan_result_dialog);
  }
}
