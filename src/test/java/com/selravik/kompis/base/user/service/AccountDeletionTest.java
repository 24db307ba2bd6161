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
import com.selravik.kompis.base.user.model.DeleteAccountResponse;
import com.selravik.kompis.base.util.ServiceCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Deleting the signed-in account as the account deletion screen does: the password must be the account's. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest {

    private static final String EMAIL = "anna@example.com";
    private static final String PASSWORD = "lingon2026";

    @Before
    public void inSwedenAgainstTheBackendStandIn() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\"}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static <T> T await(AtomicReference<T> answer) {
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no answer in time", answer.get());
        return answer.get();
    }

    private static AuthResponse logIn(String password) {
        AtomicReference<AuthResponse> answer = new AtomicReference<>();
        ServiceCallback<AuthResponse> callback = new ServiceCallback<AuthResponse>() {
            @Override
            protected void done(AuthResponse response, Exception exception) {
                answer.set(response);
            }
        };
        callback.markValid();
        UserService.getInstance().loginAsync(EMAIL, password, callback);
        return await(answer);
    }

    private static int delete(String password) {
        AtomicReference<DeleteAccountResponse> answer = new AtomicReference<>();
        ServiceCallback<DeleteAccountResponse> callback = new ServiceCallback<DeleteAccountResponse>() {
            @Override
            protected void done(DeleteAccountResponse response, Exception exception) {
                answer.set(response);
            }
        };
        callback.markValid();
        UserService user = UserService.getInstance();
        user.accountDeletion(user.getUser().getEmail(), password, user.getUser().getSessionKey(), null, callback);
        return await(answer).getStatusCode();
    }

    @Test
    public void aWrongPasswordKeepsTheAccountAndTheRightOneDeletesIt() {
        UserService.getInstance().handleUserLogin(logIn(PASSWORD), EMAIL, false, null);

        assertEquals(403, delete("not-my-password"));
        assertTrue(logIn(PASSWORD).isAuthSuccessful());

        assertEquals(200, delete(PASSWORD));
        assertFalse(logIn(PASSWORD).isAuthSuccessful());
    }
}
