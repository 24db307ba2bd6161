/*
 * Declares the view references and bindable variables for the multi-slider product card layout,
 * along with static factories that inflate that layout or bind to an existing view. The factories
 * go through ViewDataBinding, which returns an instance of a concrete subclass; the result is cast
 * to this type. That subclass receives the located views through the protected constructor and
 * implements the three abstract setters. Callers set the retail item, click listener and
 * remote-config variables through those setters. The getters return whatever value the subclass
 * stored in the matching protected field.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter;

/**
 * The variable setters are abstract, so each subclass decides whether a change marks views for
 * refresh. Every view field is final and is assigned once, in the constructor.
 */
public abstract class ListRowMultiSliderItemsBinding extends ViewDataBinding {
  /**
   * View references are non-null and are set once from constructor arguments. The subclass fills
   * those arguments from the array of views it located in the inflated layout.
   */
  @NonNull
  public final ConstraintLayout cartWishlistLayout;

  @NonNull
  public final RelativeLayout clTop;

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
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivWishlistProduct;

  @NonNull
  public final TextView minQtyLabel;

  @NonNull
  public final RelativeLayout rlNewNlp;

  @NonNull
  public final RelativeLayout rlRegularPrice;

  @NonNull
  public final RelativeLayout topSellerLayout;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvIkeaFamilyPrice;

  @NonNull
  public final TextView tvIkeaFamilyPriceValue;

  @NonNull
  public final AppCompatTextView tvLimitedEdition;

  @NonNull
  public final TextView tvNewLowerPrice;

  @NonNull
  public final TextView tvNewProduct;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRegPreviousPrice;

  @NonNull
  public final TextView tvRegularPrice;

  @NonNull
  public final TextView tvRegularPriceUnit;

  @NonNull
  public final TextView tvRegularPriceValidTime;

  @NonNull
  public final AppCompatTextView tvTopSeller;

  /**
   * The bindable fields hold the last value passed to the matching setter. They start as null and
   * may be set back to null, which is why every getter is marked nullable.
   */
  @Bindable
  protected AppRemoteConfig mAppRemoteConfig;

  @Bindable
  protected RetailItemCommunication mRetailItemComm;

  @Bindable
  protected MultiSliderAdapter.MultiSliderItemListener mListener;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is assigned to the field
   * of the same name by its position. Swapping two arguments of the same type would wire the wrong
   * widgets without any compile or runtime error.
   */
  protected ListRowMultiSliderItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cartWishlistLayout, RelativeLayout clTop, RichProgressAnimation contentLoadingAddCart,
      FloatingActionButton fabCart, ImageView ivCart, ImageView ivCartBallAnim, ImageView ivCartCheck,
      ImageView ivProduct, ImageView ivWishlistProduct, TextView minQtyLabel, RelativeLayout rlNewNlp,
      RelativeLayout rlRegularPrice, RelativeLayout topSellerLayout, TextView tvDiscountPrice,
      TextView tvIkeaFamilyPrice, TextView tvIkeaFamilyPriceValue, AppCompatTextView tvLimitedEdition,
      TextView tvNewLowerPrice, TextView tvNewProduct, TextView tvProductDescription, TextView tvProductName,
      TextView tvRegPreviousPrice, TextView tvRegularPrice, TextView tvRegularPriceUnit,
      TextView tvRegularPriceValidTime, AppCompatTextView tvTopSeller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartWishlistLayout = cartWishlistLayout;
    this.clTop = clTop;
    this.contentLoadingAddCart = contentLoadingAddCart;
    this.fabCart = fabCart;
    this.ivCart = ivCart;
    this.ivCartBallAnim = ivCartBallAnim;
    this.ivCartCheck = ivCartCheck;
    this.ivProduct = ivProduct;
    this.ivWishlistProduct = ivWishlistProduct;
    this.minQtyLabel = minQtyLabel;
    this.rlNewNlp = rlNewNlp;
    this.rlRegularPrice = rlRegularPrice;
    this.topSellerLayout = topSellerLayout;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvIkeaFamilyPrice = tvIkeaFamilyPrice;
    this.tvIkeaFamilyPriceValue = tvIkeaFamilyPriceValue;
    this.tvLimitedEdition = tvLimitedEdition;
    this.tvNewLowerPrice = tvNewLowerPrice;
    this.tvNewProduct = tvNewProduct;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvRegPreviousPrice = tvRegPreviousPrice;
    this.tvRegularPrice = tvRegularPrice;
    this.tvRegularPriceUnit = tvRegularPriceUnit;
    this.tvRegularPriceValidTime = tvRegularPriceValidTime;
    this.tvTopSeller = tvTopSeller;
  }

  /**
   * The subclass implements this setter. getAppRemoteConfig returns only what that implementation
   * stored in mAppRemoteConfig.
   */
  public abstract void setAppRemoteConfig(@Nullable AppRemoteConfig appRemoteConfig);

  @Nullable
  public AppRemoteConfig getAppRemoteConfig() {
    return mAppRemoteConfig;
  }

  /**
   * The subclass implements this setter. The getter below reads back mRetailItemComm, which stays
   * null until a value is set.
   */
  public abstract void setRetailItemComm(@Nullable RetailItemCommunication retailItemComm);

  @Nullable
  public RetailItemCommunication getRetailItemComm() {
    return mRetailItemComm;
  }

  /**
   * The subclass implements this setter. getListener returns the stored mListener, or null if no
   * listener was set.
   */
  public abstract void setListener(@Nullable MultiSliderAdapter.MultiSliderItemListener listener);

  @Nullable
  public MultiSliderAdapter.MultiSliderItemListener getListener() {
    return mListener;
  }

  /**
   * Delegates to the four-argument overload with the default binding component. With attachToRoot
   * true, the inflated row is added to root.
   */
  @NonNull
  public static ListRowMultiSliderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultiSliderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_row_multi_slider_items and returns its binding as a
    // ViewDataBinding. The cast depends on that layout resource mapping to this binding type.
    return (ListRowMultiSliderItemsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_row_multi_slider_items, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ListRowMultiSliderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultiSliderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListRowMultiSliderItemsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_row_multi_slider_items, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The view must come from list_row_multi_slider_items,
   * because the lookup is keyed on that layout id.
   */
  public static ListRowMultiSliderItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowMultiSliderItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup returns a ViewDataBinding, and this cast narrows it to the row's binding type.
    return (ListRowMultiSliderItemsBinding)bind(component, view, R.layout.list_row_multi_slider_items);
  }
}
