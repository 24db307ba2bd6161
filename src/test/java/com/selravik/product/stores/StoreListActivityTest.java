/*
 * Opens a pot's product page, notes the favourite store number from AppConfigManager, taps the
 * change-store button and checks the StoreListActivity that opens. The list is compared with
 * StoreManager's cached stores: the same count, a selected store equal to the favourite, and a
 * stock availability on every store. Tapping a second row must finish the activity and change the
 * favourite. The product page, brought back with AppStart.back, must then name the new store in
 * its stock line.
 */
package com.selravik.product.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.product.ProductPage;
import com.selravik.product.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock in every store, from the product page: the market's stores with the item's stock, the favourite first; a tap makes a store the favourite. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void listsEveryStoreWithStockFavouriteFirstAndATapChoosesAnother() {
        View page = ProductPage.open("Popular", "KOKA", "Pot with lid").requireView();
        String favourite = AppConfigManager.getInstance().getFavStore().getStoreNo();
        View changeStore = page.findViewById(R.id.change_store_button);
        // The change-store button becomes visible only after the page has loaded, so the click
        // waits for it.
        AppStart.waitFor(() -> changeStore.getVisibility() == View.VISIBLE);
        changeStore.performClick();

        StoreListActivity activity = (StoreListActivity) AppStart.next();
        View progress = activity.findViewById(R.id.progress_bar);
        // A GONE progress bar marks the store list as loaded; the counts compared below depend on
        // that.
        AppStart.waitFor(() -> progress.getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.rv_stores);
        // Laying the list out creates the view holders that the tap at position 1 needs.
        AppStart.layOut(list);
        assertEquals(StoreManager.getInstance().getCachedStores().size(), list.getAdapter().getItemCount());
        // If no cached store is selected, findFirst().get() throws NoSuchElementException and the
        // test fails there.
        assertEquals(favourite, StoreManager.getInstance().getCachedStores().stream()
                .filter(StoreRef::isStoreSelected).findFirst().get().getStoreNo());
        assertTrue(StoreManager.getInstance().getCachedStores().stream().allMatch(s -> s.getStockCIAAvailability() != null));

        // Position 1 is used because the favourite is listed first at 0, so this tap picks a
        // different store.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing a store closes the list straight away, before the product page is checked.
        assertTrue(activity.isFinishing());
        StoreRef chosen = AppConfigManager.getInstance().getFavStore();
        assertNotEquals(favourite, chosen.getStoreNo());
        // Back on the product page, which the system stopped while the list showed, it shows the stock in that store.
        AppStart.back((android.app.Activity) page.getContext());
        TextView stock = page.findViewById(R.id.stock_view_in_stock);
        // The stock text is polled because the page refreshes it for the new favourite only after
        // coming back.
        AppStart.waitFor(() -> stock.getText().toString().contains(chosen.getStoreName()));
    }
}
