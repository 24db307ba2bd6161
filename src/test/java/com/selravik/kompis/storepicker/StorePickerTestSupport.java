package com.selravik.kompis.storepicker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/**
 * Points the app at the backend stand-in and waits for its answers on the main looper.
 */
final class StorePickerTestSupport {

    private StorePickerTestSupport() {
    }

    /**
     * A first-time user opens the app, goes on from its welcome, allows the location and is at
     * this place: the first run then opens the picker.
     */
    static FirstUserExperienceActivity firstRunAt(double latitude, double longitude) {
        FirstUserExperienceActivity firstRun = AppStart.firstTimeUser();
        firstRun.findViewById(R.id.next).performClick();
        // The app's own request for the location, then the system's.
        waitFor(() -> firstRun.getSupportFragmentManager().getFragments().size() == 2);
        DialogFragment ask = (DialogFragment) firstRun.getSupportFragmentManager().getFragments().get(1);
        ask.requireView().findViewById(R.id.popup_btn).performClick();
        AppStart.idle();
        AppStart.allow(firstRun);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(firstRun.getSystemService(LocationManager.class)).simulateLocation(here);
        return firstRun;
    }

    static void startBackend() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // A new server knows no earlier test's user: the picker runs for a guest.
        UserService.getInstance().resetGuestSession();
        UserService.getInstance().resetBagId();
        UserService.getInstance().resetUser();
    }

    /**
     * Lets the app's background shopping-list sync end, then stops the server; the sync's state
     * (a new market's pending events) ends with the test, as with the app's process.
     */
    static void stopBackend() {
        waitFor(() -> ShoppingListSyncService.getInstance().isSyncCompleted());
        Backend.stop();
        ShoppingListSyncService.getInstance().reset();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads the config, selects the country by code in the given language and loads its stores.
     */
    static void selectMarket(String countryCode, String languageCode) {
        ConfigManager.getInstance().loadConfig();
        waitFor(() -> ConfigManager.getInstance().getCachedConfig() != null);
        for (Country country : ConfigManager.getInstance().getCachedConfig().getCountries()) {
            if (country.getCountryCode().equalsIgnoreCase(countryCode)) {
                for (Language language : country.getLanguages().getLanguage()) {
                    if (language.getValue().equals(languageCode)) {
                        AppConfigManager.getInstance().updateSelectedConfig(country, null,
                                language.getName(), language.getValue(), language.getDateFormat());
                    }
                }
            }
        }
        AtomicReference<ArrayList<StoreRef>> stores = new AtomicReference<>();
        StoreManager.getInstance().getStores(new ServiceCallback<ArrayList<StoreRef>>() {
            @Override
            public void done(ArrayList<StoreRef> storeRefs, Exception e) {
                stores.set(storeRefs);
            }
        });
        waitFor(() -> stores.get() != null);
    }
}
