/*
 * Builds the view binding for the price filter unit layout. inflate inflates
 * R.layout.price_filter_unit and passes the root to bind. bind finds a label TextView, a value
 * TextView and an inner LinearLayout by ID below that root. A missing view stops binding with a
 * NullPointerException that names it, and the root itself must be a LinearLayout.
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

public final class PriceFilterUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final LinearLayout pricebarLayout;

  private PriceFilterUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView priceLabel,
      @NonNull TextView priceValue, @NonNull LinearLayout pricebarLayout) {
    this.rootView = rootView;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.pricebarLayout = pricebarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFilterUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceFilterUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so parent only provides layout params; attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.price_filter_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceFilterUnitBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding that lookup's ID, which the
    // error path uses.
    missingId: {
      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      // pricebarLayout is a LinearLayout below the root, distinct from rootView, which is also a
      // LinearLayout.
      id = R.id.pricebar_layout;
      LinearLayout pricebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricebarLayout == null) {
        break missingId;
      }

      // Reached only when label, value and bar layout were all found.
      return new PriceFilterUnitBinding((LinearLayout) rootView, priceLabel, priceValue,
          pricebarLayout);
    }
    // For example, if price_value is missing, the message ends with a resource name ending in
    // id/price_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
