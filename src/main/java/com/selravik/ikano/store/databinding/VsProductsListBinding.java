/*
 * Holds direct references to nine child views of the vs_products_list layout plus its root
 * ConstraintLayout: the toolbar, product list, empty-state views, progress views and shimmer
 * container. inflate creates the layout and hands the root to bind. bind looks up each child by id
 * in a fixed order and builds the binding only when all of them are found. A missing child becomes
 * a NullPointerException naming the first id not found, so a layout edit that drops or renames one
 * of these ids fails at bind time instead of later.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.ui.IkeaToolBar;

public final class VsProductsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final IkeaToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvNoProduct;

  private VsProductsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar changeStateProgressBar, @NonNull ConstraintLayout clEmpty,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivTop, @NonNull RecyclerView productCard,
      @NonNull RelativeLayout progressBar, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull IkeaToolBar toolbar, @NonNull AppCompatTextView tvNoProduct) {
    this.rootView = rootView;
    this.changeStateProgressBar = changeStateProgressBar;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.ivTop = ivTop;
    this.productCard = productCard;
    this.progressBar = progressBar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.tvNoProduct = tvNoProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the root given to bind as the inflated layout, not the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.vs_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsProductsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on break it holds the id that failed. For example, if
    // clEmpty is absent, id equals R.id.clEmpty after the progress bar check has already passed.
    missingId: {
      id = R.id.change_state_progressBar;
      // The lookup searches the root's descendants; a null result ends the block, and a view of
      // another type fails the assignment with ClassCastException.
      ProgressBar changeStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBar == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.product_card;
      RecyclerView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoProduct;
      AppCompatTextView tvNoProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvNoProduct == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new VsProductsListBinding((ConstraintLayout) rootView, changeStateProgressBar, clEmpty,
          ivEmpty, ivTop, productCard, progressBar, shimmerViewContainer, toolbar, tvNoProduct);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
