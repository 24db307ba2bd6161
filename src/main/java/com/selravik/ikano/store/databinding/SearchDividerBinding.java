/*
 * Declares the title view and the observed divider model, with static factories for
 * R.layout.search_divider. setModel is left to the subclass and stores into mModel, which getModel
 * returns. inflate and bind go through ViewDataBinding, using DataBindingUtil's default component
 * when the caller passes none.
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
 * Binding for the search_divider row of the search list. The adapter hands the row its model as
 * variable 64 (model).
 */
public abstract class SearchDividerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.selravik.kompis.search.viewmodel.SearchDividerViewModel mModel;

  protected SearchDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    // _localFieldCount is the number of observed slots; the divider uses one, for the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchDividerViewModel model);

  @Nullable
  public com.selravik.kompis.search.viewmodel.SearchDividerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller adds the returned root to a parent itself; root still
    // shapes its layout parameters.
    return ViewDataBinding.<SearchDividerBinding>inflateInternal(inflater, R.layout.search_divider, root, attachToRoot, component);
  }

  @NonNull
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<SearchDividerBinding>inflateInternal(inflater, R.layout.search_divider, null, false, component);
  }

  public static SearchDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a search_divider layout.
    return (SearchDividerBinding)bind(component, view, R.layout.search_divider);
  }
}
