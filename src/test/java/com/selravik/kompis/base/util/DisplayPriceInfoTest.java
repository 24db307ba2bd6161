/*
 * Builds items from JSON price lists, runs BasePriceUtil.updateDisplayPriceInfo on each, and reads
 * the flags and prices of the DisplayPriceInfo left on the item. setUp initialises analytics and
 * app config with the application before any item is built. The tests cover three cases: a family
 * price below the regular price, a regular price with a new-lower-price reason, and an item priced
 * by area.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which of an item's prices the price views show, and how. */
@RunWith(RobolectricTestRunner.class)
public class DisplayPriceInfoTest {

    @Before
    public void setUp() {
        FirebaseAnalyticsController.initialize(ApplicationProvider.getApplicationContext());
        AppConfigManager.init(ApplicationProvider.getApplicationContext());
    }

    private static DisplayPriceInfo infoOf(String json) {
        // infoOf: the info is derived in place on the item, so it is read back from the item after
        // the update call.
        RetailItemCommunication item = new Gson().fromJson(json, RetailItemCommunication.class);
        BasePriceUtil.updateDisplayPriceInfo(item);
        return item.getDisplayPriceInfo();
    }

    @Test
    public void familyPriceLeadsAndTheHigherRegularPriceShowsCutBelowIt() {
        // The family price of 149 is below the regular price of 199 and carries an end date.
        DisplayPriceInfo info = infoOf("{\"ItemNo\":\"1\",\"RetailItemCommPriceList\":{\"RetailItemCommPrice\":["
                + "{\"RetailPriceType\":\"RegularSalesUnitPrice\",\"Price\":199.0},"
                + "{\"RetailPriceType\":\"FamilySalesUnitPrice\",\"Price\":149.0,\"ValidToDateTime\":\"2026-02-01\"}]}}");

        // The family price leads and the regular price is not shown as current; 199 reappears as
        // the previous regular price with a cut, and the end date turns on the temporary time
        // frame.
        assertTrue(info.isDisplayFamilyPrice());
        assertFalse(info.isDisplayRegPrice());
        assertEquals(149f, info.getFamilyPrice().getPriceValue(), 0f);
        assertTrue(info.isDisplayPreviousRegPrice());
        assertEquals(199f, info.getPreviousRegPrice().getPriceValue(), 0f);
        assertTrue(info.isPriceCut());
        assertTrue(info.isDisplayTempTimeFrame());
    }

    @Test
    public void regularPriceShowsItsNewLowerPriceLogoAndDates() {
        // A single regular price with reason code NLP and a start date.
        DisplayPriceInfo info = infoOf("{\"ItemNo\":\"2\",\"RetailItemCommPriceList\":{\"RetailItemCommPrice\":["
                + "{\"RetailPriceType\":\"RegularSalesUnitPrice\",\"Price\":99.0,\"ReasonCode\":\"NLP\",\"ValidFromDateTime\":\"2026-01-01\"}]}}");

        assertTrue(info.isDisplayRegPrice());
        assertFalse(info.isDisplayFamilyPrice());
        // The NLP reason turns on both the logo and its time frame, and no disclaimer is shown.
        assertTrue(info.isDisplayNLPLogo());
        assertTrue(info.isDisplayNLPTimeFrame());
        assertFalse(info.isDisplayTroDisclaimer());
    }

    @Test
    public void areaItemsCarryTheirPricePerUnitOfArea() {
        // The AREA group code, with an imperial factor of 2.5 and the unit text "sq ft", is what
        // makes the item priced per unit of area.
        DisplayPriceInfo info = infoOf("{\"ItemNo\":\"3\",\"UnitPriceGroupCode\":\"AREA\","
                + "\"ItemPriceUnitFactorImperial\":\"2.5\",\"PriceUnitTextImperial\":\"sq ft\","
                + "\"RetailItemCommPriceList\":{\"RetailItemCommPrice\":[{\"RetailPriceType\":\"RegularSalesUnitPrice\",\"Price\":199.0}]}}");

        assertTrue(info.isDisplayUnitPrice());
        // The price suffix is the group code after a slash.
        assertEquals("/AREA", info.getRegPrice().getPriceSuffix());
        // The unit price is the price divided by the factor, 199 / 2.5 = 79.6, formatted like any
        // other amount with decimals.
        assertEquals(BasePriceUtil.getFormattedPrice(79.6f, true), info.getRegPrice().getPriceUnit());
        assertEquals("/sq ft", info.getRegPrice().getPriceUnitSuffix());
    }
}
