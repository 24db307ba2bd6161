/*
 * Binds a ConstraintLayout-rooted item that combines cart and wishlist controls: a floating action
 * button, four images and a RichProgressAnimation loading indicator. The inflate methods produce
 * the tree and pass it to bind. bind requires all six children to exist before it builds the
 * binding, so code holding an instance can use every field without null checks. Instances hold
 * only references to the views, not their state.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.RichProgressAnimation;

public final class ItemAddToCartAndWishlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RichProgressAnimation contentLoadingAddCart;

  @NonNull
  public final FloatingActionButton fabCart;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCartBallAnim;

  @NonNull
  public final ImageView ivCartCheck;

  @NonNull
  public final ImageView ivWishlistProduct;

  /**
   * Private; bind is the only caller, and it passes views already confirmed non-null.
   */
  private ItemAddToCartAndWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RichProgressAnimation contentLoadingAddCart, @NonNull FloatingActionButton fabCart,
      @NonNull ImageView ivCart, @NonNull ImageView ivCartBallAnim, @NonNull ImageView ivCartCheck,
      @NonNull ImageView ivWishlistProduct) {
    this.rootView = rootView;
    this.contentLoadingAddCart = contentLoadingAddCart;
    this.fabCart = fabCart;
    this.ivCart = ivCart;
    this.ivCartBallAnim = ivCartBallAnim;
    this.ivCartCheck = ivCartCheck;
    this.ivWishlistProduct = ivWishlistProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddToCartAndWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddToCartAndWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation; the root is added to it
    // afterwards only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_to_cart_and_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddToCartAndWishlistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Checks go from content_loading_add_cart to iv_wishlist_product. If, say, fab_cart and
    // iv_cart are both missing, the message names fab_cart, because the break happens there and
    // iv_cart is never searched.
    missingId: {
      id = R.id.content_loading_add_cart;
      // findChildViewById is generic, so the type comes from this assignment. A view with this id
      // that is not a RichProgressAnimation fails here with ClassCastException instead of reaching
      // the null check.
      RichProgressAnimation contentLoadingAddCart = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingAddCart == null) {
        break missingId;
      }

      id = R.id.fab_cart;
      FloatingActionButton fabCart = ViewBindings.findChildViewById(rootView, id);
      if (fabCart == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_cart_ball_anim;
      ImageView ivCartBallAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCartBallAnim == null) {
        break missingId;
      }

      id = R.id.iv_cart_check;
      ImageView ivCartCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCartCheck == null) {
        break missingId;
      }

      id = R.id.iv_wishlist_product;
      ImageView ivWishlistProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlistProduct == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all six children
      // were already found.
      return new ItemAddToCartAndWishlistBinding((ConstraintLayout) rootView,
          contentLoadingAddCart, fabCart, ivCart, ivCartBallAnim, ivCartCheck, ivWishlistProduct);
    }
    // id still holds the lookup that broke out, so the name in the message matches exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
