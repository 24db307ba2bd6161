/*
 * Declares the data-binding contract for a banner list row. It exposes one ProgressBar directly
 * and a bindable BannerData variable that subclasses must store through setBanner. Every static
 * inflate and bind method resolves to ViewDataBinding's layout-based factories. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.flashbanner.BannerData;

public abstract class ListRowBannerImageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null until a banner is set. In ListRowBannerImageBindingImpl it is written by setBanner, which
   * also marks the binding dirty and requests a rebind.
   */
  @Bindable
  protected BannerData mBanner;

  protected ListRowBannerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setBanner(@Nullable BannerData banner);

  @Nullable
  public BannerData getBanner() {
    return mBanner;
  }

  @NonNull
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this row's layout id; root and
    // attachToRoot have the same meaning as in LayoutInflater.inflate.
    return ViewDataBinding.<ListRowBannerImageBinding>inflateInternal(inflater, R.layout.list_row_banner_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached row that has no layout params from a
    // parent.
    return ViewDataBinding.<ListRowBannerImageBinding>inflateInternal(inflater, R.layout.list_row_banner_image, null, false, component);
  }

  public static ListRowBannerImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowBannerImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to this type; view must be the root
    // of this row's layout.
    return (ListRowBannerImageBinding)bind(component, view, R.layout.list_row_banner_image);
  }
}
