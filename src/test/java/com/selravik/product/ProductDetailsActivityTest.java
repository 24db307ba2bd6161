package com.selravik.product;

import static org.junit.Assert.assertEquals;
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

/** The product page as a list opens it: the product is fetched and shown, its key features list its packages. */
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
