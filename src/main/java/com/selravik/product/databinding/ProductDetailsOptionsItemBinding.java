/*
 * Binds an option-row layout with a LinearLayout root to two text views and an optional
 * LinearLayout container. The two text views are required: bind throws, naming the id, if either
 * is absent. The container lookup never throws, and if the layout has no view with that id the
 * field stays null, so callers must check optionValueContainer before using it.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailsOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionValue;

  /**
   * Null when the inflated layout has no child with id option_value_container.
   */
  @Nullable
  public final LinearLayout optionValueContainer;

  private ProductDetailsOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionTitle, @NonNull TextView optionValue,
      @Nullable LinearLayout optionValueContainer) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
    this.optionValueContainer = optionValueContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here. Attaching is done by addView below, so
    // bind receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.product_details_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsOptionsItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id.
    int id;
    // Only the two required lookups can break out. Reaching the optional lookup means both text
    // views were found.
    missingId: {
      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.option_value;
      TextView optionValue = ViewBindings.findChildViewById(rootView, id);
      if (optionValue == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout optionValueContainer = ViewBindings.findChildViewById(rootView, R.id.option_value_container);

      return new ProductDetailsOptionsItemBinding((LinearLayout) rootView, optionTitle, optionValue,
          optionValueContainer);
    }
    // The message names the id of whichever required view was missing, option_title or
    // option_value, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
