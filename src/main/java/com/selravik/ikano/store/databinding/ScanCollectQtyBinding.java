/*
 * Holds typed references to the views of the scan_collect_qty layout and one bindable
 * ScanGoInfo.ScanItem variable named scanInfo. The static inflate and bind overloads pass this
 * layout id to the ViewDataBinding helpers, which build the concrete subclass and hand the views
 * to the protected constructor. Overloads without a component argument use DataBindingUtil's
 * default component. Setting scanInfo is left to the subclass, and getScanInfo reads the field
 * that setter writes.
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

public abstract class ScanCollectQtyBinding extends ViewDataBinding {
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
  public final View topSpace;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoDep;

  @NonNull
  public final AppCompatTextView tvItemCount;

  @NonNull
  public final AppCompatTextView tvProductAdded;

  @NonNull
  public final View viewDivider;

  /**
   * Backing field for scanInfo; it is null until the subclass setter stores a value.
   */
  @Bindable
  protected ScanGoInfo.ScanItem mScanInfo;

  /**
   * Thirteen views arrive in parameter order and are stored as they are, while _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ScanCollectQtyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnItemPicked, TextView btnPickedLater, AppCompatImageView ivInfo,
      AppCompatImageView ivProduct, ConstraintLayout productInfo, View space, View topSpace,
      View topView, AppCompatTextView tvInfo, AppCompatTextView tvInfoDep,
      AppCompatTextView tvItemCount, AppCompatTextView tvProductAdded, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnItemPicked = btnItemPicked;
    this.btnPickedLater = btnPickedLater;
    this.ivInfo = ivInfo;
    this.ivProduct = ivProduct;
    this.productInfo = productInfo;
    this.space = space;
    this.topSpace = topSpace;
    this.topView = topView;
    this.tvInfo = tvInfo;
    this.tvInfoDep = tvInfoDep;
    this.tvItemCount = tvItemCount;
    this.tvProductAdded = tvProductAdded;
    this.viewDivider = viewDivider;
  }

  public abstract void setScanInfo(@Nullable ScanGoInfo.ScanItem scanInfo);

  @Nullable
  public ScanGoInfo.ScanItem getScanInfo() {
    return mScanInfo;
  }

  @NonNull
  public static ScanCollectQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanCollectQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it when attachToRoot is true, and returns the
    // binding created for this layout.
    return ViewDataBinding.<ScanCollectQtyBinding>inflateInternal(inflater, R.layout.scan_collect_qty, root, attachToRoot, component);
  }

  @NonNull
  public static ScanCollectQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanCollectQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach give a detached tree that the caller places in a parent later.
    return ViewDataBinding.<ScanCollectQtyBinding>inflateInternal(inflater, R.layout.scan_collect_qty, null, false, component);
  }

  public static ScanCollectQtyBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanCollectQtyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows it to this type.
    return (ScanCollectQtyBinding)bind(component, view, R.layout.scan_collect_qty);
  }
}
