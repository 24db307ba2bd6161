/*
 * Runs the checkout flow inside R.id.content. On first creation, commitNow places
 * CheckoutHelpFragment there at once, so the lookup that follows already finds it. If the step
 * found there is a ScanShopCheckoutFlowFragment, the activity observes it, and any value the step
 * posts replaces it with BarCodeFragment, built from the barcode extra that getStartIntent stored.
 */
package com.selravik.storeapp.scanandshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopCheckoutBinding;

/**
 * Checkout of the Scan and Shop list: first the help screens of CheckoutHelpFragment, then the
 * checkout code that the till scans, drawn by BarCodeFragment.
 */
public class ScanCheckoutActivity extends BaseLocaleActivity {
    private static final String CHECKOUT_BARCODE_KEY = "CHECKOUT_BARCODE_KEY";

    public static Intent getStartIntent(final Context context, final String checkoutBarcode) {
        final Intent intent = new Intent(context, ScanCheckoutActivity.class);
        intent.putExtra(CHECKOUT_BARCODE_KEY, checkoutBarcode);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ScanAndShopCheckoutBinding binding = ScanAndShopCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setTitle(R.string.scan_and_shop);
        // Only on first creation; after a recreation the fragment manager puts the current step
        // back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new CheckoutHelpFragment())
                .commitNow();
        }
        // After a recreation this may be the barcode step, and the observer is added only if it is
        // a flow fragment.
        final Fragment step = getSupportFragmentManager().findFragmentById(R.id.content);
        if (step instanceof ScanShopCheckoutFlowFragment) {
            ((ScanShopCheckoutFlowFragment) step).getCheckoutHelpData().observe(this, completed -> showCheckoutCode());
        }
    }

    private void showCheckoutCode() {
        // A plain asynchronous commit is enough here, because nothing reads the container right
        // after.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.content, BarCodeFragment.newInstance(getIntent().getStringExtra(CHECKOUT_BARCODE_KEY)))
            .commit();
    }
}
