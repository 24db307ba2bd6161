package com.selravik.vision.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsActivity;
import com.selravik.storeapp.scanandshop.ScanAndShopTabTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The scanner as a returning user opens it from the home screen: a code in the view finder opens the
 * product it names, a web address opens in the browser; a picture shared with the app lists the products found.
 */
@RunWith(RobolectricTestRunner.class)
public class VisionActivityTest {

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // The user allowed the camera and notifications before.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void theHomeScannerOpensTheProductOfAScannedCode() throws Exception {
        openScanner();

        CameraSource.feedFrame(frameWith("10000003", BarcodeFormat.CODE_128));

        Activity product = AppStart.next();
        assertTrue(String.valueOf(product), product instanceof ProductDetailsActivity);
        RetailItemCommunication item = (RetailItemCommunication) product.getIntent().getSerializableExtra("PRODUCT");
        assertEquals("10000003", item.getItemNo());
    }

    @Test
    public void aScannedWebAddressOpensInTheBrowser() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/p/1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        openScanner();

        CameraSource.feedFrame(frameWith("https://example.org/p/1", BarcodeFormat.QR_CODE));
        AppStart.idle();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/p/1", opened.getDataString());
    }

    static VisionActivity openScanner() throws Exception {
        return openScanner(AppStart.returningUser());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureSharedFromAnotherAppShowsTheProductsFound() throws Exception {
        ScanAndShopTabTest.remoteConfig(Collections.singletonMap("visualSearchEnable", true));
        try {
            AppStart.returningUser();
            // A gallery app shares a picture. (Which products come first is not checked: this host's
            // MediaStore does not hand the app the picture's own pixels.)
            Uri picture = Uri.parse("content://org.example.gallery/pictures/1");
            Bitmap grey = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            grey.eraseColor(0xFF8C8C8C);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            grey.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, picture);
            ResolveInfo receiver = app.getPackageManager().resolveActivity(share, 0);
            share.setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name);

            AppStart.start(share);
            Activity results = AppStart.next();
            assertTrue(String.valueOf(results), results instanceof VisionSearchResultActivity);
            RecyclerView found = results.findViewById(com.selravik.vision.R.id.vision_results_recycler);
            AppStart.waitFor(() -> found.getAdapter().getItemCount() > 0);
            AppStart.layOut(found);
            TextView first = (TextView) found.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(first.getText().toString().matches("\\d{8}"));

            first.performClick();
            Intent product = shadowOf(app).getNextStartedActivity();
            assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
            assertEquals(first.getText().toString(), product.getStringExtra("PRODUCT_ID"));
        } finally {
            ScanAndShopTabTest.remoteConfig(null);
        }
    }

    /** Taps the scanner button of the home screen; the scanner's camera then runs. */
    public static VisionActivity openScanner(WelcomeActivity welcome) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        welcome.getWindow().getDecorView().findViewsWithText(found,
                welcome.getString(com.selravik.vision.R.string.scan_a_barcode), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        found.get(0).performClick();
        Activity next = AppStart.next();
        assertTrue(String.valueOf(next), next instanceof VisionActivity);
        startCamera((VisionActivity) next);
        return (VisionActivity) next;
    }

    /**
     * The preview starts the camera source once Play services are found; this host has none, so the test
     * starts the source as the device would, and feeds it frames.
     */
    public static void startCamera(VisionActivity scanner) throws Exception {
        Field field = VisionActivity.class.getDeclaredField("mCameraSource");
        field.setAccessible(true);
        assertNotNull(field.get(scanner));
        ((CameraSource) field.get(scanner)).start();
    }

    /** A camera frame (640 x 480) with the code in the middle. */
    public static Bitmap frameWith(String code, BarcodeFormat format) throws Exception {
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        BitMatrix bars = new MultiFormatWriter().encode(code, format, 300, format == BarcodeFormat.QR_CODE ? 300 : 100);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                if (bars.get(x, y)) {
                    frame.setPixel(170 + x, (480 - bars.getHeight()) / 2 + y, Color.BLACK);
                }
            }
        }
        return frame;
    }
}
