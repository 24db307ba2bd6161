/*
 * Loads the selected market's stores from the stub backend through StoreManager, then checks the
 * result, the cache, and the choice of nearest store. setUp points the services at the stub and
 * selects Sweden. The test sleeps and advances the main looper until the callback delivers the
 * list. It then reads the cached stores and the nearest store, and selects Norway to show that the
 * cache is dropped.
 */
package com.selravik.kompis.base.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.ServiceCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.Backend;

/** The stores a returning user's splash loads: those of the selected market, kept for that market only. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {

    @Before
    public void setUp() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // select sets the country, language, language code and date pattern in one call; here it
        // selects Sweden.
        select("{\"countryCode\":\"se\",\"countryName\":\"Sweden\"}");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void storesOfTheMarketAreLoadedAndKeptForItOnly() throws Exception {
        AtomicReference<ArrayList<StoreRef>> loaded = new AtomicReference<>();
        StoreManager.getInstance().getStores(new ServiceCallback<ArrayList<StoreRef>>() {
            @Override
            protected void done(ArrayList<StoreRef> result, Exception exception) {
                loaded.set(result);
            }
        });
        // The loop runs at most 200 rounds of a 25 ms sleep plus 50 ms of looper time, giving both
        // the background request and the posted callback time to run. If nothing arrives, loaded
        // stays null and the size check below throws a NullPointerException.
        for (int i = 0; i < 200 && loaded.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // The stub holds three Swedish stores, and the cache keeps them in the same order with 012
        // first.
        assertEquals(3, loaded.get().size());
        assertEquals("012", StoreManager.getInstance().getCachedStores().get(0).getStoreNo());
        // Without a location the first store stands in for the nearest one when asked to.
        assertEquals("012", StoreManager.getInstance().getNearestStore(loaded.get(), true).getStoreNo());
        // With false there is no fallback, and without a location no store counts as nearest, so
        // the answer is null.
        assertNull(StoreManager.getInstance().getNearestStore(loaded.get(), false));

        select("{\"countryCode\":\"no\",\"countryName\":\"Norway\"}");
        // Once Norway is selected, the cached Swedish stores are no longer returned.
        assertNull(StoreManager.getInstance().getCachedStores());
    }

    private static void select(String country) {
        AppConfigManager.getInstance().updateSelectedConfig(new Gson().fromJson(country, Country.class),
                null, "English", "en", "dd/MM/yyyy");
    }
}
