/*
 * Tests the store geofences from registration through entering and leaving a store to the
 * notification and the screen its tap opens. walkTo reports a position to the fence client, then
 * runs each service start that the report caused through the store awareness service by hand, as
 * the system would. Entering sets the user in-store through the registered callback and posts the
 * store's welcome, and leaving reports not in-store. Fences registered by one test stay in the
 * process, so the test order is fixed by name.
 */
package com.selravik.kompis.awareness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.gms.awareness.Awareness;
import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.notification.NotificationActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * Store geofences: the app's start, and a boot, register the fences around the stores; walking
 * into a store makes the user in-store and posts the store's welcome, leaving it the store's
 * thanks, whose tap shows the message and its action.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the boot first: the fences the app's start registers stay in the process
public class StoreGeofenceTest {

    private Application mApp;
    /**
     * The in-store callback appends each change here, so a list such as true then false shows an
     * entry and then an exit.
     */
    private final List<Boolean> mInStore = new ArrayList<>();

    @Before
    public void setUp() {
        mApp = ApplicationProvider.getApplicationContext();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void afterTheAppStartsAVisitIsWelcomedAndTheWelcomeOpensItsAction() throws Exception {
        // Starting the app as a returning user registers the fences around the stores.
        AppStart.returningUser();
        AppConfigManager.getInstance().registerInStoreCallback(mInStore::add);

        // Göteborg's store, then far from every store.
        walkTo(57.7089, 11.9746);
        // Being in the store posts its welcome, and the favourite store becomes the store that was
        // entered.
        Notification welcome = awaitNotification();
        assertEquals("Welcome to Västkusten", welcome.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("014", AppConfigManager.getInstance().getFavStore().getStoreNo());
        walkTo(48.0, 2.0);
        assertEquals(List.of(true, false), mInStore);

        // The saved intent of the notification's tap is started as an activity, which shows the
        // message's title, body and action.
        NotificationActivity message = (NotificationActivity) AppStart.start(shadowOf(welcome.contentIntent).getSavedIntent());
        assertEquals("Welcome to Västkusten", message.getSupportActionBar().getTitle());
        assertEquals("Scan products to add them to your list.", ((TextView) message.findViewById(R.id.body_text)).getText().toString());
        message.findViewById(R.id.action_button).performClick();
        // The action button opens its link as a new activity that carries the link as data.
        assertEquals("https://shop.example/se/sv/shoppinglist", shadowOf(message).getNextStartedActivity().getDataString());
    }

    /**
     * Names sort case by case, and the capital A after "after" comes before T, so this test runs
     * first, before the app start has registered any fences.
     */
    @Test
    public void afterABootWalkingIntoAStoreMakesTheUserInStore() throws Exception {
        // No app start here: the setup is done step by step, then the boot broadcast alone has to
        // register the fences.
        FirebaseAnalyticsController.initialize(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedCountry(new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
        config.registerInStoreCallback(mInStore::add);
        // The first store the backend lists becomes the favourite store.
        config.saveFavStore(loadStores().get(0));
        try {
            // WorkManager can only be initialized once in a process, so a second call throws
            // IllegalStateException, which is ignored.
            WorkManager.initialize(mApp, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        } catch (IllegalStateException startedByTheOtherTest) {
            // one WorkManager a process
        }

        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        walkTo(57.7089, 11.9746);
        assertEquals(List.of(true), mInStore);
    }

    /** The device is here now: each fence report that the fence client sends is handled as the service would. */
    private void walkTo(double latitude, double longitude) throws InterruptedException {
        // Repeats the report up to 200 times with a 50 ms sleep between rounds, about ten seconds,
        // until a round starts at least one service; it fails if none ever does.
        for (int i = 0; i < 200; i++) {
            Awareness.getFenceClient(mApp).reportLocation(latitude, longitude);
            shadowOf(Looper.getMainLooper()).idle();
            boolean reported = false;
            // Drains every service start queued on the application, since one position can trigger
            // more than one fence report.
            for (Intent started = shadowOf(mApp).getNextStartedService(); started != null;
                 started = shadowOf(mApp).getNextStartedService()) {
                assertEquals(StoreAwarenessService.class.getName(), started.getComponent().getClassName());
                // The service is built and its intent handled directly on this thread, then the
                // main looper is idled so posted work such as callbacks and notifications runs.
                Robolectric.buildService(StoreAwarenessService.class, started).create().get().onHandleIntent(started);
                shadowOf(Looper.getMainLooper()).idle();
                reported = true;
            }
            if (reported) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no fence reported");
    }

    private Notification awaitNotification() throws InterruptedException {
        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        for (int i = 0; i < 200; i++) {
            // Each round moves the looper's clock on 50 ms, then returns the first posted
            // notification; after 200 rounds without one the test fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!shadowOf(manager).getAllNotifications().isEmpty()) {
                return shadowOf(manager).getAllNotifications().get(0);
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no notification");
    }

    private ArrayList<StoreRef> loadStores() throws InterruptedException {
        // The callback sets the result on another path than the polling loop, so it is held in an
        // atomic reference.
        AtomicReference<ArrayList<StoreRef>> loaded = new AtomicReference<>();
        StoreManager.getInstance().getStores(new ServiceCallback<ArrayList<StoreRef>>() {
            @Override
            protected void done(ArrayList<StoreRef> result, Exception exception) {
                loaded.set(result);
            }
        });
        // Polls until the store list arrives, up to 200 rounds of a 25 ms sleep and 50 ms of
        // looper time; the assertion below fails if it never does.
        for (int i = 0; i < 200 && loaded.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(loaded.get());
        return loaded.get();
    }
}
