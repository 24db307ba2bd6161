/*
 * Binds the appcompat_title_view layout, whose root view is itself the titled TextView. Because of
 * that, bind looks up no child views. It casts the root once and stores it both as rootView and as
 * toolbarTitle, so the two fields refer to the same view.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.base.R;

/**
 * A view binding for the shared layout.
 * Provides direct references to all views that have an ID in the given layout resource.
 */
public final class AppcompatTitleViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Both arguments are the same TextView when created through bind.
   */
  private AppcompatTitleViewBinding(@NonNull TextView rootView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppcompatTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppcompatTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.appcompat_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppcompatTitleViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear message, since no child lookup runs here that would fail
    // first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type throws ClassCastException here.
    TextView toolbarTitle = (TextView) rootView;

    return new AppcompatTitleViewBinding((TextView) rootView, toolbarTitle);
  }
}
