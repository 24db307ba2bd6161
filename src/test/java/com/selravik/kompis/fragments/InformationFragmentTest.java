/*
 * Robolectric tests for the information screen, reached two ways. One test goes from the returning
 * user's welcome screen through the profile tab into the account screen. The other picks a market
 * and language from the cached config and places an InformationFragment straight into a bare host
 * activity. Setup points the backend repository at the stub backend and waits for the config to
 * load, because show() reads the cached countries. Each test then checks a row's visibility or the
 * view intent a row starts.
 */
package com.selravik.kompis.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selravik.ikano.store.R;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The information screen from the profile tab: its rows follow the market's links, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    /**
     * Bare host activity built in setup; show() swaps the fragment into its content view.
     */
    private AppCompatActivity mHost;
    /**
     * Root view of the fragment show() last placed; only the direct-fragment test reads it.
     */
    private View mScreen;

    @Before
    public void openTheInformationOfAMarket() {
        // The base URL comes from Backend.start(), so the config load below is answered by the
        // stub backend.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        ConfigManager.getInstance().loadConfig();
        // Polls at most 200 rounds, each idling the main looper and sleeping 25 ms, so about five
        // seconds in all. If the config never loads, show() fails on the null cached config.
        for (int i = 0; i < 200 && ConfigManager.getInstance().getCachedConfig() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set. Later sleeps then throw at once, so the loop keeps
                // idling without pausing.
                Thread.currentThread().interrupt();
            }
        }
        mHost = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test and stops whatever AppStart started.
        AppStart.stop();
    }

    /**
     * Selects the country whose code matches ignoring case, and its language whose value matches
     * exactly, then shows a fresh fragment. With no match nothing new is selected, and the
     * fragment shows the selection made before.
     */
    private void show(String countryCode, String languageCode) {
        for (Country country : ConfigManager.getInstance().getCachedConfig().getCountries()) {
            if (country.getCountryCode().equalsIgnoreCase(countryCode)) {
                for (Language language : country.getLanguages().getLanguage()) {
                    if (language.getValue().equals(languageCode)) {
                        // The second argument is null. Every matching language calls this, so the
                        // last match wins.
                        AppConfigManager.getInstance().updateSelectedConfig(country, null,
                                language.getName(), language.getValue(), language.getDateFormat());
                    }
                }
            }
        }
        InformationFragment fragment = new InformationFragment();
        // commitNow runs the transaction synchronously, so requireView() below already has the
        // view.
        mHost.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        mScreen = fragment.requireView();
    }

    @Test
    public void aMarketWithAnImpressumShowsItAndThePrivacyPolicyRowOpensTheMarketsPage() {
        WelcomeActivity welcome = AppStart.returningUser();
        // Tapping the profile tab's information row starts the account screen that AppStart.next()
        // returns.
        AppStart.tab(welcome, WelcomeActivity.TAB_PROFILE).requireView().findViewById(R.id.information).performClick();
        AccountActivity account = (AccountActivity) AppStart.next();
        // The information screen is whatever fragment the account screen holds in R.id.content.
        View screen = account.getSupportFragmentManager().findFragmentById(R.id.content).requireView();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.impressum).getVisibility());
        screen.findViewById(R.id.privacy_policy).performClick();
        Intent page = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the start is checked: the intent's data must begin with the link the config gives
        // for PrivacyPolicy.
        assertTrue(page.getDataString().startsWith(AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy")));
    }

    @Test
    public void aMarketWithoutAnImpressumLeavesItsRowHidden() {
        show("no", "no");

        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        assertEquals(View.GONE, mScreen.findViewById(R.id.impressum).getVisibility());
    }
}
