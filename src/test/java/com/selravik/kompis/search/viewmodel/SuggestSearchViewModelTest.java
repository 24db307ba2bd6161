/*
 * Checks that SuggestSearchViewModel turns instant search on, and fills its adapter, only once the
 * phrase has two letters. Before each test the services base URL points at the local server from
 * Backend.start() and Sweden in Swedish is chosen; the server is stopped once after all tests.
 * Setting the observable search phrase starts the work, and the waitFor helper idles the main
 * looper until the model's flag has flipped.
 */
package com.selravik.kompis.search.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.search.SearchRepository;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** The suggestion screen's model asks the backend for suggestions from two letters on. */
@RunWith(RobolectricTestRunner.class)
public class SuggestSearchViewModelTest {

    @Before
    public void chooseSwedenInSwedish() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\"}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 200 times, 25 ms apart, idling the main looper each round; a wait that runs
        // out does not fail by itself, the assertion after it does.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs work posted just as the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    private static SuggestSearchViewModel model() {
        // The factory is given the shared repository and two true flags; create builds the model
        // directly, outside any ViewModelStore.
        return new SuggestSearchViewModel.Factory(SearchRepository.getInstance(), true, true).create(SuggestSearchViewModel.class);
    }

    @Test
    public void twoLettersBringSuggestionsAndOneLetterNone() {
        SuggestSearchViewModel model = model();

        // Two letters, "so", must switch isInstantSearchEnable to true and bring at least one
        // suggestion row from the backend.
        model.getSearchPhrase().set("so");
        waitFor(() -> Boolean.TRUE.equals(model.isInstantSearchEnable.get()));
        assertTrue(model.getDataAdapter().get().getItemCount() > 0);

        // Dropping to one letter must switch the flag back to false and leave the adapter with no
        // rows.
        model.getSearchPhrase().set("s");
        waitFor(() -> Boolean.FALSE.equals(model.isInstantSearchEnable.get()));
        assertEquals(0, model.getDataAdapter().get().getItemCount());
    }
}
