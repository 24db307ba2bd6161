/*
 * Gives typed access to the products_list layout: a FrameLayout root containing a ProgressBar, a
 * TextView and a RelativeLayout with id progressBar. inflate always inflates without attaching,
 * adds the root to the parent only when asked, then calls bind. bind resolves the three ids in a
 * fixed order and either constructs the binding or throws, naming the first id it could not find.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class ProductsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final TextView clearAllBtn;

  @NonNull
  public final RelativeLayout progressBar;

  private ProductsListBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar changeStateProgressBar, @NonNull TextView clearAllBtn,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.changeStateProgressBar = changeStateProgressBar;
    this.clearAllBtn = clearAllBtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root matching layout parameters
    // while leaving attachment to the explicit addView. A null parent combined with true fails at
    // addView.
    View root = inflater.inflate(R.layout.products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step sets id before the lookup, so id always names the view that failed. If
    // clear_all_btn is absent, the break leaves R.id.clear_all_btn in id and the message names it,
    // even if progressBar is missing too.
    missingId: {
      id = R.id.change_state_progressBar;
      ProgressBar changeStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBar == null) {
        break missingId;
      }

      id = R.id.clear_all_btn;
      TextView clearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ProductsListBinding((FrameLayout) rootView, changeStateProgressBar, clearAllBtn,
          progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
