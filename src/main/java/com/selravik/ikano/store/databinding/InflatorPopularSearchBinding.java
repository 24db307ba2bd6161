/*
 * View binding for a layout whose root is a single Chip. The root and actionChip are the same
 * view. inflate builds the layout without attaching it, adds it to the parent if asked, and passes
 * it to bind. bind only casts the root.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.selravik.ikano.store.R;

public final class InflatorPopularSearchBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip actionChip;

  private InflatorPopularSearchBinding(@NonNull Chip rootView, @NonNull Chip actionChip) {
    this.rootView = rootView;
    this.actionChip = actionChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatorPopularSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatorPopularSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Inflating with attach false returns the
    // inflated chip rather than the parent, and addView then attaches it when asked.
    View root = inflater.inflate(R.layout.inflator_popular_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatorPopularSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The chip is the root itself, so no child lookup is needed. The cast throws
    // ClassCastException if the root is not a Chip.
    Chip actionChip = (Chip) rootView;

    return new InflatorPopularSearchBinding((Chip) rootView, actionChip);
  }
}
