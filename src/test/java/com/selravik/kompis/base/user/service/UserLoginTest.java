package com.selravik.kompis.base.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.util.ServiceCallback;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Log in as the login form does: the answer, then the user it leaves signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    private AuthResponse mAnswer;
    private Exception mError;
    private boolean mDone;

    private final ServiceCallback<AuthResponse> mCallback = new ServiceCallback<AuthResponse>() {
        @Override
        protected void done(AuthResponse response, Exception exception) {
            mAnswer = response;
            mError = exception;
            mDone = true;
        }
    };

    @Before
    public void inSwedenAgainstTheBackendStandIn() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\"}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private void logIn(String email, String password) {
        mCallback.markValid();
        UserService.getInstance().loginAsync(email, password, mCallback);
        for (int i = 0; i < 200 && !mDone; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void theRightPasswordSignsInUntilLogout() {
        logIn("anna@example.com", "lingon2026");

        assertNotNull(mAnswer);
        assertTrue(mAnswer.isAuthSuccessful());
        UserService.getInstance().handleUserLogin(mAnswer, "anna@example.com", false, null);
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
        assertTrue(UserService.getInstance().getUser().isFamilyAccount());

        assertEquals("anna@example.com", UserService.getInstance().getUser().getEmail());

        UserService.getInstance().logout();
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void aWrongPasswordIsRefusedWithItsReasonAndSignsNobodyIn() {
        logIn("anna@example.com", "wrong-password");

        assertNotNull(mAnswer);
        assertFalse(mAnswer.isAuthSuccessful());
        assertNotNull(mAnswer.getAuthenticationResult().getAuthReason().getReasonCode());
        UserService.getInstance().handleUserLogin(mAnswer, "anna@example.com", false, null);
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }
}
