/*
 * Turns one ProductItemHolder into ready-to-display text and flags for a single checkout product
 * row. The constructor looks up product details in the shared ShoppingListProductRepository. It
 * then fills name, image URI, type and quantity, reads split-delivery position from the active
 * checkout's sales order, and formats price and discount only when prices are shown. The getters
 * are read-only views of that state, and discount label and price colour are derived from the
 * stored discount type. The "what is this" flag is the only value that changes after construction.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.CheckoutUtil;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder.DiscountType;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;

import java.util.Map;

import timber.log.Timber;

public class ProductViewModel {
  private String mProductName;
  private String mImage;
  private String mProductType;
  private String mPrice = "";
  private String mRegularPrice = "";
  private boolean mShowPrice;
  private DiscountType mDiscountType = DiscountType.NO_DISCOUNT;
  private int mQuantity;
  private int mDeliveryNumber;
  private int mTotalNumberOfDeliveries;
  private ObservableBoolean mShowWhatIsThis = new ObservableBoolean();

  public ProductViewModel(final ProductItemHolder productItemHolder, final boolean showPrice) {
    String productCode = productItemHolder.getItemNo();
    // A non-null SPR number overrides the item number, and that same code drives both the
    // repository lookup and the log line.
    if (productItemHolder.getSPRNo() != null) {
      productCode = productItemHolder.getSPRNo();
    }

    RetailItemCommunication retailItemCommunication = ShoppingListProductRepository.getInstance().getProduct(productCode, productItemHolder.getItemType());

    // When the lookup fails the constructor returns early: name, image and type stay null,
    // quantity and delivery fields 0, both prices "", discount NO_DISCOUNT, and isShowPrice false
    // even if true was passed.
    if (retailItemCommunication == null) {
      Timber.e("We have an item that does not exist in the product repo: %s, itemType: %s", productCode, productItemHolder.getItemType());
      return;
    }

    mProductName = retailItemCommunication.getProductName();
    mImage = RetailItemCommunicationUtil.getProductImageUri(retailItemCommunication, RetailMedia.Size.S3);
    mProductType = UiUtil2.capitalizeFirstLetter(retailItemCommunication.getProductTypeName());
    mQuantity = productItemHolder.getQuantity();

    checkSplitDeliveriesForSPR(productItemHolder);

    mShowPrice = showPrice;
    // The regular price is formatted only for discounted rows, so getRegularPrice stays "" when
    // prices are hidden or there is no discount.
    if (showPrice) {
      mPrice = getFormattedPrice(productItemHolder.getCurrencyCode(), productItemHolder.getPrice());
      mDiscountType = productItemHolder.getDiscountType();
      if (!DiscountType.NO_DISCOUNT.equals(mDiscountType)) {
        mRegularPrice = getFormattedPrice(productItemHolder.getCurrencyCode(), productItemHolder.getRegularPrice());
      }
    }
  }

  /**
   * With a currency code the formatting is delegated to CheckoutUtil; with a null or empty one it
   * falls back to String.valueOf, so 12.5f becomes "12.5" with no currency.
   */
  private String getFormattedPrice(final String currencyCode, final float price) {
    if (!StringUtil.isEmpty(currencyCode)) {
      return CheckoutUtil.getPriceWithCurrency(price, currencyCode);
    }

    Timber.e("We have no currency code. Default to price without currency code.");
    return String.valueOf(price);
  }

  /**
   * Delivery fields stay 0 unless the row has an SPR number, a sales order is loaded, and its
   * split map records more than one delivery for that code; a map value of 3 with delivery number
   * 2 yields "2 of 3", while a value of 1 leaves both at 0.
   */
  private void checkSplitDeliveriesForSPR(final ProductItemHolder productItemHolder) {
    String salesProductCode = productItemHolder.getSPRNo();
    if (TextUtils.isEmpty(salesProductCode)) {
      return;
    }

    // This is a snapshot of the live data's current value, taken once at construction; later order
    // changes do not update this row.
    SalesOrderHolder currentSalesOrder = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();
    if (currentSalesOrder == null) {
      return;
    }

    Map<String, Integer> splitSPRDeliveries = currentSalesOrder.getSplitSPRDeliveries();
    if (splitSPRDeliveries.containsKey(salesProductCode)) {
      Integer totalDeliveries = splitSPRDeliveries.get(salesProductCode);
      if (totalDeliveries > 1) {
        // Set delivery nr/total deliveries just for split SPRs that have more than one delivery.
        mDeliveryNumber = productItemHolder.getDeliveryNumber();
        mTotalNumberOfDeliveries = totalDeliveries;

        Timber.d("mProductName deliveryNumber: %d of %d", productItemHolder.getDeliveryNumber(), totalDeliveries);
      }
    }
  }

  public String getImage() {
    return mImage;
  }

  public String getProductName() {
    return mProductName;
  }

  public String getProductType() {
    return mProductType;
  }

  public String getPrice() {
    return mPrice;
  }

  public String getRegularPrice() {
    return mRegularPrice;
  }

  public boolean isShowPrice() {
    return mShowPrice;
  }

  public boolean isShowDiscount() {
    return !DiscountType.NO_DISCOUNT.equals(mDiscountType);
  }

  /**
   * FAMILY gets the family label and every other type gets the generic discounted label, including
   * NO_DISCOUNT, so callers gate on isShowDiscount.
   */
  public int getDiscountText() {
    if (DiscountType.FAMILY.equals(mDiscountType)) {
      return R.string.family_price_level;
    } else {
      return R.string.checkout_shopping_bag_summary_discounted_price;
    }
  }

  /**
   * Only a non-family discount switches to colorPrimaryDark; NO_DISCOUNT and FAMILY both give
   * black.
   */
  public int getPriceColor() {
    if (!DiscountType.NO_DISCOUNT.equals(mDiscountType)) {
      return DiscountType.FAMILY.equals(mDiscountType) ? R.color.black
          : R.color.colorPrimaryDark;
    }
    return R.color.black;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public int getDeliveryNumber() {
    return mDeliveryNumber;
  }

  public int getTotalNumberOfDeliveries() {
    return mTotalNumberOfDeliveries;
  }

  public ObservableBoolean getShowWhatIsThis() {
    return mShowWhatIsThis;
  }

  /**
   * Each call inverts the flag, and ObservableBoolean notifies bound views when the value changes.
   */
  public void toggleWhatIsThis(final View view) {
    mShowWhatIsThis.set(!mShowWhatIsThis.get());
  }
}
