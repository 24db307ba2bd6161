/*
 * Tests the service that signs a user back in with a credential saved on the device. Before each
 * test the stub backend is started, Sweden is chosen and any user is logged out, then a fresh
 * service is set up with a listener. The listener appends one word for each callback to mOutcomes,
 * so a test can check both which outcome came and that exactly one came. Outcomes from a backend
 * call arrive later and are polled for, while a refusal decided without the backend is already
 * there when requestLogin returns. The stub backend is stopped once, after the last test.
 */
package com.selravik.kompis.autologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.user.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Signing in again with a saved credential when the session has expired. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginServiceTest {

    /**
     * Holds the callbacks in the order they arrive; each test expects exactly one entry.
     */
    private final List<String> mOutcomes = new ArrayList<>();
    private AutoLoginService mService;

    private final AutoLoginService.LoginListener mListener = new AutoLoginService.LoginListener() {
        @Override
        public void onSuccess() {
            mOutcomes.add("success");
        }

        @Override
        public void onNotAvailable() {
            mOutcomes.add("not available");
        }

        @Override
        public void onFailed() {
            mOutcomes.add("failed");
        }

        @Override
        public void onSmartLockResolutionRequired(Status status) {
            mOutcomes.add("resolution");
        }
    };

    @Before
    public void inSwedenSignedOut() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\"}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");
        // Logging out first means a signed-in user after a test can only come from that test's
        // request.
        UserService.getInstance().logout();
        mService = Robolectric.setupService(AutoLoginService.class);
        mService.registerListener(mListener);
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static Credential saved(String email, String password) {
        return new Credential.Builder(email).setPassword(password).build();
    }

    /**
     * Idles the main looper and sleeps 25 ms, up to 200 times or about five seconds, until a
     * callback has been recorded; an interrupt during the sleep is passed on through the thread's
     * flag.
     */
    private void waitForAnOutcome() {
        for (int i = 0; i < 200 && mOutcomes.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void theSavedCredentialOfTheExpiredUserSignsThemInAgain() {
        // The expected user is given percent-encoded, with %40 for the at sign, yet it still
        // matches the credential's plain address.
        mService.requestLogin("anna%40example.com", null, saved("anna@example.com", "lingon2026"));
        waitForAnOutcome();

        assertEquals(List.of("success"), mOutcomes);
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
        assertEquals("anna@example.com", UserService.getInstance().getUser().getEmail());
    }

    @Test
    public void aCredentialOfAnotherUserIsNotUsed() {
        // The credential belongs to another address, so the service refuses without calling the
        // backend, which is why no wait is needed before checking.
        mService.requestLogin("someone.else@example.com", null, saved("anna@example.com", "lingon2026"));

        assertEquals(List.of("failed"), mOutcomes);
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void aCredentialWhosePasswordChangedFails() {
        // With no expected user any credential is tried; the backend rejects its password and the
        // listener hears of a failure.
        mService.requestLogin(null, null, saved("anna@example.com", "an-old-password"));
        waitForAnOutcome();

        assertEquals(List.of("failed"), mOutcomes);
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }
}
