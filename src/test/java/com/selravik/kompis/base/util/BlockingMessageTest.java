package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.config.model.KillSwitchConfig;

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

    @Test
    public void aBlockedVersionCanOnlyBeUpdatedOrClosed() {
        AppCompatActivity activity = activity();

        assertTrue(BlockingMessageHelper.disablementCheck(activity,
                new Gson().fromJson("{blockApp: {block: true}}", KillSwitchConfig.class)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.action_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.cancel_close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutABlockTheAppRuns() {
        assertFalse(BlockingMessageHelper.disablementCheck(activity(), new KillSwitchConfig()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }
}
