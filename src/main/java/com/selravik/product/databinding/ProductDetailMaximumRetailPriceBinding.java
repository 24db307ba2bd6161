/*
 * Binds the three views of a price-info layout (an image button, a LinearLayout and a text view)
 * whose children are inflated straight into a caller-supplied parent, so that parent becomes the
 * binding's root. inflate requires a non-null parent, inflates the layout into it and then hands
 * the parent to bind. bind looks up each required child by id and, if any lookup returns null,
 * throws with that id's resource name.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailMaximumRetailPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton productMaximumRetailPriceInfoButton;

  @NonNull
  public final LinearLayout productMaximumRetailPriceLayout;

  @NonNull
  public final TextView productMaximumRetailPriceValue;

  private ProductDetailMaximumRetailPriceBinding(@NonNull View rootView,
      @NonNull ImageButton productMaximumRetailPriceInfoButton,
      @NonNull LinearLayout productMaximumRetailPriceLayout,
      @NonNull TextView productMaximumRetailPriceValue) {
    this.rootView = rootView;
    this.productMaximumRetailPriceInfoButton = productMaximumRetailPriceInfoButton;
    this.productMaximumRetailPriceLayout = productMaximumRetailPriceLayout;
    this.productMaximumRetailPriceValue = productMaximumRetailPriceValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate or the view given to bind, not a view created from the
    // layout itself.
    return rootView;
  }

  @NonNull
  public static ProductDetailMaximumRetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null because the layout's children are inflated into it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so after it returns the
    // required views are children of parent and bind can find them there.
    inflater.inflate(R.layout.product_detail_maximum_retail_price, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductDetailMaximumRetailPriceBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id.
    int id;
    // Lookups run in the order info button, layout, value; the first null one leaves its id in id
    // and jumps past the return.
    missingId: {
      id = R.id.product_maximum_retail_price_info_button;
      ImageButton productMaximumRetailPriceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (productMaximumRetailPriceInfoButton == null) {
        break missingId;
      }

      id = R.id.product_maximum_retail_price_layout;
      LinearLayout productMaximumRetailPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (productMaximumRetailPriceLayout == null) {
        break missingId;
      }

      id = R.id.product_maximum_retail_price_value;
      TextView productMaximumRetailPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productMaximumRetailPriceValue == null) {
        break missingId;
      }

      return new ProductDetailMaximumRetailPriceBinding(rootView,
          productMaximumRetailPriceInfoButton, productMaximumRetailPriceLayout,
          productMaximumRetailPriceValue);
    }
    // id still holds the id whose lookup came back null, and getResourceName turns that number
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
