/*
 * Typed handle on the search_recent row, exposing its delete icon, image and title and holding the
 * row's SearchRecentViewModel in mModel. The overloads without a component pass DataBindingUtil's
 * default one along to the overloads that hand R.layout.search_recent to ViewDataBinding's
 * inflateInternal or bind. setModel is abstract so SearchRecentBindingImpl can observe the model
 * and request a rebind.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

/**
 * Binding for the search_recent row of the search list. The adapter hands the row its model as
 * variable 64 (model).
 */
public abstract class SearchRecentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView delete;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Stays null until setModel stores a model, so getModel can return null for a freshly inflated
   * row.
   */
  @Bindable
  protected com.selravik.kompis.search.viewmodel.SearchRecentViewModel mModel;

  /**
   * delete, image and title come in already cast from the mapped bindings array, at slots 1, 2 and
   * 3 in SearchRecentBindingImpl; the count of observed fields there is 1.
   */
  protected SearchRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView delete,
      android.widget.ImageView image,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.image = image;
    this.title = title;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchRecentViewModel model);

  @Nullable
  public com.selravik.kompis.search.viewmodel.SearchRecentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRecentBinding>inflateInternal(inflater, R.layout.search_recent, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchRecentBinding>inflateInternal(inflater, R.layout.search_recent, null, false, component);
  }

  public static SearchRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from search_recent, since bind resolves the binding class
    // through that layout id.
    return (SearchRecentBinding)bind(component, view, R.layout.search_recent);
  }
}
