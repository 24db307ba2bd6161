/*
 * Checks that the local offer service loads the favourite store's offers from a stub backend, and
 * that item lookups find an offer only while that store is still the favourite. Each test starts
 * from a fresh singleton. setUp clears the static instance, wires analytics, secure storage,
 * config and Retrofit to the application, points the services at the stub, selects Sweden in
 * English and makes store 012 the favourite. The test requests offers asynchronously and advances
 * the main looper until the callback answers. It then looks up items before and after switching
 * the favourite store. tearDown stops the stub and clears the instance again.
 */
package com.selravik.kompis.base.localoffer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.kompis.base.util.ServiceCallback;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** The local offers of the favourite store, as the item prices look them up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NwpLocalOfferServiceTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // The singleton is cleared first so that an instance built in an earlier test, with
        // another context or store, is not reused here.
        clearInstance();
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        SecureUtil.init(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        // Backend.start() returns the base URL that the services then call, so the stub is running
        // before any request is made.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        // Store 012 is the favourite whose offers the test fetches.
        useStore("012");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        clearInstance();
    }

    @Test
    public void anItemHasTheOfferOfTheFavouriteStoreOnlyWhileThatStoreIsChosen() throws Exception {
        NwpLocalOfferService service = NwpLocalOfferService.getInstance(mApp);
        AtomicReference<Object> answer = new AtomicReference<>();
        service.getLocalStoreOffers(new ServiceCallback<LocalOfferResponse>() {
            @Override
            protected void done(LocalOfferResponse response, Exception exception) {
                // Either the response or the exception is stored, so the wait loop also ends on
                // failure, and the assertion below prints the exception through String.valueOf.
                answer.set(response != null ? response : exception);
            }
        }, "012");
        // The loop advances Robolectric's main looper 20 ms at a time so that posted work can run.
        // The 10-second wall-clock deadline fails the test instead of letting it hang.
        long deadline = System.currentTimeMillis() + 10_000;
        while (answer.get() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No local offers");
            }
        }

        assertTrue(String.valueOf(answer.get()), answer.get() instanceof LocalOfferResponse);
        // In the stub's data, item 10000002 has an offer at store 012 and item 10000001 has none,
        // so the second lookup gives null.
        StoreOffer offer = service.getLocalOfferProductFromList("10000002");
        assertNotNull(offer);
        // The offer's first commercial price must be exactly 995; the delta is zero.
        assertEquals(995f, offer.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0).getPrice(), 0f);
        assertNull(service.getLocalOfferProductFromList("10000001"));

        // Switching the favourite to 016 without fetching again makes the same lookup give null.
        useStore("016");
        assertNull(service.getLocalOfferProductFromList("10000002"));
    }

    private static void useStore(String storeNo) throws Exception {
        // The StoreRef is built from JSON with only the StoreNo key, so it carries nothing but the
        // store number.
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '" + storeNo + "'}", StoreRef.class));
    }

    private static void clearInstance() throws Exception {
        // sInstance is private and static, so the test reaches it by reflection and sets it to
        // null on the class, with no receiver object.
        Field field = NwpLocalOfferService.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
