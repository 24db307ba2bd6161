package com.selravik.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.selravik.kompis.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Enlarging a product's images from its page: the pager opens at the tapped image and keeps the page the user turns to. */
@RunWith(RobolectricTestRunner.class)
public class EnlargeImagesActivityTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void opensAtTheTappedImageKeepsTheTurnedPageAcrossRecreationAndCloses() {
        ProductDetailsFragment page = ProductPage.open("New products", "LUNDA", "Table");
        ViewPager images = page.requireView().findViewById(R.id.view_pager);
        AppStart.waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2);
        // Neither image has a sort number: they keep the product's order, its own photo first.
        assertTrue(((ProductDetailImagePagerAdapter) images.getAdapter()).getImageURI(0).endsWith("lunda_white_s4.png"));
        images.setCurrentItem(1, false);
        AppStart.layOut(page.requireView());
        for (int i = 0; i < images.getChildCount(); i++) {
            View image = images.getChildAt(i);
            if (image.getLeft() == images.getScrollX()) {
                image.performClick();
            }
        }

        // The system keeps the activity's state when it is recreated: the test builds it from the intent to recreate it.
        Intent enlarge = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        ActivityController<EnlargeImagesActivity> controller =
                Robolectric.buildActivity(EnlargeImagesActivity.class, enlarge).setup();
        ViewPager pager = controller.get().findViewById(R.id.enlargeViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        controller.recreate();
        pager = controller.get().findViewById(R.id.enlargeViewPager);
        assertEquals(0, pager.getCurrentItem());

        controller.get().findViewById(R.id.cross_button).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
