/*
 * Builds the view binding for the offer list layout, which exposes one required TextView besides
 * its LinearLayout root. inflate inflates R.layout.offer_list and passes the root to bind, which
 * looks up that view by ID and throws if it is absent.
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

public final class OfferListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offersFilter;

  private OfferListBinding(@NonNull LinearLayout rootView, @NonNull TextView offersFilter) {
    this.rootView = rootView;
    this.offersFilter = offersFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferListBinding bind(@NonNull View rootView) {
    // With only one required view, the ID is used directly instead of through a labeled block and
    // id variable.
    TextView offersFilter = ViewBindings.findChildViewById(rootView, R.id.offers_filter);
    if (offersFilter == null) {
      // The message names the filter view's resource, ending in id/offers_filter.
      String missingId = rootView.getResources().getResourceName(R.id.offers_filter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new OfferListBinding((LinearLayout) rootView, offersFilter);
  }
}
