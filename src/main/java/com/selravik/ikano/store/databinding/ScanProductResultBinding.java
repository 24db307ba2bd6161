/*
 * Holds typed references to the views of the scan_product_result layout, including product name
 * and description text, and one bindable ScanGoInfo.ScanItem variable named scanInfo. The static
 * inflate and bind overloads pass this layout id to the ViewDataBinding helpers, which create the
 * concrete binding and pass the views to the protected constructor in parameter order. Overloads
 * without a component argument supply DataBindingUtil's default component. Storing scanInfo is
 * left to a subclass, and getScanInfo returns what was stored.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.scanGo.ScanGoInfo;

public abstract class ScanProductResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnItemPicked;

  @NonNull
  public final TextView btnPickedLater;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final ConstraintLayout productInfo;

  @NonNull
  public final View space;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoDep;

  @NonNull
  public final AppCompatTextView tvItemCount;

  @NonNull
  public final AppCompatTextView tvProductDesc;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final View viewDivider;

  /**
   * Backing field for scanInfo; it stays null until a subclass setter writes it, and getScanInfo
   * returns it unchanged.
   */
  @Bindable
  protected ScanGoInfo.ScanItem mScanInfo;

  /**
   * Thirteen views are stored exactly as passed, while _localFieldCount goes to the base class as
   * the number of observable fields it watches.
   */
  protected ScanProductResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnItemPicked, TextView btnPickedLater, AppCompatImageView ivInfo,
      AppCompatImageView ivProduct, ConstraintLayout productInfo, View space, View topView,
      AppCompatTextView tvInfo, AppCompatTextView tvInfoDep, AppCompatTextView tvItemCount,
      AppCompatTextView tvProductDesc, AppCompatTextView tvProductName, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItemPicked = btnItemPicked;
    this.btnPickedLater = btnPickedLater;
    this.ivInfo = ivInfo;
    this.ivProduct = ivProduct;
    this.productInfo = productInfo;
    this.space = space;
    this.topView = topView;
    this.tvInfo = tvInfo;
    this.tvInfoDep = tvInfoDep;
    this.tvItemCount = tvItemCount;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.viewDivider = viewDivider;
  }

  public abstract void setScanInfo(@Nullable ScanGoInfo.ScanItem scanInfo);

  @Nullable
  public ScanGoInfo.ScanItem getScanInfo() {
    return mScanInfo;
  }

  @NonNull
  public static ScanProductResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanProductResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates scan_product_result into root, attaching it only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<ScanProductResultBinding>inflateInternal(inflater, R.layout.scan_product_result, root, attachToRoot, component);
  }

  @NonNull
  public static ScanProductResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanProductResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false gives a tree with no parent, so the caller must add getRoot to
    // a container.
    return ViewDataBinding.<ScanProductResultBinding>inflateInternal(inflater, R.layout.scan_product_result, null, false, component);
  }

  public static ScanProductResultBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanProductResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id, and the cast narrows it to
    // ScanProductResultBinding.
    return (ScanProductResultBinding)bind(component, view, R.layout.scan_product_result);
  }
}
