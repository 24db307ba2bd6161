/*
 * Checks that the m-commerce config repository fetches the Swedish market's settings from the
 * local backend and serves them back as one config holder. Each test starts the market in setUp
 * and stops it in tearDown, so every fetch goes to a backend that lives only for that test.
 */
package com.selravik.kompis.mcommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The market's m-commerce settings, fetched from the backend and kept in the database, as the
 * shopping list and the checkout read them.
 */
@RunWith(RobolectricTestRunner.class)
public class MComConfigRepositoryTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = ApplicationProvider.getApplicationContext();
        // Points BackendRepository at the backend that Backend.start returns, selects Sweden and
        // Swedish, and keeps MComConfigRepository in memory before any fetch is made.
        MCommerceMarket.start(mApp);
    }

    @After
    public void tearDown() throws Exception {
        MCommerceMarket.stop();
    }

    @Test
    public void theMarketSettingsAreFetchedAndKept() {
        MComConfigRepository.getInstance().fetchRemoteConfig(mApp);
        // await observes the LiveData until it holds a non-null value, idling the main looper up
        // to 200 times with 25 ms sleeps. It then removes its observer, and fails the test if no
        // value came in time.
        MComConfigHolder config = MCommerceMarket.await(MComConfigRepository.getInstance().getConfig(mApp));

        assertEquals("se", config.getRetailCode());
        assertTrue(config.getPostalCodePattern().matcher("123 45").matches());
        // Four digits with no space must be refused, so the pattern must require the "123 45"
        // form.
        assertFalse(config.getPostalCodePattern().matcher("1234").matches());
        assertEquals(Arrays.asList("VISA", "MASTER", "GOOGLEPAY"), config.getPaymentMethods());
        assertEquals("entity-se-0001", MComConfigRepository.getInstance().getGooglePayEntityId());
        // The Swedish texts are laid over the market's own.
        assertEquals("Hitta ditt postnummer", config.getPostalCodeHelp().getPostalCodeHelpText());
        // Thirty minutes is 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(30), config.getCheckoutTimeoutInMillis());
        assertEquals(2, config.getReassurances().size());
        assertEquals(8, config.getUserDetailFields().size());
    }
}
