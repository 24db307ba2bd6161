/*
 * Checks how SearchActivity.navigateToProduct turns a product id into the arguments of the details
 * screen, without the welcome screen. Before each test the services base URL is pointed at the
 * local server that Backend.start() returns, Sweden in Swedish is chosen, and the main looper is
 * idled until the kill switch reports search suggestions enabled. The activity is then built
 * directly with Robolectric, and the content fragment is read after the main looper idles; the
 * server is stopped once after all tests.
 */
package com.selravik.kompis.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.product.ProductDetailsFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** How a product id from a suggestion picks the item type of its details. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void chooseSwedenInSwedish() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\"}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");
        // At most 200 rounds of idle(25), about five seconds of sleep; if suggestions never turn
        // on, the loop just ends and the test runs anyway.
        for (int i = 0; i < 200 && !KillSwitchManager.getInstance().isSearchSuggestionsEnabled(); i++) {
            idle(25);
        }
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void idle(long millis) {
        // The looper is idled both before and after the sleep, so work posted from background
        // threads while sleeping also runs on the main thread.
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again rather than lost, and the wait simply ends early.
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    private static SearchActivity open(Intent intent) {
        // setup drives the activity through creation to resumed, and visible attaches its window
        // so its views can be laid out.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    private static Fragment content(SearchActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.selravik.kompis.R.id.content);
    }

    @Test
    public void anIdStartingWithSOpensAnSprItemWithoutTheS() {
        SearchActivity activity = open(new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class));

        // Example: the id "s39412345" must reach the details fragment as PRODUCT_ID "39412345"
        // with PRODUCT_TYPE "SPR"; the second argument, "sofa", is not checked.
        activity.navigateToProduct("s39412345", "sofa");

        Fragment details = content(activity);
        assertTrue(details instanceof ProductDetailsFragment);
        assertEquals("39412345", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_ID));
        assertEquals("SPR", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_TYPE));
    }
}
