package com.selravik.kompis.storepicker;

import static com.selravik.kompis.storepicker.StorePickerTestSupport.selectMarket;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.startBackend;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.stopBackend;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState;
import com.selravik.kompis.base.config.model.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The country, region and language states of the picker, as the settings and the first run open
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryFragmentTest {

    @Before
    public void setUp() {
        startBackend();
        selectMarket("se", "en");
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    private static StorePickerActivity open(PickerState state) {
        return Robolectric.buildActivity(StorePickerActivity.class, StorePickerActivity.getStorePickerIntent(
                ApplicationProvider.getApplicationContext(), state, false)).setup().get();
    }

    /**
     * Picks the entry with the given text on the wheel of the picker dialog that shows.
     */
    private static void pick(String value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.dialog_number_picker);
        int index = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        picker.setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void thePickedCountryAndRegionBecomeTheMarketWithItsNearestStoreAsFavourite() {
        StorePickerActivity activity = open(PickerState.COUNTRY);
        ListView countries = activity.findViewById(R.id.country_list);
        waitFor(() -> countries.getCount() == 3);
        int canada = 0;
        while (!"ca".equals(((Country) countries.getItemAtPosition(canada)).getCountryCode())) {
            canada++;
        }

        shadowOf(countries).performItemClick(canada);
        pick("Quebec");
        waitFor(activity::isFinishing);

        assertEquals("ca", AppConfigManager.getInstance().getCountryCode());
        assertEquals("Quebec", AppConfigManager.getInstance().getRegionName());
        assertEquals("en", AppConfigManager.getInstance().getLanguageCode());
        assertTrue(java.util.Arrays.asList("216", "256").contains(AppConfigManager.getInstance().getFavStore().getStoreNo()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theLanguageStateChangesTheLanguageAlone() {
        StorePickerActivity activity = open(PickerState.LANGUAGE);

        pick("Svenska");

        assertEquals("sv", AppConfigManager.getInstance().getLanguageCode());
        assertEquals("se", AppConfigManager.getInstance().getCountryCode());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
