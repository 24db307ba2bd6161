/*
 * Builds on ScanAndShopTabTest: its setUp and tearDown bracket every test, and its scanFromTheTab
 * puts one scanned item on the list. Paying goes through the pay-in-till button, then the
 * AlertDialog whose positive button accepts collecting the rest, then ScanCheckoutActivity. That
 * activity first shows CheckoutHelpFragment pages titled scan_additional and scan_all, and then
 * BarCodeFragment with the code for the till. The second test first opens a product over the list
 * from a new intent, comes back with back, and then checks that the same path still reaches
 * checkout.
 */
package com.selravik.storeapp.scanandshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
        // The latest dialog Robolectric saw is cast to the framework's AlertDialog, so the
        // confirmation must be that type and not androidx's.
        AlertDialog collectAll = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive answer is the shopper's consent to collecting the remaining items, and it
        // is what starts checkout.
        collectAll.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity next = AppStart.next();
        assertTrue(String.valueOf(next), next instanceof ScanCheckoutActivity);
        ScanCheckoutActivity checkout = (ScanCheckoutActivity) next;
        // The checkout screen opens on the help pages, held in R.id.content.
        Fragment help = checkout.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(help), help instanceof CheckoutHelpFragment);
        // The same binding serves every help page, so one reference is checked across both pages.
        CheckoutHelpContentBinding binding = DataBindingUtil.findBinding(help.getView());
        assertEquals(checkout.getString(R.string.scan_additional), binding.title.getText().toString());

        binding.nextButton.performClick();
        // The title is data-bound and changes only when pending bindings run, so they are run
        // before reading it.
        binding.executePendingBindings();
        assertEquals(checkout.getString(R.string.scan_all), binding.title.getText().toString());
        binding.nextButton.performClick();
        // The last next press replaces the help fragment with a transaction; idling commits it
        // before the lookup.
        AppStart.idle();

        Fragment code = checkout.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(code), code instanceof BarCodeFragment);
        // isShown needs the view and all of its ancestors to be visible, not just the view itself.
        assertTrue(code.getView().findViewById(R.id.barcodeView).isShown());
        // Only the first two characters of the code the activity was started with are checked.
        assertTrue(checkout.getIntent().getStringExtra("CHECKOUT_BARCODE_KEY").startsWith("94"));
    }

    @Test
    public void payingAfterReturningFromAProductOpenedOverTheListStillChecksOut() {
        ScanAndShopFragment scanAndShop = ScanAndShopTabTest.scanFromTheTab("10000001");
        // The welcome screen holding the list receives the new intent and handles the back press.
        WelcomeActivity welcome = (WelcomeActivity) scanAndShop.requireActivity();
        // the intent a tapped product notification delivers to the running welcome screen
        Intent tapped = new Intent(welcome, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("action", "ikano://pip?type=ART&item=10000001");
        // onNewIntent is protected, so it is called by reflection, with ClassParameter giving the
        // Intent type for the method lookup.
        ReflectionHelpers.callInstanceMethod(welcome, "onNewIntent", ClassParameter.from(Intent.class, tapped));
        // The product opened from the intent replaces the list in the content area.
        assertFalse(AppStart.shown(welcome, R.id.content) instanceof ScanAndShopFragment);
        welcome.onBackPressed();
        // Back must restore the very same fragment instance, not a recreated one, so scanAndShop's
        // view is still the one shown when pay in till is clicked below.
        assertSame(scanAndShop, AppStart.shown(welcome, R.id.content));

        scanAndShop.requireView().findViewById(R.id.pay_in_till).performClick();
        AlertDialog collectAll = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        collectAll.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Reaching ScanCheckoutActivity is the whole check for this path.
        Activity next = AppStart.next();
        assertTrue(String.valueOf(next), next instanceof ScanCheckoutActivity);
    }
}
