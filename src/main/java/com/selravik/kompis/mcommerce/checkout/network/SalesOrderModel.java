/*
 * Converts a Gson-deserialized sales order response into the app's SalesOrderHolder through the
 * single entry point convertToLocalObject. It parses the order total, VAT, net and delivery
 * amounts from strings and returns null when certain required values are missing or unparsable. It
 * then hands the delivery arrangement, discounts, order items, unavailable items and addresses to
 * private static helpers. One splitSPRDeliveries map is created per conversion and filled by
 * getProductItemHolderList across every delivery group, so SPR counts build up in group order. Bad
 * list entries are logged through Timber and skipped rather than failing the whole order.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.checkout.AddressHolder;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.PaymentTokensHolder;
import com.selravik.kompis.mcommerce.checkout.PriceHolder;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Holds only the deserialized root object; all conversion logic is static and takes the model as
 * input.
 */
class SalesOrderModel {

    /**
     * Timestamps must match to the second; a value with fractional seconds puts a dot where the
     * literal Z is expected and throws ParseException.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Raw discount type strings from the response, mapped to SalesOrderHolder.DiscountType in
     * getDiscountHolderList and getDiscountType.
     */
    private static final String MANUAL_PROMOTION = "MANUAL_PROMOTION";
    private static final String FAMILY = "FAMILY";

    /**
     * Only these two raw transport strings become delivery options; any other value drops its
     * delivery group.
     */
    private static final String TRANSPORT_METHOD_TRUCK = "TRUCK_2MAN_INDOOR";
    private static final String TRANSPORT_METHOD_PARCEL = "PARCEL";
    /**
     * Item type given to every delivery item that carries an SPR number, in place of the item's
     * own type.
     */
    private static final String SPR = "SPR";

    /**
     * Gson fills this from the JSON key SalesOrder.
     */
    @SerializedName(value = "SalesOrder")
    private SalesOrder mSalesOrder;

    /**
     * Passes a freshly built SalesOrder to JavaUtil.safeValue as the fallback, so a new instance
     * is constructed on every call even when mSalesOrder is set.
     */
    SalesOrder getSalesOrder() {
        return JavaUtil.safeValue(mSalesOrder, new SalesOrder());
    }

