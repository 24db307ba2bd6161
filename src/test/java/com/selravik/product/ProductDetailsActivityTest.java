package com.selravik.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.selravik.kompis.AppStart;
import com.selravik.product.recommendation.RecommendationProductFragment;
import com.selravik.vision.scan.VisionActivityTest;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product page as a returning user opens it from the home tab: the product is fetched and shown with its stock in
 * the favourite store, what it includes lists its parts, and its key features list its packages. Opened from the
 * scanner, what goes with a product added to the cart stays when the device turns.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void showsWhatIsSoldSeparatelyForAProductWithNoParts() {
        View page = ProductPage.open("New products", "SOLVIK", "3-seat sofa").requireView();

        // The sofa is no set of parts; its legs are sold separately.
        LinearLayout info = unfold(page, R.id.product_detail_include_component, R.id.product_detail_what_include_info);
        assertEquals("Legs sold separately.\n",
                ((TextView) info.getChildAt(0).findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void showsTheProductAndItsPackages() {
        View page = ProductPage.open("New products", "LUNDA", "Table and 4 chairs").requireView();

        assertEquals("LUNDA", ((TextView) page.findViewById(R.id.product_detail_name)).getText().toString());
        // Three sets in the favourite store: the stock line names it.
        TextView stock = page.findViewById(R.id.stock_view_in_stock);
        AppStart.waitFor(() -> stock.getText().toString().contains("Kungshamn"));

        // What the set includes: its table and its chairs, neither drawn as collected.
        LinearLayout included = unfold(page, R.id.product_detail_include_component, R.id.product_detail_what_include_info);
        int parts = 0;
        for (int i = 0; i < included.getChildCount(); i++) {
            View part = included.getChildAt(i);
            if (part.findViewById(R.id.child_collected) != null) {
                parts++;
                assertEquals(View.GONE, part.findViewById(R.id.child_collected).getVisibility());
                assertEquals(View.VISIBLE, part.findViewById(R.id.article_nr).getVisibility());
            }
        }
        assertEquals(2, parts);

        // A set of one table and four chairs comes in five packages.
        LinearLayout info = unfold(page, R.id.product_detail_key_feature, R.id.product_detail_key_feature_info);
        TextView link = info.getChildAt(info.getChildCount() - 1).findViewById(R.id.link);
        link.performClick();
        Dialog packages = ShadowDialog.getLatestDialog();
        assertNotNull(packages);
        assertEquals(2, ((ListView) packages.findViewById(R.id.package_info_list)).getAdapter().getCount());
        assertTrue(packages.isShowing());
    }

    @Test
    public void showsATechnicalGroupThatHasOnlyAHeading() {
        View page = ProductPage.open("New products", "GLIMT", "Table lamp").requireView();

        // The lamp's second technical group is a note: a heading and no list.
        LinearLayout info = unfold(page, R.id.product_detail_technical, R.id.product_detail_technical_info);
        assertEquals(2, info.getChildCount());
        assertEquals("This luminaire is compatible with bulbs of the energy classes A to G.",
                ((TextView) info.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void whatGoesWithAScannedProductStaysWhenTheDeviceTurns() throws Exception {
        AppStart.remoteConfig(Map.of("enableCheckout", true));
        Application app = ApplicationProvider.getApplicationContext();
        // The user allowed the camera before.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        VisionActivityTest.openScanner(AppStart.returningUser());
        CameraSource.feedFrame(VisionActivityTest.frameWith("10000002", BarcodeFormat.CODE_128));
        ProductDetailsActivity product = (ProductDetailsActivity) AppStart.next();
        TextView name = product.findViewById(R.id.product_detail_name);
        AppStart.waitFor(() -> "LUNDA".contentEquals(name.getText()));
        View addToCart = product.findViewById(R.id.btn_add_to_cart_layout);
        AppStart.waitFor(addToCart::isEnabled);
        addToCart.performClick();
        AppStart.waitFor(() -> product.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof RecommendationProductFragment);

        RecyclerView list = AppStart.turn(product).findViewById(R.id.product_card);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Taps a shown section of the page open, as a user does, and returns its fold-out, shown too. */
    private static LinearLayout unfold(View page, int section, int foldOut) {
        View title = page.findViewById(section);
        assertEquals(View.VISIBLE, title.getVisibility());
        title.performClick();
        LinearLayout info = page.findViewById(foldOut);
        assertEquals(View.VISIBLE, info.getVisibility());
        return info;
    }
}
