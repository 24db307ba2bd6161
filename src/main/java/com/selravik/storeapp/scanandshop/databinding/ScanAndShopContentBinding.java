/*
 * Declares the typed view fields and the priceMessage variable of the scan_and_shop_content
 * data-binding layout, leaving setPriceMessage to the concrete subclass that fills the views.
 * Every static inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind with
 * this layout id, which creates the concrete binding for the view tree. The overloads without a
 * component argument pass DataBindingUtil's default component, so binding adapters come from
 * whatever component was set globally. getPriceMessage returns whatever the subclass last stored
 * in mPriceMessage.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.storeapp.scanandshop.PriceMessageScanAndShopViewModel;
import com.selravik.storeapp.scanandshop.R;

public abstract class ScanAndShopContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView familyMessage;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final Button payInTill;

  @NonNull
  public final RelativeLayout priceMessageLayout;

  @NonNull
  public final View priceMessageLayoutShadow;

  @NonNull
  public final Button scanAnItem;

  @NonNull
  public final RecyclerView ssRecyclerview;

  @NonNull
  public final TextView totalFamilyPrice;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final LinearLayout totalPriceRow;

  /**
   * Written by the subclass's setPriceMessage and read back by getPriceMessage; it stays null
   * until a model is assigned, and views then show their null-model defaults.
   */
  @Bindable
  protected PriceMessageScanAndShopViewModel mPriceMessage;

  /**
   * _localFieldCount tells the base class how many observable objects this binding tracks; the
   * subclass passes 1, for the price-message model.
   */
  protected ScanAndShopContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView familyMessage, LinearLayout mainContentLayout, Button payInTill,
      RelativeLayout priceMessageLayout, View priceMessageLayoutShadow, Button scanAnItem,
      RecyclerView ssRecyclerview, TextView totalFamilyPrice, TextView totalPrice,
      TextView totalPriceLabel, LinearLayout totalPriceRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyMessage = familyMessage;
    this.mainContentLayout = mainContentLayout;
    this.payInTill = payInTill;
    this.priceMessageLayout = priceMessageLayout;
    this.priceMessageLayoutShadow = priceMessageLayoutShadow;
    this.scanAnItem = scanAnItem;
    this.ssRecyclerview = ssRecyclerview;
    this.totalFamilyPrice = totalFamilyPrice;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
    this.totalPriceRow = totalPriceRow;
  }

  /**
   * The subclass stores the model, starts observing it and schedules a rebind; null is accepted
   * and leaves texts empty and flagged views gone.
   */
  public abstract void setPriceMessage(@Nullable PriceMessageScanAndShopViewModel priceMessage);

  @Nullable
  public PriceMessageScanAndShopViewModel getPriceMessage() {
    return mPriceMessage;
  }

  @NonNull
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component rather than an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; with attachToRoot true
    // the inflated view is added to root.
    return ViewDataBinding.<ScanAndShopContentBinding>inflateInternal(inflater, R.layout.scan_and_shop_content, root, attachToRoot, component);
  }

  @NonNull
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanAndShopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ScanAndShopContentBinding>inflateInternal(inflater, R.layout.scan_and_shop_content, null, false, component);
  }

  @NonNull
  public static ScanAndShopContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanAndShopContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id over a view that is already inflated, then casts the
    // library's result to this type.
    return (ScanAndShopContentBinding)bind(component, view, R.layout.scan_and_shop_content);
  }
}