    /**
     * Returns null when the order gross amount or delivery gross amount fails to parse, when
     * either currency code is empty, or when no order item survives parsing. An empty delivery
     * option list is only logged and still yields a holder.
     */
    public static SalesOrderHolder convertToLocalObject(final SalesOrderModel salesOrderModel) {
        SalesOrder salesOrder = salesOrderModel.getSalesOrder();

        String omsOrderId = salesOrder.getSalesOrderOmsOrderNumber();

        // The order total is strict and aborts the conversion on a bad value, while VAT and net
        // below go through parseAmount and fall back to 0.
        float totalPrice;
        try {
            totalPrice = Float.parseFloat(salesOrder.getSalesOrderPrice().getGrossAmount());
        } catch (NumberFormatException exc) {
            Timber.e(exc, "Unable to format total price as float");
            return null;
        }

        // A missing VAT or net amount becomes 0.0f, so the PriceHolder may carry zeros rather than
        // the conversion failing.
        float totalVatAmount = parseAmount(salesOrder.getSalesOrderPrice().getVatAmount());
        float totalNetAmount = parseAmount(salesOrder.getSalesOrderPrice().getNetAmount());

        DeliveryArrangement deliveryArrangement = salesOrder.getFulfilmentMethod().getDeliveryArrangement();

        float deliveryPrice;
        try {
            deliveryPrice = Float.parseFloat(deliveryArrangement.getDeliveryPrice().getGrossAmount());
        } catch (NumberFormatException exc) {
            Timber.e(exc, "Unable to format delivery price as float");
            return null;
        }

        // The delivery currency is checked separately from the order currency; either being empty
        // aborts.
        String deliveryPriceCurrencyCode = deliveryArrangement.getDeliveryPrice().getCurrencyCode();
        if (StringUtil.isEmpty(deliveryPriceCurrencyCode)) {
            Timber.e("Unable to parse delivery currency code, salesOrderModel: %s", salesOrderModel);
            return null;
        }

        PriceHolder priceHolder = new PriceHolder(totalPrice, totalVatAmount, totalNetAmount, deliveryPrice, deliveryPriceCurrencyCode);

        List<DeliveryUnavailableItem> deliveryUnavailableItems = getDeliveryUnavailableItems(deliveryArrangement);

        // Filled as a side effect of parseDeliveryArrangement and then passed unchanged into the
        // SalesOrderHolder, mapping each SPR number to the number of delivery groups it appeared
        // in.
        Map<String, Integer> splitSPRDeliveries = new HashMap<>();
        List<DeliveryOption> deliveryOptions = new ArrayList<>();
        parseDeliveryArrangement(deliveryArrangement, splitSPRDeliveries, deliveryOptions);

        // Not treated as fatal: the order can still be shown without delivery options.
        if (deliveryOptions.isEmpty()) {
            Timber.e("No delivery options parsed, deliveryPriceModel: %s", salesOrderModel);
        }

        String salesOrderPriceCurrencyCode = salesOrder.getSalesOrderPrice().getCurrencyCode();
        if (StringUtil.isEmpty(salesOrderPriceCurrencyCode)) {
            Timber.e("Unable to parse sales order price currency code, salesOrderModel: %s", salesOrderModel);
            return null;
        }

        // Every discount is tagged with the order-level currency, which was checked non-empty just
        // above.
        List<DiscountHolder> discountHolders = getDiscountHolderList(salesOrder.getSalesOrderPrice().getDiscountList().getDiscountList(),
                salesOrderPriceCurrencyCode);

        List<ProductItemHolder> productItemHolders = salesOrderItemListToProductItemHolderList(salesOrder.getSalesOrderItemList().getSalesOrderItemList());

        // An order with no usable items is rejected, unlike empty delivery options or discounts.
        if (productItemHolders.isEmpty()) {
            Timber.e("No sales order items parsed, deliveryPriceModel: %s", salesOrderModel);
            return null;
        }

        List<DeliveryUnavailableItem> onlineUnavailableItems = getOnlineUnavailableItems(salesOrderModel);

        AddressHolder deliveryAddress = getAddressHolder(salesOrder.getDeliveryAddress());
        AddressHolder billingAddress = getAddressHolder(salesOrder.getBillingAddress());

        String sessionToken = salesOrder.getPaymentGroup().getPaymentToken().getSessionToken();
        String paymentGroupId = salesOrder.getPaymentGroup().getPaymentGroupId();

        // Stays null unless both the session token and the payment group id are non-empty.
        PaymentTokensHolder paymentTokensHolder = null;
        if (!StringUtil.isEmpty(sessionToken) && !StringUtil.isEmpty(paymentGroupId)) {
            paymentTokensHolder = new PaymentTokensHolder(sessionToken, paymentGroupId);
        }

        return new SalesOrderHolder(omsOrderId, priceHolder, deliveryOptions, splitSPRDeliveries, deliveryUnavailableItems, onlineUnavailableItems, discountHolders, productItemHolders, deliveryAddress, billingAddress, paymentTokensHolder);
    }

    /**
     * Lenient parse: "12.5" gives 12.5f, while an empty string or "abc" is logged and gives 0.0f.
     */
    private static float parseAmount(final String amountStr) {
        if (StringUtil.isEmpty(amountStr)) {
            Timber.e("Amount is empty, invalid sales order");
            return 0.0f;
        }

        float amountFloat;
        try {
            amountFloat = Float.parseFloat(amountStr);
        } catch (NumberFormatException exc) {
            Timber.e(exc, "Unable to format amount as float");
            return 0.0f;
        }
        return amountFloat;
    }

