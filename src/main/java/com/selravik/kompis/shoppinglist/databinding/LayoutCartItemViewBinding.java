/*
 * Holds typed references to the views of the cart item layout, so callers do not have to look them
 * up by ID. Both inflate overloads build the view tree without attaching it, add it to the parent
 * only on request, and then hand it to bind. bind resolves each required child ID in a fixed order
 * and builds the instance only when every lookup succeeds. The root RelativeLayout is stored
 * twice, as rootView and as cartProductLayout.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class LayoutCartItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cartProductLayout;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

  @NonNull
  public final RecyclerView productCart;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private LayoutCartItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartProductLayout, @NonNull ProgressBar changeStateProgressBar,
      @NonNull RelativeLayout changeStateProgressBarLayout, @NonNull RecyclerView productCart,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.cartProductLayout = cartProductLayout;
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.productCart = productCart;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is inflated without a parent's LayoutParams, so the root's
    // layout_* attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent can still supply
    // LayoutParams while the attach happens separately below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cart_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break the error message names the exact view
    // that was missing.
    int id;
    missingId: {
      // The root is treated as the cart product layout itself, so a root that is not a
      // RelativeLayout fails here with ClassCastException before any child lookup.
      RelativeLayout cartProductLayout = (RelativeLayout) rootView;

      id = R.id.change_state_progressBar;
      ProgressBar changeStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBar == null) {
        break missingId;
      }

      id = R.id.change_state_progressBar_layout;
      RelativeLayout changeStateProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.product_cart;
      RecyclerView productCart = ViewBindings.findChildViewById(rootView, id);
      if (productCart == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      return new LayoutCartItemViewBinding((RelativeLayout) rootView, cartProductLayout,
          changeStateProgressBar, changeStateProgressBarLayout, productCart, swiperefresh);
    }
    // Turns the numeric ID into its resource name, so the exception reads as a readable view name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
