/*
 * Checks the blocking kill-switch dialog during a full app start, and checks that a config without
 * a block shows nothing. The first test sets the installed version to 0.9.3 and initialises the
 * kill switch manager so that it reads this version. It then starts the app as a returning user,
 * waits for the dialog that has a close button, checks that it can't be cancelled, and clicks
 * update and then close. The second test calls the check directly on a bare themed activity with
 * an empty config.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A kill switch that blocks this version of the app: a dialog that can't be dismissed offers the
 * update or closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockingMessageTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void anOutdatedAppIsBlockedAndCanOnlyBeUpdatedOrClosed() {
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric's package manager shadow lets the test set the installed versionName. It has
        // to be set before KillSwitchManager.init reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.3";
        // The app's start reads the installed version (IkeaApplication.onCreate).
        KillSwitchManager.init(app);

        WelcomeActivity activity = AppStart.returningUser();
        // The config loaded during the start is expected to block 0.9.3, so the wait ends once the
        // dialog with the close button is shown.
        AppStart.waitFor(() -> blocker() != null);

        Dialog dialog = blocker();
        assertTrue(dialog.isShowing());
        // A dialog that can't be cancelled is not dismissed by Back or by a tap outside it, so
        // update and close are the only ways out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.action_button).performClick();
        // The update button starts a VIEW intent; the shadow records it so that its action can be
        // checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.cancel_close_button).performClick();
        // Close finishes the activity, which ends the app.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutABlockTheAppRuns() {
        // A default KillSwitchConfig makes disablementCheck return false, and no dialog is shown
        // at all.
        assertFalse(BlockingMessageHelper.disablementCheck(activity(), new KillSwitchConfig()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Dialog blocker() {
        // The close button is what identifies the blocking dialog among all dialogs shown during
        // the start.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.cancel_close_button) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because setup runs onCreate, and an AppCompatActivity
        // needs an AppCompat theme by then.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }
}
