/*
 * Robolectric test of the maintenance activity started with title and body extras, under a
 * selected se market and sv language. Clicking the customer service text must start an intent
 * whose data is the contact page for that market and language. Clicking OK must set RESULT_OK and
 * finish the activity.
 */
package com.selravik.kompis.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The maintenance notice: it shows the given title and text, links to the market's customer
 * service, and closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {

    @Before
    public void setUp() throws Exception {
        // Analytics and the config manager are initialized from the application context before any
        // market is selected.
        FirebaseAnalyticsController.initialize(ApplicationProvider.getApplicationContext());
        AppConfigManager.init(ApplicationProvider.getApplicationContext());
        // Country built by Gson with only its code and name set; the second argument is null.
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
    }

    @Test
    public void theNoticeLinksToCustomerServiceAndClosesWithOk() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaintenanceActivity.class)
                .putExtra("title", "Down for maintenance")
                .putExtra("body", "Back at six");
        MaintenanceActivity activity = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();

        activity.findViewById(R.id.text_cs).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        // The expected link contains the country code se and language code sv chosen in setup.
        assertEquals(Uri.parse("https://www.selravik.com/se/sv/customer-service/contact-us/"), contact.getData());

        activity.findViewById(R.id.btn_ok).performClick();
        // The shadow reports the result code the activity set when OK was tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
