package com.selravik.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        AppStart.waitFor(() -> images.getChildCount() > 0);
        images.getChildAt(0).performClick();

        Intent enlarge = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        ActivityController<EnlargeImagesActivity> controller =
                Robolectric.buildActivity(EnlargeImagesActivity.class, enlarge).setup();
        ViewPager pager = controller.get().findViewById(R.id.enlargeViewPager);
        assertEquals(images.getAdapter().getCount(), pager.getAdapter().getCount());
        assertEquals(images.getCurrentItem(), pager.getCurrentItem());

        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        controller.recreate();
        pager = controller.get().findViewById(R.id.enlargeViewPager);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());

        controller.get().findViewById(R.id.cross_button).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
