/*
 * Drives one checkout session from onCreate onward. onCreate checks the postal code, builds the
 * step view models and binds them. It then observes the shared ActiveCheckout for the sales order
 * and fatal errors, the payment view model for payment tokens, and the market config. A first
 * launch requests the delivery price; the resulting order is passed to the step view models, and
 * its payment tokens open the payment screen. A successful payment result turns the remembered
 * order into a ConfirmationHolder and replaces this screen with the confirmation. The config also
 * starts a timeout that ends the session through the same fatal-error path.
 */
package com.selravik.kompis.mcommerce.checkout;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.checkout.ui.ProductSummaryBottomSheet;
import com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.confirmation.ConfirmationHolder;
import com.selravik.kompis.mcommerce.confirmation.MCommerceConfirmationActivity;
import com.selravik.kompis.mcommerce.databinding.ActivityMainCheckoutBinding;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.zentero.mobile.connect.checkout.PaymentCheckoutActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * The native checkout of the shopping list for delivery to a postal code. It prices the delivery,
 * then takes the user through the delivery information, user details, discounts and payment
 * steps, each enabling the next. The payment is handed to the payment provider with the payment
 * session of the sales order; a paid order ends in the confirmation screen.
 */
public class MCommerceCheckoutActivity extends BaseLocaleActivity {

    /**
     * A missing or empty value under this key makes onCreate finish right away.
     */
    private static final String EXTRA_KEY_POSTAL_CODE = "EXTRA_KEY_POSTAL_CODE";
    /**
     * Bundle key under which the order handed to payment survives recreation of the activity.
     */
    private static final String STATE_KEY_PAYMENT_SALES_ORDER = "STATE_KEY_PAYMENT_SALES_ORDER";
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    static final int REQUEST_CODE_PAYMENT = 1;

    /**
     * Posts the checkout timeout on the main thread; onDestroy removes any pending post.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());

    private DeliveryInformationViewModel mDeliveryInformationViewModel;
    private DiscountsViewModel mDiscountsViewModel;
    private PaymentViewModel mPaymentViewModel;
    /**
     * Built directly rather than through ViewModelProviders, so each activity instance gets a new
     * one, which onConfig fills in.
     */
    private final ContactSupportViewModel mContactSupportViewModel = new ContactSupportViewModel();

    /**
     * Null until the first config arrives; until then the payment methods fall back to an empty
     * list and the confirmation gets no support number.
     */
    @Nullable
    private MComConfigHolder mConfig;
    /**
     * Set when payment starts, restored from the saved state, and required to be non-null for a
     * paid result to be confirmed.
     */
    @Nullable
    private SalesOrderHolder mPaymentSalesOrder;
    @Nullable
    private Disposable mDeliveryPriceDisposable;
    /**
     * Kept so that a fatal error arriving while this dialog is still showing is dropped.
     */
    @Nullable
    private AlertDialog mFatalErrorDialog;
    /**
     * Makes sure the timeout is posted once per instance; a recreated activity starts with false
     * and posts a fresh, full timeout on its first config.
     */
    private boolean mTimeoutStarted;

