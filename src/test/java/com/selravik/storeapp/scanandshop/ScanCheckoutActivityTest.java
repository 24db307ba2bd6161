package com.selravik.storeapp.scanandshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.selravik.kompis.AppStart;
import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Paying a scanned Scan and Shop list in the till: the items not yet collected are collected on the
 * shopper's word, the store prices the list, and after its help screens the checkout shows the code
 * the till scans.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCheckoutActivityTest {

    private final ScanAndShopTabTest mInStore = new ScanAndShopTabTest();

    @Before
    public void setUp() {
        mInStore.setUp();
    }

    @After
    public void tearDown() {
        mInStore.tearDown();
    }

    @Test
    public void payingInTheTillShowsTheCheckoutCodeAfterTheHelpScreens() {
        ScanAndShopFragment scanAndShop = ScanAndShopTabTest.scanFromTheTab("10000001");
        scanAndShop.requireView().findViewById(R.id.pay_in_till).performClick();
        AlertDialog collectAll = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        collectAll.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity next = AppStart.next();
        assertTrue(String.valueOf(next), next instanceof ScanCheckoutActivity);
        ScanCheckoutActivity checkout = (ScanCheckoutActivity) next;
        Fragment help = checkout.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(help), help instanceof CheckoutHelpFragment);
        CheckoutHelpContentBinding binding = DataBindingUtil.findBinding(help.getView());
        assertEquals(checkout.getString(R.string.scan_additional), binding.title.getText().toString());

        binding.nextButton.performClick();
        binding.executePendingBindings();
        assertEquals(checkout.getString(R.string.scan_all), binding.title.getText().toString());
        binding.nextButton.performClick();
        AppStart.idle();

        Fragment code = checkout.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(code), code instanceof BarCodeFragment);
        assertTrue(code.getView().findViewById(R.id.barcodeView).isShown());
        assertTrue(checkout.getIntent().getStringExtra("CHECKOUT_BARCODE_KEY").startsWith("94"));
    }
}
