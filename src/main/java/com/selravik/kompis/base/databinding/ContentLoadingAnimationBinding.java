/*
 * Declares the data binding for the content_loading_animation layout and exposes its
 * RichProgressAnimation view as contentLoading. The static inflate and bind overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(), then call the deprecated
 * overloads. Those hand the layout ID to ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * and the result is cast back to this type. The concrete subclass that fills in the binding logic
 * is created by that data binding machinery.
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
import com.selravik.kompis.base.ui.RichProgressAnimation;

/**
 * A data binding for the shared layout.
 * Provides direct references to all views that have an ID in the given layout resource.
 */
public abstract class ContentLoadingAnimationBinding extends ViewDataBinding {
  @NonNull
  public final RichProgressAnimation contentLoading;

  /**
   * Used by the generated subclass; _localFieldCount is the number of observable fields tracked,
   * which the subclass passes as 0.
   */
  protected ContentLoadingAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RichProgressAnimation contentLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLoading = contentLoading;
  }

  @NonNull
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root has no layout params from a
    // container.
    return (ContentLoadingAnimationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_loading_animation, null, false, component);
  }

  @NonNull
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Unlike the view bindings in this package, attaching is left to inflateInternal rather than
    // done with addView.
    return (ContentLoadingAnimationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_loading_animation, parent, attachToParent, component);
  }

  public static ContentLoadingAnimationBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLoadingAnimationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets the data binding mapper pick the binding class registered for
    // content_loading_animation; the cast fails if the view does not come from that layout.
    return (ContentLoadingAnimationBinding)bind(component, view, R.layout.content_loading_animation);
  }
}