    /**
     * Get the checkout {@link Intent}.
     *
     * @param context    the context
     * @param postalCode the postal code the order is delivered to
     * @return Intent to launch {@link MCommerceCheckoutActivity}
     */
    public static Intent getMCommerceCheckoutIntent(final Context context, final String postalCode) {
        Intent intent = new Intent(context, MCommerceCheckoutActivity.class);
        intent.putExtra(EXTRA_KEY_POSTAL_CODE, postalCode);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String postalCode = getIntent().getStringExtra(EXTRA_KEY_POSTAL_CODE);
        // Logs and finishes without setting any layout; the return stops the rest of the setup,
        // which needs the postal code.
        if (TextUtils.isEmpty(postalCode)) {
            Timber.e("Activity started without any postal code");
            finish();
            return;
        }

        ActivityMainCheckoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_checkout);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The Up button shows this icon and, through onOptionsItemSelected, closes the
            // checkout.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.checkout_title);
        }

        // Each step enables the next one when it is done: delivery information, then user details,
        // then discounts.
        mDiscountsViewModel = ViewModelProviders.of(this, new DiscountsViewModel.Factory(getApplication()))
                .get(DiscountsViewModel.class);
        // Created after discounts because its factory takes the discounts view model, while the
        // delivery factory takes this one, so the steps are built from last to first.
        UserDetailsViewModel userDetailsViewModel = ViewModelProviders.of(this,
                new UserDetailsViewModel.Factory(getApplication(), postalCode, mDiscountsViewModel))
                .get(UserDetailsViewModel.class);
        mDeliveryInformationViewModel = ViewModelProviders.of(this,
                new DeliveryInformationViewModel.Factory(getApplication(), userDetailsViewModel))
                .get(DeliveryInformationViewModel.class);
        OrderPriceViewModel orderPriceViewModel = ViewModelProviders.of(this, new OrderPriceViewModel.Factory(getApplication()))
                .get(OrderPriceViewModel.class);
        mPaymentViewModel = ViewModelProviders.of(this, new PaymentViewModel.Factory(getApplication()))
                .get(PaymentViewModel.class);

        // Only a first launch disables the later steps; after recreation the retained view models
        // keep whatever state they had reached.
        if (savedInstanceState == null) {
            userDetailsViewModel.setEnabled(false);
            mDiscountsViewModel.setEnabled(false);
        }

        // Needed for LiveData values in the layout to update the views while this activity is
        // active.
        binding.setLifecycleOwner(this);
        binding.setDeliveryInformation(mDeliveryInformationViewModel);
        binding.setUserDetails(userDetailsViewModel);
        binding.setDiscounts(mDiscountsViewModel);
        binding.setOrderPrice(orderPriceViewModel);
        binding.setPaymentButton(mPaymentViewModel);
        binding.setContactSupport(mContactSupportViewModel);

        ((TextView) findViewById(R.id.checkout_delivery_postal_code)).setText(postalCode);
        binding.productSummaryTextView.setOnClickListener(view -> {
            ProductSummaryBottomSheet productSummaryBottomSheet =
                    ProductSummaryBottomSheet.newInstance(R.string.mcom_confirmation_order_summary);
            productSummaryBottomSheet.show(getSupportFragmentManager(), productSummaryBottomSheet.getTag());
        });

        // A recoverable error from any of these three steps shows a dialog that leaves the user in
        // the checkout.
        observeRecoverableError(mDeliveryInformationViewModel);
        observeRecoverableError(userDetailsViewModel);
        observeRecoverableError(mDiscountsViewModel);

        // ActiveCheckout is a shared singleton; these observers are tied to this activity's
        // lifecycle and end with it.
        ActiveCheckout.getInstance().getSalesOrderHolderLiveData().observe(this, this::onSalesOrder);
        ActiveCheckout.getInstance().getFatalError().observe(this, this::onFatalError);
        mPaymentViewModel.getPaymentTokens().observe(this, this::onPaymentTokens);
        MComConfigRepository.getInstance().getConfig(getApplicationContext()).observe(this, this::onConfig);

        // A recreated activity does not request the price again; the earlier request keeps running
        // (see onDestroy) and its result lands in the retained view model.
        if (savedInstanceState == null) {
            requestDeliveryPrice(postalCode);
        } else {
            // The order handed to the payment provider, whose result may reach the rebuilt activity.
            mPaymentSalesOrder = (SalesOrderHolder) savedInstanceState.getSerializable(STATE_KEY_PAYMENT_SALES_ORDER);
        }
    }

    /**
     * Opens the checkout session: the delivery price of the shopping list for the postal code.
     */
    private void requestDeliveryPrice(final String postalCode) {
        // Resets the shared checkout before the new session opens.
        ActiveCheckout.getInstance().clear();
        // Only send the local family number if the user is not a full family member
        User user = UserService.getInstance().getUser();
        String localFamilyNumber = user.isFullFamilyMember() ? null : user.getLocalIkeaFamilyNumber();
        // A price goes to the delivery information view model, and a failure becomes the shared
        // fatal error, which onFatalError shows as a closing dialog.
        mDeliveryPriceDisposable = MCommCheckoutNetworkService.getInstance()
                .getDeliveryPrice(postalCode, localFamilyNumber)
                .subscribe(mDeliveryInformationViewModel::onDeliveryPrice,
                        error -> ActiveCheckout.getInstance().setFatalError(error));
    }

    private void onSalesOrder(@Nullable final SalesOrderHolder salesOrderHolder) {
        // A null holder is ignored, so the step view models only ever receive an actual order.
        if (salesOrderHolder == null) {
            return;
        }
        // The same order feeds the delivery, discount and payment views.
        mDeliveryInformationViewModel.updateItems(salesOrderHolder);
        mDiscountsViewModel.updateItems(salesOrderHolder);
        mPaymentViewModel.setSalesOrderDetails(salesOrderHolder);
    }

    private void onConfig(@Nullable final MComConfigHolder config) {
        if (config == null) {
            return;
        }
        mConfig = config;
        String supportNumber = config.getCustomerSupportNumber();
        // The contact-support view is filled only when the market has a support number; otherwise
        // it stays in its initial state.
        if (!TextUtils.isEmpty(supportNumber)) {
            mContactSupportViewModel.update(getString(R.string.checkout_contact_support_text, supportNumber), supportNumber, true);
        }

        // The checkout session lasts as long as the market allows, from the first config read.
        long timeout = config.getCheckoutTimeoutInMillis();
        // A timeout of 0 or less disables the timer; for example, 900000 ms raises the fatal
        // timeout error 15 minutes after the first config.
        if (!mTimeoutStarted && timeout > 0) {
            mTimeoutStarted = true;
            // Marked fatal, so the dialog it brings up finishes the activity when it is closed.
            mTimeoutHandler.postDelayed(() -> ActiveCheckout.getInstance().setFatalError(
                    new CheckoutError(getString(R.string.checkout_timed_out), true)), timeout);
        }
    }

    private void observeRecoverableError(final CheckoutCategoryViewModel categoryViewModel) {
        categoryViewModel.getRecoverableError().observe(this, error -> {
            // Null values are skipped, so only actual errors open a dialog.
            if (error != null) {
                showErrorDialog(error, false);
            }
        });
    }

    private void onFatalError(@Nullable final CheckoutError error) {
        // Null values and any second fatal error while the first dialog is up are skipped, so at
        // most one fatal dialog shows at a time.
        if (error == null || (mFatalErrorDialog != null && mFatalErrorDialog.isShowing())) {
            return;
        }
        Timber.w(error, "Fatal checkout error");
        mFatalErrorDialog = showErrorDialog(error, true);
    }

    /**
     * Shows the error's own message, or a general one. A fatal error ends the checkout when the
     * dialog closes.
     */
    private AlertDialog showErrorDialog(final CheckoutError error, final boolean fatal) {
        // An empty or null message falls back to the generic unknown-error text.
        String message = TextUtils.isEmpty(error.getErrorMessage())
                ? getString(R.string.unknown_error) : error.getErrorMessage();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (fatal) {
            // A fatal dialog cannot be cancelled by back or by touching outside, and closing it
            // finishes the activity; a non-fatal dialog only closes.
            builder.setCancelable(false).setOnDismissListener(dialog -> finish());
        }
        return builder.show();
    }

    /**
     * Hands the payment session of the order to the payment provider, with the brands the market
     * takes.
     */
    private void onPaymentTokens(@Nullable final SalesOrderHolder salesOrderHolder) {
        // Skips null values and orders that have no payment tokens, including the null written
        // just below.
        if (salesOrderHolder == null || salesOrderHolder.getPaymentTokensHolder() == null) {
            return;
        }
        // Clears the LiveData so that an observer attached after recreation does not receive the
        // same order and start payment a second time.
        mPaymentViewModel.getPaymentTokens().setValue(null);
        // Remembered for onActivityResult, which needs the order's addresses and id once payment
        // returns.
        mPaymentSalesOrder = salesOrderHolder;
        // The intent carries the session token, the market's payment methods (an empty list
        // without config), the entity id from the config repository and the component of the
        // receiver that gets the payment broadcasts.
        Intent paymentIntent = PaymentCheckoutActivity.createIntent(this,
                salesOrderHolder.getPaymentTokensHolder().getPaymentSessionToken(),
                mConfig == null ? new ArrayList<>() : mConfig.getPaymentMethods(),
                MComConfigRepository.getInstance().getGooglePayEntityId(),
                new ComponentName(this, CheckoutBroadcastReceiver.class));
        startActivityForResult(paymentIntent, REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are not handled here.
        if (requestCode != REQUEST_CODE_PAYMENT) {
            return;
        }
        Timber.d("Payment result: %d", resultCode);
        if (resultCode != RESULT_OK || mPaymentSalesOrder == null) {
            // Not paid: the user stays in the checkout and may pay again.
            return;
        }

        SalesOrderHolder order = mPaymentSalesOrder;
        // The confirmation combines the billing e-mail, the delivery address fields, the order id
        // and the delivery options of the paid order.
        AddressHolder deliveryAddress = order.getDeliveryAddressHolder();
        ConfirmationHolder confirmationHolder = new ConfirmationHolder(
                order.getBillingAddressHolder().getEmailAddress(),
                mConfig == null ? "" : mConfig.getCustomerSupportNumber(),
                order.getOrderId(),
                deliveryAddress.getFirstName(),
                deliveryAddress.getLastName(),
                deliveryAddress.getAddressLine1(),
                deliveryAddress.getPostalCode(),
                deliveryAddress.getCity(),
                deliveryAddress.getMobileNumber(),
                order.getDeliveryOptions());
        startActivity(MCommerceConfirmationActivity.getMCommerceConfirmationIntent(this, confirmationHolder));
        // Finishing keeps the paid checkout off the back stack behind the confirmation screen.
        finish();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order may be null here, in which case a later paid result cannot be confirmed.
        outState.putSerializable(STATE_KEY_PAYMENT_SALES_ORDER, mPaymentSalesOrder);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the checkout without asking, leaving any open session as it is.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it cannot raise a fatal error after the activity is gone.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        // On rotation the request goes on: its answer reaches the view model the new activity keeps.
        if (mDeliveryPriceDisposable != null && !isChangingConfigurations()) {
            mDeliveryPriceDisposable.dispose();
        }
    }
}
