/*
 * Binds the selection_layout resource to typed references: a LinearLayout root holding a
 * RecyclerView and a TextView. Both inflate overloads lead into bind, which looks up each child by
 * ID. bind then either builds the binding or throws, naming the first missing ID. Callers reach
 * the children through the public fields and the root through getRoot.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class SelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectionList;

  @NonNull
  public final TextView title;

  private SelectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectionList, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectionList = selectionList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, because inflate with attachToRoot true returns the
    // parent rather than the inflated root, and bind needs the root; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionLayoutBinding bind(@NonNull View rootView) {
    // Each required child view must be present; otherwise the missing ID is reported.
    int id;
    // Any break skips the return, and id still holds the ID whose lookup failed, so a missing
    // title makes the exception name the resource for R.id.title.
    missingId: {
      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SelectionLayoutBinding((LinearLayout) rootView, selectionList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
