/*
 * Exercises the store view of StorePickerActivity along three routes: from the first run after a
 * simulated location, from the profile tab's settings, and started directly with an intent naming
 * a store. Each route waits for the store_name view before acting, since the activity fills in its
 * store state asynchronously. The tests take a store with the favourite button and check the store
 * number AppConfigManager keeps and the name the settings row shows, what the search list and map
 * markers offer, and how in-store map links go to a web view or the download manager. Waiting uses
 * the shared waitFor loop, which idles the main looper for up to ten seconds.
 */
package com.selravik.kompis.storepicker;

import static com.selravik.kompis.storepicker.StorePickerTestSupport.firstRunAt;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.selectMarket;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.startBackend;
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
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.fte.RegistrationFirstTimeFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store state of the picker, as the first run and the settings open it, and as the stock list
 * opens it on a store.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePickerActivityTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    /**
     * Unlike the other routes, there is no first run or returning user here to set up a market, so
     * open starts the backend and selects market se in en itself before building the activity from
     * the intent.
     */
    private static StorePickerActivity open(Intent intent) {
        startBackend();
        selectMarket("se", "en");
        // setup takes the activity through create, start and resume before the wait for its store
        // view.
        StorePickerActivity activity = Robolectric.buildActivity(StorePickerActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.store_name) != null);
        return activity;
    }

    /** A returning user's way to the picker: the profile tab, its settings, the store row. */
    private static StorePickerActivity fromSettings(AccountActivity[] settings) {
        WelcomeActivity welcome = AppStart.returningUser();
        AppStart.tab(welcome, WelcomeActivity.TAB_PROFILE).requireView().findViewById(R.id.settings).performClick();
        // The array works as an out parameter: it hands the settings activity back so the caller
        // can return to it with backTo and read its store row.
        settings[0] = (AccountActivity) AppStart.next();
        settings[0].findViewById(R.id.store_layout).performClick();
        StorePickerActivity picker = (StorePickerActivity) AppStart.next();
        waitFor(() -> picker.findViewById(R.id.store_name) != null);
        return picker;
    }

    /**
     * Opens the store search from the toolbar and types the query.
     */
    private static ListView search(StorePickerActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search_icon) != null);
        // The search item exists only after search_icon is acted on, so each step waits for its
        // own menu item.
        toolbar.getMenu().performIdentifierAction(R.id.search_icon, 0);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        ListView list = activity.findViewById(R.id.stores_list);
        // Both queries used here give exactly one row, a match or the single no-result row; any
        // other count times out.
        waitFor(() -> list.getCount() == 1);
        return list;
    }

    /**
     * Assumes the view with this id is a TextView; the cast fails otherwise.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aFirstTimeUserIsOfferedTheStoreNearestToWhereTheyAreAndTakesIt() {
        // The location given here decides which store the picker offers first.
        FirstUserExperienceActivity firstRun = firstRunAt(57.70, 11.97);

        StorePickerActivity picker = (StorePickerActivity) AppStart.next();
        waitFor(() -> picker.findViewById(R.id.store_name) != null);
        // The country is already set from the location by the time the store shows.
        assertEquals("se", AppConfigManager.getInstance().getCountryCode());
        assertEquals("Västkusten", text(picker, R.id.store_name));
        picker.findViewById(R.id.favorite_store_button).performClick();
        // Here taking the store finishes the picker directly, with no back press.
        assertTrue(picker.isFinishing());
        AppStart.backTo(firstRun, picker);

        assertEquals("014", AppConfigManager.getInstance().getFavStore().getStoreNo());
        // The registration offer lives in the child fragment manager of the fragment tagged
        // FIRST_USER_EXPERIENCE; once the store is taken, its container holds
        // RegistrationFirstTimeFragment.
        Fragment registration = firstRun.getSupportFragmentManager().findFragmentByTag(FirstUserExperienceActivity.FIRST_USER_EXPERIENCE)
                .getChildFragmentManager().findFragmentById(R.id.first_user_exp_container);
        assertTrue(registration instanceof RegistrationFirstTimeFragment);
        // Declining registration ends the first run: it starts WelcomeActivity and clears the
        // first-time flag, as the next lines check.
        registration.requireView().findViewById(R.id.no_thanks).performClick();
        waitFor(firstRun::isFinishing);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(firstRun).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfigManager.getInstance().isFirstTimeUser());
    }

    @Test
    public void aFirstTimeUserLoggingInFromTheFirstRunCanTurnTheLoginScreen() {
        FirstUserExperienceActivity firstRun = firstRunAt(57.70, 11.97);
        StorePickerActivity picker = (StorePickerActivity) AppStart.next();
        waitFor(() -> picker.findViewById(R.id.store_name) != null);
        picker.findViewById(R.id.favorite_store_button).performClick();
        AppStart.backTo(firstRun, picker);
        firstRun.getSupportFragmentManager().findFragmentByTag(FirstUserExperienceActivity.FIRST_USER_EXPERIENCE)
                .getChildFragmentManager().findFragmentById(R.id.first_user_exp_container)
                .requireView().findViewById(R.id.register).performClick();
        AccountActivity login = (AccountActivity) AppStart.next();

        // recreate stands for a configuration change such as turning the device; idle lets the
        // recreated activity run its lifecycle before the check.
        login.recreate();
        AppStart.idle();

        // The turned screen stays the login of the first run: the splash is not started again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStorePickedFromTheSearchListOfTheSettingsBecomesTheFavouriteStore() {
        AccountActivity[] settings = new AccountActivity[1];
        StorePickerActivity picker = fromSettings(settings);

        ListView list = search(picker, "malmö");
        // Tapping the one search result loads that store into the details view; the wait is on the
        // name, and address, hours and phone are checked once it matches.
        shadowOf(list).performItemClick(0);
        waitFor(() -> "Sundet".equals(text(picker, R.id.store_name)));
        assertTrue(text(picker, R.id.store_address).contains("Sundsvägen 3"));
        assertTrue(text(picker, R.id.opening_hours).contains("10:00–20:00"));
        assertEquals("+46 40 000 00 00", text(picker, R.id.contactPhone));
        picker.findViewById(R.id.favorite_store_button).performClick();
        // The back press closes the picker so the settings screen shows the new favourite on
        // return.
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(picker.isFinishing());
        AppStart.backTo(settings[0], picker);

        assertEquals("016", AppConfigManager.getInstance().getFavStore().getStoreNo());
        assertEquals("Sundet", ((TextView) settings[0].findViewById(R.id.store_layout).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aStoreTappedOnTheMapOfTheSettingsBecomesTheFavouriteStore() {
        AccountActivity[] settings = new AccountActivity[1];
        StorePickerActivity picker = fromSettings(settings);
        // getMapAsync hands the map over through a callback, so a one-slot array carries it out of
        // the lambda; the wait also needs markers, which come only after the stores load.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentByTag("STORE_FRAGMENT")
                .getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG")).getMapAsync(ready -> map[0] = ready);
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());

        // Markers are keyed by the store name in their StoreRef tag, so the set check fails on a
        // missing or extra store, and two markers with the same name would collapse into one
        // entry.
        java.util.Map<String, Marker> markers = new java.util.HashMap<>();
        for (Marker marker : map[0].getMarkers()) {
            markers.put(((StoreRef) marker.getTag()).getStoreName(), marker);
        }
        assertEquals(Set.of("Kungshamn", "Västkusten", "Sundet"), markers.keySet());
        assertEquals(new LatLng(59.3293, 18.0686), markers.get("Kungshamn").getPosition());
        // Tapping the marker shows its info window with the store name and selects that store in
        // the picker's details view.
        map[0].tap(markers.get("Kungshamn"));
        assertEquals("Kungshamn", ((TextView) map[0].shownInfoWindow()).getText().toString());
        waitFor(() -> "Kungshamn".equals(text(picker, R.id.store_name)));
        picker.findViewById(R.id.favorite_store_button).performClick();
        picker.getOnBackPressedDispatcher().onBackPressed();
        AppStart.backTo(settings[0], picker);

        assertEquals("012", AppConfigManager.getInstance().getFavStore().getStoreNo());
        assertEquals("Kungshamn", ((TextView) settings[0].findViewById(R.id.store_layout).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        // The settings activity handed back isn't kept, as this test never returns to settings.
        StorePickerActivity activity = fromSettings(new AccountActivity[1]);

        ListView list = search(activity, "atlantis");

        // The no-result row is a placeholder: it is disabled and has no item, so tapping it
        // selects no store.
        assertEquals(activity.getString(R.string.no_result),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());
        assertFalse(list.getAdapter().isEnabled(0));
        assertNull(list.getAdapter().getItem(0));
    }

    @Test
    public void anInStoreMapOpensInTheWebViewAndAPdfMapIsDownloaded() {
        // Started with store number 014 in the intent, so the picker opens on that store rather
        // than on a favourite.
        StorePickerActivity activity = open(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                ApplicationProvider.getApplicationContext(), "014"));
        StoreDetailsFragment details = (StoreDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("STORE_FRAGMENT").getChildFragmentManager().findFragmentByTag("STORE_INFO_FRAGMENT");
        // The cached stores were loaded by selectMarket inside open; index 1 supplies the store
        // passed along with each map link.
        StoreRef store = StoreManager.getInstance().getCachedStores().get(1);


        // A relative image path opens the web view on the secure host, while a link ending in PDF,
        // in capitals here, goes to the download manager and starts no activity.
        details.onInStoreMapClicked("/se/maps/014.png", store);
        Intent webView = shadowOf(activity).getNextStartedActivity();
        details.onInStoreMapClicked("https://shop.example/se/maps/014.PDF", store);

        assertEquals("com.selravik.kompis.WebViewActivity", webView.getComponent().getClassName());
        assertEquals("https://secure.example/se/maps/014.png", webView.getStringExtra(ApiHelper.WebViewActivityApi.EXTRA_URI));
        // Only the image link started an activity; the PDF link left no further one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        // Exactly one download request was made, and it carries the PDF link unchanged.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("https://shop.example/se/maps/014.PDF"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }
}