    /**
     * Appends one DeliveryOption per delivery group that has a known transport method and a
     * non-null time group id, and updates splitSPRDeliveries through getProductItemHolderList.
     * Both collections are output parameters owned by the caller.
     */
    private static void parseDeliveryArrangement(final DeliveryArrangement deliveryArrangement, final Map<String, Integer> splitSPRDeliveries, final List<DeliveryOption> deliveryOptions) {
        for (DeliveryItemGroup itemGroup : deliveryArrangement.getDeliveryItemGroupList().getDeliveryItemGroup()) {

            String transportMethodStr = itemGroup.getTransportMethod();
            if (StringUtil.isEmpty(transportMethodStr)) {
                Timber.e("Unable to parse transportMethod from delivery price, ignore");
                continue;
            }

            DeliveryOption.TransportMethod transportMethod;
            // Unknown values log and continue the outer loop, so that group produces no option.
            switch (transportMethodStr) {
                case TRANSPORT_METHOD_TRUCK:
                    transportMethod = DeliveryOption.TransportMethod.TRUCK;
                    break;
                case TRANSPORT_METHOD_PARCEL:
                    transportMethod = DeliveryOption.TransportMethod.PARCEL;
                    break;
                default:
                    Timber.e("Unknown transport method: %s", transportMethodStr);
                    continue;
            }

            // Dates stay null when there is no time window; if only the end date fails, startDate
            // keeps its parsed value and endDate stays null. The option is still created in both
            // cases.
            Date startDate = null;
            Date endDate = null;

            // The 'Z' in the pattern is a quoted literal, not a zone pattern, so the zone is set
            // to UTC explicitly.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            // Without this the literal Z would be ignored and the text read in the device's time
            // zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            TimeWindow timeWindow = itemGroup.getTimeWindow();
            if (timeWindow != null) {
                try {
                    startDate = simpleDateFormat.parse(timeWindow.getFromDateTime());
                    endDate = simpleDateFormat.parse(timeWindow.getToDateTime());
                } catch (ParseException exc) {
                    Timber.e(exc, "Invalid time window");
                }

            } else {
                Timber.e("No time window");
            }

            String id = itemGroup.getTimeGroupId();
            // Checked after the dates are parsed, so a group with no id is dropped even when its
            // window is valid.
            if (id == null) {
                Timber.e("Id of delivery option is null");
                continue;
            }

            List<DeliveryItem> deliveryItems = itemGroup.getDeliveryItemList().getDeliveryItemList();
            // Counts DeliveryItem entries, not summed quantities: two entries with quantities 3
            // and 1 give 2. Entries later skipped by getProductItemHolderList are still counted.
            int totalQuantity = deliveryItems.size();

            List<ProductItemHolder> deliveryItemHolders = getProductItemHolderList(splitSPRDeliveries, id, deliveryItems);

            DeliveryOption option = new DeliveryOption(transportMethod, startDate, endDate, totalQuantity, id, deliveryItemHolders);
            deliveryOptions.add(option);
        }
    }

    /**
     * Builds items from the delivery arrangement's unavailable list. The try covers the whole
     * body, so a bad quantity skips only that entry. A zero quantity or an empty number or type is
     * rejected; for example "0" is skipped and "2" is kept.
     */
    private static List<DeliveryUnavailableItem> getDeliveryUnavailableItems(final DeliveryArrangement deliveryArrangement) {
        List<DeliveryUnavailableItem> deliveryUnavailableItems = new ArrayList<>();
        for (UnavailableSalesOrderItem unavailableSalesOrderItem : deliveryArrangement.getUnavailableSalesOrderItems()) {
            try {
                String itemNumber = unavailableSalesOrderItem.getItemNo();
                String type = unavailableSalesOrderItem.getItemType();
                // Parsed before the emptiness checks, so an entry with both an empty item number
                // and a bad quantity is reported as a quantity failure.
                int unavailableQuantity = Integer.parseInt(unavailableSalesOrderItem.getUnavailableItemQty());
                if (TextUtils.isEmpty(itemNumber)
                        || TextUtils.isEmpty(type)
                        || unavailableQuantity == 0) {
                    Timber.e("Unable to parse DeliveryUnavailableItem: %s", unavailableSalesOrderItem);
                    continue;
                }
                Timber.d("Adding undeliverable itemNo: %s, quantity: %d", itemNumber, unavailableQuantity);
                DeliveryUnavailableItem deliveryUnavailableItem = new DeliveryUnavailableItem(itemNumber, type, unavailableQuantity);
                deliveryUnavailableItems.add(deliveryUnavailableItem);
            } catch (NumberFormatException exc) {
                Timber.e(exc, "Unable to parse quantity");
            }
        }
        return deliveryUnavailableItems;
    }

