package com.selravik.kompis.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.CreateWishlistActivity;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteContainerFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The favourites tab as a guest reaches it from the welcome screen: with no list yet the screen
 * offers to add one, which opens the create-list screen.
 * Pending: WelcomeActivity starts on the home tab, whose CampaignFragment.onDataChanged reaches
 * its adapter before the view is made (NullPointerException) when the campaigns arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTabTest {

    @Before
    public void setUp() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // androidx.startup's provider starts WorkManager, which WelcomeActivity enqueues work on.
        Robolectric.setupContentProvider(InitializationProvider.class,
                ApplicationProvider.getApplicationContext().getPackageName() + ".androidx-startup");
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedConfig(new Gson().fromJson("{\"countryCode\":\"se\",\"countryName\":\"Sweden\"}", Country.class),
                null, "English", "en", "dd/MM/yyyy");
        config.updateFirstTimeExp(false);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aGuestWithNoListIsOfferedToCreateOne() {
        AppPreferenceManager.getInstance().setGuestDefaultFav("");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        FavouriteContainerFragment favourites = openFavourites(welcome);
        View root = favourites.requireView();
        assertEquals(welcome.getString(R.string.favourite),
                ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivAdd).getVisibility());

        root.findViewById(R.id.ivAdd).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CreateWishlistActivity.class.getName(), next.getComponent().getClassName());
    }

    private static FavouriteContainerFragment openFavourites(WelcomeActivity welcome) {
        TabLayout tabs = welcome.findViewById(com.selravik.vision.R.id.bottom_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (WelcomeActivity.TAB_SHOPPING_LIST.equals(tab.getTag())) {
                tab.select();
            }
        }
        idle();
        for (Fragment fragment : welcome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavouriteContainerFragment) {
                return (FavouriteContainerFragment) fragment;
            }
        }
        throw new AssertionError("No favourites tab");
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
