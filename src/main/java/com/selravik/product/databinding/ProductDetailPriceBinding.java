/*
 * Binds a price layout whose LinearLayout root holds twelve views found by id, plus the root
 * itself exposed as priceSection. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an already inflated root to bind. bind resolves each child by id in a fixed
 * order and throws on the first missing one, so a binding is only returned once every field has a
 * view. Because priceSection is the root cast rather than a looked-up child, it and getRoot return
 * the same object.
 */
package com.selravik.product.databinding;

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

import com.selravik.product.R;

public final class ProductDetailPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView energyClassFlag;

  @NonNull
  public final TextView energyLabelNew;

  @NonNull
  public final TextView famProductValidDatetime;

  @NonNull
  public final TextView familyPriceText;

  @NonNull
  public final TextView localStorePriceOfProduct;

  @NonNull
  public final TextView minQtyLabel;

  @NonNull
  public final TextView priceInclusiveOrExclusiveOfTax;

  /**
   * Same object as rootView: bind assigns the root here instead of looking up a child id.
   */
  @NonNull
  public final LinearLayout priceSection;

  @NonNull
  public final TextView productDetailFamilyPiecesPrice;

  @NonNull
  public final TextView productDetailPriceValue;

  @NonNull
  public final TextView productDetailRegularPiecesPrice;

  @NonNull
  public final TextView regProductValidDatetime;

  @NonNull
  public final TextView tvDiscountPrice;

  private ProductDetailPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView energyClassFlag, @NonNull TextView energyLabelNew,
      @NonNull TextView famProductValidDatetime, @NonNull TextView familyPriceText,
      @NonNull TextView localStorePriceOfProduct, @NonNull TextView minQtyLabel,
      @NonNull TextView priceInclusiveOrExclusiveOfTax, @NonNull LinearLayout priceSection,
      @NonNull TextView productDetailFamilyPiecesPrice, @NonNull TextView productDetailPriceValue,
      @NonNull TextView productDetailRegularPiecesPrice, @NonNull TextView regProductValidDatetime,
      @NonNull TextView tvDiscountPrice) {
    this.rootView = rootView;
    this.energyClassFlag = energyClassFlag;
    this.energyLabelNew = energyLabelNew;
    this.famProductValidDatetime = famProductValidDatetime;
    this.familyPriceText = familyPriceText;
    this.localStorePriceOfProduct = localStorePriceOfProduct;
    this.minQtyLabel = minQtyLabel;
    this.priceInclusiveOrExclusiveOfTax = priceInclusiveOrExclusiveOfTax;
    this.priceSection = priceSection;
    this.productDetailFamilyPiecesPrice = productDetailFamilyPiecesPrice;
    this.productDetailPriceValue = productDetailPriceValue;
    this.productDetailRegularPiecesPrice = productDetailRegularPiecesPrice;
    this.regProductValidDatetime = regProductValidDatetime;
    this.tvDiscountPrice = tvDiscountPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the layout's own
    // root rather than the parent. parent only supplies layout params here, and attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.product_detail_price, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailPriceBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id.
    int id;
    // Labelled block: each successful lookup falls through to the return inside it, and any null
    // lookup breaks to the code after it, which reports the id left in id. With the checks in this
    // order, a layout lacking both energy_class_flag and tvDiscountPrice reports
    // energy_class_flag.
    missingId: {
      id = R.id.energy_class_flag;
      ImageView energyClassFlag = ViewBindings.findChildViewById(rootView, id);
      if (energyClassFlag == null) {
        break missingId;
      }

      id = R.id.energyLabelNew;
      TextView energyLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (energyLabelNew == null) {
        break missingId;
      }

      id = R.id.fam_product_valid_datetime;
      TextView famProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (famProductValidDatetime == null) {
        break missingId;
      }

      id = R.id.family_price_text;
      TextView familyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (familyPriceText == null) {
        break missingId;
      }

      id = R.id.local_store_price_of_product;
      TextView localStorePriceOfProduct = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProduct == null) {
        break missingId;
      }

      id = R.id.minQtyLabel;
      TextView minQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (minQtyLabel == null) {
        break missingId;
      }

      id = R.id.price_inclusive_or_exclusive_of_tax;
      TextView priceInclusiveOrExclusiveOfTax = ViewBindings.findChildViewById(rootView, id);
      if (priceInclusiveOrExclusiveOfTax == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a LinearLayout fails here with
      // ClassCastException before the later ids are checked.
      LinearLayout priceSection = (LinearLayout) rootView;

      id = R.id.product_detail_family_pieces_price;
      TextView productDetailFamilyPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailFamilyPiecesPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_price_value;
      TextView productDetailPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPriceValue == null) {
        break missingId;
      }

      id = R.id.product_detail_regular_pieces_price;
      TextView productDetailRegularPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRegularPiecesPrice == null) {
        break missingId;
      }

      id = R.id.reg_product_valid_datetime;
      TextView regProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (regProductValidDatetime == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and priceSection hold the same
      // instance.
      return new ProductDetailPriceBinding((LinearLayout) rootView, energyClassFlag, energyLabelNew,
          famProductValidDatetime, familyPriceText, localStorePriceOfProduct, minQtyLabel,
          priceInclusiveOrExclusiveOfTax, priceSection, productDetailFamilyPiecesPrice,
          productDetailPriceValue, productDetailRegularPiecesPrice, regProductValidDatetime,
          tvDiscountPrice);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message. For example, the name ends in minQtyLabel when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
