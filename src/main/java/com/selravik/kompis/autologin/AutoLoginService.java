/*
 * Signs the user in automatically with a password credential, either one fetched from the Google
 * Play Services Credentials API or one handed in by a caller, and reports outcomes to registered
 * listeners. onCreate builds and connects a GoogleApiClient. requestLogin then does one of four
 * things: reports success at once, fetches saved credentials, reports the service as unavailable,
 * or marks a pending request that onConnected replays once the client connects. A fetched
 * credential goes through loginUser, which checks it against the current user id and starts an
 * asynchronous login whose result arrives in mServiceCallback. mIsLoggingIn blocks overlapping
 * logins from loginAsync until that callback runs or the service is destroyed.
 */
package com.selravik.kompis.autologin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AutoLoginService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * A failed login carrying this reason code, compared ignoring case, makes the callback delete
     * the credential it used; other failure codes leave the credential stored.
     */
    private static final String SERVER_ERROR_CODE_AUTH_FAILED = "3001";
    /**
     * Returned by onBind, so a client in the same process can reach this instance directly and
     * register listeners.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Listeners are called in registration order. Adding the same listener twice makes it receive
     * every callback twice, and unregisterListener removes only the first entry.
     */
    private final List<LoginListener> mLoginListeners = new ArrayList<>();
    /**
     * Receives the result of loginAsync. It is marked valid in onCreate and invalid in onDestroy.
     */
    private final ServiceCallback<AuthResponse> mServiceCallback = new ServiceCallback<AuthResponse>() {
        @Override
        public void done(final AuthResponse authResponse, final Exception e) {
            Timber.d("Login done, result: %s", authResponse);
            // Cleared before the outcome is handled, so a listener that reacts by calling
            // requestLogin again is not blocked.
            mIsLoggingIn = false;

            if (authResponse != null && authResponse.isAuthSuccessful()) {
                // mCredentials was set by loginUser just before loginAsync, so its id is the
                // account that just signed in. The shopping bag id is the one captured by the last
                // requestLogin call.
                UserService.getInstance().handleUserLogin(authResponse, mCredentials.getId(), true, mCurrentShoppingBagUserId);

                for (LoginListener loginListener : mLoginListeners) {
                    loginListener.onSuccess();
                }

                UsageTracker.i().loginSuccess(authResponse.getEncFamilyCardID(), ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN, true);
            } else {
                String authReasonCode;

                // The reason code is read only through this null-checked chain. If any link is
                // missing it becomes an empty string, which is logged as "No reason code
                // available" and passed to analytics unchanged.
                if (authResponse != null
                        && authResponse.getAuthenticationResult() != null
                        && authResponse.getAuthenticationResult().getAuthReason() != null) {
                    authReasonCode = authResponse.getAuthenticationResult().getAuthReason().getReasonCode();
                    if (SERVER_ERROR_CODE_AUTH_FAILED.equalsIgnoreCase(authReasonCode)) {
                        deleteCredential(mCredentials);
                    }
                } else {
                    authReasonCode = "";
                }

                Timber.w("Login failed, reasonCode: %s", TextUtils.isEmpty(authReasonCode) ? "No reason code available"
                        : authReasonCode);

                for (LoginListener loginListener : mLoginListeners) {
                    loginListener.onFailed();
                }

                UsageTracker.i().loginFailed(ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN, true, authReasonCode);
                DeveloperAnalyticsUtil.logEvent("AutoLogin failed, reason code: " + authReasonCode);
            }
        }
    };
    /**
     * Stays null when GoogleApiUtil returns no builder; requestLogin then reports onNotAvailable.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set when a login request arrives while the client is still connecting; onConnected consumes
     * it once.
     */
    private boolean mHasPendingRequest;
    private boolean mIsLoggingIn;
    private String mCurrentShoppingBagUserId;
    private Credential mCredentials;
    private String mCurrentUserId;
    /**
     * Static, so one flag is shared by every instance for the life of the process; nothing here
     * clears it once set.
     */
    private static boolean sIsSmartLockDisabled;

    public static void disableSmartLock() {
        sIsSmartLockDisabled = true;
    }

    public static boolean isSmartLockDisabled() {
        return sIsSmartLockDisabled;
    }

    public class LocalBinder extends Binder {

        /**
         * Get current service instance.
         *
         * @return Current service instance.
         */
        public AutoLoginService getService() {
            return AutoLoginService.this;
        }
    }

    public interface LoginListener {

        /**
         * Login was success.
         */
        void onSuccess();

        /**
         * Login process could not be run since requirements did not meet(No available accounts, not connected Play Services,
         * etc).
         */
        void onNotAvailable();

        /**
         * Login failed, saved credentials invalid.
         */
        void onFailed();

        /**
         * Smart Lock resolution required.
         *
         * @param status Status holding the resolution.
         */
        void onSmartLockResolutionRequired(Status status);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        mServiceCallback.markValid();

        // GoogleApiUtil may return null, in which case no client is built and mGoogleApiClient
        // stays null.
        GoogleApiClient.Builder googleApiClient = GoogleApiUtil.getGoogleApiClient(this);
        if (googleApiClient != null) {
            // Only connection callbacks are registered, so onConnected can replay a deferred
            // request. connect() returns before the connection is made.
            mGoogleApiClient = googleApiClient.addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API).build();
            mGoogleApiClient.connect();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent is not
        // used.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        mServiceCallback.markInvalid();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }

        // Clears both in-progress flags so a pending request or login marker does not outlive the
        // connection that was just dropped.
        mHasPendingRequest = false;
        mIsLoggingIn = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return mBinder;
    }

    /**
     * Start login process, by checking if user already logged in and requesting the saved credentials.
     *
     * @param currentUserId        Current user id.
     * @param currentShoppingBagId Current shopping bag id.
     */
    public void requestLogin(final String currentUserId, final String currentShoppingBagId) {
        // Both ids are stored before branching, so they are still available when the request is
        // replayed from onConnected or the login callback runs.
        mCurrentUserId = currentUserId;
        mCurrentShoppingBagUserId = currentShoppingBagId;
        boolean isLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        Timber.d("requestLogin, mIsLoggingIn: %b, is user logged in: %b, currentShoppingBagId: %s, IsPlayServicesDisabled: %b, ",
            mIsLoggingIn, isLoggedIn, currentShoppingBagId, mGoogleApiClient == null);

        // The checks run in this order: an existing login wins; a connected client fetches
        // credentials; with no client the service is unavailable; otherwise the request is
        // deferred.
        if (isLoggedIn) {
            for (LoginListener loginListener : mLoginListeners) {
                loginListener.onSuccess();
            }
        } else if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            requestCredentials();
        } else if (mGoogleApiClient == null) {
            for (LoginListener loginListener : mLoginListeners) {
                loginListener.onNotAvailable();
            }
        } else {
            // The client exists but is not yet connected. Repeated calls only overwrite the ids,
            // and onConnected still performs a single fetch.
            mHasPendingRequest = true;
        }
    }

    /**
     * Start login process using the provided credential.
     *
     * @param currentUserId        Current user id.
     * @param currentShoppingBagId Current shopping bag id.
     * @param credential           Credential to login with.
     */
    public void requestLogin(final String currentUserId, final String currentShoppingBagId, final Credential credential) {
        // While a login is running, the credential already in use is kept for the callback;
        // loginUser then ignores this call as well.
        if (!mIsLoggingIn) {
            mCredentials = credential;
        }
        mCurrentUserId = currentUserId;
        mCurrentShoppingBagUserId = currentShoppingBagId;
        loginUser(credential);
    }

    public void registerListener(final LoginListener loginListener) {
        mLoginListeners.add(loginListener);
    }

    public void unregisterListener(final LoginListener loginListener) {
        mLoginListeners.remove(loginListener);
    }

    @Override
    public void onConnected(@Nullable final Bundle bundle) {
        Timber.d("onConnected");

        // The flag is cleared before fetching, so a later reconnect does not fetch a second time.
        if (mHasPendingRequest) {
            mHasPendingRequest = false;
            requestCredentials();
        }
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        // A suspension is only logged; a pending request stays pending until onConnected runs
        // again.
        Timber.d("onConnectionSuspended, cause: %d", cause);
    }

    @Override
    public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed, cause: %s", connectionResult);
    }

    private void loginUser(final Credential credential) {
        Timber.d("loginUser, mIsLoggingIn: %b, current userId: %s, credential id: %s", mIsLoggingIn, mCurrentUserId,
            credential.getId());

        if (!mIsLoggingIn) {
            // The stored user id is URL-decoded before comparing. For example, "user%2Bone"
            // becomes "user+one" and matches a credential id of "USER+ONE", since the comparison
            // ignores case.
            String userId = mCurrentUserId;
            if (userId != null) {
                try {
                    userId = URLDecoder.decode(mCurrentUserId, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If decoding fails, the raw id is used for the comparison.
                    Timber.w(e, "Decoding user id failed, mCurrentUserId: %s", mCurrentUserId);
                }
            }

            // A null user id skips the check entirely, so any credential is used.
            if (userId != null && !userId.equalsIgnoreCase(credential.getId())) {
                Timber.i("Saved credentials id does not match current user id");
                for (LoginListener loginListener : mLoginListeners) {
                    loginListener.onFailed();
                }

                DeveloperAnalyticsUtil.logEvent("AutoLogin failed, mismatch of user id");
            } else {
                // The flag and credential are set before the asynchronous call so the callback
                // sees the credential actually submitted.
                mIsLoggingIn = true;
                mCredentials = credential;
                UserService.getInstance().loginAsync(credential.getId(), credential.getPassword(), mServiceCallback);
            }
        }
    }

    private void deleteCredential(final Credential credential) {
        Timber.d("deleteCredential: %s", credential);
        // Deletion needs a connected client; otherwise the credential stays stored. Either way the
        // result is only logged.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.CredentialsApi.delete(mGoogleApiClient, credential).setResultCallback(status -> {
                if (status.isSuccess()) {
                    Timber.d("Credential successfully deleted.");
                } else {
                    Timber.d("Credential not deleted successfully.");
                }

            });
        } else {
            Timber.i("Unable to delete credentials, Google API not connected");
        }
    }

    private void requestCredentials() {
        // Checked again because the user may have logged in while the client was connecting.
        boolean isLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        Timber.d("requestCredentials is user logged in: %b", isLoggedIn);

        if (isLoggedIn) {
            for (LoginListener loginListener : mLoginListeners) {
                loginListener.onSuccess();
            }
            return;
        }

        // Returns without notifying any listener.
        if (mGoogleApiClient == null) {
            Timber.d("No GoogleApiClient available");
            return;
        }

        // Asks only for password credentials, which loginUser needs for getPassword.
        CredentialRequest credentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
        Auth.CredentialsApi.request(mGoogleApiClient, credentialRequest).setResultCallback(
            result -> {
                Status status = result.getStatus();
                Timber.d("onResult, status: %s", result.getStatus());

                if (result.getStatus().isSuccess()) {
                    // A fetched credential can still be rejected in loginUser if its id differs
                    // from the current user id.
                    loginUser(result.getCredential());
                } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    // The status carries a resolution that has to be started from an activity, so
                    // it is handed to the listeners.
                    for (LoginListener loginListener : mLoginListeners) {
                        loginListener.onSmartLockResolutionRequired(status);
                    }
                } else if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                    Timber.i("User does not have any credentials stored");
                    for (LoginListener loginListener : mLoginListeners) {
                        loginListener.onNotAvailable();
                    }
                } else {
                    Timber.w("Unrecognized status code: %d", status.getStatusCode());
                    for (LoginListener loginListener : mLoginListeners) {
                        loginListener.onNotAvailable();
                    }
                }
            });
    }
}
