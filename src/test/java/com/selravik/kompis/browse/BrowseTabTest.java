package com.selravik.kompis.browse;

import static com.selravik.kompis.AppStart.clickable;
import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.shown;
import static com.selravik.kompis.AppStart.waitFor;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home and browse tabs as a returning user reaches them: the catalogue's rooms open their categories. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void homeShowsFirstAndARoomOfTheBrowseTabOpensItsCategories() {
        WelcomeActivity activity = AppStart.returningUser();
        assertTrue(shown(activity, R.id.content) instanceof HomeFragment);

        Fragment browse = AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        assertTrue(browse instanceof BrowsingScreenFragment);
        RecyclerView rooms = browse.requireView().findViewById(R.id.rvRooms);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        layOut(rooms);

        clickable(rooms.findViewHolderForAdapterPosition(0).itemView).performClick();

        assertTrue(shown(activity, R.id.right_nav_container) instanceof BrowseCategoryNewFragment);
    }
}
