/*
 * Drives the choice of market through the app's own screens: a first-time user placed at
 * coordinates by firstRunAt taps a country in the store picker's country list and picks a region
 * on a wheel dialog, after which the test checks the country, region, language and favourite store
 * AppConfigManager holds. The settings route opens the account screen from the profile tab and
 * picks a language on the same kind of wheel dialog. Both tests share the pick helper, which reads
 * whichever dialog Robolectric showed last, so it must follow the click that opens the wheel.
 */
package com.selravik.kompis.storepicker;

import static com.selravik.kompis.storepicker.StorePickerTestSupport.firstRunAt;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The country, region and language of the market: a first-time user picks the country and region
 * in the picker, a returning user changes the language on the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryFragmentTest {

    @After
    public void tearDown() {
        // Each test starts the app through AppStart, so it is stopped here before the next test
        // starts its own.
        AppStart.stop();
    }

    /** The profile tab's settings. */
    private static AccountActivity settings() {
        WelcomeActivity welcome = AppStart.returningUser();
        AppStart.tab(welcome, WelcomeActivity.TAB_PROFILE).requireView().findViewById(R.id.settings).performClick();
        // AppStart.next returns the activity the settings click started; the cast holds only while
        // that click opens AccountActivity.
        return (AccountActivity) AppStart.next();
    }

    /**
     * Picks the entry with the given text on the wheel of the picker dialog that shows.
     */
    private static void pick(String value) {
        // The latest dialog is the wheel only because pick is called straight after the click that
        // opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.dialog_number_picker);
        // The text's position among the displayed values is set as the wheel's value, which treats
        // the wheel's minimum as 0.
        int index = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        picker.setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the positive button's choice be applied before the
        // caller asserts.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void aFirstTimeUserInACountryWithRegionsPicksItsRegionAndGetsTheNearestStoreThere() {
        FirstUserExperienceActivity firstRun = firstRunAt(45.50, -73.57);
        StorePickerActivity activity = (StorePickerActivity) AppStart.next();
        ListView countries = activity.findViewById(R.id.country_list);
        // The list fills asynchronously from the loaded config; if it never reaches three
        // countries, waitFor fails after ten seconds.
        waitFor(() -> countries.getCount() == 3);
        // Canada is found by its country code rather than by a fixed position in the list.
        int canada = 0;
        while (!"ca".equals(((Country) countries.getItemAtPosition(canada)).getCountryCode())) {
            canada++;
        }

        // Picking a country that has regions opens the region wheel that pick then answers.
        shadowOf(countries).performItemClick(canada);
        pick("Quebec");
        waitFor(activity::isFinishing);
        AppStart.backTo(firstRun, activity);

        assertEquals("ca", AppConfigManager.getInstance().getCountryCode());
        assertEquals("Quebec", AppConfigManager.getInstance().getRegionName());
        assertEquals("en", AppConfigManager.getInstance().getLanguageCode());
        // The favourite store follows from the location given to firstRunAt, taken within the
        // chosen region.
        assertEquals("256", AppConfigManager.getInstance().getFavStore().getStoreNo());
    }

    @Test
    public void theLanguageRowChangesTheLanguageAlone() {
        AccountActivity settings = settings();
        settings.findViewById(R.id.language_layout).performClick();

        pick("Svenska");

        // Only the language changes; the country code stays the one the returning user already
        // had.
        assertEquals("sv", AppConfigManager.getInstance().getLanguageCode());
        assertEquals("se", AppConfigManager.getInstance().getCountryCode());
    }
}
