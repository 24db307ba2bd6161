/*
 * Wraps the product_details_added_button layout, whose root is a single TextView with no children
 * to look up. inflate creates that view and optionally adds it to parent. bind then wraps it after
 * a null check.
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

public final class ProductDetailsAddedButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProductDetailsAddedButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsAddedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsAddedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_added_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsAddedButtonBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, since casting null does not
    // throw in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new ProductDetailsAddedButtonBinding((TextView) rootView);
  }
}
