package com.selravik.kompis.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.api.ApiHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped rich notification: its title, text and action button; the button opens the action.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Before
    public void setUp() {
        FirebaseAnalyticsController.initialize(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void theMessageShowsWithItsActionButton() {
        Intent intent = ApiHelper.NotificationActivityApi.getNotificationActivityIntent(
                ApplicationProvider.getApplicationContext(), "Welcome to Västkusten",
                "Scan products to add them to your list.", null, "Give feedback",
                "https://shop.example/feedback", "geofence");

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();

        assertEquals("Welcome to Västkusten", activity.getSupportActionBar().getTitle());
        assertEquals("Scan products to add them to your list.",
                ((TextView) activity.findViewById(R.id.body_text)).getText().toString());
        Button action = activity.findViewById(R.id.action_button);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_view).getVisibility());
        action.performClick();
        assertEquals("https://shop.example/feedback",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
