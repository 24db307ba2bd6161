package com.selravik.vision.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.vision.CameraSource;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** The scanner: a barcode in the view finder opens the product it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisionActivityTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '012'}", StoreRef.class));
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        Field context = IkeaApplication.class.getDeclaredField("sContext");
        context.setAccessible(true);
        context.set(null, mApp);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aScannedBarcodeOpensItsProduct() throws Exception {
        Intent start = ApiHelper.VisionApi.getVisionStartIntent(mApp, VisionActivity.SCAN_MODE.BARCODE.name());
        ActivityController<VisionActivity> controller = Robolectric.buildActivity(VisionActivity.class, start).setup();
        VisionActivity activity = controller.get();
        // The camera source runs once its preview is up; the device's camera feeds it frames.
        cameraSourceOf(activity).start();

        CameraSource.feedFrame(frameWith("10000003", BarcodeFormat.CODE_128));

        Intent product = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (product == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            product = shadowOf(activity).getNextStartedActivity();
            if (System.currentTimeMillis() > deadline) {
                fail("No product opened");
            }
        }
        RetailItemCommunication item = (RetailItemCommunication) product.getSerializableExtra("PRODUCT");
        assertNotNull(item);
        assertEquals("10000003", item.getItemNo());
        controller.pause().stop().destroy();
    }

    @Test
    public void aScannedWebAddressOpensInTheBrowser() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/p/1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(view, browser);
        Intent start = ApiHelper.VisionApi.getVisionStartIntent(mApp, VisionActivity.SCAN_MODE.BARCODE.name());
        ActivityController<VisionActivity> controller = Robolectric.buildActivity(VisionActivity.class, start).setup();
        cameraSourceOf(controller.get()).start();

        CameraSource.feedFrame(frameWith("https://example.org/p/1", BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/p/1", opened.getDataString());
        controller.pause().stop().destroy();
    }

    /** A camera frame (640 x 480) with the code in the middle. */
    private static Bitmap frameWith(String code, BarcodeFormat format) throws Exception {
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

    private static CameraSource cameraSourceOf(VisionActivity activity) throws Exception {
        Field field = VisionActivity.class.getDeclaredField("mCameraSource");
        field.setAccessible(true);
        return (CameraSource) field.get(activity);
    }
}
