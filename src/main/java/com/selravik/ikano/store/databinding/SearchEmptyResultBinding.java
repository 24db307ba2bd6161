/*
 * Declares the title view and the observed empty-result model, with static factories for
 * R.layout.search_empty_result. The subclass implements setModel and stores into mModel, which
 * getModel returns. inflate and bind delegate to ViewDataBinding; overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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
 * Binding for the search_empty_result row of the search list. The adapter hands the row its model
 * as variable 64 (model).
 */
public abstract class SearchEmptyResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.selravik.kompis.search.viewmodel.SearchEmptyViewModel mModel;

  protected SearchEmptyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    // _localFieldCount is the number of observed slots; this row uses one, for its model.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchEmptyViewModel model);

  @Nullable
  public com.selravik.kompis.search.viewmodel.SearchEmptyViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<SearchEmptyResultBinding>inflateInternal(inflater, R.layout.search_empty_result, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<SearchEmptyResultBinding>inflateInternal(inflater, R.layout.search_empty_result, null, false, component);
  }

  public static SearchEmptyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchEmptyResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a search_empty_result layout.
    return (SearchEmptyResultBinding)bind(component, view, R.layout.search_empty_result);
  }
}
