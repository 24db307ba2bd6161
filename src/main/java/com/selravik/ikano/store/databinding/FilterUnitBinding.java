/*
 * Wraps a filter row layout, a LinearLayout root with a label and a value TextView. The inflate
 * methods build the view tree and hand its root to bind, which looks up both children by id and
 * fails at once if either is absent.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class FilterUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final TextView filterValue;

  private FilterUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView filterLabel,
      @NonNull TextView filterValue) {
    this.rootView = rootView;
    this.filterLabel = filterLabel;
    this.filterValue = filterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; it is added afterward, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of the labelled block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.filter_label;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.filter_value;
      TextView filterValue = ViewBindings.findChildViewById(rootView, id);
      if (filterValue == null) {
        break missingId;
      }

      // Reached only when both children exist; the root is cast to LinearLayout and fails if it is
      // any other type.
      return new FilterUnitBinding((LinearLayout) rootView, filterLabel, filterValue);
    }
    // The id is turned into its resource name so the exception names the view, for example the
    // label, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
