/*
 * Drives the m-commerce checkout under Robolectric the way a user would: from a returning guest's
 * list, through delivery pricing, user details, terms and payment, to the confirmation screen.
 * setUp walks that path up to MCommerceCheckoutActivity and keeps its root binding in mCheckout,
 * which every test and helper reads. Tests also read the sales order from the ActiveCheckout
 * singleton's LiveData. The tests cover a turned screen during payment and during pricing, refused
 * details, a changed delivery window, a lost network, discount codes and the product summary. The
 * helpers find bindings, views and bottom sheets by walking view trees or the fragment manager.
 * pay() and fillInDetails() replay the steps in the order the screen enables them.
 */
package com.selravik.kompis.mcommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.MCommerceCheckoutActivity;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.ui.ChangeDeliveryDateBottomSheet;
import com.selravik.kompis.mcommerce.checkout.ui.ProductSummaryBottomSheet;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;
import com.selravik.kompis.mcommerce.confirmation.ConfirmationHolder;
import com.selravik.kompis.mcommerce.confirmation.MCommerceConfirmationActivity;
import com.selravik.kompis.mcommerce.databinding.ActivityMainCheckoutBinding;
import com.selravik.kompis.mcommerce.databinding.ChangeDeliveryDateBottomSheetBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutDiscountsBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutOrderPriceBinding;
import com.selravik.kompis.mcommerce.databinding.ConfirmationDeliveryInformationBinding;
import com.selravik.kompis.mcommerce.databinding.ConfirmationOrderDetailsBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutTermsAndPaymentBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsBinding;
import com.selravik.kompis.mcommerce.databinding.PostalCodeSheetBinding;
import com.selravik.kompis.mcommerce.databinding.TimeWindowItemBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.zentero.mobile.connect.checkout.PaymentCheckoutActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The checkout of the shopping list for delivery to a postal code, reached from the app's start (the
 * favourites tab, the guest's list, its delivery price, its checkout button), step by step as the user
 * goes through it, against the backend stand-in and the payment provider's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MCommerceCheckoutTest {

    private Application mApp;
    private MCommerceCheckoutActivity mActivity;
    /**
     * Root binding of the checkout screen, set in setUp; each step's view model is read through
     * it.
     */
    private ActivityMainCheckoutBinding mCheckout;

    /**
     * Compose rule with no activity of its own; openList uses it to tap the list by its name in
     * the favourites tab.
     */
    @Rule
    public final ComposeTestRule mCompose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws Exception {
        // Turns on enableCheckout, makes "Kitchen" the guest's default list, starts a returning
        // user, clears cached delivery prices and adds two items, the second with quantity 2.
        WelcomeActivity welcome = MCommerceMarket.guestWithKitchenList();
        mApp = welcome.getApplication();

        // The list's delivery is priced for a postal code, then checked out.
        ShoppingListFragment list = MCommerceMarket.openList(mCompose, welcome, "Kitchen");
        // Returns only once the sheet's hint shows the market's text, so the market settings are
        // known before the postal code is typed.
        PostalCodeSheetBinding sheet = MCommerceMarket.openPostalCodeSheet(list);
        sheet.postalCodeEditText.setText("123 45");
        sheet.calculateDeliveryPriceButton.performClick();
        View checkout = list.requireView().findViewById(R.id.checkout_button);
        // The checkout button is tapped only once it is visible, after the price request.
        AppStart.waitFor(() -> checkout.getVisibility() == View.VISIBLE);
        checkout.performClick();
        // AppStart.next is expected to yield the activity the checkout button started; the cast
        // fails the test if it is another one.
        mActivity = (MCommerceCheckoutActivity) AppStart.next();
        // The screen's layout is the first child of the content frame, and its data binding
        // carries the view models of every step.
        mCheckout = DataBindingUtil.getBinding(((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0));
        // The delivery of the list is priced, which completes the first step.
        MCommerceMarket.waitFor(() -> mCheckout.getDeliveryInformation().isShowCollapsed().get());
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void aPaidOrderEndsInItsConfirmation() {
        // Once priced, the order has two deliveries, and the details step is already enabled.
        assertEquals(2, mCheckout.getDeliveryInformation().getNumberOfDeliveries().get());
        assertTrue(mCheckout.getUserDetails().isEnabled().get());
        CheckoutContactSupportBinding support = find(CheckoutContactSupportBinding.class);
        // The support text fills in later, so it is polled instead of read at once.
        MCommerceMarket.waitFor(() -> String.valueOf(support.checkoutContactSupportText.getText()).contains("+46 775 700 500"));

        // Discounts are only enabled after the details step has been accepted, which pay() waits
        // for. The refused-details test checks the opposite.
        Intent paymentIntent = pay();
        assertTrue(mCheckout.getDiscounts().isEnabled().get());
        ShadowActivity checkout = shadowOf(mActivity);
        assertEquals(PaymentCheckoutActivity.class.getName(), paymentIntent.getComponent().getClassName());
        assertNotNull(paymentIntent.getStringExtra(PaymentCheckoutActivity.EXTRA_CHECKOUT_ID));
        // The brands passed to the provider are the market's payment methods from its config, in
        // the same order.
        assertEquals(List.of("VISA", "MASTER", "GOOGLEPAY"), paymentIntent.getStringArrayListExtra(PaymentCheckoutActivity.EXTRA_PAYMENT_BRANDS));

        // The payment provider's stand-in answers unpaid: the user stays in the checkout.
        Activity provider = Robolectric.buildActivity(PaymentCheckoutActivity.class, paymentIntent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(provider).getResultCode());
        // Robolectric does not route results between activities, so the result is handed to the
        // checkout by hand, for the intent that started the payment.
        checkout.receiveResult(paymentIntent, Activity.RESULT_CANCELED, null);
        // A cancelled payment starts nothing and leaves the checkout open, so the user can pay
        // again.
        assertNull(checkout.getNextStartedActivity());
        assertFalse(mActivity.isFinishing());

        // Paid, as only a test may say.
        checkout.receiveResult(paymentIntent, Activity.RESULT_OK, null);
        Intent confirmation = checkout.getNextStartedActivity();
        assertEquals(MCommerceConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        // The order travels to the confirmation as a serializable extra under a literal key.
        ConfirmationHolder order = (ConfirmationHolder) confirmation.getSerializableExtra("EXTRA_KEY_SALES_ORDER");
        // The order id carries the market's "SE" prefix.
        assertTrue(order.getOrderId().startsWith("SE"));
        assertEquals("anna@example.com", order.getEmail());
        assertEquals(2, order.getDeliveryOptions().size());
        assertTrue(mActivity.isFinishing());

        // The confirmation shows the order, and its price, which it reads from the paid checkout.
        Activity screen = Robolectric.buildActivity(MCommerceConfirmationActivity.class, confirmation).setup().get();
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(order.getOrderId(), find(content, ConfirmationOrderDetailsBinding.class).orderIdText.getText().toString());
        RecyclerView prices = find(content, CheckoutOrderPriceBinding.class).checkoutPriceRecyclerView;
        assertTrue(prices.getAdapter().getItemCount() > 0);

        // On a phone where no app takes a calendar event, adding a delivery to the calendar leaves the confirmation up.
        shadowOf(mApp).checkActivities(true);
        find(content, ConfirmationDeliveryInformationBinding.class).deliveryInfoCalendarButton.performClick();
        // Runs the posted work so the dialog opened by the calendar button exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anOrderPaidWhileTheScreenTurnedEndsInItsConfirmation() {
        Intent paymentIntent = pay();
        // The result is delivered to the recreated activity, so the payment request must survive
        // the turn.
        Activity turned = AppStart.turn(mActivity);

        shadowOf(turned).receiveResult(paymentIntent, Activity.RESULT_OK, null);
        Intent confirmation = shadowOf(turned).getNextStartedActivity();
        assertEquals(MCommerceConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
    }

    @Test
    public void detailsTheShopRefusesAreFlaggedAndTheStepStaysOpen() {
        // "+4670" is too short for a mobile number, and the shop's answer sets phoneError.
        fillInDetails("+4670");
        UserDetailsInputFieldsViewModel fields = mCheckout.getUserDetails().getDeliveryAddressModel();
        MCommerceMarket.waitFor(() -> fields.phoneError.get() != null);

        assertFalse(mCheckout.getUserDetails().isShowCollapsed().get());
        assertNull(fields.emailError.get());
        // Because the details were refused, the discounts step is not enabled.
        assertFalse(mCheckout.getDiscounts().isEnabled().get());
    }

    @Test
    public void anotherDeliveryTimeOfTheTruckChangesTheDeliveryPrice() {
        SalesOrderHolder order = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();
        // The delivery cost is the sum of both deliveries. Only the first one's share changes with
        // its time window: 699 + 59 = 758 before, and 599 + 59 = 658 after the afternoon window.
        assertEquals(699f + 59f, order.getDeliveryCost(), 0.001f);
        timeWindow(order.getDeliveryOptions().get(0), "12:00 - 16:00").performClick();

        // The time sheet closes itself once the new window is saved, which marks the end of the
        // change.
        MCommerceMarket.waitFor(() -> sheet() == null);
        SalesOrderHolder changed = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();
        assertEquals(599f + 59f, changed.getDeliveryCost(), 0.001f);
        // getHours reads the local hour of the new start, which must match the tapped "12:00 -
        // 16:00" window.
        assertEquals(12, changed.getDeliveryOptions().get(0).getFromDateTime().getHours());
    }

    @Test
    public void aDeliveryTimeThatCannotBeSavedKeepsTheOrder() {
        SalesOrderHolder order = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();
        View afternoon = timeWindow(order.getDeliveryOptions().get(0), "12:00 - 16:00");
        // The network is gone when the user taps.
        Backend.stop();
        afternoon.performClick();

        ChangeDeliveryDateBottomSheetBinding times = DataBindingUtil.getBinding(sheet().getView());
        MCommerceMarket.waitFor(() -> times.getChangeDelivery().getShowNoMoreTimes().get());
        // The LiveData still holds the very same order object, so a failed save neither replaces
        // nor clears it.
        assertSame(order, ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue());
    }

    @Test
    public void aCheckoutTurnedWhileItsDeliveryIsPricedStillGetsThePrice() {
        // Opened again and turned at once, before the price comes back.
        ActivityController<MCommerceCheckoutActivity> checkout =
                Robolectric.buildActivity(MCommerceCheckoutActivity.class, mActivity.getIntent()).create().start().resume();
        checkout.recreate();

        ActivityMainCheckoutBinding turned = DataBindingUtil.getBinding(((ViewGroup) checkout.get().findViewById(android.R.id.content)).getChildAt(0));
        // The recreated screen must still receive the price and collapse its delivery step.
        MCommerceMarket.waitFor(() -> turned.getDeliveryInformation().isShowCollapsed().get());
        // Drives the extra activity to destroy so that it ends inside this test.
        checkout.pause().stop().destroy();
    }

    @Test
    public void aDiscountCodeLowersTheOrderAndAnUnknownOneIsRefused() {
        CheckoutDiscountsBinding discounts = find(CheckoutDiscountsBinding.class);
        // The total is taken before any code is tried, so the final check is a plain difference.
        float total = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue().getTotalPrice();

        discounts.discountCodeEditText.setText("NOSUCHCODE");
        discounts.discountCodeButton.performClick();
        MCommerceMarket.waitFor(() -> mCheckout.getDiscounts().codeError.get() != null);
        // An unknown code shows this error and leaves the total as it was.
        assertEquals("The discount code is not valid", mCheckout.getDiscounts().codeError.get());

        discounts.discountCodeEditText.setText("welcome100");
        discounts.discountCodeButton.performClick();
        MCommerceMarket.waitFor(() -> mCheckout.getDiscounts().discountCodeDone.get());
        SalesOrderHolder order = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();
        // A valid code in lower case is accepted, and the total drops by exactly 100.
        assertEquals(total - 100f, order.getTotalPrice(), 0.001f);
        assertEquals(1, mCheckout.getDiscounts().getNumberOfDiscounts().get());
    }

    @Test
    public void theOrderSummaryListsTheOrderedProducts() {
        mCheckout.productSummaryTextView.performClick();

        MCommerceMarket.waitFor(() -> summary() != null && summary().getView() != null);
        RecyclerView products = findView(summary().getView(), RecyclerView.class);
        // Two rows, one for each product on the list; the lamp's quantity of 2 does not add a row.
        assertEquals(2, products.getAdapter().getItemCount());
    }

    /** Opens the delivery's time sheet, as its change button does, and returns the row of the window at this time. */
    private View timeWindow(final DeliveryOption delivery, final String time) {
        // Builds a DeliveryOptionViewModel for the delivery and calls its change click with the
        // root view, as the screen's change button would.
        new DeliveryOptionViewModel(delivery, false).onChangeDeliveryDateClick(mCheckout.getRoot());
        MCommerceMarket.waitFor(() -> sheet() != null && sheet().getView() != null);
        RecyclerView times = findView(sheet().getView(), RecyclerView.class);
        // Five days of three windows, each day under its date.
        MCommerceMarket.waitFor(() -> times.getAdapter() != null && times.getAdapter().getItemCount() == 20);

        // A RecyclerView only creates views for rows that fit its laid-out size. A 1080 × 10000
        // exact size lays out all 20 rows so that the loop below can reach them.
        times.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        times.layout(0, 0, 1080, 10000);
        for (int i = 0; i < times.getChildCount(); i++) {
            // Each window row's plain tag is expected to hold its TimeWindowItemBinding; other
            // rows are skipped.
            Object row = times.getChildAt(i).getTag();
            if (row instanceof TimeWindowItemBinding
                    && time.equals(((TimeWindowItemBinding) row).getTimeWindow().getTime().get())) {
                return times.getChildAt(i);
            }
        }
        // Returns null when no laid-out row shows that time.
        return null;
    }

    /**
     * Returns the first product summary sheet among the checkout's fragments, or null; callers
     * poll it until its view exists.
     */
    private ProductSummaryBottomSheet summary() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductSummaryBottomSheet) {
                return (ProductSummaryBottomSheet) fragment;
            }
        }
        return null;
    }

    /**
     * Same lookup for the delivery time sheet. A null result after a tap means the sheet has
     * closed.
     */
    private ChangeDeliveryDateBottomSheet sheet() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChangeDeliveryDateBottomSheet) {
                return (ChangeDeliveryDateBottomSheet) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its children in order, or null.
     */
    private static <T extends View> T findView(final View view, final Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gives the details, takes the terms and taps pay, and returns the intent that starts the payment provider. */
    private Intent pay() {
        fillInDetails("+46701234567");
        // A collapsed details step means the shop accepted the details, which enables terms and
        // payment.
        MCommerceMarket.waitFor(() -> mCheckout.getUserDetails().isShowCollapsed().get());

        CheckoutTermsAndPaymentBinding payment = find(CheckoutTermsAndPaymentBinding.class);
        payment.checkoutTermsConditionSwitch.setChecked(true);
        // Lets the switch's listeners run before pay is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity checkout = shadowOf(mActivity);
        payment.checkoutPayButton.performClick();
        // What the app started before (the system's permission dialog, the checkout itself) is passed over.
        AtomicReference<Intent> started = new AtomicReference<>();
        // Each poll takes one entry off the started-for-result queue and drops every entry until
        // the provider's intent appears.
        MCommerceMarket.waitFor(() -> {
            ShadowActivity.IntentForResult next = checkout.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && PaymentCheckoutActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                started.set(next.intent);
            }
            return started.get() != null;
        });
        // Empties the plain started-activity queue, so that later getNextStartedActivity calls in
        // the tests see only what follows the payment result.
        while (checkout.getNextStartedActivity() != null) {
            // Passed over as above.
        }
        return started.get();
    }

    private void fillInDetails(final String mobile) {
        UserDetailsViewModel userDetails = mCheckout.getUserDetails();
        UserDetailsInputFieldsViewModel fields = userDetails.getDeliveryAddressModel();
        fields.firstName.set("Anna");
        fields.surname.set("Berg");
        fields.address.set("Storgatan 1");
        // The city comes from the postal code the delivery was priced for.
        MCommerceMarket.waitFor(() -> "Stockholm".equals(fields.city.get()));
        fields.email.set("anna@example.com");
        fields.phone.set(mobile);
        // Validates the fields and runs the looper so the validation results are posted before the
        // register tap.
        userDetails.validateInputFields(null);
        shadowOf(Looper.getMainLooper()).idle();
        find(CheckoutUserDetailsBinding.class).userDetailsRegisterButton.performClick();
    }

    /** The binding of a section of the checkout screen. */
    private <T extends ViewDataBinding> T find(final Class<T> type) {
        T binding = find(mCheckout.getRoot(), type);
        // The binding's class name is the failure message, so a missing section is named.
        assertNotNull(type.getSimpleName(), binding);
        return binding;
    }

    /**
     * Checks the view's own binding first, then its children depth-first, and returns null if no
     * view in the tree has a binding of that type.
     */
    private static <T extends ViewDataBinding> T find(final View view, final Class<T> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (type.isInstance(binding)) {
            return type.cast(binding);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
