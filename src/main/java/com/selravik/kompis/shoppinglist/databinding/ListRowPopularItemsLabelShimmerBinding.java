/*
 * View binding for the shimmer placeholder label row. It holds the root LinearLayout and its
 * single TextView, and offers inflate and bind factories that locate that TextView by id.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ListRowPopularItemsLabelShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopularItems;

  private ListRowPopularItemsLabelShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopularItems) {
    this.rootView = rootView;
    this.tvPopularItems = tvPopularItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPopularItemsLabelShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPopularItemsLabelShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_row_popular_items_label_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPopularItemsLabelShimmerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: when the view is found, the method returns from inside the block; when it is
    // missing, control breaks out to the error path below.
    missingId: {
      id = R.id.tv_popular_items;
      TextView tvPopularItems = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularItems == null) {
        break missingId;
      }

      // The root of the given view must be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ListRowPopularItemsLabelShimmerBinding((LinearLayout) rootView, tvPopularItems);
    }
    // Reports the missing view by its resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
