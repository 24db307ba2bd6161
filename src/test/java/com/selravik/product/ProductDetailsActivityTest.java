package com.selravik.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.product.ratings.ProductRatingsAndReviewsActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/**
 * The product page as a list opens it: the product is fetched and shown with its stock in the favourite store, its
 * images enlarge, and its key features list its packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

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
    public void showsTheProductAndItsPackages() throws Exception {
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '012', StoreName: 'Kungshamn'}", StoreRef.class));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", "10000011").putExtra("PRODUCT_TYPE", "SPR");
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().visible().get();

        TextView name = activity.findViewById(R.id.product_detail_name);
        await(() -> "LUNDA".contentEquals(name.getText()));
        // Three sets in the favourite store: the stock line names it.
        TextView stock = activity.findViewById(R.id.stock_view_in_stock);
        await(() -> stock.getText().toString().contains("Kungshamn"));

        // Tapping the shown image enlarges the product's images from that one.
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent enlarge = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnlargeImagesActivity.class.getName(), enlarge.getComponent().getClassName());
        assertEquals(0, enlarge.getIntExtra(EnlargeImagesActivity.BUNDLE_KEY_SELECTED_INDEX, -1));
        assertFalse(((java.util.List<?>) enlarge.getSerializableExtra(EnlargeImagesActivity.BUNDLE_KEY_RETAIL_MEDIA_ITEMS)).isEmpty());

        // A set of one table and four chairs comes in five packages.
        View keyFeatures = activity.findViewById(R.id.product_detail_key_feature);
        assertEquals(View.VISIBLE, keyFeatures.getVisibility());
        keyFeatures.performClick();
        LinearLayout info = activity.findViewById(R.id.product_detail_key_feature_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        TextView link = info.getChildAt(info.getChildCount() - 1).findViewById(R.id.link);
        link.performClick();
        Dialog packages = ShadowDialog.getLatestDialog();
        assertNotNull(packages);
        assertEquals(2, ((ListView) packages.findViewById(R.id.package_info_list)).getAdapter().getCount());
    }

    @Test
    public void theRatingOpensTheReviews() throws Exception {
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '012', StoreName: 'Kungshamn'}", StoreRef.class));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductDetailsActivity.class)
                .putExtra("PRODUCT_ID", "10000001").putExtra("PRODUCT_TYPE", "ART");
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().visible().get();

        TextView reviews = activity.findViewById(R.id.rating_nbr_reviews_text);
        await(() -> reviews.getText().toString().contains("3"));
        activity.findViewById(R.id.rating_layout).performClick();

        Intent ratings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductRatingsAndReviewsActivity.class.getName(), ratings.getComponent().getClassName());
        assertEquals("10000001", ratings.getStringExtra("PRODUCT_ID"));
        assertEquals(3, ratings.getIntExtra("PRODUCT_NBR_REVIEWS", 0));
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
