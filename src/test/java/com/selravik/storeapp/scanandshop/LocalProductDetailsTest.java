/*
 * Runs under ScanAndShopTabTest's setup and teardown, which set the scan store's remote config and
 * location and clear Scan and Shop state after each test, and also declares a camera on the
 * device. From the home screen's scanner it feeds one CODE_128 frame with a collection's number.
 * It expects LocalProductDetailsActivity to open with two rows and to show LUNDA in row 1. Tapping
 * add must finish that activity with RESULT_OK, after which the Scan and Shop tab shows its
 * pay-in-till button, which is hidden while the list is empty.
 */
package com.selravik.storeapp.scanandshop;

import static com.selravik.kompis.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.vision.scan.VisionActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A collection the store sells on its own, scanned in the store with the home screen's scanner: its
 * details list its parts, and adding it puts it on the Scan and Shop list to pay in the till.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalProductDetailsTest {

    private final ScanAndShopTabTest mInStore = new ScanAndShopTabTest();

    @Before
    public void setUp() {
        mInStore.setUp();
        // The shared setup grants the camera permission but does not declare camera hardware on
        // the Robolectric device; this adds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void tearDown() {
        mInStore.tearDown();
    }

    @Test
    public void aScannedStoreCollectionShowsItsPartsAndIsAddedToTheList() throws Exception {
        // Here the scanner is opened from the home screen and not from the Scan and Shop tab.
        WelcomeActivity welcome = AppStart.returningUser();
        VisionActivityTest.openScanner(welcome);
        CameraSource.feedFrame(VisionActivityTest.frameWith("90000001", BarcodeFormat.CODE_128));

        Activity next = AppStart.next();
        // The activity is put in the message, so a wrong screen is named in the failure.
        assertTrue(String.valueOf(next), next instanceof LocalProductDetailsActivity);
        RecyclerView parts = next.findViewById(R.id.local_products_list);
        // The adapter fills in asynchronously, so the count is polled until both rows are there.
        waitFor(() -> parts.getAdapter().getItemCount() == 2);
        // View holders exist only after layout, and findViewHolderForAdapterPosition needs one for
        // position 1.
        AppStart.layOut(parts);
        // Under the list's empty row, the collection with its first part.
        View collection = parts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("LUNDA", ((TextView) collection.findViewById(R.id.product_name)).getText().toString());

        View add = next.findViewById(R.id.add_an_item);
        add.performClick();
        // Adding an item finishes the details screen and returns RESULT_OK to the activity that
        // started it.
        assertTrue(next.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(next).getResultCode());

        // The tab is opened on the same welcome screen that received the result.
        ScanAndShopFragment scanAndShop = (ScanAndShopFragment) AppStart.tab(welcome, WelcomeActivity.TAB_SCAN_AND_SHOP_LIST);
        // The pay-in-till button shows only for a list with items, so its visibility shows the
        // collection was added.
        waitFor(() -> scanAndShop.requireView().findViewById(R.id.pay_in_till).getVisibility() == View.VISIBLE);
    }
}
