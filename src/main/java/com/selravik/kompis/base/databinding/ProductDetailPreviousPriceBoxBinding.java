/*
 * Binds the product_detail_previous_price_box layout, whose LinearLayout root doubles as the
 * productDetailPreviousPriceBox field. inflate creates the root and hands it to bind. bind looks
 * up the two text children, and the constructor stores them together with the root. A missing text
 * child makes bind throw with that child's resource name.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductDetailPreviousPriceBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previousPriceText;

  /**
   * Same object as the root returned by getRoot; it is taken from rootView by cast, not looked up
   * by id.
   */
  @NonNull
  public final LinearLayout productDetailPreviousPriceBox;

  @NonNull
  public final TextView productDetailPreviousPriceValue;

  private ProductDetailPreviousPriceBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView previousPriceText, @NonNull LinearLayout productDetailPreviousPriceBox,
      @NonNull TextView productDetailPreviousPriceValue) {
    this.rootView = rootView;
    this.previousPriceText = previousPriceText;
    this.productDetailPreviousPriceBox = productDetailPreviousPriceBox;
    this.productDetailPreviousPriceValue = productDetailPreviousPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailPreviousPriceBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailPreviousPriceBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout parameters here; attachment is left to the
    // addView below.
    View root = inflater.inflate(R.layout.product_detail_previous_price_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailPreviousPriceBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.previous_price_text;
      TextView previousPriceText = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceText == null) {
        break missingId;
      }

      // No lookup or null check here, because the field is the root itself; the cast makes a
      // non-LinearLayout root fail with ClassCastException before
      // product_detail_previous_price_value is searched.
      LinearLayout productDetailPreviousPriceBox = (LinearLayout) rootView;

      id = R.id.product_detail_previous_price_value;
      TextView productDetailPreviousPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPreviousPriceValue == null) {
        break missingId;
      }

      return new ProductDetailPreviousPriceBoxBinding((LinearLayout) rootView, previousPriceText,
          productDetailPreviousPriceBox, productDetailPreviousPriceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
