/*
 * Gives typed access to the three views of the local_product_details layout under its
 * ConstraintLayout root: a coordinator used for snackbars, the product RecyclerView and a progress
 * bar. Both inflate overloads inflate the layout detached, add it to the parent only when asked,
 * then pass the root to bind, so every path runs the same id lookup. bind resolves each child by
 * id in turn and throws NullPointerException naming the first one absent, so a returned binding
 * always has all three fields set.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.storeapp.scanandshop.R;

public final class LocalProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorForSnackbar;

  @NonNull
  public final RecyclerView localProductsList;

  @NonNull
  public final ProgressBar progress;

  private LocalProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorForSnackbar, @NonNull RecyclerView localProductsList,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.coordinatorForSnackbar = coordinatorForSnackbar;
    this.localProductsList = localProductsList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.local_product_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalProductDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.coordinator_for_snackbar;
      CoordinatorLayout coordinatorForSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorForSnackbar == null) {
        break missingId;
      }

      id = R.id.local_products_list;
      RecyclerView localProductsList = ViewBindings.findChildViewById(rootView, id);
      if (localProductsList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new LocalProductDetailsBinding((ConstraintLayout) rootView, coordinatorForSnackbar,
          localProductsList, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
