/*
 * Sets remote config defaults with a minimum version code of 1000 and a store URL, waits for them
 * to apply, launches the splash, and waits for the fragment tagged immediate_update_dialog. It
 * checks that the dialog can't be cancelled, that its description contains the app name string,
 * and that the cancel button is gone. It then checks that the update button opens the store URL
 * and that, after idling, the splash starts nothing further.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A forced update: where the remote config's minimum version is above the app's, the splash shows
 * an update dialog that can't be skipped, whose button opens the app store, and goes no further.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    private static final String STORE_URL = "https://store.example/app";

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void belowTheMinimumVersionTheSplashOnlyOffersTheUpdate() {
        // The minimum of 1000 is expected to be above the test app's own version code. Defaults
        // take effect without a fetch.
        Task<Void> config = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Map.of("appMinVersionCode", 1000L, "appStoreUrl", STORE_URL));
        // Waiting for the defaults task to complete means the splash reads the new values and not
        // earlier ones.
        AppStart.waitFor(config::isComplete);

        FragmentActivity splash = (FragmentActivity) AppStart.launch();
        AppStart.waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("immediate_update_dialog") != null);

        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("immediate_update_dialog");
        assertFalse(dialog.isCancelable());
        View view = dialog.requireView();
        assertTrue(((TextView) view.findViewById(R.id.popup_desc)).getText().toString()
                .contains(splash.getString(R.string.ikea_app_name)));
        // GONE, not just INVISIBLE, so the cancel button takes no space and can't be clicked.
        assertEquals(View.GONE, view.findViewById(R.id.cancle_btn).getVisibility());
        view.findViewById(R.id.update_btn).performClick();
        // Reading the next started activity also takes it off the shadow's list, so the later null
        // check only sees starts made after it.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_URL), store.getData());
        // Idling lets any start the splash has pending happen; null afterwards shows the splash
        // stays on the dialog.
        AppStart.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
