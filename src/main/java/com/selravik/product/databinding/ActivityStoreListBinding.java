/*
 * Declares the data-binding holder for the store-list layout, exposing the included toolbar
 * binding, a progress bar and the stores RecyclerView. The class is abstract: it only stores the
 * views, and ActivityStoreListBindingImpl maps them from the layout and tracks changes. The two
 * inflate paths and the bind path without a component use DataBindingUtil's default component and
 * forward to the deprecated overloads. These overloads hand the layout id to ViewDataBinding,
 * which performs the inflating or binding.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databinding.DefaultToolbarBinding;
import com.selravik.product.R;

public abstract class ActivityStoreListBinding extends ViewDataBinding {
  @NonNull
  public final DefaultToolbarBinding includeTb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; it is passed unchanged
   * to ViewDataBinding.
   */
  protected ActivityStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultToolbarBinding includeTb, ProgressBar progressBar, RecyclerView rvStores) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTb = includeTb;
    this.progressBar = progressBar;
    this.rvStores = rvStores;
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the store-list layout and returns the binding created for it, cast
    // to this type.
    return ViewDataBinding.<ActivityStoreListBinding>inflateInternal(inflater, R.layout.activity_store_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root.
    return ViewDataBinding.<ActivityStoreListBinding>inflateInternal(inflater, R.layout.activity_store_list, null, false, component);
  }

  public static ActivityStoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result back to
    // this type.
    return (ActivityStoreListBinding)bind(component, view, R.layout.activity_store_list);
  }
}
