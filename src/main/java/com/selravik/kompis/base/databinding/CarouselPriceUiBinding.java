/*
 * Binds the carousel_price_ui layout, a ConstraintLayout root with fifteen views that have IDs:
 * one ImageView, one LinearLayout and thirteen TextViews. inflate turns the layout into a view
 * tree and always passes it to bind. bind looks up the fifteen views in alphabetical field order
 * and stores them in final fields. All fifteen are required: the first ID that is not found ends
 * the labeled block, and its resource name goes into the thrown NullPointerException. No instance
 * is created until every lookup has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

/**
 * A view binding for the shared layout.
 * Provides direct references to all views that have an ID in the given layout resource.
 */
public final class CarouselPriceUiBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only ImageView among the bound children; all other fields except llPrice are TextViews.
   */
  @Nullable
  public final ImageView energyClassFlag;

  @Nullable
  public final TextView famProductValidDatetime;

  @Nullable
  public final TextView familyPriceText;

  /**
   * Named after its camel-case layout ID, so the matching resource is R.id.llPrice rather than an
   * underscored name.
   */
  @Nullable
  public final LinearLayout llPrice;

  @Nullable
  public final TextView localStorePriceOfProductFamily;

  @Nullable
  public final TextView localStorePriceOfProductRegular;

  @Nullable
  public final TextView previousPriceText;

  @Nullable
  public final TextView productDetailFamilyPiecesPrice;

  @Nullable
  public final TextView productDetailPreviousPriceValue;

  @Nullable
  public final TextView productDetailPriceValue;

  @Nullable
  public final TextView productDetailRegularPiecesPrice;

  @Nullable
  public final TextView productWeeeFee;

  @Nullable
  public final TextView regProductValidDatetime;

  @Nullable
  public final TextView tvDiscountPrice;

  @Nullable
  public final TextView tvLastChanceToBuy;

  /**
   * Private; bind is the only caller and passes non-null views for every parameter.
   */
  private CarouselPriceUiBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView energyClassFlag, @Nullable TextView famProductValidDatetime,
      @Nullable TextView familyPriceText, @Nullable LinearLayout llPrice,
      @Nullable TextView localStorePriceOfProductFamily,
      @Nullable TextView localStorePriceOfProductRegular,
      @Nullable TextView previousPriceText, @Nullable TextView productDetailFamilyPiecesPrice,
      @Nullable TextView productDetailPreviousPriceValue,
      @Nullable TextView productDetailPriceValue,
      @Nullable TextView productDetailRegularPiecesPrice, @Nullable TextView productWeeeFee,
      @Nullable TextView regProductValidDatetime, @Nullable TextView tvDiscountPrice,
      @Nullable TextView tvLastChanceToBuy) {
    this.rootView = rootView;
    this.energyClassFlag = energyClassFlag;
    this.famProductValidDatetime = famProductValidDatetime;
    this.familyPriceText = familyPriceText;
    this.llPrice = llPrice;
    this.localStorePriceOfProductFamily = localStorePriceOfProductFamily;
    this.localStorePriceOfProductRegular = localStorePriceOfProductRegular;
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

  /**
   * Returns the ConstraintLayout the whole layout was inflated into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root gets no layout params from one.
   */
  @NonNull
  public static CarouselPriceUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselPriceUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time and done manually below, so a caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.carousel_price_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from carousel_price_ui, not only one produced by inflate, provided
   * all fifteen IDs exist under it.
   */
  @NonNull
  public static CarouselPriceUiBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value still names the missing view after a break.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, only the first one
      // checked is reported.
      id = R.id.energy_class_flag;
      // findChildViewById is generic, so a view with this ID but a different class fails with
      // ClassCastException at this assignment rather than reaching the null check.
      ImageView energyClassFlag = ViewBindings.findChildViewById(rootView, id);
      if (energyClassFlag == null) {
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

      // Example: if the layout lacks llPrice, the first three lookups succeed, this one returns
      // null, and the exception names R.id.llPrice.
      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.local_store_price_of_product_family;
      TextView localStorePriceOfProductFamily = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProductFamily == null) {
        break missingId;
      }

      id = R.id.local_store_price_of_product_regular;
      TextView localStorePriceOfProductRegular = ViewBindings.findChildViewById(rootView, id);
      if (localStorePriceOfProductRegular == null) {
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

      // Last required lookup; passing it means every view was found.
      id = R.id.tvLastChanceToBuy;
      TextView tvLastChanceToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChanceToBuy == null) {
        break missingId;
      }

      // Passes the root and all fifteen views in constructor parameter order, which matches the
      // alphabetical lookup order above.
      return new CarouselPriceUiBinding((ConstraintLayout) rootView, energyClassFlag,
          famProductValidDatetime, familyPriceText, llPrice, localStorePriceOfProductFamily,
          localStorePriceOfProductRegular, previousPriceText, productDetailFamilyPiecesPrice,
          productDetailPreviousPriceValue, productDetailPriceValue, productDetailRegularPiecesPrice,
          productWeeeFee, regProductValidDatetime, tvDiscountPrice, tvLastChanceToBuy);
    }
    // Turns the numeric ID into its full resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
