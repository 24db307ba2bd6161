package com.selravik.product.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The ratings screen as the product page opens it: the product's reviews come into its list. */
@RunWith(RobolectricTestRunner.class)
public class ProductRatingsAndReviewsActivityTest {

    @Before
    public void startApp() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theProductsReviewsFillTheList() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductRatingsAndReviewsActivity.class)
                .putExtra("PRODUCT_ID", "10000001").putExtra("PRODUCT_TYPE", "ART")
                .putExtra("PRODUCT_NAME", "LUNDA").putExtra("PRODUCT_RATING", 3.7f).putExtra("PRODUCT_NBR_REVIEWS", 3);
        ProductRatingsAndReviewsActivity activity =
                Robolectric.buildActivity(ProductRatingsAndReviewsActivity.class, intent).setup().visible().get();

        RecyclerView reviews = find(activity.getWindow().getDecorView());
        long deadline = System.currentTimeMillis() + 10_000;
        while (reviews.getAdapter() == null || reviews.getAdapter().getItemCount() == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No reviews");
            }
        }
        assertEquals(3, reviews.getAdapter().getItemCount());
        assertEquals("LUNDA", activity.getSupportActionBar().getTitle().toString());
    }

    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
