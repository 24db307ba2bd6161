package com.selravik.kompis.storepicker;

import static com.selravik.kompis.storepicker.StorePickerTestSupport.selectMarket;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.startBackend;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.stopBackend;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The store state of the picker, as the first run, the home screen and the stock list open it.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePickerActivityTest {

    @Before
    public void setUp() {
        startBackend();
        selectMarket("se", "en");
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    private static StorePickerActivity open(Intent intent) {
        StorePickerActivity activity = Robolectric.buildActivity(StorePickerActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.store_name) != null);
        return activity;
    }

    /**
     * Opens the store search from the toolbar and types the query.
     */
    private static ListView search(StorePickerActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search_icon) != null);
        toolbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        ListView list = activity.findViewById(R.id.stores_list);
        waitFor(() -> list.getCount() == 1);
        return list;
    }

    @Test
    public void aStorePickedFromTheSearchListBecomesTheFavouriteStore() {
        StorePickerActivity activity = open(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                ApplicationProvider.getApplicationContext(), PickerState.STORE, true));

        ListView list = search(activity, "malmö");
        shadowOf(list).performItemClick(0);
        waitFor(() -> "Sundet".contentEquals(((TextView) activity.findViewById(R.id.store_name)).getText()));
        activity.findViewById(R.id.favorite_store_button).performClick();

        assertEquals("016", AppConfigManager.getInstance().getFavStore().getStoreNo());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        StorePickerActivity activity = open(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                ApplicationProvider.getApplicationContext(), PickerState.STORE, true));

        ListView list = search(activity, "atlantis");

        assertEquals(activity.getString(R.string.no_result),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());
        assertFalse(list.getAdapter().isEnabled(0));
        assertNull(list.getAdapter().getItem(0));
    }

    @Test
    public void storeDetailsShowAddressOpeningHoursAndContact() {
        StorePickerActivity activity = open(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                ApplicationProvider.getApplicationContext(), "014"));

        assertEquals("Västkusten", ((TextView) activity.findViewById(R.id.store_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.store_address)).getText().toString().contains("Hamngatan 14"));
        assertTrue(((TextView) activity.findViewById(R.id.opening_hours)).getText().toString().contains("10:00–21:00"));
        assertEquals("+46 31 000 00 00", ((TextView) activity.findViewById(R.id.contactPhone)).getText().toString());
    }

    @Test
    public void anInStoreMapOpensInTheWebViewAndAPdfMapIsDownloaded() {
        StorePickerActivity activity = open(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                ApplicationProvider.getApplicationContext(), "014"));
        StoreDetailsFragment details = (StoreDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("STORE_FRAGMENT").getChildFragmentManager().findFragmentByTag("STORE_INFO_FRAGMENT");
        StoreRef store = StoreManager.getInstance().getCachedStores().get(1);

        details.onInStoreMapClicked("/se/maps/014.png", store);
        Intent webView = shadowOf(activity).getNextStartedActivity();
        details.onInStoreMapClicked("https://shop.example/se/maps/014.PDF", store);

        assertEquals("com.selravik.kompis.WebViewActivity", webView.getComponent().getClassName());
        assertEquals("https://secure.example/se/maps/014.png", webView.getStringExtra(ApiHelper.WebViewActivityApi.EXTRA_URI));
        assertNull(shadowOf(activity).getNextStartedActivity());
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("https://shop.example/se/maps/014.PDF"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }
}
