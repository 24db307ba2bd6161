/*
 * Holds typed references to the views of the scan_add_cart_dialog layout plus one bindable
 * AddToCartViewModel variable. The static inflate and bind overloads pass this layout id to the
 * ViewDataBinding helpers, which create the concrete subclass and feed the views into the
 * protected constructor. Overloads without a component argument fill it in from DataBindingUtil's
 * default component. The view model setter is left to the subclass, and the getter here returns
 * whatever that setter last stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.scanGo.AddToCartViewModel;

public abstract class ScanAddCartDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnItemPicked;

  @NonNull
  public final ConstraintLayout clProductInfo;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final View space;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoDep;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Backing field for the addToCartViewModel variable; it is null until the subclass setter writes
   * it.
   */
  @Bindable
  protected AddToCartViewModel mAddToCartViewModel;

  /**
   * Views arrive in parameter order and are stored unchanged, while _localFieldCount goes to the
   * base class as the number of observable fields it tracks.
   */
  protected ScanAddCartDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, TextView btnItemPicked, ConstraintLayout clProductInfo, ImageView ivMinus,
      ImageView ivPlus, View space, View topView, AppCompatTextView tvInfo,
      AppCompatTextView tvInfoDep, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnItemPicked = btnItemPicked;
    this.clProductInfo = clProductInfo;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.space = space;
    this.topView = topView;
    this.tvInfo = tvInfo;
    this.tvInfoDep = tvInfoDep;
    this.tvPrice = tvPrice;
  }

  public abstract void setAddToCartViewModel(@Nullable AddToCartViewModel addToCartViewModel);

  @Nullable
  public AddToCartViewModel getAddToCartViewModel() {
    return mAddToCartViewModel;
  }

  @NonNull
  public static ScanAddCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanAddCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding built for that tree.
    return ViewDataBinding.<ScanAddCartDialogBinding>inflateInternal(inflater, R.layout.scan_add_cart_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ScanAddCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanAddCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false yields a detached tree that the caller must add to a parent
    // itself.
    return ViewDataBinding.<ScanAddCartDialogBinding>inflateInternal(inflater, R.layout.scan_add_cart_dialog, null, false, component);
  }

  public static ScanAddCartDialogBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanAddCartDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, and the cast narrows it
    // to this type.
    return (ScanAddCartDialogBinding)bind(component, view, R.layout.scan_add_cart_dialog);
  }
}
