/*
 * Holds typed references to the fifteen child views of the pl_price_ui layout, whose root is a
 * LinearLayout: an energy class image, a nested LinearLayout and thirteen TextViews for prices,
 * quantities, dates and fees. inflate builds the tree and passes it to bind, which looks up every
 * child by id in a fixed order inside a labeled block. A missing view breaks out with id still set
 * to its value, and the code after the block converts that id into a resource name for a
 * NullPointerException. Only when all fifteen lookups succeed does bind construct the binding, so
 * a caller never receives a partially filled one.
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

public final class PlPriceUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView energyClassFlag;

  @NonNull
  public final TextView famProductValidDatetime;

  /**
   * A LinearLayout nested inside the root; it is found by id like the text views rather than taken
   * from the root.
   */
  @NonNull
  public final LinearLayout llNormalPrice;

  @NonNull
  public final TextView localStorePriceOfProductFamily;

  @NonNull
  public final TextView localStorePriceOfProductRegular;

  @NonNull
  public final TextView minQtyLabel;

  @NonNull
  public final TextView previousPriceText;

  @NonNull
  public final TextView productDetailFamilyPiecesPrice;

  @NonNull
  public final TextView productDetailPreviousPriceValue;

  @NonNull
  public final TextView productDetailPriceValue;

  @NonNull
  public final TextView productDetailRegularPiecesPrice;

  @NonNull
  public final TextView productWeeeFee;

  @NonNull
  public final TextView regProductValidDatetime;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvLastChanceToBuy;

  /**
   * Private, so the only way to get an instance is through bind, which supplies all fifteen views
   * after checking each one for null.
   */
  private PlPriceUiBinding(@NonNull LinearLayout rootView, @NonNull ImageView energyClassFlag,
      @NonNull TextView famProductValidDatetime, @NonNull LinearLayout llNormalPrice,
      @NonNull TextView localStorePriceOfProductFamily,
      @NonNull TextView localStorePriceOfProductRegular, @NonNull TextView minQtyLabel,
      @NonNull TextView previousPriceText, @NonNull TextView productDetailFamilyPiecesPrice,
      @NonNull TextView productDetailPreviousPriceValue,
      @NonNull TextView productDetailPriceValue,
      @NonNull TextView productDetailRegularPiecesPrice, @NonNull TextView productWeeeFee,
      @NonNull TextView regProductValidDatetime, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvLastChanceToBuy) {
    this.rootView = rootView;
    this.energyClassFlag = energyClassFlag;
    this.famProductValidDatetime = famProductValidDatetime;
    this.llNormalPrice = llNormalPrice;
    this.localStorePriceOfProductFamily = localStorePriceOfProductFamily;
    this.localStorePriceOfProductRegular = localStorePriceOfProductRegular;
    this.minQtyLabel = minQtyLabel;
    this.previousPriceText = previousPriceText;
    this.productDetailFamilyPiecesPrice = productDetailFamilyPiecesPrice;
    this.productDetailPreviousPriceValue = productDetailPreviousPriceValue;
    this.productDetailPriceValue = productDetailPriceValue;
    this.productDetailRegularPiecesPrice = productDetailRegularPiecesPrice;
    this.productWeeeFee = productWeeeFee;
    this.regProductValidDatetime = regProductValidDatetime;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvLastChanceToBuy = tvLastChanceToBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlPriceUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlPriceUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view; that happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pl_price_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlPriceUiBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the value it held when a lookup failed can be
    // read after the break.
    int id;
    missingId: {
      id = R.id.energy_class_flag;
      // The lookup searches below the root only, and the assigned type decides the cast, so a view
      // with this id that is not an ImageView fails with a ClassCastException.
      ImageView energyClassFlag = ViewBindings.findChildViewById(rootView, id);
      if (energyClassFlag == null) {
        // If this first view is missing, id equals R.id.energy_class_flag at the break and none of
        // the other fourteen lookups run.
        break missingId;
      }

      id = R.id.fam_product_valid_datetime;
      TextView famProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (famProductValidDatetime == null) {
        break missingId;
      }

      id = R.id.llNormalPrice;
      // Assigned to LinearLayout, so the layout must declare this view as a LinearLayout or a
      // subclass of it.
      LinearLayout llNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llNormalPrice == null) {
        break missingId;
      }

      id = R.id.local_store_price_of_product_family;
      TextView localStorePriceOfProductFamily = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProductFamily == null) {
        // Example: the first three views exist but this one does not, so id is
        // R.id.local_store_price_of_product_family when control leaves the block.
        break missingId;
      }

      id = R.id.local_store_price_of_product_regular;
      TextView localStorePriceOfProductRegular = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProductRegular == null) {
        break missingId;
      }

      id = R.id.minQtyLabel;
      TextView minQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (minQtyLabel == null) {
        // When several views are missing, only the first in this fixed order is reported, because
        // the block is left at the first failure.
        break missingId;
      }

      id = R.id.previous_price_text;
      TextView previousPriceText = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceText == null) {
        break missingId;
      }

      id = R.id.product_detail_family_pieces_price;
      TextView productDetailFamilyPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailFamilyPiecesPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_previous_price_value;
      TextView productDetailPreviousPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPreviousPriceValue == null) {
        break missingId;
      }

      id = R.id.product_detail_price_value;
      TextView productDetailPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPriceValue == null) {
        // Each step overwrites id before its lookup, so id is always the id of the last view
        // tried, which makes it the failed one at any break.
        break missingId;
      }

      id = R.id.product_detail_regular_pieces_price;
      TextView productDetailRegularPiecesPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailRegularPiecesPrice == null) {
        break missingId;
      }

      id = R.id.product_weee_fee;
      TextView productWeeeFee = ViewBindings.findChildViewById(rootView, id);
      if (productWeeeFee == null) {
        // Example: if the previous eleven views are found but the fee view is absent, the
        // exception names R.id.product_weee_fee.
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

      id = R.id.tvLastChanceToBuy;
      TextView tvLastChanceToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChanceToBuy == null) {
        // The last check; getting past it means all fifteen views were found and the return below
        // runs.
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a layout with another
      // root type fails here with a ClassCastException.
      return new PlPriceUiBinding((LinearLayout) rootView, energyClassFlag, famProductValidDatetime,
          llNormalPrice, localStorePriceOfProductFamily, localStorePriceOfProductRegular,
          minQtyLabel, previousPriceText, productDetailFamilyPiecesPrice,
          productDetailPreviousPriceValue, productDetailPriceValue,
          productDetailRegularPiecesPrice, productWeeeFee, regProductValidDatetime, tvDiscountPrice,
          tvLastChanceToBuy);
    }
    // Reached only through a break, so id holds the first id, in lookup order, that could not be
    // found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
