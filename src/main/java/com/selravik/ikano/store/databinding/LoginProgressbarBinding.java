/*
 * Builds the view binding for the progress bar layout, whose root is also its only exposed view.
 * inflate inflates R.layout.login_progressbar and hands the root to bind, which makes no child
 * lookups and only casts the root to RelativeLayout.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.ikano.store.R;

public final class LoginProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout progressBarContainer;

  private LoginProgressbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBarContainer) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params still come from parent, then attaches by hand when
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.login_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginProgressbarBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would reach the constructor
    // unnoticed; the exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout progressBarContainer = (RelativeLayout) rootView;

    return new LoginProgressbarBinding((RelativeLayout) rootView, progressBarContainer);
  }
}
