/*
 * Typed handle on the search_product row: it exposes the title, description and image views and
 * keeps the row's SearchProductViewModel in mModel. Each inflate or bind overload lacking a
 * component uses DataBindingUtil's default one and forwards to the overload that passes
 * R.layout.search_product to ViewDataBinding. setModel stays abstract so the implementing class
 * can register the model for change callbacks and schedule a rebind.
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
 * Binding for the search_product row of the search list. The adapter hands the row its model as
 * variable 64 (model).
 */
public abstract class SearchProductBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.selravik.kompis.search.viewmodel.SearchProductViewModel mModel;

  /**
   * The views arrive already cast from the mapped bindings array and are only stored here;
   * _localFieldCount is the number of observed fields, 1 for the model in
   * SearchProductBindingImpl.
   */
  protected SearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description,
      android.widget.ImageView image,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchProductViewModel model);

  @Nullable
  public com.selravik.kompis.search.viewmodel.SearchProductViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchProductBinding>inflateInternal(inflater, R.layout.search_product, root, attachToRoot, component);
  }

  @NonNull
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false the row comes back detached, for the caller to attach.
    return ViewDataBinding.<SearchProductBinding>inflateInternal(inflater, R.layout.search_product, null, false, component);
  }

  public static SearchProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchProductBinding)bind(component, view, R.layout.search_product);
  }
}