    /**
     * Applies the same acceptance rules as getDeliveryUnavailableItems, but reads the order-level
     * unavailable list, so items unavailable online are kept apart from items unavailable for
     * delivery.
     */
    private static List<DeliveryUnavailableItem> getOnlineUnavailableItems(final SalesOrderModel salesOrderModel) {
        List<DeliveryUnavailableItem> onlineUnavailableItems = new ArrayList<>();
        List<UnavailableSalesOrderItem> onlineUnavailableSalesOrderItems = salesOrderModel.getSalesOrder().getUnavailableSalesOrderItemList();
        for (UnavailableSalesOrderItem unavailableItem : onlineUnavailableSalesOrderItems) {
            String itemNumber = unavailableItem.getItemNo();
            String type = unavailableItem.getItemType();

            int unavailableQuantity;
            try {
                unavailableQuantity = Integer.parseInt(unavailableItem.getUnavailableItemQty());
            } catch (NumberFormatException exc) {
                Timber.e(exc, "Unable to parse quantity");
                continue;
            }
            if (TextUtils.isEmpty(itemNumber)
                    || TextUtils.isEmpty(type)
                    || unavailableQuantity == 0) {
                Timber.e("Unable to parse online unavailable item: %s", unavailableItem);
                continue;
            }

            Timber.d("Adding online unavailable itemNo: %s, quantity: %d", itemNumber, unavailableQuantity);
            DeliveryUnavailableItem deliveryUnavailableItem = new DeliveryUnavailableItem(itemNumber, type, unavailableQuantity);
            onlineUnavailableItems.add(deliveryUnavailableItem);
        }
        return onlineUnavailableItems;
    }

    /**
     * Turns one group's delivery items into holders with no price and no currency. For SPR items
     * the offset records which appearance of that SPR this is across groups. Example: SPR A in
     * groups g1 and g2 gets offset 1 in g1, and the map holds A=1; a second A entry in g1 is
     * skipped; in g2 it gets offset 2 and the map holds A=2.
     */
    private static List<ProductItemHolder> getProductItemHolderList(final Map<String, Integer> splitSPRDeliveries, final String id, final List<DeliveryItem> deliveryItems) {
        List<ProductItemHolder> deliveryItemHolders = new ArrayList<>();
        Set<String> spr = new HashSet<>();
        for (DeliveryItem deliveryItem : deliveryItems) {

            String type;
            int splitSPRDeliveryOffset = 0;
            if (!StringUtil.isEmpty(deliveryItem.getSPRNo())) {
                // An SPR is only counted once per time group
                String key = deliveryItem.getSPRNo() + "," + id;

                // Set.add returns false for a key already seen, so only the first entry of an SPR
                // in this group is processed.
                if (!spr.add(key)) {
                    continue;
                }

                String sprNo = deliveryItem.getSPRNo();
                type = SPR;

                Integer occurrences = splitSPRDeliveries.get(sprNo);
                if (occurrences == null) {
                    splitSPRDeliveryOffset = 1;
                } else {
                    splitSPRDeliveryOffset = occurrences + 1;
                }
                // Written before the quantity and item number checks, so the count rises even if
                // this entry is skipped later, and its duplicates in the group are still dropped.
                splitSPRDeliveries.put(sprNo, splitSPRDeliveryOffset);
            } else {
                // Items without an SPR keep their own type and must have one.
                type = deliveryItem.getItemType();
                if (StringUtil.isEmpty(type)) {
                    Timber.e("Item type is null");
                    continue;
                }
            }

            String quantityStr = deliveryItem.getDeliveryItemQty();
            if (StringUtil.isEmpty(quantityStr)) {
                Timber.e("Item quantity is null");
                continue;
            }

            int quantity;
            try {
                quantity = Integer.parseInt(quantityStr);
            } catch (NumberFormatException exc) {
                Timber.e(exc, "Unable to format quantity as int: %s", quantityStr);
                continue;
            }

            String articleNumber = deliveryItem.getItemNo();
            if (StringUtil.isEmpty(articleNumber)) {
                Timber.e("Item number is null");
                continue;
            }

            // Price 0 and null currency, because delivery items carry no price here;
            // splitSPRDeliveryOffset stays 0 for non-SPR items.
            ProductItemHolder deliveryItemHolder = new ProductItemHolder(quantity, articleNumber, type, deliveryItem.getSPRNo(), splitSPRDeliveryOffset, 0, null);
            deliveryItemHolders.add(deliveryItemHolder);
        }
        return deliveryItemHolders;
    }

