/*
 * Screen that shows a list of reassurance entries handed over in its launch intent. Callers build
 * the intent with getCheckoutReassuranceIntent, which stores the list as a serializable extra;
 * onCreate reads it back under the same key, binds it to a ReassuranceViewModel and sets up a
 * toolbar whose close icon ends the activity.
 */
package com.selravik.kompis.mcommerce.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.databinding.ActivityCheckoutReassuranceBinding;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Activity for showing the checkout reassurance data passed in the starting intent.
 */
public class MCommerceCheckoutReassuranceActivity extends BaseLocaleActivity {

    private static final String EXTRA_KEY_REASSURANCE = "EXTRA_KEY_REASSURANCE";

    /**
     * Get the check out reassurance {@link Intent} with ArrayList content
     *
     * @param context       the context
     * @param reassurances  Array list of type reassurance holder
     * @return Intent to launch {@link MCommerceCheckoutReassuranceActivity}
     */
    public static Intent getCheckoutReassuranceIntent(Context context, ArrayList<ReassuranceHolder> reassurances) {
        Intent intent = new Intent(context, MCommerceCheckoutReassuranceActivity.class);
        // The list goes in as a Serializable extra, so every ReassuranceHolder in it must be
        // serializable as well.
        intent.putExtra(EXTRA_KEY_REASSURANCE, reassurances);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<ReassuranceHolder> reassuranceHolderList = (ArrayList<ReassuranceHolder>)
                getIntent().getSerializableExtra(EXTRA_KEY_REASSURANCE);
        // A missing extra closes the screen before any layout is set, so nothing below runs.
        if (reassuranceHolderList == null) {
            Timber.e("Activity started without any reassurance data");
            finish();
            return;
        }
        ActivityCheckoutReassuranceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout_reassurance);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Replaces the back arrow with a cross icon; pressing it arrives as android.R.id.home
            // in onOptionsItemSelected.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.useful_information);
        }
        binding.setReassurance(new ReassuranceViewModel(reassuranceHolderList));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so all menu selections count as handled, though only home
        // finishes the activity.
        return true;
    }
}
