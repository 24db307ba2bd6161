/*
 * Holds typed references to nine views of the recommended product grid card, whose root is a
 * RelativeLayout: a ConstraintLayout container, five images, two text labels and a view flipper.
 * The inflate overloads create the view tree and delegate to bind, which resolves every child by
 * id before constructing the binding. A single absent id aborts the whole bind with a
 * NullPointerException, so the object never exists with only some of its views.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class RecommendedProductCardGridInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout addParent;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivWishlist;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final AppCompatTextView tvLimitedEdition;

  @NonNull
  public final AppCompatTextView tvTopSeller;

  @NonNull
  public final ViewFlipper viewFlipper;

  private RecommendedProductCardGridInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout addParent, @NonNull ImageView ivAddToCart, @NonNull ImageView ivBall,
      @NonNull ImageView ivCheck, @NonNull ImageView ivWishlist, @NonNull ImageView productIcon,
      @NonNull AppCompatTextView tvLimitedEdition, @NonNull AppCompatTextView tvTopSeller,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.addParent = addParent;
    this.ivAddToCart = ivAddToCart;
    this.ivBall = ivBall;
    this.ivCheck = ivCheck;
    this.ivWishlist = ivWishlist;
    this.productIcon = productIcon;
    this.tvLimitedEdition = tvLimitedEdition;
    this.tvTopSeller = tvTopSeller;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedProductCardGridInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached card: there is no parent and no attach, so placing the
    // root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedProductCardGridInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView separately means inflate returns the card root
    // itself, which is what bind must receive; with attach set, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.recommended_product_card_grid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedProductCardGridInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block doubles as the error path: the nine lookups run in field order, and the
    // first null breaks out with id still set to that view, so later ids are never searched.
    missingId: {
      id = R.id.addParent;
      ConstraintLayout addParent = ViewBindings.findChildViewById(rootView, id);
      if (addParent == null) {
        break missingId;
      }

      id = R.id.iv_add_to_cart;
      ImageView ivAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCart == null) {
        break missingId;
      }

      id = R.id.iv_ball;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_wishlist;
      ImageView ivWishlist = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlist == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.tvLimitedEdition;
      AppCompatTextView tvLimitedEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedEdition == null) {
        break missingId;
      }

      id = R.id.tvTopSeller;
      AppCompatTextView tvTopSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSeller == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to RelativeLayout and
      // throws ClassCastException if the layout's root has another type.
      return new RecommendedProductCardGridInfoBinding((RelativeLayout) rootView, addParent,
          ivAddToCart, ivBall, ivCheck, ivWishlist, productIcon, tvLimitedEdition, tvTopSeller,
          viewFlipper);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // matched to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
