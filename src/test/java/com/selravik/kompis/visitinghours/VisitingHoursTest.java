package com.selravik.kompis.visitinghours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * How busy the favourite store is today, for the store card, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingHoursTest {

    private final Gson mGson = new Gson();

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // What the application does at start, then the user's country, language and store.
        FirebaseAnalyticsController.initialize(app);
        AppConfigManager.init(app);
        RetrofitHelper.init(app, app.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedCountry(mGson.fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
        config.saveFavStore(store("012"));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theFavouriteStoresHoursOfTodayAreFetchedForThisMonth() throws Exception {
        VisitingHoursModel model = (VisitingHoursModel) fetch();

        Map<String, Float> today = model.getFrequentVisitingHours(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        assertNotNull(today);
        assertFalse(today.isEmpty());
        assertTrue(model.isCurrent());

        AppConfigManager.getInstance().saveFavStore(store("014"));
        assertFalse(model.isCurrent());
    }

    @Test
    public void withoutAFavouriteStoreNoRequestIsMade() throws Exception {
        AppConfigManager.getInstance().saveFavStore(null);
        Backend.stop();

        assertEquals(400, fetch());
    }

    private StoreRef store(String storeNo) {
        return mGson.fromJson("{StoreNo: '" + storeNo + "'}", StoreRef.class);
    }

    /** The model, or the failing status code, or the throwable. */
    private static Object fetch() {
        AtomicReference<Object> answer = new AtomicReference<>();
        VisitingHoursService.getVisitingHours(new NetworkCallback<VisitingHoursModel>() {
            @Override
            public void onSuccess(VisitingHoursModel data, int responseCode) {
                answer.set(data);
            }

            @Override
            public void onRequestFailure(int responseCode) {
                answer.set(responseCode);
            }

            @Override
            public void onFailure(Throwable throwable) {
                answer.set(throwable);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }
}
