/*
 * Sales order result from a delivery price request that also keeps the session user. Every order
 * field goes straight to SalesOrderHolder, and only the session user is stored here. Delivery
 * options, unavailable items, discounts, products and both addresses are passed on exactly as
 * given, and no argument is checked or copied.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.AddressHolder;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.PriceHolder;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

import java.util.List;
import java.util.Map;

public class DeliveryPriceHolder extends SalesOrderHolder {
	private final ActiveCheckout.SessionUserHolder mSessionUserHolder;

	public DeliveryPriceHolder(String orderId, PriceHolder priceHolder,
	                           List<DeliveryOption> deliveryOptions,
	                           Map<String, Integer> splitSPRDeliveries,
	                           List<DeliveryUnavailableItem> deliveryUnavailableItems,
	                           List<DeliveryUnavailableItem> onlineUnavailableItems,
	                           List<DiscountHolder> discountHolderList,
	                           List<ProductItemHolder> productItemHolderList,
	                           AddressHolder deliveryAddressHolder, AddressHolder billingAddressHolder,
	                           ActiveCheckout.SessionUserHolder sessionUser) {
		// The last superclass argument is always null here; only the session user is kept on top
		// of the superclass data.
		super(orderId, priceHolder, deliveryOptions, splitSPRDeliveries,
				deliveryUnavailableItems, onlineUnavailableItems, discountHolderList,
				productItemHolderList, deliveryAddressHolder, billingAddressHolder, null);
		mSessionUserHolder = sessionUser;
	}

	/**
	 * Returns the session user exactly as given to the constructor, which may be null.
	 */
	public ActiveCheckout.SessionUserHolder getSessionUser() {
		return mSessionUserHolder;
	}
}
