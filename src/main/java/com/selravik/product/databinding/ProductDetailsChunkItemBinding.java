/*
 * Binds a list-item layout with a LinearLayout root to the three text views with ids details, link
 * and title. inflate builds the layout, optionally adding it to a parent, and passes the root to
 * bind. bind finds each child by id and throws with the resource name of the first id it cannot
 * find.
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

public final class ProductDetailsChunkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView title;

  private ProductDetailsChunkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull TextView link, @NonNull TextView title) {
    this.rootView = rootView;
    this.details = details;
    this.link = link;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsChunkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsChunkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item itself rather than the parent. bind
    // needs that, because it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.product_details_chunk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsChunkItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id.
    int id;
    // Lookups run details, link, title; the first null one leaves its id in id and jumps past the
    // return to the exception.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout. Otherwise this throws
      // ClassCastException instead of the missing-view error.
      return new ProductDetailsChunkItemBinding((LinearLayout) rootView, details, link, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
