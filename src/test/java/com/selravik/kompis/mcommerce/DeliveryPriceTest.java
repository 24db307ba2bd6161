/*
 * Robolectric and Compose tests of delivery pricing from the shopping list. Setup creates a guest
 * with a Kitchen list on the welcome screen, adds one more article, opens that list through
 * Compose and opens the postal code sheet. It keeps the sheet's binding and the list fragment for
 * the tests. Each test types a code with enter() and reads the result from the
 * DeliveryPriceRepository singleton, the sheet's error text or the list's price sheet. The last
 * two tests check that a turned screen or a closed sheet leaves nothing behind.
 */
package com.selravik.kompis.mcommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.databinding.PostalCodeSheetBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.mcommerce.deliveryprice.ui.PostalCodeBottomSheetDialogFragment;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBinding;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The delivery price of the shopping list, reached from the app's start: the guest opens their list
 * from the favourites tab and taps the delivery price button; in the sheet they type a postal code,
 * which the market's pattern checks, and the price of each delivery comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPriceTest {

    private Application mApp;
    /**
     * Binding of the sheet currently open; it is replaced when a test reopens the sheet.
     */
    private PostalCodeSheetBinding mSheet;
    /**
     * List fragment whose parent fragment manager holds the sheet.
     */
    private ShoppingListFragment mList;

    @Rule
    public final ComposeTestRule mCompose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws Exception {
        // The guest's list also holds a throw that isn't sold online.
        WelcomeActivity welcome = MCommerceMarket.guestWithKitchenList();
        mApp = welcome.getApplication();
        // This article is the throw the comment above names; it is expected among the
        // online-unavailable items.
        MCommerceMarket.addToShoppingList("10000010", "ART", 1);

        mList = MCommerceMarket.openList(mCompose, welcome, "Kitchen");
        // Opened after the extra article is added, so the priced list includes it.
        mSheet = MCommerceMarket.openPostalCodeSheet(mList);
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void eachDeliveryIsPricedForThePostalCode() {
        enter("123 45");

        // Pricing is asynchronous; the test waits until the repository marks the price valid.
        AppStart.waitFor(() -> DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        SalesOrderHolder order = DeliveryPriceRepository.getInstance().getSalesOrderHolder();
        assertEquals("123 45", DeliveryPriceRepository.getInstance().getPostalCode());
        List<DeliveryOption> options = order.getDeliveryOptions();
        // Two deliveries, truck first and then parcel.
        assertEquals(2, options.size());
        assertEquals(DeliveryOption.TransportMethod.TRUCK, options.get(0).getTransportMethod());
        assertEquals(DeliveryOption.TransportMethod.PARCEL, options.get(1).getTransportMethod());
        // The delivery cost is the sum of both options: 699 + 59 = 758.
        assertEquals(699f + 59f, order.getDeliveryCost(), 0.001f);
        // The article not sold online is listed apart and doesn't stop delivery: no item is
        // undeliverable.
        assertEquals("10000010", order.getOnlineUnavailableItems().get(0).getItemNo());
        assertTrue(order.getDeliveryUnavailableItems().isEmpty());
        // The list's price sheet under it.
        OnlinePriceBottomSheetBinding prices = DataBindingUtil.getBinding(mList.requireView().findViewById(R.id.online_price_bottom_sheet));
        assertEquals("Total", prices.totalPriceLabelOnline.getText().toString());
        assertEquals("Subtotal", prices.subtotalPriceLabelOnline.getText().toString());
        assertEquals("Delivery to", prices.deliveryToOnline.getText().toString());
    }

    @Test
    public void aPostalCodeTheMarketRefusesIsNotSent() {
        // Four digits with no space fail the market's pattern, so no request is sent and the
        // repository stays empty.
        enter("1234");
        // One idle lets the sheet show its error text.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(mApp.getString(R.string.postal_code_not_valid), mSheet.postalCodeErrorTextView.getText().toString());
        assertFalse(DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        assertNull(DeliveryPriceRepository.getInstance().getSalesOrderHolder());
    }

    @Test
    public void whereNoTruckReachesOnlyTheParcelIsPriced() {
        // For this code only one delivery option comes back, and article 10000001 is listed as
        // undeliverable.
        enter("981 23");

        AppStart.waitFor(() -> DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        SalesOrderHolder order = DeliveryPriceRepository.getInstance().getSalesOrderHolder();
        assertEquals(1, order.getDeliveryOptions().size());
        List<DeliveryUnavailableItem> undeliverable = order.getDeliveryUnavailableItems();
        assertEquals(1, undeliverable.size());
        assertEquals("10000001", undeliverable.get(0).getItemNo());
    }

    @Test
    public void whyTheShopCantDeliverIsShownWithTheSupportNumber() {
        // Empties the list off the main thread, so the shop has nothing to deliver.
        MCommerceMarket.offMain(() -> {
            ShoppingListRepository.getInstance().reset();
            return null;
        });

        enter("123 45");

        // The error text is set asynchronously from the shop's answer.
        AppStart.waitFor(() -> mSheet.postalCodeErrorTextView.getText().length() > 0);
        String error = mSheet.postalCodeErrorTextView.getText().toString();
        // The text is passed as the assertion message, so a failure prints it.
        assertTrue(error, error.startsWith("None of the items in your shopping bag can be delivered"));
        // The support number follows the shop's words at the end of the message.
        assertTrue(error, error.endsWith("+46 775 700 500"));
        assertFalse(DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
    }

    @Test
    public void turningTheScreenWhileTheSheetLooksForThePositionEndsThatLookupQuietly() {
        // Granting location permission lets the tap start the position lookup without a prompt.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The location icon at the end of the empty field.
        mSheet.postalCodeEditText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mSheet.postalCodeEditText.getWidth(), 0, 0));

        // The answer comes after the old screen's sheet is gone.
        Activity turned = AppStart.turn(mList.requireActivity());
        // Forty idle rounds give the lookup time to answer after the recreation.
        for (int i = 0; i < 40; i++) {
            AppStart.idle();
        }
        // The late answer must not finish the new activity.
        assertFalse(turned.isFinishing());
    }

    @Test
    public void aClosedSheetLeavesNothingOnTheListsScreen() {
        // Closing once before counting puts in the baseline whatever the first sheet leaves on the
        // lifecycle.
        close(sheet());
        // Observer count of the activity's LifecycleRegistry, used as the measure of what a sheet
        // leaves behind.
        int observers = ((LifecycleRegistry) mList.requireActivity().getLifecycle()).getObserverCount();

        mSheet = MCommerceMarket.openPostalCodeSheet(mList);
        close(sheet());
        // Nothing of the second sheet stays on the screen's lifecycle.
        assertEquals(observers, ((LifecycleRegistry) mList.requireActivity().getLifecycle()).getObserverCount());
    }

    /** Taps outside the sheet. */
    private void close(final DialogFragment sheet) {
        // Cancelling the dialog takes the same path as a tap outside; then the test waits until
        // the fragment is gone from the manager.
        sheet.requireDialog().cancel();
        AppStart.waitFor(() -> sheet() == null);
    }

    private PostalCodeBottomSheetDialogFragment sheet() {
        // Searches the list's parent fragment manager, where the sheet is shown; returns null once
        // it is dismissed.
        for (Fragment fragment : mList.getParentFragmentManager().getFragments()) {
            if (fragment instanceof PostalCodeBottomSheetDialogFragment) {
                return (PostalCodeBottomSheetDialogFragment) fragment;
            }
        }
        return null;
    }

    private void enter(final String postalCode) {
        // Types the code and taps calculate; the sheet applies the market's pattern check.
        mSheet.postalCodeEditText.setText(postalCode);
        mSheet.calculateDeliveryPriceButton.performClick();
    }
}
