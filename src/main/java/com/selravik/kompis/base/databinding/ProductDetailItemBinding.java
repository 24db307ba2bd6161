/*
 * Binds the ten child views of the product_detail_item layout, under a LinearLayout root, to named
 * fields. Callers either inflate the layout through an inflate overload, which forwards the new
 * root to bind, or call bind directly on a root they already have. bind looks up every child in a
 * fixed order and creates the instance only if all ten are found. Otherwise it throws, naming the
 * first id that was absent.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView familyPriceText;

  @NonNull
  public final TextView productMeasurement;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameLocal;

  @NonNull
  public final ImageView productNewImageView;

  @NonNull
  public final ImageView productNewPriceImageView;

  @NonNull
  public final TextView productNewPriceTextView;

  @NonNull
  public final TextView productNewTextView;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView tvShowLastChanceUptoDate;

  /**
   * Stores the references as given; callers outside the class cannot reach it, so every instance
   * passes through bind's checks first.
   */
  private ProductDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView familyPriceText, @NonNull TextView productMeasurement,
      @NonNull TextView productName, @NonNull TextView productNameLocal,
      @NonNull ImageView productNewImageView, @NonNull ImageView productNewPriceImageView,
      @NonNull TextView productNewPriceTextView, @NonNull TextView productNewTextView,
      @NonNull TextView productType, @NonNull TextView tvShowLastChanceUptoDate) {
    this.rootView = rootView;
    this.familyPriceText = familyPriceText;
    this.productMeasurement = productMeasurement;
    this.productName = productName;
    this.productNameLocal = productNameLocal;
    this.productNewImageView = productNewImageView;
    this.productNewPriceImageView = productNewPriceImageView;
    this.productNewPriceTextView = productNewPriceTextView;
    this.productNewTextView = productNewTextView;
    this.productType = productType;
    this.tvShowLastChanceUptoDate = tvShowLastChanceUptoDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means no container generates layout parameters for the root and nothing
   * is attached; the caller must add the root itself.
   */
  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_item, parent, false);
    // Attachment is decided only by this check, since the inflater call above always passes false;
    // a true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.family_price_text;
      // findChildViewById searches beneath rootView and returns null when no view has the id,
      // which is what triggers the break rather than an exception at this point.
      TextView familyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (familyPriceText == null) {
        break missingId;
      }

      id = R.id.product_measurement;
      TextView productMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurement == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_local;
      TextView productNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (productNameLocal == null) {
        break missingId;
      }

      id = R.id.product_new_image_view;
      ImageView productNewImageView = ViewBindings.findChildViewById(rootView, id);
      if (productNewImageView == null) {
        break missingId;
      }

      id = R.id.product_new_price_image_view;
      ImageView productNewPriceImageView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceImageView == null) {
        break missingId;
      }

      id = R.id.product_new_price_text_view;
      TextView productNewPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_new_text_view;
      TextView productNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewTextView == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.tvShowLastChanceUptoDate;
      TextView tvShowLastChanceUptoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLastChanceUptoDate == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; most parameters share the
      // TextView type, so a swap would still compile and bind the wrong views.
      return new ProductDetailItemBinding((LinearLayout) rootView, familyPriceText,
          productMeasurement, productName, productNameLocal, productNewImageView,
          productNewPriceImageView, productNewPriceTextView, productNewTextView, productType,
          tvShowLastChanceUptoDate);
    }
    // Only reached after a break, with id naming the failed lookup. getResourceName turns it into
    // the full resource name, such as one ending in id/product_type when only that view is absent,
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
