/*
 * Builds the nearest-store info view binding. inflate inflates R.layout.nearest_store_info and
 * passes its root to bind, which finds a name TextView, a ProgressBar and a text TextView by ID
 * below that root. If any of them is missing, binding stops with a NullPointerException that names
 * it. The root must be a LinearLayout for the final cast.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class NearestStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearestStoreName;

  @NonNull
  public final ProgressBar nearestStoreProgress;

  @NonNull
  public final TextView nearestStoreText;

  private NearestStoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nearestStoreName, @NonNull ProgressBar nearestStoreProgress,
      @NonNull TextView nearestStoreText) {
    this.rootView = rootView;
    this.nearestStoreName = nearestStoreName;
    this.nearestStoreProgress = nearestStoreProgress;
    this.nearestStoreText = nearestStoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearestStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearestStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; addView then attaches the
    // root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nearest_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearestStoreInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error path can name whichever view broke out of the
    // block.
    int id;
    missingId: {
      // Lookups go name, progress, text; the first one returning null ends the search.
      id = R.id.nearest_store_name;
      TextView nearestStoreName = ViewBindings.findChildViewById(rootView, id);
      if (nearestStoreName == null) {
        break missingId;
      }

      id = R.id.nearest_store_progress;
      ProgressBar nearestStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (nearestStoreProgress == null) {
        break missingId;
      }

      id = R.id.nearest_store_text;
      TextView nearestStoreText = ViewBindings.findChildViewById(rootView, id);
      if (nearestStoreText == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new NearestStoreInfoBinding((LinearLayout) rootView, nearestStoreName,
          nearestStoreProgress, nearestStoreText);
    }
    // Resolves the failing ID to its resource name for the exception message; a missing progress
    // bar gives a name ending in id/nearest_store_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
