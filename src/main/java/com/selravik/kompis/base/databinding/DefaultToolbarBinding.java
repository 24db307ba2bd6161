/*
 * Abstract data-binding type for the default_toolbar layout, exposing the layout's toolbar view as
 * a field; the data binding library supplies the concrete subclass. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated twin. Those twins call
 * ViewDataBinding's inflateInternal or bind with R.layout.default_toolbar, which creates the
 * binding for that layout.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.IkeaToolBar;

public abstract class DefaultToolbarBinding extends ViewDataBinding {
  @NonNull
  public final IkeaToolBar toolbar;

  protected DefaultToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IkeaToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent form passes null and false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, null, false, component);
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from default_toolbar, since bind is resolved by that
    // layout id.
    return (DefaultToolbarBinding) bind(component, view, R.layout.default_toolbar);
  }
}
