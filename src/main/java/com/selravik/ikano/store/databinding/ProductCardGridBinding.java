/*
 * Holds typed references to the views of the product_card_grid layout and to the list view model
 * that the layout binds to, so callers reach views without looking them up by id. The static
 * inflate and bind methods go through the data binding library, which picks the concrete subclass
 * for this layout and passes the located views into the protected constructor. Callers then hand a
 * model to setViewModel, and getViewModel returns mViewModel as it stands. The inc field is a
 * nested binding for an included error layout, not a plain view.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.databinding.ErrorViewBinding;
import com.selravik.kompis.plp.ProductListViewModel;
import com.selravik.kompis.util.RecommendationScrollBarView;

public abstract class ProductCardGridBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clToolbarTop;

  @NonNull
  public final ConstraintLayout cltoolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * A binding object rather than a View: reach the included layout's views through inc's own
   * fields, and its root through inc.getRoot().
   */
  @NonNull
  public final ErrorViewBinding inc;

  @NonNull
  public final ImageView ivHamburger;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivProductShimmer;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressBarPagination;

  @NonNull
  public final SwitchCompat roomSwitch;

  @NonNull
  public final SwitchCompat roomSwitchToolbar;

  @NonNull
  public final RecyclerView rvFilterChips;

  @NonNull
  public final RecyclerView rvSubCatalog;

  @NonNull
  public final RecommendationScrollBarView scrollBar;

  @NonNull
  public final TextView searchEmptDesc;

  @NonNull
  public final TextView searchEmptResult;

  @NonNull
  public final ImageView searchEmptyIcon;

  @NonNull
  public final LinearLayout searchErrorView;

  @NonNull
  public final ScrollView searchResultEmpty;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvRoomView;

  @NonNull
  public final TextView tvRoomView1;

  @NonNull
  public final TextView tvShowingProducts;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleShimmer;

  @Bindable
  protected ProductListViewModel mViewModel;

  /**
   * Only subclasses can call this. _localFieldCount goes to ViewDataBinding, which uses it to size
   * its tracking of observed fields; the view arguments are stored one-to-one in the matching
   * final fields.
   */
  protected ProductCardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar changeStateProgressBar, ConstraintLayout clHeader,
      ConstraintLayout clToolbarTop, ConstraintLayout cltoolbar,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      ConstraintLayout frameLayout, ErrorViewBinding inc, ImageView ivHamburger, ImageView ivProduct,
      ImageView ivProductShimmer, RecyclerView productCard, RelativeLayout progressBar,
      ProgressBar progressBarPagination, SwitchCompat roomSwitch, SwitchCompat roomSwitchToolbar,
      RecyclerView rvFilterChips, RecyclerView rvSubCatalog, RecommendationScrollBarView scrollBar,
      TextView searchEmptDesc, TextView searchEmptResult, ImageView searchEmptyIcon,
      LinearLayout searchErrorView, ScrollView searchResultEmpty,
      ShimmerFrameLayout shimmerViewContainer, View spaceView, TextView tvFilter,
      TextView tvRoomView, TextView tvRoomView1, TextView tvShowingProducts, TextView tvTitle,
      TextView tvTitleShimmer) {
    // Must come first in a Java constructor. The base class has to know the root and the field
    // count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.changeStateProgressBar = changeStateProgressBar;
    this.clHeader = clHeader;
    this.clToolbarTop = clToolbarTop;
    this.cltoolbar = cltoolbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.inc = inc;
    this.ivHamburger = ivHamburger;
    this.ivProduct = ivProduct;
    this.ivProductShimmer = ivProductShimmer;
    this.productCard = productCard;
    this.progressBar = progressBar;
    this.progressBarPagination = progressBarPagination;
    this.roomSwitch = roomSwitch;
    this.roomSwitchToolbar = roomSwitchToolbar;
    this.rvFilterChips = rvFilterChips;
    this.rvSubCatalog = rvSubCatalog;
    this.scrollBar = scrollBar;
    this.searchEmptDesc = searchEmptDesc;
    this.searchEmptResult = searchEmptResult;
    this.searchEmptyIcon = searchEmptyIcon;
    this.searchErrorView = searchErrorView;
    this.searchResultEmpty = searchResultEmpty;
    this.shimmerViewContainer = shimmerViewContainer;
    this.spaceView = spaceView;
    this.tvFilter = tvFilter;
    this.tvRoomView = tvRoomView;
    this.tvRoomView1 = tvRoomView1;
    this.tvShowingProducts = tvShowingProducts;
    this.tvTitle = tvTitle;
    this.tvTitleShimmer = tvTitleShimmer;
  }

  public abstract void setViewModel(@Nullable ProductListViewModel viewModel);

  @Nullable
  public ProductListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProductCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component registered with DataBindingUtil, so callers avoid the
    // deprecated overload that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates product_card_grid and returns its binding. When attachToRoot is
    // true the new view is added to root; otherwise root, if given, only supplies layout
    // parameters.
    return ViewDataBinding.<ProductCardGridBinding>inflateInternal(inflater, R.layout.product_card_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ProductCardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // For a view that has no parent yet, for example one the caller adds to a container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view gets no layout parameters from a
    // container and stays detached until the caller adds it.
    return ViewDataBinding.<ProductCardGridBinding>inflateInternal(inflater, R.layout.product_card_grid, null, false, component);
  }

  public static ProductCardGridBinding bind(@NonNull View view) {
    // For a view already inflated from product_card_grid, such as a fragment's existing view
    // hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductCardGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast assumes
    // the view really came from product_card_grid.
    return (ProductCardGridBinding)bind(component, view, R.layout.product_card_grid);
  }
}
