/*
 * Drives the app's Firebase messaging service directly with hand-built remote messages, then
 * inspects what Robolectric's notification manager records. Each test builds a message bundle and
 * hands it to a freshly created service. It then reads the posted notification's title, text and
 * content intent. The checkout flag and the app started through AppStart are shared state, so
 * tearDown resets both after every test.
 */
package com.selravik.kompis.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.browse.BrowsingScreenFragment;
import com.selravik.kompis.checkout.KnowItCheckoutActivity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push message, handed to the app's messaging service as Firebase would: it becomes a
 * notification that opens the app at the message's action, except during checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private Application mApp;
    private NotificationManager mManager;

    @Before
    public void setUp() {
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        // The manager comes from the same application the service runs in, so its shadow lists
        // what the service posts.
        mManager = mApp.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        // Checkout progress is set on the companion object, so it outlives a single test; left
        // true, it would turn every later message into a dismiss-only one.
        KnowItCheckoutActivity.Companion.setCheckoutInProgress(false);
        AppStart.stop();
    }

    @Test
    public void tappingAPushMessageOpensTheAppAtItsAction() {
        // The app is started once as a returning user and then closed, so it is the notification's
        // intent that opens it anew.
        AppStart.returningUser().finish();

        receive(message("Half price", "On all lamps today", "ikano://browse"));

        List<Notification> shown = shadowOf(mManager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Half price", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On all lamps today", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        WelcomeActivity opened = (WelcomeActivity) AppStart.start(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(AppStart.shown(opened, R.id.content) instanceof BrowsingScreenFragment);
    }

    @Test
    public void duringCheckoutTappingTheMessageOnlyDismissesIt() {
        KnowItCheckoutActivity.Companion.setCheckoutInProgress(true);

        receive(message("Half price", "On all lamps today", "ikano://browse"));

        Notification shown = shadowOf(mManager).getAllNotifications().get(0);
        // During checkout a tap sends a broadcast to CancelNotificationBroadcast instead of
        // starting an activity.
        assertTrue(shadowOf(shown.contentIntent).isBroadcast());
        assertEquals(CancelNotificationBroadcast.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutTextShowsNothing() {
        // A null body leaves the body key out of the bundle altogether, so the message has a title
        // but no text.
        receive(message("Half price", null, "ikano://browse"));

        assertTrue(shadowOf(mManager).getAllNotifications().isEmpty());
    }

    private void receive(RemoteMessage message) {
        // Each message goes to a new service built through Robolectric, where create() runs
        // onCreate before onMessageReceived is called.
        Robolectric.buildService(IkeaFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    private static RemoteMessage message(String title, String body, String action) {
        Bundle bundle = new Bundle();
        // The gcm.n. keys are where RemoteMessage reads its notification part from; action is an
        // ordinary data entry beside them.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        if (body != null) {
            bundle.putString("gcm.n.body", body);
        }
        bundle.putString("action", action);
        return new RemoteMessage(bundle);
    }
}
