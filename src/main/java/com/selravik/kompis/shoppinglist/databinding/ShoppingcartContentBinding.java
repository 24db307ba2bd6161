/*
 * Gives typed access to the views of the shoppingcart_content layout and holds the two variables
 * that layout binds: a PriceMessageViewModel and a ChooseWishListViewModel. Every static inflate
 * or bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.shoppingcart_content, so each caller gets an instance of whatever concrete subclass the
 * data binding library creates for that layout. The setters are abstract, so the subclass decides
 * what a new value triggers. The getters only return what the subclass last stored in the
 * protected fields.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.ChooseWishListViewModel;
import com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel;

/**
 * Each public final view field is assigned once in the constructor and never reassigned, so
 * callers can keep these references for the life of the binding.
 */
public abstract class ShoppingcartContentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final Button deliveryPriceButton;

  @NonNull
  public final TextView familyMessage;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView onlineFamilyMessage;

  @NonNull
  public final RelativeLayout priceMessageLayout;

  @NonNull
  public final View priceMessageLayoutShadow;

  @NonNull
  public final RecyclerView slRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView totalFamilyPrice;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final LinearLayout totalPriceRow;

  /**
   * Stays null until a subclass setter stores a model, so getPriceMessage may return null.
   */
  @Bindable
  protected PriceMessageViewModel mPriceMessage;

  /**
   * Written only by the subclass setter; getChooseWishList returns the last stored value, or null.
   */
  @Bindable
  protected ChooseWishListViewModel mChooseWishList;

  /**
   * The views are assigned strictly in parameter order, so a subclass must pass them in this same
   * sequence. _localFieldCount tells the base class how many observable slots to track.
   */
  protected ShoppingcartContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar changeStateProgressBar, RelativeLayout changeStateProgressBarLayout,
      Button checkoutButton, Button deliveryPriceButton, TextView familyMessage,
      LinearLayout mainContentLayout, TextView onlineFamilyMessage,
      RelativeLayout priceMessageLayout, View priceMessageLayoutShadow,
      RecyclerView slRecyclerview, SwipeRefreshLayout swiperefresh, TextView totalFamilyPrice,
      TextView totalPrice, TextView totalPriceLabel, LinearLayout totalPriceRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.checkoutButton = checkoutButton;
    this.deliveryPriceButton = deliveryPriceButton;
    this.familyMessage = familyMessage;
    this.mainContentLayout = mainContentLayout;
    this.onlineFamilyMessage = onlineFamilyMessage;
    this.priceMessageLayout = priceMessageLayout;
    this.priceMessageLayoutShadow = priceMessageLayoutShadow;
    this.slRecyclerview = slRecyclerview;
    this.swiperefresh = swiperefresh;
    this.totalFamilyPrice = totalFamilyPrice;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceRow = totalPriceRow;
  }

  public abstract void setPriceMessage(@Nullable PriceMessageViewModel priceMessage);

  @Nullable
  public PriceMessageViewModel getPriceMessage() {
    return mPriceMessage;
  }

  public abstract void setChooseWishList(@Nullable ChooseWishListViewModel chooseWishList);

  @Nullable
  public ChooseWishListViewModel getChooseWishList() {
    return mChooseWishList;
  }

  /**
   * Uses the process-wide default DataBindingComponent. When attachToRoot is false, root only
   * supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library built for it, cast
    // to this type.
    return ViewDataBinding.<ShoppingcartContentBinding>inflateInternal(inflater, R.layout.shoppingcart_content, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ShoppingcartContentBinding>inflateInternal(inflater, R.layout.shoppingcart_content, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from shoppingcart_content, using the default component.
   */
  public static ShoppingcartContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingcartContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from shoppingcart_content.
    return (ShoppingcartContentBinding)bind(component, view, R.layout.shoppingcart_content);
  }
}
