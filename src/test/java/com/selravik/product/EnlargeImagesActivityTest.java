package com.selravik.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailMedia;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Enlarging a product's images: the pager opens at the chosen image and keeps the page the user turns to. */
@RunWith(RobolectricTestRunner.class)
public class EnlargeImagesActivityTest {

    @Test
    public void opensAtTheChosenImageKeepsTheTurnedPageAcrossRecreationAndCloses() {
        ArrayList<RetailMedia> images = new ArrayList<>();
        for (String name : new String[]{"front", "side", "back"}) {
            images.add(new Gson().fromJson("{ImageSize: 'S5', ImageUrl: 'file:///" + name + ".png'}", RetailItemImage.class));
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EnlargeImagesActivity.class)
                .putExtra(EnlargeImagesActivity.BUNDLE_KEY_RETAIL_MEDIA_ITEMS, images)
                .putExtra(EnlargeImagesActivity.BUNDLE_KEY_SELECTED_INDEX, 1);

        ActivityController<EnlargeImagesActivity> controller =
                Robolectric.buildActivity(EnlargeImagesActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.enlargeViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        controller.recreate();
        pager = controller.get().findViewById(R.id.enlargeViewPager);
        assertEquals(2, pager.getCurrentItem());

        controller.get().findViewById(R.id.cross_button).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
