/*
 * Declares the binding type for the date_header layout. It holds one bindable DateHeaderViewModel
 * and offers static factories that either inflate the layout or attach to a view that is already
 * inflated, each ending in ViewDataBinding's inflateInternal or bind with R.layout.date_header.
 * Overloads without a component argument pass DataBindingUtil's default component on to the
 * variants that take one. The setter is abstract, so the subclass decides how a new view model
 * marks the binding dirty and schedules a rebind.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DateHeaderViewModel;

public abstract class DateHeaderBinding extends ViewDataBinding {
  /**
   * Set through the abstract setter and returned unchanged by getDateHeader; null is a legal
   * value.
   */
  @Bindable
  protected DateHeaderViewModel mDateHeader;

  protected DateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount tells the base class how many observable-field listener slots the subclass
    // will use.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDateHeader(@Nullable DateHeaderViewModel DateHeader);

  @Nullable
  public DateHeaderViewModel getDateHeader() {
    return mDateHeader;
  }

  @NonNull
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateHeaderBinding>inflateInternal(inflater, R.layout.date_header, root, attachToRoot, component);
  }

  @NonNull
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is unattached and gets no container layout
    // parameters.
    return ViewDataBinding.<DateHeaderBinding>inflateInternal(inflater, R.layout.date_header, null, false, component);
  }

  @NonNull
  public static DateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.date_header.
    return (DateHeaderBinding)bind(component, view, R.layout.date_header);
  }
}
