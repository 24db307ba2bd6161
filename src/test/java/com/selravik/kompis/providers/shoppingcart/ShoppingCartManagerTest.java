/*
 * Drives ShoppingCartManager for a guest against a local backend and checks what the cart holds
 * after each server call, then checks the static quantity-limit helpers against a chair with an
 * order minimum of 2 and a maximum of 5. setUp clears the guest session, bag id and user before
 * each test, since each test starts a new backend. The cart's calls report through a
 * ServiceCallback; await turns each into a boolean by idling the main looper until the callback
 * runs, and awaitGuestKey waits the same way for the guest session key.
 */
package com.selravik.kompis.providers.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.Util;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The online cart of a guest: add a product, change its quantity, remove it, each kept by the server's bag; the order limits count what the cart holds. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartManagerTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = ApplicationProvider.getApplicationContext();
        // The cart's server calls go to this local backend's URL.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // A new server knows no earlier test's guest session or bag.
        UserService.getInstance().resetGuestSession();
        UserService.getInstance().resetBagId();
        UserService.getInstance().resetUser();
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void aGuestAddsChangesAndRemovesACartItem() {
        ShoppingCartManager cart = ShoppingCartManager.getInstance();
        // getGuestSession reports through its callback, and its answer must be true before the
        // cart is used.
        assertTrue(await(cart::getGuestSession));
        // The guest session is asked for in the background; the cart's calls carry its key.
        awaitGuestKey();

        // Gson builds the product with its item number and type; the quantity is set separately,
        // as a string.
        RetailItemCommunication table = new Gson().fromJson(
                "{ItemNo: '10000002', ItemType: 'ART', ProductTypeName: 'Table', ItemUnitCode: 'PIECES', OnlineSellable: true}",
                RetailItemCommunication.class);
        table.setQuantity("2");
        assertTrue(await(callback -> cart.addItemToBag(table, false, callback)));
        // Once the add answers true, the cart reports 2 for this item number.
        assertEquals(2, cart.getItemQuantityOfProductInCart("10000002"));

        table.setQuantity("3");
        // updateProduct sets the line to the product's new quantity of 3, not 2 + 3.
        assertTrue(await(callback -> cart.updateProduct(table, callback)));
        assertEquals(3, cart.getItemQuantityOfProductInCart("10000002"));

        assertTrue(await(callback -> cart.removeProduct(table, callback)));
        assertEquals(0, cart.getItemQuantityOfProductInCart("10000002"));
        // Removing the only line leaves nothing in the cart at all.
        assertEquals(0, cart.getTotalProductInCart());
    }

    @Test
    public void quantityLimitsCountWhatTheCartAlreadyHolds() {
        ShoppingCartManager cart = ShoppingCartManager.getInstance();
        assertTrue(await(cart::getGuestSession));
        awaitGuestKey();
        // The store's limits come from StockAvailability: a minimum of 2 and a maximum of 5.
        RetailItemCommunication chair = new Gson().fromJson(
                "{ItemNo: '10000003', ItemType: 'ART', ProductTypeName: 'Chair', ItemUnitCode: 'PIECES', OnlineSellable: true,"
                        + " StockAvailability: {StockAvailability: [{minOrderQuantity: '2', maxOrderQuantity: '5'}]}}",
                RetailItemCommunication.class);
        chair.setQuantity("1");
        // One chair is below the order minimum of two while the cart holds none.
        assertTrue(ShoppingCartManager.isMinQtyRequiredForProduct(chair));
        // isAllProductValid gives 0 for this list, whose only product is below its minimum.
        assertEquals(0, ShoppingCartManager.isAllProductValid(List.of(chair)));

        chair.setQuantity("3");
        assertTrue(await(callback -> cart.addItemToBag(chair, false, callback)));
        // The cart holds 3 of a maximum of 5, so 5 − 3 = 2 more may be added.
        assertEquals(2, ShoppingCartManager.userCanAddOnly(chair));
        // Three more would make six, above the maximum of five; two more fit.
        assertTrue(ShoppingCartManager.isShowMaxQtyBottomSheet(chair));
        chair.setQuantity("2");
        assertFalse(ShoppingCartManager.isShowMaxQtyBottomSheet(chair));
        // Two more with three already in the cart makes five, which meets the minimum of two.
        assertFalse(ShoppingCartManager.isMinQtyRequiredForProduct(chair));
        // Without a maximum from the store the app's own ceiling applies.
        assertEquals(Util.getMaximumQuantity(), ShoppingCartManager.getMaxQty(new RetailItemCommunication()));
    }

    /**
     * Idles the main looper 20 ms at a time until the guest session key is non-empty, and fails
     * after ten seconds.
     */
    private static void awaitGuestKey() {
        long deadline = System.currentTimeMillis() + 10_000;
        while (TextUtils.isEmpty(UserService.getInstance().getGuestSessionKey())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No guest session");
            }
        }
    }

    /**
     * The shape of a cart call, so that await can take both method references and lambdas that
     * pass the callback on.
     */
    private interface Call {
        void run(ServiceCallback<Boolean> callback);
    }

    /** Runs the call and waits (main looper included) for its answer. */
    private static boolean await(Call call) {
        // answer stays null until the callback runs; a null result is stored as false, so it still
        // ends the wait.
        AtomicReference<Boolean> answer = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        call.run(new ServiceCallback<Boolean>() {
            @Override
            protected void done(Boolean result, Exception exception) {
                // The error is set before the answer, so it is already in place once the wait sees
                // the answer.
                error.set(exception);
                answer.set(result != null && result);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (answer.get() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No answer");
            }
        }
        // One more idle runs whatever was posted to the main looper after the callback, before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
        if (error.get() != null) {
            // Any exception fails the test, even when the result was true.
            throw new AssertionError(error.get());
        }
        return answer.get();
    }
}
