package com.selravik.storeapp.scanandshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Pending until the data binding mappers (androidx.databinding.DataBinderMapperImpl and the
 * scanandshop one) are in the build: the checkout first walks through its help screens, then shows
 * the code the till scans.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCheckoutActivityTest {

    @Test
    public void theCheckoutCodeShowsAfterTheHelpScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<ScanCheckoutActivity> controller = Robolectric.buildActivity(ScanCheckoutActivity.class,
                ScanCheckoutActivity.getStartIntent(app, "94000000001234")).setup();
        ScanCheckoutActivity activity = controller.get();

        Fragment help = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(help), help instanceof CheckoutHelpFragment);
        CheckoutHelpContentBinding binding = DataBindingUtil.findBinding(help.getView());
        assertEquals(activity.getString(R.string.scan_additional), binding.title.getText().toString());

        binding.nextButton.performClick();
        binding.executePendingBindings();
        assertEquals(activity.getString(R.string.scan_all), binding.title.getText().toString());
        binding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment code = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(code), code instanceof BarCodeFragment);
        assertTrue(code.getView().findViewById(R.id.barcodeView).isShown());
    }
}
