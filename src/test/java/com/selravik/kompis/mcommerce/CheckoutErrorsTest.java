/*
 * Robolectric tests of how the checkout network service turns the shop's refusals into
 * CheckoutError values. Setup starts the test market, puts one article in the shopping list and
 * clears the active checkout. It then prices delivery for a postal code and stores the session
 * user from that response, so later calls run in that session. The result helper subscribes to a
 * Single and waits for either its value or its error, and each test casts the outcome.
 */
package com.selravik.kompis.mcommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the shop's refusals reach the checkout: as a message the user can act on, or as the end of
 * the checkout session.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutErrorsTest {

    /**
     * Singleton taken when the test instance is made; setup opens its session.
     */
    private final MCommCheckoutNetworkService mService = MCommCheckoutNetworkService.getInstance();

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MCommerceMarket.start(app);
        MCommerceMarket.addToShoppingList("10000006", "ART", 1);
        // Cleared before pricing, so no session from an earlier test is carried over.
        ActiveCheckout.getInstance().clear();
        // Pricing delivery returns the session user. If it ended in a CheckoutError, the cast
        // fails with ClassCastException.
        DeliveryPriceHolder price = (DeliveryPriceHolder) result(mService.getDeliveryPrice("123 45", null));
        ActiveCheckout.getInstance().setSessionUser(price.getSessionUser());
    }

    @After
    public void tearDown() throws Exception {
        MCommerceMarket.stop();
    }

    @Test
    public void payingBeforeTheDetailsAreGivenIsRefusedWithTheShopsWords() {
        // No delivery details have been given, so the payment request is refused.
        CheckoutError error = (CheckoutError) result(mService.requestPaymentId());

        // Not fatal: the checkout stays open and the shop's message is passed on as given.
        assertFalse(error.isFatalError());
        assertEquals("Please fill in your details before paying", error.getErrorMessage());
    }

    @Test
    public void aSessionTheShopNoLongerKnowsEndsTheCheckout() {
        ActiveCheckout.SessionUserHolder session = ActiveCheckout.getInstance().getSessionUser();
        // Keeps the session id but replaces the second value with one the shop does not know.
        ActiveCheckout.getInstance().setSessionUser(new ActiveCheckout.SessionUserHolder(session.sessionId, "checkout-session=old"));

        CheckoutError error = (CheckoutError) result(mService.requestPaymentId());

        // An unknown session is a fatal error, ending the checkout.
        assertTrue(error.isFatalError());
    }

    @Test
    public void aPostalCodeWithNothingToDeliverIsRefused() {
        // Empties the shopping list off the main thread; the lambda returns null to satisfy its
        // callable form.
        MCommerceMarket.offMain(() -> {
            ShoppingListRepository.getInstance().reset();
            return null;
        });

        // Pricing again with an empty list gives the refusal.
        CheckoutError error = (CheckoutError) result(mService.getDeliveryPrice("123 45", null));

        assertEquals("None of the items in your shopping bag can be delivered to this postal code", error.getErrorMessage());
    }

    /** The value, or the error, that the call ends with. */
    private static Object result(final Single<?> call) {
        // Both callbacks write into the same reference, so either a success value or a Throwable
        // ends the wait.
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        // Polls until one of the callbacks has fired.
        MCommerceMarket.waitFor(() -> result.get() != null);
        return result.get();
    }
}
