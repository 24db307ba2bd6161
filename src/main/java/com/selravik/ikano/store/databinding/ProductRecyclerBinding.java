/*
 * Wraps the product_recycler layout: a RelativeLayout root holding a RecyclerView and a pagination
 * ProgressBar, exposed as fields. Both inflate overloads end in bind. bind finds each child by id
 * and throws as soon as one is absent; only when both are found does it build the binding through
 * the private constructor.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class ProductRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final ProgressBar progressBarPagination;

  private ProductRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView productCard, @NonNull ProgressBar progressBarPagination) {
    this.rootView = rootView;
    this.productCard = productCard;
    this.progressBarPagination = progressBarPagination;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters that suit it, but never attaches here;
    // attachment happens below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.product_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecyclerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in field order, so when both views are missing the error names product_card, the
    // first one tried.
    missingId: {
      id = R.id.product_card;
      RecyclerView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.progress_bar_pagination;
      ProgressBar progressBarPagination = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPagination == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new ProductRecyclerBinding((RelativeLayout) rootView, productCard,
          progressBarPagination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
