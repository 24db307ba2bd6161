/*
 * Gives typed access to the views of the scan_shop_item layout and to the ItemViewModel shown in
 * it. Each static inflate and bind method passes R.layout.scan_shop_item to ViewDataBinding's
 * inflateInternal or bind. These use DataBindingUtil's default component unless a component is
 * passed in. The constructor receives every located view and stores it in a final field, so the
 * fields are set once per binding and never reassigned. The bound item lives in mItem: setItem is
 * abstract, so a concrete subclass decides how the item is stored and pushed to the views, while
 * getItem only reads the field.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.SprCollectedQuestionBinding;
import com.selravik.kompis.ui.UndoProgressView;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.adapter.ItemViewModel;
import com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout;

/**
 * Abstract because setItem has no body here; every instance comes from a subclass matched to the
 * layout.
 */
public abstract class ScanShopItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout artAisleAndLocation;

  @NonNull
  public final TextView artAisleProductArticleNr;

  @NonNull
  public final TextView artAisleProductQuantity;

  @NonNull
  public final LinearLayout backLeft;

  @NonNull
  public final LinearLayout backRight;

  @NonNull
  public final ImageView buttonRemoveRight;

  @NonNull
  public final LinearLayout disclaimers;

  @NonNull
  public final LinearLayout frontView;

  @NonNull
  public final ImageView iconCollectInfo;

  @NonNull
  public final TextView inStock;

  @NonNull
  public final RelativeLayout itemAndChildDivider;

  @NonNull
  public final TextView itemCollected;

  @NonNull
  public final TextView locationDisclaimer;

  @NonNull
  public final TextView multiplePackagesDisclaimer;

  @NonNull
  public final TextView navigationDisclaimer;

  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final LinearLayout pickerButton;

  @NonNull
  public final TextView productArticleNr;

  @NonNull
  public final TextView productCabinetNr;

  @NonNull
  public final TextView productColorInfo;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final TextView productType;

  @NonNull
  public final LinearLayout showHideChildItemsClick;

  @NonNull
  public final TextView showHideChildItemsText;

  @NonNull
  public final ImageView showHideTriangleIcon;

  /**
   * A custom ItemLayout container rather than a platform view, so code working on the item row can
   * use its own methods directly.
   */
  @NonNull
  public final ItemLayout slItemLayout;

  /**
   * A nested binding object for an included layout, not a view; the views inside it are reached
   * through this binding's own fields.
   */
  @NonNull
  public final SprCollectedQuestionBinding sprFeedback;

  @NonNull
  public final LinearLayout stockInfoContainer;

  @NonNull
  public final FrameLayout stockWatchProductContainer;

  /**
   * Custom UndoProgressView, typed so callers can use its own methods without casting.
   */
  @NonNull
  public final UndoProgressView undoView;

  @NonNull
  public final TextView warning;

  @Bindable
  protected ItemViewModel mItem;

  /**
   * The caller supplies every view already located in the inflated hierarchy; _localFieldCount
   * goes to the superclass unchanged and is not read here.
   */
  protected ScanShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout artAisleAndLocation, TextView artAisleProductArticleNr,
      TextView artAisleProductQuantity, LinearLayout backLeft, LinearLayout backRight,
      ImageView buttonRemoveRight, LinearLayout disclaimers, LinearLayout frontView,
      ImageView iconCollectInfo, TextView inStock, RelativeLayout itemAndChildDivider,
      TextView itemCollected, TextView locationDisclaimer, TextView multiplePackagesDisclaimer,
      TextView navigationDisclaimer, LinearLayout outerLayout, LinearLayout pickerButton,
      TextView productArticleNr, TextView productCabinetNr, TextView productColorInfo,
      ImageView productIcon, TextView productName, TextView productQty, TextView productType,
      LinearLayout showHideChildItemsClick, TextView showHideChildItemsText,
      ImageView showHideTriangleIcon, ItemLayout slItemLayout,
      SprCollectedQuestionBinding sprFeedback, LinearLayout stockInfoContainer,
      FrameLayout stockWatchProductContainer, UndoProgressView undoView, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artAisleAndLocation = artAisleAndLocation;
    this.artAisleProductArticleNr = artAisleProductArticleNr;
    this.artAisleProductQuantity = artAisleProductQuantity;
    this.backLeft = backLeft;
    this.backRight = backRight;
    this.buttonRemoveRight = buttonRemoveRight;
    this.disclaimers = disclaimers;
    this.frontView = frontView;
    this.iconCollectInfo = iconCollectInfo;
    this.inStock = inStock;
    this.itemAndChildDivider = itemAndChildDivider;
    this.itemCollected = itemCollected;
    this.locationDisclaimer = locationDisclaimer;
    this.multiplePackagesDisclaimer = multiplePackagesDisclaimer;
    this.navigationDisclaimer = navigationDisclaimer;
    this.outerLayout = outerLayout;
    this.pickerButton = pickerButton;
    this.productArticleNr = productArticleNr;
    this.productCabinetNr = productCabinetNr;
    this.productColorInfo = productColorInfo;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productQty = productQty;
    this.productType = productType;
    this.showHideChildItemsClick = showHideChildItemsClick;
    this.showHideChildItemsText = showHideChildItemsText;
    this.showHideTriangleIcon = showHideTriangleIcon;
    this.slItemLayout = slItemLayout;
    this.sprFeedback = sprFeedback;
    this.stockInfoContainer = stockInfoContainer;
    this.stockWatchProductContainer = stockWatchProductContainer;
    this.undoView = undoView;
    this.warning = warning;
  }

  /**
   * Each concrete subclass must implement this; a null item is allowed by the annotation.
   */
  public abstract void setItem(@Nullable ItemViewModel item);

  /**
   * Returns whatever mItem holds, which stays null until a subclass assigns it.
   */
  @Nullable
  public ItemViewModel getItem() {
    return mItem;
  }

  /**
   * Same as the four-argument form with DataBindingUtil's default component filled in.
   */
  @NonNull
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so with attachToRoot true the inflated layout
    // is added under root.
    return ViewDataBinding.<ScanShopItemBinding>inflateInternal(inflater, R.layout.scan_shop_item, root, attachToRoot, component);
  }

  @NonNull
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached to anything.
    return ViewDataBinding.<ScanShopItemBinding>inflateInternal(inflater, R.layout.scan_shop_item, null, false, component);
  }

  /**
   * For a view already inflated from scan_shop_item; uses the default component.
   */
  public static ScanShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanShopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind result is cast to this type, keyed on the scan_shop_item layout id.
    return (ScanShopItemBinding)bind(component, view, R.layout.scan_shop_item);
  }
}
