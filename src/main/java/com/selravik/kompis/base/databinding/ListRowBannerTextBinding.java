/*
 * Declares the data-binding contract for a text banner list row. It exposes no child views, only a
 * bindable BannerData variable that a concrete subclass stores through setBanner and that
 * getBanner returns. All inflate and bind methods resolve to ViewDataBinding's factories for this
 * row's layout. DataBindingUtil's default component is used where none is passed.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.flashbanner.BannerData;

public abstract class ListRowBannerTextBinding extends ViewDataBinding {
  /**
   * Null until setBanner stores a value; getBanner returns the field as it is.
   */
  @Bindable
  protected BannerData mBanner;

  protected ListRowBannerTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementing binding can pair storing the banner with marking itself dirty.
   */
  public abstract void setBanner(@Nullable BannerData banner);

  @Nullable
  public BannerData getBanner() {
    return mBanner;
  }

  @NonNull
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal, which inflates this row's layout and returns its binding; root
    // and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ListRowBannerTextBinding>inflateInternal(inflater, R.layout.list_row_banner_text, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attachToRoot yields a detached row without parent layout params.
    return ViewDataBinding.<ListRowBannerTextBinding>inflateInternal(inflater, R.layout.list_row_banner_text, null, false, component);
  }

  public static ListRowBannerTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowBannerTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding's result for this layout id down to this type; view must be the root
    // of this row's layout.
    return (ListRowBannerTextBinding)bind(component, view, R.layout.list_row_banner_text);
  }
}