    /**
     * Keeps only non-positive amounts, since discounts arrive as negatives; positive, empty,
     * unparsable or unknown-type entries are skipped. Only FAMILY entries set the zero and
     * non-zero flags.
     */
    private static List<DiscountHolder> getDiscountHolderList(final List<Discount> discounts, final String salesOrderPriceCurrencyCode) {
        List<DiscountHolder> discountHolders = new ArrayList<>();

        // Tracks the subset of accepted discounts with a non-zero amount, in the same order as
        // discountHolders.
        List<DiscountHolder> nonZerroDiscountHolders = new ArrayList<>();

        boolean isZerroFamily = false;
        boolean isNonZerroFamily = false;

        for (Discount discount : discounts) {
            if (StringUtil.isEmpty(discount.getDiscountAmount())) {
                Timber.e("No discount amount in the discount item: %s", discount);
                continue;
            }
            float discountAmount;
            try {
                discountAmount = Float.parseFloat(discount.getDiscountAmount());
            } catch (NumberFormatException exc) {
                Timber.e(exc, "Unable to format discountAmount as float");
                continue;
            }

            if (discountAmount > 0.0f) {
                Timber.e("Positive discount amount, ignore it! Discount: %s", discount);
                continue;
            }

            String discountTypeStr = discount.getDiscountType();
            if (TextUtils.isEmpty(discountTypeStr)) {
                Timber.e("Unable to parse discountType from discount, ignore");
                continue;
            }

            SalesOrderHolder.DiscountType discountType;
            switch (discountTypeStr) {
                case MANUAL_PROMOTION:
                    discountType = SalesOrderHolder.DiscountType.MANUAL_PROMOTION;
                    break;
                case FAMILY:
                    discountType = SalesOrderHolder.DiscountType.FAMILY;
                    if (discountAmount == 0.0f) {
                        isZerroFamily = true;
                    } else {
                        isNonZerroFamily = true;
                    }
                    break;
                default:
                    Timber.e("Unknown discount type: %s", discountTypeStr);
                    continue;
            }

            DiscountHolder discountHolder = new DiscountHolder(discountType, discountAmount, discount.getDiscountLabel(), salesOrderPriceCurrencyCode);
            discountHolders.add(discountHolder);

            if (discountAmount != 0.0f) {
                nonZerroDiscountHolders.add(discountHolder);
            }
        }

        // With both zero and non-zero family discounts, the zero-amount ones are dropped
        if (isZerroFamily && isNonZerroFamily) {
            // The swap drops every zero-amount entry, including MANUAL_PROMOTION ones. Example:
            // FAMILY 0, FAMILY -50 and MANUAL_PROMOTION 0 leave only FAMILY -50; without a zero
            // FAMILY entry, the zero MANUAL_PROMOTION entry stays.
            discountHolders = nonZerroDiscountHolders;
        }

        return discountHolders;
    }

