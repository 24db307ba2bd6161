package com.selravik.product.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.product.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** Stock in every store: the market's stores with the item's stock, the favourite first; a tap makes a store the favourite. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    @Before
    public void startApp() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
    }

    /** The app's Kotlin services keep the first base URL they see: one stand-in serves the whole class. */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void listsEveryStoreWithStockFavouriteFirstAndATapChoosesAnother() throws Exception {
        AtomicReference<Object> stores = new AtomicReference<>();
        StoreManager.getInstance().getStores(new com.selravik.kompis.base.util.ServiceCallback<java.util.ArrayList<StoreRef>>() {
            @Override
            protected void done(java.util.ArrayList<StoreRef> response, Exception exception) {
                stores.set(response != null ? response : exception);
            }
        });
        await(() -> stores.get() != null);
        // The favourite is one of the market's stores, as the store picker saves it.
        AppConfigManager.getInstance().saveFavStore(StoreManager.getInstance().getCachedStores().stream()
                .filter(s -> "014".equals(s.getStoreNo())).findFirst().get());

        RetailItemCommunication item = new Gson().fromJson("{ItemNo: '10000002', ItemType: 'ART', ProductName: 'LUNDA'}",
                RetailItemCommunication.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StoreListActivity.class)
                .putExtra(StoreListActivity.RETAIL_ITEM_COMMUNICATION, item);
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class, intent).setup().visible().get();
        View progress = activity.findViewById(R.id.progress_bar);
        await(() -> progress.getVisibility() == View.GONE);

        RecyclerView list = activity.findViewById(R.id.rv_stores);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("014", ((StoreRef) StoreManager.getInstance().getCachedStores().stream()
                .filter(StoreRef::isStoreSelected).findFirst().get()).getStoreNo());
        assertTrue(StoreManager.getInstance().getCachedStores().stream()
                .anyMatch(s -> s.getStockCIAAvailability() != null));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(!"014".equals(AppConfigManager.getInstance().getFavStore().getStoreNo()));
    }

    private static void await(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out");
            }
        }
    }
}
