/*
 * Binds the shopping cart fragment layout, rooted at a RelativeLayout, so the fragment can reach
 * the checkout button, progress overlay, refresh container, scroll view, cart list and shimmer
 * slider holder. Both inflate overloads funnel into bind. bind looks up all nine children by ID
 * and creates the binding only if every one exists, so callers can treat the public fields as
 * non-null.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravik.kompis.shoppinglist.R;

public final class ShoppingCartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final RelativeLayout btnCheckoutLayout;

  /**
   * Paired with changeStateProgressBarLayout, its container, which is kept as a separate field so
   * the whole overlay can be reached.
   */
  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

  @NonNull
  public final LinearLayout llMultipleSlider;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView productCart;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library and holds the placeholder shown for
   * the slider area.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewSliderContainer;

  /**
   * The pull-to-refresh container. Its relation to the other views is set in the layout file, not
   * here.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private ShoppingCartFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCheckout,
      @NonNull RelativeLayout btnCheckoutLayout, @NonNull ProgressBar changeStateProgressBar,
      @NonNull RelativeLayout changeStateProgressBarLayout, @NonNull LinearLayout llMultipleSlider,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView productCart,
      @NonNull ShimmerFrameLayout shimmerViewSliderContainer,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.btnCheckoutLayout = btnCheckoutLayout;
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.llMultipleSlider = llMultipleSlider;
    this.nestedScrollView = nestedScrollView;
    this.productCart = productCart;
    this.shimmerViewSliderContainer = shimmerViewSliderContainer;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from the parent. attachToParent true
    // requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.shopping_cart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each null lookup breaks out with id holding
    // the failing ID, so if btn_checkout and swiperefresh are both missing, the error names
    // btn_checkout because it is checked first.
    missingId: {
      id = R.id.btn_checkout;
      // findChildViewById searches under rootView and returns null when no view has that ID.
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btn_checkout_layout;
      RelativeLayout btnCheckoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutLayout == null) {
        break missingId;
      }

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

      id = R.id.ll_multiple_slider;
      LinearLayout llMultipleSlider = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleSlider == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.product_cart;
      RecyclerView productCart = ViewBindings.findChildViewById(rootView, id);
      if (productCart == null) {
        break missingId;
      }

      id = R.id.shimmer_view_slider_container;
      ShimmerFrameLayout shimmerViewSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewSliderContainer == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ShoppingCartFragmentBinding((RelativeLayout) rootView, btnCheckout,
          btnCheckoutLayout, changeStateProgressBar, changeStateProgressBarLayout, llMultipleSlider,
          nestedScrollView, productCart, shimmerViewSliderContainer, swiperefresh);
    }
    // The NullPointerException message carries the resource name of the first missing view, not
    // its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