    /**
     * Builds priced order items: zero quantities are skipped silently, while negative quantities
     * are kept. An item needs a non-empty number and type plus a price object with a currency and
     * a parsable gross amount.
     */
    private static List<ProductItemHolder> salesOrderItemListToProductItemHolderList(final List<SalesOrderItem> salesOrderItems) {
        List<ProductItemHolder> salesOrderItemHolders = new ArrayList<>();

        for (SalesOrderItem salesOrderItem : salesOrderItems) {
            String quantityStr = salesOrderItem.getSalesOrderQty();
            if (StringUtil.isEmpty(quantityStr)) {
                Timber.e("Item quantity is null");
                continue;
            }

            int quantity;
            try {
                quantity = Integer.parseInt(quantityStr);
                if (quantity == 0) {
                    continue;
                }
            } catch (NumberFormatException exc) {
                Timber.e(exc, "Unable to format quantity as int: %s", quantityStr);
                continue;
            }

            String articleNumber = salesOrderItem.getItemNo();
            if (StringUtil.isEmpty(articleNumber)) {
                Timber.e("Item number is empty");
                continue;
            }

            String type = salesOrderItem.getItemType();
            if (StringUtil.isEmpty(type)) {
                Timber.e("Item type is empty");
                continue;
            }

            SalesOrderItemPrice salesOrderItemPrice = salesOrderItem.getSalesOrderItemPrice();
            // Null checks here, rather than StringUtil.isEmpty, so an empty currency string passes
            // while an empty gross amount then fails to parse.
            if (salesOrderItemPrice == null || salesOrderItemPrice.getCurrencyCode() == null || salesOrderItemPrice.getGrossAmount() == null) {
                Timber.e("Sales Order Item Price or it's content is null");
                continue;
            }

            float totalAmount;
            try {
                totalAmount = Float.parseFloat(salesOrderItemPrice.getGrossAmount());
            } catch (NumberFormatException exc) {
                Timber.e(exc, "Unable to format total price as float");
                continue;
            }

            ProductItemHolder productItem = new ProductItemHolder(quantity, articleNumber, type, null, 0, totalAmount, salesOrderItemPrice.getCurrencyCode());

            // The regular price is optional; a missing or bad value leaves whatever
            // ProductItemHolder holds by default.
            String regularGrossAmountStr = salesOrderItemPrice.getRegularGrossAmount();
            if (!StringUtil.isEmpty(regularGrossAmountStr)) {
                try {
                    float regularGrossAmount = Float.parseFloat(regularGrossAmountStr);
                    productItem.setRegularPrice(regularGrossAmount);
                } catch (NumberFormatException exc) {
                    Timber.e(exc, "Unable to format regular gross amount as float");
                }
            }

            SalesOrderHolder.DiscountType discountType = getDiscountType(salesOrderItemPrice);
            productItem.setDiscountType(discountType);

            salesOrderItemHolders.add(productItem);
        }
        return salesOrderItemHolders;
    }

    /**
     * An empty or unrecognized discount type maps to NO_DISCOUNT, so each item always gets a
     * discount type, unlike order-level discounts where unknown types are skipped.
     */
    private static SalesOrderHolder.DiscountType getDiscountType(final SalesOrderItemPrice salesOrderItemPrice) {
        String discountTypeStr = salesOrderItemPrice.getDiscountType();
        if (StringUtil.isEmpty(discountTypeStr)) {
            return SalesOrderHolder.DiscountType.NO_DISCOUNT;
        }

        SalesOrderHolder.DiscountType discountType;
        switch (discountTypeStr) {
            case MANUAL_PROMOTION:
                discountType = SalesOrderHolder.DiscountType.MANUAL_PROMOTION;
                break;
            case FAMILY:
                discountType = SalesOrderHolder.DiscountType.FAMILY;
                break;
            default:
                Timber.e("Unknown discount type: %s", discountTypeStr);
                discountType = SalesOrderHolder.DiscountType.NO_DISCOUNT;
        }
        return discountType;
    }

    /**
     * Copies seven fields from the postal address, email and mobile sub-objects with no checks of
     * its own; it is used for both the delivery and the billing address.
     */
    private static AddressHolder getAddressHolder(final AddressData addressData) {
        String city = addressData.getPostalAddress().getCity();
        String postalCode = addressData.getPostalAddress().getPostalCode();
        String firstName = addressData.getPostalAddress().getFirstName();
        String lastName = addressData.getPostalAddress().getLastName();
        String addressLine1 = addressData.getPostalAddress().getAddressLine1();
        String emailAddress = addressData.getEmail().getEmailAddress();
        String mobileNumber = addressData.getMobile().getNumber();
        return new AddressHolder(city, postalCode, firstName, lastName, addressLine1, emailAddress, mobileNumber);
    }

    /**
     * Used in the log messages above when the conversion fails, so the logged text depends on
     * SalesOrder's own toString.
     */
    @Override
    public String toString() {
        return "SalesOrderModel{" +
                "mSalesOrder=" + mSalesOrder +
                '}';
    }

}
