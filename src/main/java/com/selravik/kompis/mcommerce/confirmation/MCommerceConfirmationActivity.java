/*
 * Shows the order confirmation screen for one ConfirmationHolder. Callers build the launch Intent
 * with getMCommerceConfirmationIntent, and onCreate reads the holder back from the extra. It then
 * inflates the data-binding layout, sets up the toolbar, builds the five view models from the
 * holder's fields and binds them. The order-summary text opens a bottom sheet, and the toolbar's
 * up control closes the screen.
 */
package com.selravik.kompis.mcommerce.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ui.ProductSummaryBottomSheet;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel;
import com.selravik.kompis.mcommerce.databinding.ActivityMainConfirmationBinding;

import timber.log.Timber;

public class MCommerceConfirmationActivity extends BaseLocaleActivity {

    /**
     * The factory and onCreate must use this same key, or onCreate finds no holder and closes the
     * screen.
     */
    private static final String EXTRA_KEY_SALES_ORDER = "EXTRA_KEY_SALES_ORDER";

    /**
     * Starting the activity through this method puts the holder under the key that onCreate reads.
     */
    public static Intent getMCommerceConfirmationIntent(Context context, ConfirmationHolder salesOrderHolder) {
        Intent intent = new Intent(context, MCommerceConfirmationActivity.class);
        intent.putExtra(EXTRA_KEY_SALES_ORDER, salesOrderHolder);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result is null when the extra is absent. A value of another type stored under this
        // key would fail the cast.
        ConfirmationHolder confirmationHolder = (ConfirmationHolder) getIntent().getSerializableExtra(EXTRA_KEY_SALES_ORDER);
        // The check runs before setContentView, so a launch without a holder builds no layout and
        // the screen closes at once.
        if (confirmationHolder == null) {
            Timber.e("Activity started without any confirmationHolder");
            finish();
            return;
        }

        // This inflates the layout and makes it the content view, so the findViewById calls below
        // only work after this line.
        ActivityMainConfirmationBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_main_confirmation);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the close icon and title are only set when an
        // action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.mcom_confirmation_title);
        }

        ConfirmationUserDetailsViewModel userDetailsViewModel =
                new ConfirmationUserDetailsViewModel(this,
                        confirmationHolder.getEmail(),
                        confirmationHolder.getContactSupportNumber());

        ConfirmationOrderDetailsViewModel orderDetailsViewModel =
                new ConfirmationOrderDetailsViewModel(confirmationHolder.getOrderId());

        // Only this view model comes from ViewModelProviders, which scopes it to the activity so
        // it survives configuration changes. The others are rebuilt on every onCreate.
        OrderPriceViewModel priceViewModel =
                ViewModelProviders.of(this, new OrderPriceViewModel.Factory(getApplication()))
                        .get(OrderPriceViewModel.class);

        ConfirmationDeliveryInformationViewModel deliveryInformationViewModel =
                new ConfirmationDeliveryInformationViewModel(confirmationHolder);

        // The support number is passed twice: once inside the formatted display string and once on
        // its own.
        ContactSupportViewModel contactSupportViewModel = new ContactSupportViewModel();
        contactSupportViewModel.update(
                getString(R.string.mcom_confirmation_contact_support_text, confirmationHolder.getContactSupportNumber()),
                confirmationHolder.getContactSupportNumber(),
                false);

        // Each setter fills one layout variable, and the layout's bindings read the view models'
        // getters and click handlers from there.
        binding.setUserDetails(userDetailsViewModel);
        binding.setOrderDetails(orderDetailsViewModel);
        binding.setOrderPrice(priceViewModel);
        binding.setDeliveryInformation(deliveryInformationViewModel);
        binding.setContactSupport(contactSupportViewModel);

        TextView orderSummaryTextView = findViewById(R.id.order_summary_text_view);
        orderSummaryTextView.setOnClickListener(view -> {
            // If no FragmentManager can be found for the clicked view, the click does nothing.
            FragmentManager fragmentManager = Util.getFragmentManager(view);
            if (fragmentManager == null) {
                return;
            }
            ProductSummaryBottomSheet productSummaryBottomSheet =
                    ProductSummaryBottomSheet.newInstance(R.string.mcom_confirmation_order_summary);

            // getTag() on a fragment that has not been added yet returns null, so the sheet is
            // shown without a tag.
            productSummaryBottomSheet.show(fragmentManager, productSummaryBottomSheet.getTag());
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the home item, shown as the cross icon, closes the screen. Every other item is
        // reported as handled and does nothing.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

}
