/*
 * Price message view model for scan and shop that reads its `Receipt` from the `ScanAndShopCart`
 * singleton.
 */
package com.selravik.storeapp.scanandshop;

import android.content.Context;

import androidx.databinding.Bindable;

import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.adapter.ui.PriceMessageBaseViewModel;
import com.selravik.kompis.providers.shoppinglist.Receipt;

public class PriceMessageScanAndShopViewModel extends PriceMessageBaseViewModel {

  public PriceMessageScanAndShopViewModel(final Context context) {
    super(context);
  }

  @Override protected Receipt getReceipt() {
    return ScanAndShopCart.getInstance().getReceipt();
  }

  /**
   * The checkout button is shown exactly when the price is shown.
   */
  @Bindable @Override public boolean isShowCheckoutButton() {
    return isShowPrice();
  }

  @Bindable @Override public boolean isShowMessage() {
    // The message stays hidden while the "scan an item" prompt is up, which is whenever
    // `isEmpty()` is true.
    return super.isShowMessage() && !isShowScanAnItem();
  }

  @Bindable public boolean isShowScanAnItem() {
    return isEmpty();
  }
}
