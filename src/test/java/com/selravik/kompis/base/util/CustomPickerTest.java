/*
 * Drives CustomPicker's dialog on a bare AppCompat activity and records each listener call in
 * mEvents, then compares the whole sequence at the end. A number picker with range 1–99 is shown
 * at 120 and confirmed. A list picker is shown at index 2 and confirmed, then shown again at 0 and
 * cancelled.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The picker hands back what the user picked: a number of a range, or the index of a list entry. */
@RunWith(RobolectricTestRunner.class)
public class CustomPickerTest {

    /**
     * Each picker built by picker() adds to this one list, so the final check covers the order of
     * calls across both pickers.
     */
    private final List<String> mEvents = new ArrayList<>();

    private CustomPicker picker(Activity activity) {
        return new CustomPicker(activity, CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int selected) {
                mEvents.add("picked " + selected);
            }

            @Override
            public void onCancel() {
                mEvents.add("cancel");
            }
        });
    }

    @Test
    public void okGivesTheNumberOrIndexAndCancelGivesNothing() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, because AppCompat needs it when onCreate runs.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = controller.setup().get();

        CustomPicker quantity = picker(activity);
        quantity.setUnitRange(1, 99);
        // 120 is above the range 1–99, so the value is clamped to 99, and OK then reports 99.
        quantity.showPicker(120);
        assertEquals(99, quantity.getCurrentSelectedValue());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CustomPicker list = picker(activity);
        // With display values the selection is an index into the array, so confirming at 2 reports
        // 2, which is "Canada".
        list.setDisplayValue(new String[]{"Sweden", "Norway", "Canada"});
        list.showPicker(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The same list picker is shown again, and its new dialog becomes the latest one.
        list.showPicker(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets any work posted by the Cancel click run before visibility is
        // read.
        ShadowLooper.idleMainLooper();
        assertFalse(list.isPickerVisible());

        // The list's order and length show one report per OK and exactly one cancel.
        assertEquals(List.of("picked 99", "picked 2", "cancel"), mEvents);
    }
}
