/*
 * Each test builds a sales order as lenient JSON text, which Gson parses into SalesOrderModel
 * (unquoted names and single-quoted values included), then passes it through
 * SalesOrderModel.convertToLocalObject and checks the SalesOrderHolder that comes back. The
 * helpers only assemble strings: order wraps a discount fragment into a priced order without
 * delivery groups, discounts builds that fragment, group builds one timed delivery group, and
 * ITEMS supplies the single order item every test order carries. A null holder is how a refused
 * order shows.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules by which a sales order from the shop becomes the checkout's order: split SPR
 * deliveries, family discounts, and the orders that are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderModelTest {

    /**
     * The one order line every test order shares: one SPR, item 10000011, quantity 1, priced
     * 2995.00 SEK. Its non-zero quantity is what the refusal test swaps out to get an order
     * without items.
     */
    private static final String ITEMS = "SalesOrderItemList: {SalesOrderItem: [{ItemNo: '10000011', ItemType: 'SPR', SalesOrderQty: '1',"
            + " SalesOrderItemPrice: {GrossAmount: '2995.00', CurrencyCode: 'SEK'}}]}";

    @Test
    public void anSprSplitOverTwoDeliveriesIsNumberedOncePerDelivery() {
        // Two delivery groups for the same SPR S1: the truck group holds two ART lines of it, the
        // parcel group one. The order price of 3753 equals the item's 2995 plus the delivery's
        // 758.
        SalesOrderHolder order = convert("{SalesOrder: {SalesOrderPrice: {GrossAmount: '3753', CurrencyCode: 'SEK'},"
                + " FulfilmentMethod: {DeliveryArrangement: {DeliveryPrice: {GrossAmount: '758', CurrencyCode: 'SEK'},"
                + " DeliveryItemGroupList: {DeliveryItemGroup: ["
                + group("TG-1", "TRUCK_2MAN_INDOOR", "{ItemNo: '10000001', ItemType: 'ART', SPRNo: 'S1', DeliveryItemQty: '1'},"
                        + " {ItemNo: '10000003', ItemType: 'ART', SPRNo: 'S1', DeliveryItemQty: '2'}") + ", "
                + group("TG-2", "PARCEL", "{ItemNo: '10000003', ItemType: 'ART', SPRNo: 'S1', DeliveryItemQty: '2'}")
                + "]}}}, " + ITEMS + "}}");

        List<DeliveryOption> options = order.getDeliveryOptions();
        List<ProductItemHolder> truck = options.get(0).getProductItemHolderList();
        List<ProductItemHolder> parcel = options.get(1).getProductItemHolderList();
        // The truck group's two ART lines of S1 come back as one SPR line, not as two article
        // lines.
        assertEquals(1, truck.size());
        assertEquals("SPR", truck.get(0).getItemType());
        // Delivery numbers follow the groups' order in the list: the truck group comes first and
        // gets 1, the parcel group gets 2.
        assertEquals(1, truck.get(0).getDeliveryNumber());
        assertEquals(2, parcel.get(0).getDeliveryNumber());
        // S1 maps to 2 because it is delivered in two groups.
        assertEquals(Collections.singletonMap("S1", 2), order.getSplitSPRDeliveries());
        // Delivery lines are counted as they came, the skipped SPR line included.
        assertEquals(2, options.get(0).getNumberOfPackages());
    }

    @Test
    public void aZeroFamilyDiscountGoesWhenTheOrderHasAFamilyDiscountBeside() {
        // Three discounts: a zero FAMILY one, a -50 FAMILY one and a MANUAL_PROMOTION; only the
        // -50 family discount is expected to remain.
        List<DiscountHolder> both = convert(order(discounts("{DiscountAmount: '0.00', DiscountType: 'FAMILY'},"
                + " {DiscountAmount: '-50.00', DiscountType: 'FAMILY', DiscountLabel: 'Family price'},"
                + " {DiscountAmount: '10.00', DiscountType: 'MANUAL_PROMOTION'}"))).getDiscountHolderList();
        // A zero FAMILY discount on its own is kept.
        List<DiscountHolder> zeroOnly = convert(order(discounts("{DiscountAmount: '0.00', DiscountType: 'FAMILY'}")))
                .getDiscountHolderList();

        assertEquals(1, both.size());
        assertEquals(-50f, both.get(0).getDiscount(), 0f);
        assertEquals(1, zeroOnly.size());
        assertEquals(0f, zeroOnly.get(0).getDiscount(), 0f);
    }

    @Test
    public void anOrderWithoutAPriceOrWithoutItemsIsRefused() {
        // A price with a currency but no GrossAmount makes the conversion return null.
        assertNull(convert("{SalesOrder: {SalesOrderPrice: {CurrencyCode: 'SEK'}, " + ITEMS + "}}"));
        // The same order that order builds, but its one item has SalesOrderQty '0', which also
        // makes the conversion return null.
        assertNull(convert(order("").replace(ITEMS, "SalesOrderItemList: {SalesOrderItem: [{ItemNo: '1', ItemType: 'ART', SalesOrderQty: '0',"
                + " SalesOrderItemPrice: {GrossAmount: '1', CurrencyCode: 'SEK'}}]}")));
    }

    private static SalesOrderHolder convert(final String json) {
        return SalesOrderModel.convertToLocalObject(new Gson().fromJson(json, SalesOrderModel.class));
    }

    /**
     * The discount fragment starts with a comma, so it lands inside SalesOrderPrice after
     * CurrencyCode; an empty string gives an order with no DiscountList and a delivery price of 0.
     */
    private static String order(final String discounts) {
        return "{SalesOrder: {SalesOrderPrice: {GrossAmount: '3000', CurrencyCode: 'SEK'" + discounts + "},"
                + " FulfilmentMethod: {DeliveryArrangement: {DeliveryPrice: {GrossAmount: '0', CurrencyCode: 'SEK'}}}, " + ITEMS + "}}";
    }

    private static String discounts(final String list) {
        return ", DiscountList: {Discount: [" + list + "]}";
    }

    /**
     * The time window is the same for every group; only the transport method, group id and
     * delivery lines vary.
     */
    private static String group(final String id, final String transport, final String items) {
        return "{TransportMethod: '" + transport + "', TimeGroupId: '" + id + "', TimeWindow: {FromDateTime: '2026-12-17T08:00:00Z',"
                + " ToDateTime: '2026-12-17T12:00:00Z'}, DeliveryItemList: {DeliveryItem: [" + items + "]}}";
    }
}
