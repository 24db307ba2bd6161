/*
 * Checks out scanned codes through ScanAndShopService against a local backend, stores the response
 * in the current-checkout database, reads it back and deletes it on the server and locally; it
 * also covers the failure without a favourite store and how
 * CheckoutResponse.convertToCheckoutResponseHolder treats a skipped code. Setup is the same as for
 * the local range: app singletons, Sweden, English and store 012. Database writes go through
 * onWorker, and the DAO's LiveData reads go through valueOf, which drives the main looper until a
 * value is delivered. tearDown closes and clears the static database instance.
 */
package com.selravik.kompis.providers.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.kompis.providers.ScanAndShopCheckoutError;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutDao;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutDatabase;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutEntity;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutScanCodeEntity;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutSkippedScanCodeEntity;
import com.selravik.kompis.providers.holders.CheckoutResponseHolder;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** Scan and Shop checkout: the scanned codes priced by the store, the transaction kept and deleted again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanAndShopCheckoutTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        SecureUtil.init(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '012'}", StoreRef.class));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        Field field = CurrentCheckoutDatabase.class.getDeclaredField("sCurrentCheckoutDatabase");
        field.setAccessible(true);
        CurrentCheckoutDatabase db = (CurrentCheckoutDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }

    @Test
    public void checkedOutCodesAreKeptUntilTheTransactionIsDeleted() throws Exception {
        // The first code is one the store prices, with quantity 2; the second is one it skips, so
        // the response has one basket line and one skipped code.
        CheckoutScanCodes codes = new CheckoutScanCodes(Arrays.asList(
                new CheckoutScanCode("10000001", 2), new CheckoutScanCode("99999999", 1)));
        CheckoutResponseHolder checkout = ScanAndShopService.getInstance().checkoutProducts(codes).blockingGet();

        String guid = checkout.getTransactionGuid();
        assertFalse(guid.isEmpty());
        assertFalse(checkout.getCheckoutBarcode().isEmpty());
        assertEquals(1, checkout.getItemInBasket().size());
        assertEquals("10000001", checkout.getItemInBasket().get(0).getScanCode());
        assertEquals(2, checkout.getItemInBasket().get(0).getQuantity());
        assertEquals(1, checkout.getSkippedScanCodes().size());
        assertEquals("99999999", checkout.getSkippedScanCodes().get(0).getScanCode());

        CurrentCheckoutDao dao = CurrentCheckoutDatabase.getCurrentCheckoutDatabase(mApp).getCurrentCheckoutDao();
        // onWorker joins before returning, so the insert is done when the checkout is read back.
        onWorker(() -> dao.insertCheckout(checkout));
        CurrentCheckoutEntity latest = valueOf(dao.getLatestCheckout());
        assertEquals(guid, latest.getTransactionGuid());
        // Compared with equals: the stored price holder must equal the one in the response.
        assertEquals(checkout.getScanCheckoutPriceHolder(), latest.getScanCheckoutPriceHolder());
        // A freshly stored checkout is not yet marked as paid for.
        assertFalse(latest.isPayedFor());
        List<CurrentCheckoutScanCodeEntity> basket = valueOf(dao.getCheckoutScanCodes(guid));
        assertEquals(1, basket.size());
        assertEquals(2, basket.get(0).getQuantity());
        List<CurrentCheckoutSkippedScanCodeEntity> skipped = valueOf(dao.getCheckoutSkippedScanCodes(guid));
        assertEquals("99999999", skipped.get(0).getScanCode());

        // The server deletes the transaction once; a second delete of the same guid is answered as
        // unsuccessful.
        assertTrue(ScanAndShopService.getInstance().deleteTransaction(guid).blockingGet().isSuccessful());
        assertFalse(ScanAndShopService.getInstance().deleteTransaction(guid).blockingGet().isSuccessful());
        // The local delete by guid removes the checkout row together with both its basket and
        // skipped code lists.
        onWorker(() -> dao.deleteFromDatabase(guid));
        assertNull(valueOf(dao.getLatestCheckout()));
        assertTrue(valueOf(dao.getCheckoutScanCodes(guid)).isEmpty());
        assertTrue(valueOf(dao.getCheckoutSkippedScanCodes(guid)).isEmpty());
    }

    @Test
    public void aCheckoutWithoutAFavouriteStoreFails() throws Exception {
        // With no favourite store saved, checkoutProducts signals a ScanAndShopCheckoutError.
        AppConfigManager.getInstance().saveFavStore(null);
        CheckoutScanCodes codes = new CheckoutScanCodes(Arrays.asList(new CheckoutScanCode("10000001", 1)));
        try {
            ScanAndShopService.getInstance().checkoutProducts(codes).blockingGet();
            fail("Checked out without a store");
        } catch (RuntimeException expected) {
            // blockingGet throws the error wrapped in a RuntimeException, so the test checks its
            // cause; if the cause is not the expected one, the message shows the whole exception.
            assertTrue(String.valueOf(expected), expected.getCause() instanceof ScanAndShopCheckoutError);
        }
    }

    @Test
    public void aSkippedCodeWithoutReasonRejectsTheWholeResponse() {
        // The template leaves the skipped list open as %s; the basket line's quantity is the word
        // 'two', not a number.
        String json = "{transactionGuid: 'g', checkoutBarcode: 'b', currencyCode: 'SEK', totalAmount: '10',"
                + " discount: '0', familyDiscount: '0', itemInBasket: [{scanCode: '10000001', quantity: 'two'}],"
                + " skippedScancodes: [%s]}";
        CheckoutResponseHolder parsed = CheckoutResponse.convertToCheckoutResponseHolder(new Gson().fromJson(
                String.format(json, "{scanCode: '1', reasonId: '3', reasonMessage: 'Sold out'}"), CheckoutResponse.class));
        assertNotNull(parsed);
        // A quantity that is not a number is read as 1.
        assertEquals(1, parsed.getItemInBasket().get(0).getQuantity());
        assertEquals(3, parsed.getSkippedScanCodes().get(0).getReasonId());
        // A skipped code without a reasonId makes the conversion return null for the whole
        // response, basket included.
        assertNull(CheckoutResponse.convertToCheckoutResponseHolder(new Gson().fromJson(
                String.format(json, "{scanCode: '1', reasonMessage: 'Sold out'}"), CheckoutResponse.class)));
    }

    /**
     * Runs the work on a new thread and waits up to ten seconds for it to finish.
     */
    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join(10_000);
    }

    /**
     * Observes forever until the first value arrives, then removes the observer. A delivered null
     * is stored as the string "null", so that it can be told apart from nothing delivered yet, and
     * it is mapped back to null on return.
     */
    private static <T> T valueOf(LiveData<T> liveData) {
        AtomicReference<Object> value = new AtomicReference<>();
        androidx.lifecycle.Observer<T> observer = v -> value.set(v == null ? "null" : v);
        liveData.observeForever(observer);
        long deadline = System.currentTimeMillis() + 10_000;
        // The main looper is idled 20 ms at a time so that posted work and LiveData delivery run;
        // after ten seconds without a value the test fails.
        while (value.get() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No value");
            }
        }
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked")
        T result = "null".equals(value.get()) ? null : (T) value.get();
        return result;
    }
}
