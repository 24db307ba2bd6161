/*
 * Tests the config load that the splash starts, against the stub backend and against an address
 * with no backend. Each load registers the stored callback, starts the load and polls until a
 * delivery arrives, then returns the first list delivered. tearDown unregisters that same callback
 * and stops the backend, so a later test does not record old deliveries.
 */
package com.selravik.kompis.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.managers.BaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/** The splash's first step: the configuration comes from the backend, or an empty list says there is none. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final List<List<Config>> mDelivered = new ArrayList<>();
    /**
     * The callback lives in a field because a new method reference would be a different object,
     * and tearDown must unregister the very one that load registered.
     */
    private final BaseManager.ManagerCallback<Config> mCallback = mDelivered::add;

    @After
    public void tearDown() {
        ConfigManager.getInstance().unregisterCallback(mCallback);
        Backend.stop();
    }

    @Test
    public void loadConfigDeliversTheBackendsCountries() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());

        List<Config> configs = load();

        assertEquals(1, configs.size());
        // The stub lists three countries, and Sweden is the third, at index 2.
        assertEquals("se", configs.get(0).getCountries().get(2).getCountryCode());
        assertEquals(3, configs.get(0).getCountries().size());
    }

    @Test
    public void failedLoadWithoutAStoredConfigDeliversNone() throws Exception {
        // Nothing answers at this local port, so the load fails, and with no stored config the
        // delivered list is empty.
        BackendRepository.getInstance().setServicesBaseUrl("http://127.0.0.1:9/");

        assertTrue(load().isEmpty());
    }

    private List<Config> load() throws InterruptedException {
        ConfigManager.getInstance().registerCallback(mCallback);
        ConfigManager.getInstance().loadConfig();
        // Polls up to 200 rounds of a 25 ms sleep and 50 ms of looper time, then takes the first
        // delivery; if none came, get(0) throws.
        for (int i = 0; i < 200 && mDelivered.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return mDelivered.get(0);
    }
}
