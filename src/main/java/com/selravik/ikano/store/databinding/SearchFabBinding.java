/*
 * Inflates or binds the search_fab layout and returns it typed as SearchFabBinding. Every overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that takes one. That overload passes R.layout.search_fab to ViewDataBinding's
 * inflateInternal or bind, while SearchFabBindingImpl holds the binding state.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

/**
 * Binding for search_fab, a single floating search button.
 */
public abstract class SearchFabBinding extends ViewDataBinding {
  /**
   * SearchFabBindingImpl calls this with a local field count of 0, since this layout observes no
   * model fields.
   */
  protected SearchFabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFabBinding>inflateInternal(inflater, R.layout.search_fab, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached, so the caller must add
    // it to a container.
    return ViewDataBinding.<SearchFabBinding>inflateInternal(inflater, R.layout.search_fab, null, false, component);
  }

  public static SearchFabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFabBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchFabBinding)bind(component, view, R.layout.search_fab);
  }
}
