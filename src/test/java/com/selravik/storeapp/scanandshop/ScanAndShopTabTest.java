package com.selravik.storeapp.scanandshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.ModelPreferences;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;

/**
 * The Scan and Shop tab, offered while the favourite store is a scan store: its list starts empty
 * and its scan button opens the scanner in collect mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndShopTabTest {

    @Before
    public void setUp() throws Exception {
        // The system starts the providers the manifest names; Robolectric leaves that to the test.
        Application app = ApplicationProvider.getApplicationContext();
        // WorkManager stays initialized across the tests of one run; it is taken over, not made twice.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedConfig(new Gson().fromJson("{\"countryCode\":\"se\",\"countryName\":\"Sweden\"}", Country.class),
                null, "English", "en", "dd/MM/yyyy");
        config.updateFirstTimeExp(false);
        config.saveFavStore(new Gson().fromJson("{StoreNo: '012'}", StoreRef.class));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Map<String, Object> remote = new HashMap<>();
        remote.put("isScanAndGoFeatureEnable", true);
        remote.put("scanFeatureStores", "{\"storeList\":[{\"store_id\":\"012\",\"store_name\":\"Store 012\"}]}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        // The scan-store tooltip on the cart tab was seen before.
        ModelPreferences.INSTANCE.putBoolan(WelcomeActivity.TOOLTIP_VISIBLE, true);
        idle();
    }

    @After
    public void tearDown() {
        Backend.stop();
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void theScanButtonOfTheEmptyListOpensTheScannerToCollect() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        ScanAndShopFragment scanAndShop = openScanAndShop(welcome);
        View scanAnItem = scanAndShop.requireView().findViewById(R.id.scan_an_item);
        assertEquals(View.VISIBLE, scanAnItem.getVisibility());
        assertEquals(View.GONE, scanAndShop.requireView().findViewById(R.id.pay_in_till).getVisibility());

        scanAnItem.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.selravik.vision.scan.VisionActivity", next.getComponent().getClassName());
        assertEquals("SCAN_COLLECT", next.getStringExtra("SCAN_MODE_INTENT"));
        controller.pause().stop().destroy();
    }

    private static ScanAndShopFragment openScanAndShop(WelcomeActivity welcome) {
        TabLayout tabs = welcome.findViewById(com.selravik.vision.R.id.bottom_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (WelcomeActivity.TAB_SCAN_AND_SHOP_LIST.equals(tab.getTag())) {
                tab.select();
            }
        }
        idle();
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScanAndShopFragment) {
                return (ScanAndShopFragment) fragment;
            }
        }
        throw new AssertionError("No Scan and Shop tab");
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
