/*
 * Binds the suggest_image_item layout, a ConstraintLayout root with one required ImageView child,
 * vsimages. bind casts the root into mConstraint, then looks up vsimages. If the child is missing,
 * it throws a NullPointerException naming the id instead of returning a binding.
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

public final class SuggestImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root carries this id itself, so it is taken by cast rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout mConstraint;

  @NonNull
  public final ImageView vsimages;

  private SuggestImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mConstraint, @NonNull ImageView vsimages) {
    this.rootView = rootView;
    this.mConstraint = mConstraint;
    this.vsimages = vsimages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggest_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestImageItemBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before the
    // child lookup runs.
    ConstraintLayout mConstraint = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The id is set before the lookup so that the error path after the block can name it.
      id = R.id.vsimages;
      ImageView vsimages = ViewBindings.findChildViewById(rootView, R.id.vsimages);
      if (vsimages == null) {
        break missingId;
      }

      // Reached only when vsimages was found; both root arguments are the same view.
      return new SuggestImageItemBinding((ConstraintLayout) rootView, mConstraint, vsimages);
    }
    // Builds the message from the resource name of the missing id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
