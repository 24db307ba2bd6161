/*
 * Runs LocalRangeService against a local backend served by Backend.start, after setting up the
 * app's singletons with Sweden, English and favourite store 012, then writes what it finds through
 * the local range DAO. One test checks that a known code is found and that inserting the same
 * result twice leaves one row with quantity 2; the other checks that an unknown code gives an
 * empty list. tearDown stops the backend and closes and clears the database's static instance, so
 * no test reuses another's database.
 */
package com.selravik.kompis.providers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemEntity;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDao;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** The store's local range: a scanned code the store keeps is listed, and scanning it again counts it twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalRangeTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        SecureUtil.init(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        // Every service call of the test goes to the base URL the local backend returns.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        // getFavStoreId later reads its store id from this saved favourite.
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '012'}", StoreRef.class));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        // The database is held in a private static field, so it is reached by reflection; it is
        // closed if a test opened it, then set to null.
        Field field = LocalRangeItemsDatabase.class.getDeclaredField("sLocalRangeItemsDatabase");
        field.setAccessible(true);
        LocalRangeItemsDatabase db = (LocalRangeItemsDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }

    @Test
    public void aScannedCodeOfTheRangeIsListedAndCountedPerScan() throws Exception {
        int storeId = AppConfigManager.getInstance().getFavStoreId();
        // blockingGet waits on the test thread until the lookup for the one code finishes.
        LocalRangeItemsHolder found = LocalRangeService.getInstance()
                .getProductsLocalRange(Collections.singletonList("10000001"), storeId).blockingGet();
        assertEquals("10000001", found.getScanTag());
        assertEquals(1, found.getHolderItems().size());

        LocalRangeItemsDao dao = LocalRangeItemsDatabase.getLocalRangeItemsDatabase(mApp).getLocalRangeItemsDao();
        AtomicReference<List<LocalRangeItemEntity>> listed = new AtomicReference<>();
        // The DAO calls run on a separate thread in a fixed order, both inserts and then the
        // listing, so the list reflects the second insert.
        Thread worker = new Thread(() -> {
            dao.insertNewLocalRangeItem(found, storeId);
            dao.insertNewLocalRangeItem(found, storeId);
            listed.set(dao.getNonCollectedLocalRangeItems(storeId));
        });
        worker.start();
        // join waits at most ten seconds; the assertions read whatever the worker had stored by
        // then.
        worker.join(10_000);

        assertEquals(1, listed.get().size());
        // The second insert of the same holder raises the row's quantity from 1 to 2 instead of
        // adding a second row.
        assertEquals(2, listed.get().get(0).getQuantity());
        assertFalse(listed.get().get(0).isCollected());
    }

    @Test
    public void aCodeTheStoreDoesNotKeepFindsNothing() {
        // 99999999 is a code the backend has no range item for: the call still succeeds, with an
        // empty list.
        LocalRangeItemsHolder found = LocalRangeService.getInstance()
                .getProductsLocalRange(Collections.singletonList("99999999"), AppConfigManager.getInstance().getFavStoreId())
                .blockingGet();
        assertTrue(found.getHolderItems().isEmpty());
    }
}
