/*
 * Checks that the home tab's store card shows the busy-hours map VisitingHoursService serves for
 * today's weekday, and that a request without a favourite store fails with 400. pickStore prepares
 * the singletons the app prepares at start and points BackendRepository at Backend. It then stores
 * a country, a language and a favourite store. fetch calls the service directly and pumps the main
 * looper until one of its three callbacks fills the shared answer.
 */
package com.selravik.kompis.visitinghours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.FragmentHomeBinding;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * How busy the favourite store is today, on the home tab's store card, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingHoursTest {

    /**
     * The JSON literals below use unquoted names and single quotes, which Gson's lenient parsing
     * in fromJson accepts.
     */
    private final Gson mGson = new Gson();

    /** What the application does at start, then the user's country, language and store. */
    private void pickStore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(app);
        AppConfigManager.init(app);
        RetrofitHelper.init(app, app.getCacheDir(), 1 << 20);
        // Whatever Backend.start() returns becomes the services base URL, so the service requests
        // below go to it.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedCountry(mGson.fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
        config.saveFavStore(store("012"));
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void theStoreCardHasTheFavouriteStoresHoursOfTodayForThisMonth() throws Exception {
        WelcomeActivity activity = AppStart.returningUser();
        FragmentHomeBinding home = DataBindingUtil.findBinding(AppStart.shown(activity, R.id.content).requireView());
        // The comparison below needs the card already filled, so the test waits until the bound
        // store has visiting hours.
        AppStart.waitFor(() -> home.getStore().getVisitingHours() != null);

        // If the service answered with a status code or a throwable, this cast throws and the test
        // fails there.
        VisitingHoursModel served = (VisitingHoursModel) fetch();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the model is asked for today's map
        // with that value.
        Map<String, Float> today = served.getFrequentVisitingHours(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        assertFalse(today.isEmpty());
        assertEquals(today, home.getStore().getVisitingHours());
        assertTrue(served.isCurrent());

        // The same model object now reports not current, so isCurrent is judged against the
        // favourite store at the time it is called.
        AppConfigManager.getInstance().saveFavStore(store("014"));
        assertFalse(served.isCurrent());
        AppStart.idle();
    }

    @Test
    public void withoutAFavouriteStoreNoRequestIsMade() throws Exception {
        pickStore();
        AppConfigManager.getInstance().saveFavStore(null);
        // With the backend stopped, a request that left the app could not get a 400 back, so the
        // 400 below comes from the service itself.
        Backend.stop();

        assertEquals(400, fetch());
    }

    private StoreRef store(String storeNo) {
        // Only StoreNo is set; for "012" the parsed JSON is {StoreNo: '012'}.
        return mGson.fromJson("{StoreNo: '" + storeNo + "'}", StoreRef.class);
    }

    /** The model, or the failing status code, or the throwable. */
    private static Object fetch() {
        // Shared between the callbacks and the polling loop below, where null means no answer yet;
        // a success with null data would therefore look like no answer.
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
        // The deadline is wall-clock time, 10 s from now.
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            // Each round runs the tasks queued on the main looper, where a callback may be
            // delivered. It then sleeps 10 ms so other threads can progress, which gives up to
            // about 1000 rounds before the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached with null only when the deadline passed first; the assertion then fails with "no
        // answer".
        assertNotNull("no answer", answer.get());
        return answer.get();
    }
}
