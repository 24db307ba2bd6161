package com.selravik.kompis.survey.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.survey.BuildConfig;
import com.selravik.kompis.survey.SurveyDatabase;
import com.selravik.kompis.survey.SurveyRepository;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The in-store survey: the store's survey messages are fetched and its beacons listened to; when a
 * survey beacon goes out of range, its survey is offered once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    private static final String BEACON_UUID = "f7826da6bc5b71e0893e";
    private static final String SURVEY_TYPE = "survey";
    private static final String SURVEY_ID = "s-014-visit";

    private Application mApp;
    private SurveyRepository mRepository;

    @Before
    public void setUp() {
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        mRepository = SurveyRepository.getInstance(SurveyDatabase.getInstance(mApp));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theSurveyIsOfferedWhenItsBeaconGoesOutOfRangeOnceADay() throws Exception {
        mRepository.updateMessagesAndSubscribe(mApp, BuildConfig.CONSUMER, BuildConfig.CONTRACT, "014",
                BEACON_UUID, SURVEY_TYPE);
        awaitSurveyStored();
        // The subscription work that the repository enqueued.
        Robolectric.buildService(BeaconSubscriptionService.class).create().get()
                .onHandleWork(BeaconSubscriptionService.getSubscribeIntent(BEACON_UUID, SURVEY_TYPE));

        beaconLost();
        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("How was your visit?", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two minutes, five questions", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        manager.cancelAll();
        beaconLost();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    private void awaitSurveyStored() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            try {
                assertNotNull(mRepository.getSurvey(SURVEY_ID).subscribeOn(Schedulers.io()).blockingGet());
                return;
            } catch (RuntimeException notYet) {
                last = notYet;
                Thread.sleep(20);
            }
        }
        throw new AssertionError("survey not stored", last);
    }

    /** The beacon leaves; the intent that its subscription delivers is handled as the job would. */
    private void beaconLost() throws InterruptedException {
        shadowOf(mApp).clearBroadcastIntents();
        Nearby.getMessagesClient(mApp).reportBeacon(
                new Message(SURVEY_ID.getBytes(StandardCharsets.UTF_8), BEACON_UUID, SURVEY_TYPE), false);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> delivered = shadowOf(mApp).getBroadcastIntents();
        assertEquals(1, delivered.size());
        BeaconNearByService service = Robolectric.buildService(BeaconNearByService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleWork(delivered.get(0)));
        worker.start();
        worker.join();
        Thread.sleep(200);
    }
}
