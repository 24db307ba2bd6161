/*
 * Binds the row_product_shimmer layout, a ConstraintLayout root with two ImageViews, and exposes
 * the images as fields. inflate creates the root unattached, adds it to the parent only when
 * asked, and calls bind. bind finds the first image and then the second, and throws with the
 * resource name of whichever is missing first.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class RowProductShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductOne;

  @NonNull
  public final ImageView ivProductTwo;

  private RowProductShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductOne, @NonNull ImageView ivProductTwo) {
    this.rootView = rootView;
    this.ivProductOne = ivProductOne;
    this.ivProductTwo = ivProductTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is the explicit addView that follows,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_product_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductShimmerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // If iv_product_one is absent, the chain stops there and the error names it, whether or not
    // iv_product_two exists.
    missingId: {
      id = R.id.iv_product_one;
      ImageView ivProductOne = ViewBindings.findChildViewById(rootView, id);
      if (ivProductOne == null) {
        break missingId;
      }

      id = R.id.iv_product_two;
      ImageView ivProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivProductTwo == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new RowProductShimmerBinding((ConstraintLayout) rootView, ivProductOne, ivProductTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
