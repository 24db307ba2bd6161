package com.selravik.kompis.browse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** The home and browse tabs as a returning user reaches them: the catalogue's rooms open their categories. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabTest {

    @Before
    public void aReturningUserInSweden() throws Exception {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYetStarted) {
            // The system starts the providers the manifest names; here the first test does.
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Robolectric.setupContentProvider(InitializationProvider.class, packageName + ".androidx-startup");
        }
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        ConfigManager.getInstance().loadConfig();
        waitFor(() -> ConfigManager.getInstance().getCachedConfig() != null);
        for (Country country : ConfigManager.getInstance().getCachedConfig().getCountries()) {
            if (country.getCountryCode().equalsIgnoreCase("se")) {
                for (Language language : country.getLanguages().getLanguage()) {
                    if (language.getValue().equals("en")) {
                        AppConfigManager.getInstance().updateSelectedConfig(country, null,
                                language.getName(), language.getValue(), language.getDateFormat());
                    }
                }
            }
        }
        AppConfigManager.getInstance().updateFirstTimeExp(false);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static Fragment in(WelcomeActivity activity, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsFirstAndARoomOfTheBrowseTabOpensItsCategories() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        assertTrue(in(activity, R.id.content) instanceof HomeFragment);

        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (WelcomeActivity.TAB_BROWSE_PRODUCT.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        Fragment browse = in(activity, R.id.content);
        assertTrue(browse instanceof BrowsingScreenFragment);
        RecyclerView rooms = browse.requireView().findViewById(R.id.rvRooms);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        rooms.layout(0, 0, 1080, 600);

        clickable(rooms.findViewHolderForAdapterPosition(0).itemView).performClick();

        assertTrue(in(activity, R.id.right_nav_container) instanceof BrowseCategoryNewFragment);
    }
}
