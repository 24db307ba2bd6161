/*
 * Collects the widgets of the inflator_cart_main layout into one object of final fields, so code
 * that fills in a cart item can set each one directly. inflate builds the view tree and delegates
 * to bind. bind resolves eighteen child views by id in a fixed order and hands them to the private
 * constructor only when every one is present. If any is absent, bind throws a NullPointerException
 * naming that id instead of returning a partly filled binding. The root LinearLayout is shared by
 * getRoot and parentLayout.
 */
package com.selravik.kompis.shoppinglist.databinding;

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

import com.selravik.kompis.shoppinglist.R;

public final class InflatorCartMainBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; parentLayout refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView famProductValidDatetime;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivWishlistProduct;

  @NonNull
  public final TextView minQtyLabel;

  /**
   * Not a child lookup: bind fills this field by casting the root, so it is identical to
   * getRoot(), and a change made through either one shows in both.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView previousPriceText;

  @NonNull
  public final TextView productArticleNr;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final LinearLayout productViewClick;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final TextView tvDimension;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvFamilyPriceText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvStockStatus;

  @NonNull
  public final TextView tvSubTotal;

  private InflatorCartMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView famProductValidDatetime, @NonNull ImageView ivProductImage,
      @NonNull ImageView ivRemove, @NonNull ImageView ivWishlistProduct,
      @NonNull TextView minQtyLabel, @NonNull LinearLayout parentLayout,
      @NonNull TextView previousPriceText, @NonNull TextView productArticleNr,
      @NonNull TextView productQty, @NonNull LinearLayout productViewClick,
      @NonNull LinearLayout quantityLayout, @NonNull TextView tvDimension,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvFamilyPriceText,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvProductType,
      @NonNull TextView tvStockStatus, @NonNull TextView tvSubTotal) {
    this.rootView = rootView;
    this.famProductValidDatetime = famProductValidDatetime;
    this.ivProductImage = ivProductImage;
    this.ivRemove = ivRemove;
    this.ivWishlistProduct = ivWishlistProduct;
    this.minQtyLabel = minQtyLabel;
    this.parentLayout = parentLayout;
    this.previousPriceText = previousPriceText;
    this.productArticleNr = productArticleNr;
    this.productQty = productQty;
    this.productViewClick = productViewClick;
    this.quantityLayout = quantityLayout;
    this.tvDimension = tvDimension;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFamilyPriceText = tvFamilyPriceText;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductType = tvProductType;
    this.tvStockStatus = tvStockStatus;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatorCartMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row starts detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatorCartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true would return the parent
    // instead of the layout root that bind needs. The addView call below attaches the root instead
    // and throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.inflator_cart_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatorCartMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is left early on the first null, which skips the constructor call; every
    // lookup after the failed one is never tried.
    missingId: {
      id = R.id.fam_product_valid_datetime;
      TextView famProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
      if (famProductValidDatetime == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_wishlist_product;
      ImageView ivWishlistProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlistProduct == null) {
        break missingId;
      }

      id = R.id.minQtyLabel;
      TextView minQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (minQtyLabel == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only looks beneath the
      // view it is given. A root that is not a LinearLayout fails here with ClassCastException,
      // but only after the first five lookups have succeeded.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.previous_price_text;
      TextView previousPriceText = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceText == null) {
        break missingId;
      }

      id = R.id.product_article_nr;
      TextView productArticleNr = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNr == null) {
        break missingId;
      }

      id = R.id.product_qty;
      TextView productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      id = R.id.product_view_click;
      LinearLayout productViewClick = ViewBindings.findChildViewById(rootView, id);
      if (productViewClick == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.tv_dimension;
      TextView tvDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvDimension == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_family_price_text;
      TextView tvFamilyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyPriceText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_stock_status;
      TextView tvStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // Arguments are positional and most share the type TextView, so reordering them would still
      // compile but would attach the wrong view to a field.
      return new InflatorCartMainBinding((LinearLayout) rootView, famProductValidDatetime,
          ivProductImage, ivRemove, ivWishlistProduct, minQtyLabel, parentLayout,
          previousPriceText, productArticleNr, productQty, productViewClick, quantityLayout,
          tvDimension, tvDiscountPrice, tvFamilyPriceText, tvPrice, tvProductName, tvProductType,
          tvStockStatus, tvSubTotal);
    }
    // Reached only through a break, so id holds the id that failed. For example, if iv_remove is
    // absent, the two lookups before it succeed, none after it run, and the message ends with the
    // resource name of iv_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
