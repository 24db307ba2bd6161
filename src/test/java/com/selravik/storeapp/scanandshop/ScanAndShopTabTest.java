/*
 * Drives the Scan and Shop tab of WelcomeActivity through AppStart, starting from a returning
 * user's home screen. setUp grants the camera and notification permissions, turns on checkout and
 * scan-and-go with store 012 as the only scan store, marks the tooltip as seen and sets a current
 * location. tearDown undoes each of these and clears four static fields by reflection, so the cart
 * and the three Room databases do not carry over into the next test. scanFromTheTab, which other
 * test classes also call, opens the tab, scans the given codes in collect mode and closes the
 * scanner. tap and swipeLeft build raw touch events for a row's front view.
 */
package com.selravik.storeapp.scanandshop;

import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.vision.CameraSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.BarcodeFormat;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.base.ModelPreferences;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutDatabase;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemDatabase;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopContentBinding;
import com.selravik.vision.scan.ManuallyEnterSearchActivity;
import com.selravik.vision.scan.VisionActivity;
import com.selravik.vision.scan.VisionActivityTest;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Scan and Shop tab, offered while the favourite store is a scan store, as a shopper in that store
 * reaches it: an item scanned with its scan button is listed at its price, a tap opens it, and swiping it
 * away removes it; a number the scanner can't read is typed and searched.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndShopTabTest {

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both permissions are granted before the app starts, so no permission prompt appears; the
        // camera test denies the camera again on its own.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        Map<String, Object> remote = new HashMap<>();
        // Scan stores come with the store bag of the cart tab.
        remote.put("enableCheckout", true);
        remote.put("isScanAndGoFeatureEnable", true);
        // The value is a JSON string inside the config map; the tab is offered only while the
        // favourite store's id is in this list.
        remote.put("scanFeatureStores", "{\"storeList\":[{\"store_id\":\"012\",\"store_name\":\"Store 012\"}]}");
        AppStart.remoteConfig(remote);
        // The scan-store tooltip on the cart tab was seen before.
        ModelPreferences.INSTANCE.putBoolan(WelcomeActivity.TOOLTIP_VISIBLE, true);
        // The shopper stands in the favourite store, a few metres from its address.
        Location here = new Location("gps");
        here.setLatitude(59.3295);
        here.setLongitude(18.0686);
        // The location is set before any test starts the app and is cleared again in tearDown.
        IkeaLocationManager.getInstance().setCurrentLocation(here);
    }

    @After
    public void tearDown() {
        AppStart.stop();
        // The location is cleared after the app has stopped, so the next test does not inherit it.
        IkeaLocationManager.getInstance().setCurrentLocation(null);
        // Back to the app's own defaults.
        AppStart.remoteConfig(new HashMap<>());
        // The scanned items are held as long as the process lives; the next start begins without them.
        forget(ScanAndShopCart.class, "sInstance");
        // The three database holders are closed as well as cleared, while the cart singleton is
        // only cleared.
        forget(LocalRangeItemsDatabase.class, "sLocalRangeItemsDatabase");
        forget(ScannedItemDatabase.class, "sScannedItemDatabase");
        forget(CurrentCheckoutDatabase.class, "sCurrentCheckoutDatabase");
    }

    /**
     * Clears a private static field by name. A missing field becomes an AssertionError, so a
     * renamed field fails the teardown instead of silently leaving state behind. The field must be
     * static, because get(null) is called on it.
     */
    private static void forget(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A field that is already null fails the instanceof check, so closing is skipped and
            // only the set to null runs.
            if (field.get(null) instanceof RoomDatabase) {
                ((RoomDatabase) field.get(null)).close();
            }
            // The field must not be final, because setting a static final field through reflection
            // throws even after setAccessible.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aScannedItemIsListedAtItsPriceOpensAndIsRemovedBySwiping() {
        // One scanned item, and the helper returns once the list shows its pay-in-till button.
        ScanAndShopFragment scanAndShop = scanFromTheTab("10000001");
        View list = scanAndShop.requireView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.pay_in_till).getVisibility());
        RecyclerView rows = list.findViewById(R.id.ss_recyclerview);
        // The adapter counts one row beyond the scanned items: one item gives 2, and after the
        // swipe below the count drops to 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        // The row the test touches is sl_item_layout inside the item view; its front_view takes
        // the tap and the swipe.
        View row = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_item_layout);
        assertEquals("LUNDA", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        ScanAndShopContentBinding content = DataBindingUtil.findBinding(list);
        // The binding would write totalPrice only on a later frame, so it is run now; the
        // assertion then strips every non-digit, which turns 1 495 kr into 1495.
        content.executePendingBindings();
        // One LUNDA at 1 495 kr.
        assertEquals("1495", content.totalPrice.getText().toString().replaceAll("\\D", ""));

        tap(row.findViewById(R.id.front_view));
        // getNextStartedActivity takes the intent out of Robolectric's queue of started
        // activities, and the product travels in it as the serializable extra PRODUCT.
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("10000001", ((RetailItemCommunication) product.getSerializableExtra("PRODUCT")).getItemNo());

        // The swipe is the only removal step; the row count is then polled because the list
        // updates afterwards.
        swipeLeft(row.findViewById(R.id.front_view));

        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void removingAnItemTakesItsPriceOffTheTotal() {
        // The two codes are scanned in order, each one waiting until the cart holds that many
        // products.
        ScanAndShopFragment scanAndShop = scanFromTheTab("10000001", "10000003");
        View list = scanAndShop.requireView();
        RecyclerView rows = list.findViewById(R.id.ss_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        layOut(rows);
        ScanAndShopContentBinding content = DataBindingUtil.findBinding(list);
        // Two items give 1 495 + 395 = 1 890.
        content.executePendingBindings();
        // One LUNDA at 1 495 kr and one BIRKA at 395 kr.
        assertEquals("1890", content.totalPrice.getText().toString().replaceAll("\\D", ""));

        // Rows are not assumed to keep scan order, so positions 0 and 1 are searched by name; if
        // neither is LUNDA, lunda stays null and the swipe throws.
        View lunda = null;
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sl_item_layout);
            if ("LUNDA".equals(((TextView) row.findViewById(R.id.product_name)).getText().toString())) {
                lunda = row;
            }
        }
        swipeLeft(lunda.findViewById(R.id.front_view));

        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The total changes only after the binding runs again: 1 890 − 1 495 = 395.
        content.executePendingBindings();
        assertEquals("395", content.totalPrice.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void aScannedSetListedAsItsFirstPartIsRemovedBySwiping() {
        // The LUNDA set 10000011 comes back as its parts, the first the LUNDA 10000001.
        ScanAndShopFragment scanAndShop = scanFromTheTab("10000011");
        RecyclerView rows = scanAndShop.requireView().findViewById(R.id.ss_recyclerview);
        // A count of 2 means a single item row, so the set takes one row and not one per part.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sl_item_layout);

        swipeLeft(row.findViewById(R.id.front_view));

        // Swiping that single row leaves only the extra row, a count of 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aNumberTypedInTheScannerIsSearched() {
        // Nothing is scanned first, so the list is empty, as openScanner requires.
        ScanAndShopFragment scanAndShop = (ScanAndShopFragment) AppStart.tab(AppStart.returningUser(),
                WelcomeActivity.TAB_SCAN_AND_SHOP_LIST);
        Activity scanner = openScanner(scanAndShop);
        // The scanner's views come from the vision module's R class, not from this package's.
        scanner.findViewById(com.selravik.vision.R.id.manual_entry_button).performClick();
        Activity typing = AppStart.next();
        assertTrue(String.valueOf(typing), typing instanceof ManuallyEnterSearchActivity);

        ((EditText) typing.findViewById(com.selravik.vision.R.id.article_number_input)).setText(" 10000003 ");
        // The number was typed with a space on each side, and the search intent must carry it
        // trimmed to 10000003.
        typing.findViewById(com.selravik.vision.R.id.search_button).performClick();

        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The search screen is checked by class name, through the component of the next started
        // intent.
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("10000003", search.getStringExtra("searchText"));
    }

    @Test
    public void theTabAsksForTheCameraAndOpensOnceItIsAllowed() {
        // The shopper has not allowed the camera yet.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(Manifest.permission.CAMERA);
        WelcomeActivity welcome = AppStart.returningUser();
        AppStart.tab(welcome, WelcomeActivity.TAB_SCAN_AND_SHOP_LIST);
        // The app's own request for the camera, then the system's.
        IkeaDialogFragment ask = null;
        // The loop keeps the last matching dialog fragment; if none is shown, ask stays null and
        // the click below throws.
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IkeaDialogFragment) {
                ask = (IkeaDialogFragment) fragment;
            }
        }
        ask.requireDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
        // Running the main looper lets the app make the system's permission request before
        // AppStart.allow answers it.
        AppStart.idle();
        AppStart.allow(welcome);

        // The welcome screen's content id belongs to another module's R class.
        assertTrue(AppStart.shown(welcome, com.selravik.ikano.store.R.id.content) instanceof ScanAndShopFragment);
    }

    /** The scan button of an empty Scan and Shop list opens the scanner to collect. */
    private static Activity openScanner(ScanAndShopFragment scanAndShop) {
        // The scan button is visible and pay in till is GONE only while the list is empty, so
        // every caller must start from an empty list.
        View scanAnItem = scanAndShop.requireView().findViewById(R.id.scan_an_item);
        assertEquals(View.VISIBLE, scanAnItem.getVisibility());
        assertEquals(View.GONE, scanAndShop.requireView().findViewById(R.id.pay_in_till).getVisibility());
        scanAnItem.performClick();
        Activity scanner = AppStart.next();
        assertTrue(String.valueOf(scanner), scanner instanceof VisionActivity);
        return scanner;
    }

    /**
     * Opens the Scan and Shop tab of the welcome screen, scans the code with its scan button and
     * closes the scanner again.
     */
    static ScanAndShopFragment scanFromTheTab(String... codes) {
        // The tab is reached the way a returning user reaches it, from a fresh home screen.
        WelcomeActivity welcome = AppStart.returningUser();
        ScanAndShopFragment scanAndShop = (ScanAndShopFragment) AppStart.tab(welcome, WelcomeActivity.TAB_SCAN_AND_SHOP_LIST);
        Activity scanner = openScanner(scanAndShop);
        for (int i = 0; i < codes.length; i++) {
            // The count the cart must reach after this frame, kept effectively final for the
            // lambda: for two codes, 1 after the first frame and 2 after the second.
            final int scanned = i + 1;
            try {
                // The camera is started again before every frame, and any checked exception from
                // the helpers becomes an AssertionError, because this method declares none.
                VisionActivityTest.startCamera((VisionActivity) scanner);
                CameraSource.feedFrame(VisionActivityTest.frameWith(codes[i], BarcodeFormat.CODE_128));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // In collect mode a hit is added to the list and the scanner stays open.
            waitFor(() -> scanner.findViewById(com.selravik.vision.R.id.coordinator_for_snackbar) != null
                    && ((android.view.ViewGroup) scanner.findViewById(com.selravik.vision.R.id.coordinator_for_snackbar)).getChildCount() > 0
                    && ScanAndShopCart.getInstance().getProductList().size() == scanned);
        }
        // Closing the scanner returns to the tab, which must then show pay in till for the
        // non-empty list.
        scanner.findViewById(com.selravik.vision.R.id.close_button).performClick();
        assertTrue(scanner.isFinishing());
        waitFor(() -> scanAndShop.requireView().findViewById(R.id.pay_in_till).getVisibility() == View.VISIBLE);
        return scanAndShop;
    }

    private static void tap(View view) {
        // Down and up at the same point, 50 ms apart, which is far too short for a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500, 50, 0));
    }

    /** A finger drawn from right to left across the view. */
    private static void swipeLeft(View view) {
        // The finger goes down at x = 1000 and then moves to 900, 800, down to 100: nine moves,
        // each stamped 1000 − x ms after the start (x = 900 at 100 ms). It lifts at x = 100 after
        // 1 000 ms, so the whole swipe covers 900 px to the left in one second.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1000, 50, 0));
        for (int x = 900; x >= 100; x -= 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + (1000 - x), MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, 100, 50, 0));
        // Idling runs the main-thread work that the gesture posted before the caller checks the
        // list.
        AppStart.idle();
    }
}
