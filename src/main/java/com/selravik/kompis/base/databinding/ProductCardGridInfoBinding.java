/*
 * Gives typed access to the views of the product_card_grid_info layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each required child by id and turns
 * the addToCart child into an ItemAddToCartAndWishlistBinding. Only then does it call the private
 * constructor. If any required child is absent, bind throws instead of returning, so callers never
 * receive a partly filled instance.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductCardGridInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding returned for the addToCart child rather than the child view itself.
   */
  @NonNull
  public final ItemAddToCartAndWishlistBinding addToCart;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final RecyclerView rvMoreVariantImages;

  @NonNull
  public final AppCompatTextView tvLimitedEdition;

  @NonNull
  public final TextView tvMoreVariant;

  @NonNull
  public final AppCompatTextView tvTopSeller;

  private ProductCardGridInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAddToCartAndWishlistBinding addToCart, @NonNull ImageView productIcon,
      @NonNull LinearLayout rowLayout, @NonNull RecyclerView rvMoreVariantImages,
      @NonNull AppCompatTextView tvLimitedEdition, @NonNull TextView tvMoreVariant,
      @NonNull AppCompatTextView tvTopSeller) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.productIcon = productIcon;
    this.rowLayout = rowLayout;
    this.rvMoreVariantImages = rvMoreVariantImages;
    this.tvLimitedEdition = tvLimitedEdition;
    this.tvMoreVariant = tvMoreVariant;
    this.tvTopSeller = tvTopSeller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardGridInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters and is always told not to attach. When
   * attachToParent is true the root is added with addView instead, which needs parent to be
   * non-null.
   */
  @NonNull
  public static ProductCardGridInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_card_grid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ProductCardGridInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in the order written and the first miss ends the block; if product_icon and
    // row_layout were both absent, id would still hold product_icon's id.
    missingId: {
      id = R.id.addToCart;
      View addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }
      ItemAddToCartAndWishlistBinding binding_addToCart = ItemAddToCartAndWishlistBinding.bind(addToCart);

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.rvMoreVariantImages;
      RecyclerView rvMoreVariantImages = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreVariantImages == null) {
        break missingId;
      }

      id = R.id.tvLimitedEdition;
      AppCompatTextView tvLimitedEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedEdition == null) {
        break missingId;
      }

      id = R.id.tvMoreVariant;
      TextView tvMoreVariant = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreVariant == null) {
        break missingId;
      }

      id = R.id.tvTopSeller;
      AppCompatTextView tvTopSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSeller == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new ProductCardGridInfoBinding((ConstraintLayout) rootView, binding_addToCart,
          productIcon, rowLayout, rvMoreVariantImages, tvLimitedEdition, tvMoreVariant,
          tvTopSeller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
