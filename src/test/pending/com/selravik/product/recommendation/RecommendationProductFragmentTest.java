package com.selravik.product.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.product.ProductDetailsActivity;
import com.selravik.product.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** After adding to the cart from the product page, the products that go with it replace the page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationProductFragmentTest {

    /** The app's Kotlin services keep the first base URL they see: one stand-in serves the whole class. */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void theRecommendationsReplaceTheProductPage() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '012', StoreName: 'Kungshamn'}", StoreRef.class));
        // The home screen has stored the catalogue, which the app's cache holds before anything else.
        AppCache.getInstance().updateRCTopCatalogInfo(new CatalogListNewBaseResponse());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", "10000001").putExtra("PRODUCT_TYPE", "ART");
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().visible().get();

        RecommendedProductController.INSTANCE.showRecommendedProducts("10000001", "LUNDA",
                new ProgressBar(activity), activity, true, activity);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RecommendationProductFragment);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView list = shown.requireView().findViewById(R.id.product_card);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((android.widget.TextView) shown.requireView().findViewById(R.id.header_text)).getText().toString().contains("LUNDA"));
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out");
            }
        }
    }
}
