/*
 * Binds the first user experience layout, whose single FrameLayout is both the root and the only
 * exposed view.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.ikano.store.R;

public final class ActivityFirstUserExperienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstUserExperience;

  private ActivityFirstUserExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstUserExperience) {
    this.rootView = rootView;
    this.firstUserExperience = firstUserExperience;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstUserExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstUserExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_user_experience, parent, false);
    // The root is inflated detached and added to the parent only when asked, so the returned view
    // is always the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstUserExperienceBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named "rootView" before any cast or call on
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root is the view itself, so firstUserExperience and
    // getRoot() return the same object, and a root that is not a FrameLayout throws on this cast.
    FrameLayout firstUserExperience = (FrameLayout) rootView;

    return new ActivityFirstUserExperienceBinding((FrameLayout) rootView,
        firstUserExperience);
  }
}
