package com.selravik.kompis.survey.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.awareness.StoreAwarenessService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The in-store survey: in the user's favourite store, if it runs the survey, the app fetches the
 * survey messages and listens to the store's beacons; when a survey beacon goes out of range, its
 * survey is offered, once a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SurveyTest.PlayServicesInstalled.class, SurveyTest.JobsKept.class},
        instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
public class SurveyTest {

    private static final String BEACON_UUID = "f7826da6bc5b71e0893e";
    private static final String SURVEY_TYPE = "survey";

    private Application mApp;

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
    public void inItsStoreASurveyIsOfferedWhenItsBeaconGoesOutOfRangeOnceADay() throws Exception {
        AppStart.returningUser();
        // The first visit makes Västkusten, a survey store, the favourite store; the survey starts on the next.
        walkTo(57.7089, 11.9746);
        walkTo(48.0, 2.0);
        walkTo(57.7089, 11.9746);
        runJobs();

        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        manager.cancelAll();
        beaconLost("s-014-visit");
        AppStart.waitFor(() -> surveyShown(manager));
        assertEquals("Two minutes, five questions", shownSurvey(manager).extras.getString(Notification.EXTRA_TEXT));

        manager.cancelAll();
        beaconLost("s-014-visit");
        AppStart.idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    private static boolean surveyShown(NotificationManager manager) {
        return shownSurvey(manager) != null;
    }

    private static Notification shownSurvey(NotificationManager manager) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("How was your visit?".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    /** The device is here now: each fence report is handled as the service would. */
    private void walkTo(double latitude, double longitude) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Awareness.getFenceClient(mApp).reportLocation(latitude, longitude);
            AppStart.idle();
            boolean reported = false;
            for (Intent started = shadowOf(mApp).getNextStartedService(); started != null;
                 started = shadowOf(mApp).getNextStartedService()) {
                if (StoreAwarenessService.class.getName().equals(started.getComponent().getClassName())) {
                    StoreAwarenessService service = Robolectric.buildService(StoreAwarenessService.class, started)
                            .create().startCommand(0, 1).get();
                    AppStart.waitFor(() -> shadowOf(service).isStoppedBySelf());
                    AppStart.idle();
                    reported = true;
                }
            }
            if (reported) {
                return;
            }
        }
        throw new AssertionError("no fence reported");
    }

    /** The beacon leaves: its subscription's broadcast is received, and the work it enqueues runs. */
    private void beaconLost(String surveyId) throws InterruptedException {
        Nearby.getMessagesClient(mApp).reportBeacon(
                new Message(surveyId.getBytes(StandardCharsets.UTF_8), BEACON_UUID, SURVEY_TYPE), false);
        AppStart.idle();
        runJobs();
    }

    /** Runs the work the app enqueued on its job intent services, in order, each off the main thread as the system does. */
    private void runJobs() throws InterruptedException {
        while (!JobsKept.WORK.isEmpty()) {
            JobWorkItem work = JobsKept.WORK.remove(0);
            JobInfo job = JobsKept.JOBS.remove(0);
            Runnable handle;
            if (job.getService().getClassName().equals(BeaconSubscriptionService.class.getName())) {
                BeaconSubscriptionService service = Robolectric.buildService(BeaconSubscriptionService.class).create().get();
                handle = () -> service.onHandleWork(work.getIntent());
            } else {
                BeaconNearByService service = Robolectric.buildService(BeaconNearByService.class).create().get();
                handle = () -> service.onHandleWork(work.getIntent());
            }
            Thread worker = new Thread(handle);
            worker.start();
            worker.join();
            AppStart.idle();
        }
    }

    /** The device has Play services, as the survey needs. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesInstalled {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The job scheduler, keeping the work enqueued on it, so a run can do it as the system would. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobsKept extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<JobInfo> JOBS = new ArrayList<>();
        static final List<JobWorkItem> WORK = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            JOBS.add(job);
            WORK.add(work);
            return super.enqueue(job, work);
        }
    }
}
