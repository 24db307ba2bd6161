/*
 * Wraps the family base layout, whose root is itself the FrameLayout container. inflate builds the
 * view and bind casts the root, so rootView and familyContainer are the same object.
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

public final class FragmentFamilyBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout familyContainer;

  private FragmentFamilyBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout familyContainer) {
    this.rootView = rootView;
    this.familyContainer = familyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, and attaching happens separately
    // below. A true attachToParent with a null parent therefore fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_family_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout familyContainer = (FrameLayout) rootView;

    return new FragmentFamilyBaseBinding((FrameLayout) rootView, familyContainer);
  }
}
