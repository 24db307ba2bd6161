/*
 * Holds one checkout order as a set of references fixed in the constructor: the order id, prices,
 * delivery options and split deliveries, unavailable items, discounts, products, the two addresses
 * and the payment tokens. Price getters read from the PriceHolder and pass each amount, with its
 * currency code, to CheckoutUtil for display text. The subtotal is not stored: it is worked out on
 * each call by taking delivery and every discount out of the total. convertToDeliveryPriceHolder
 * hands the stored references, without the payment tokens, to a new DeliveryPriceHolder along with
 * a session user.
 */
package com.selravik.kompis.mcommerce.checkout;

import androidx.annotation.NonNull;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One order holder.
 */

@SuppressWarnings({"squid:S1210", "squid:S2962"})
public class SalesOrderHolder implements Serializable {

    public enum DiscountType {FAMILY, MANUAL_PROMOTION, NO_DISCOUNT}

    private final String mOrderId;
    private final PriceHolder mPriceHolder;
    private final List<DeliveryOption> mDeliveryOptions;
    private final Map<String, Integer> mSplitSPRDeliveries;
    private final List<DeliveryUnavailableItem> mDeliveryUnavailableItems;
    private final List<DeliveryUnavailableItem> mOnlineUnavailableItems;
    private final List<DiscountHolder> mDiscountHolderList;
    private final List<ProductItemHolder> mProductItemHolderList;
    private final AddressHolder mDeliveryAddressHolder;
    private final AddressHolder mBillingAddressHolder;
    private final PaymentTokensHolder mPaymentTokensHolder;

    // The fields are final, but they hold the caller's lists and map directly. Later edits to
    // those collections therefore show through every getter and through getSubtotalPrice.
    public SalesOrderHolder(@NonNull final String orderId, @NonNull final PriceHolder priceHolder, @NonNull final List<DeliveryOption> deliveryOptions,
                            @NonNull final Map<String, Integer> splitSPRDeliveries, @NonNull final List<DeliveryUnavailableItem> deliveryUnavailableItems,
                            @NonNull final List<DeliveryUnavailableItem> onlineUnavailableItems, @NonNull final List<DiscountHolder> discountHolderList,
                            @NonNull final List<ProductItemHolder> productItemHolderList, @NonNull final AddressHolder deliveryAddressHolder,
                            @NonNull final AddressHolder billingAddressHolder, @NonNull final PaymentTokensHolder paymentTokensHolder) {
        mOrderId = orderId;
        mPriceHolder = priceHolder;
        mDeliveryOptions = deliveryOptions;
        mSplitSPRDeliveries = splitSPRDeliveries;
        mDeliveryUnavailableItems = deliveryUnavailableItems;
        mOnlineUnavailableItems = onlineUnavailableItems;
        mDiscountHolderList = discountHolderList;
        mProductItemHolderList = productItemHolderList;
        mDeliveryAddressHolder = deliveryAddressHolder;
        mBillingAddressHolder = billingAddressHolder;
        mPaymentTokensHolder = paymentTokensHolder;
    }

    public float getTotalPrice() {
        return mPriceHolder.getTotalPrice();
    }

    // Each ...WithCurrency getter pairs an amount with the PriceHolder's currency code. The
    // display text itself comes from CheckoutUtil.
    public String getTotalPriceWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getTotalPrice(), mPriceHolder.getCurrencyCode());
    }

    public String getVatAmountWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getVatAmount(), mPriceHolder.getCurrencyCode());
    }

    public String getNetAmountWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getNetAmount(), mPriceHolder.getCurrencyCode());
    }

    public float getDeliveryCost() {
        return mPriceHolder.getDeliveryCost();
    }

    public String getCurrencyCode() {
        return mPriceHolder.getCurrencyCode();
    }

    public List<DeliveryOption> getDeliveryOptions() {
        return mDeliveryOptions;
    }

    public String getDeliveryCostWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(mPriceHolder.getDeliveryCost(), mPriceHolder.getCurrencyCode());
    }

    // Adds up every discount, then subtracts delivery and that sum from the total. For example, a
    // total of 120, delivery of 20 and discounts of 5 and 10 give 120 - 20 - 15 = 85. With an
    // empty discount list the loop adds nothing, so the result is the total minus delivery.
    public float getSubtotalPrice() {
        float discountAmount = 0;
        for (DiscountHolder discountHolder : mDiscountHolderList) {
            discountAmount += discountHolder.getDiscount();
        }
        return (mPriceHolder.getTotalPrice() - mPriceHolder.getDeliveryCost()) - discountAmount;
    }

    // Formats the subtotal as derived at call time, so it follows the current discount list.
    public String getSubtotalWithCurrency() {
        return CheckoutUtil.getPriceWithCurrency(getSubtotalPrice(), mPriceHolder.getCurrencyCode());
    }

    public Map<String, Integer> getSplitSPRDeliveries() {
        return mSplitSPRDeliveries;
    }

    public List<DeliveryUnavailableItem> getDeliveryUnavailableItems() {
        return mDeliveryUnavailableItems;
    }

    public List<DeliveryUnavailableItem> getOnlineUnavailableItems() {
        return mOnlineUnavailableItems;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public List<DiscountHolder> getDiscountHolderList() {
        return mDiscountHolderList;
    }

    public List<ProductItemHolder> getProductItemHolderList() {
        return mProductItemHolderList;
    }

    public AddressHolder getDeliveryAddressHolder() {
        return mDeliveryAddressHolder;
    }

    public AddressHolder getBillingAddressHolder() {
        return mBillingAddressHolder;
    }

    public PaymentTokensHolder getPaymentTokensHolder() {
        return mPaymentTokensHolder;
    }

    // Carries all order data except the payment tokens into a DeliveryPriceHolder. It adds the
    // session user, which this holder does not keep.
    public DeliveryPriceHolder convertToDeliveryPriceHolder(@NonNull final ActiveCheckout.SessionUserHolder sessionUserHolder) {
        return new DeliveryPriceHolder(mOrderId, mPriceHolder, mDeliveryOptions,
                mSplitSPRDeliveries, mDeliveryUnavailableItems, mOnlineUnavailableItems, mDiscountHolderList, mProductItemHolderList,
                mDeliveryAddressHolder, mBillingAddressHolder, sessionUserHolder);
    }

    @Override
    public String toString() {
        // Lists every field except the payment tokens.
        return "SalesOrderHolder{" +
                "mOrderId='" + mOrderId + '\'' +
                ", mPriceHolder=" + mPriceHolder +
                ", mDeliveryOptions=" + mDeliveryOptions +
                ", mSplitSPRDeliveries=" + mSplitSPRDeliveries +
                ", mDeliveryUnavailableItems=" + mDeliveryUnavailableItems +
                ", mOnlineUnavailableItems=" + mOnlineUnavailableItems +
                ", mDiscountHolderList=" + mDiscountHolderList +
                ", mProductItemHolderList=" + mProductItemHolderList +
                ", mDeliveryAddressHolder=" + mDeliveryAddressHolder +
                ", mBillingAddressHolder=" + mBillingAddressHolder +
                '}';
    }

}
