/*
 * Base activity for the account and login screens. It connects a GoogleApiClient with the
 * Credentials API, saves a user's id and password through it, and after the store picker returns
 * either prompts for login or recreates itself for a new layout direction. onCreate builds the
 * client when GoogleApiUtil returns a builder and restores whether a save resolution is in
 * progress. saveCredential saves asynchronously; on failure, resolveResult starts a resolution
 * whose outcome returns through onActivityResult with REQUEST_SAVE_CREDENTIAL. mIsResolving links
 * these steps and is kept across recreation, and helpers replace the content fragment unless that
 * fragment is already visible.
 */
package com.selravik.kompis;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.selravik.kompis.autologin.AutoLoginService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.LocaleUtil;

import timber.log.Timber;

/**
 * This class contains all methods used by the login flows.
 */
public abstract class AccountAndLoginActivityBase extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, UserCredentialsApi {

    /**
     * Bundle key under which mIsResolving survives recreation.
     */
    private static final String KEY_RESOLVING_CREDENTIALS = "KEY_RESOLVING_CREDENTIALS";
    private static final int REQUEST_SAVE_CREDENTIAL = 2341;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True from a successfully started save resolution until its result reaches onActivityResult;
     * while it is true, resolveResult returns at once.
     */
    private boolean mIsResolving;
    /**
     * Country at the last check, compared with the configured country after the store picker
     * returns.
     */
    private String mCurrentCountryName;
    /**
     * Right-to-left support at the last check; a mismatch after the store picker triggers
     * recreate().
     */
    private boolean mIsRtl = false;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        mCurrentCountryName = AppConfigManager.getInstance().getCountryName();
        mIsRtl = LocaleUtil.isLanguageRTLSupported();
        GoogleApiClient.Builder googleApiClient = GoogleApiUtil.getGoogleApiClient(this);
        // A null builder leaves mGoogleApiClient null, and logout and saveCredential check for
        // that before using it.
        if (googleApiClient != null) {
            // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
            // sends unresolved failures to onConnectionFailed.
            mGoogleApiClient = googleApiClient
                .addConnectionCallbacks(this)
                .enableAutoManage(this, 0, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        }
        if (saveInstanceState != null) {
            mIsResolving = saveInstanceState.getBoolean(KEY_RESOLVING_CREDENTIALS);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: %d, %d", requestCode, resultCode);
        // Both outcomes of the save resolution are reported to UsageTracker and clear
        // mIsResolving, so a later failed save can be resolved again.
        if (requestCode == REQUEST_SAVE_CREDENTIAL) {
            if (resultCode == RESULT_OK) {
                Timber.d("Credential Save: OK");
                UsageTracker.i().smartLockEvent(false, true);
            } else {
                Timber.w("Credential Save: Failed");
                UsageTracker.i().smartLockEvent(false, false);
            }
            mIsResolving = false;
        } else if (requestCode == 3000) {
            // store picker result
            Timber.d("REQUEST_CODE_STORE_PICKER, result: %s", resultCode);
            final String countryName = AppConfigManager.getInstance().getCountryName();
            Timber.d("new country: %s, previous country: %s", countryName, mCurrentCountryName);
            final boolean loginEnabled = AppConfigManager.getInstance().isLoginEnabled();
            // Prompts only when the country changed to a non-empty value and login is enabled; a
            // difference only in letter case does not count as a change.
            if (!TextUtils.isEmpty(countryName) && !countryName.equalsIgnoreCase(mCurrentCountryName) && loginEnabled) {
                showLoginInfoPop();
            }
            // Updated even when no prompt was shown, so the next picker result compares against
            // the latest country.
            mCurrentCountryName = countryName;
            // Compared before mIsRtl is updated. For example, false before and true now gives
            // rtlChanged true, and the activity is recreated.
            final boolean rtlChanged = mIsRtl != LocaleUtil.isLanguageRTLSupported();
            mIsRtl = LocaleUtil.isLanguageRTLSupported();
            Timber.i("Check if RTL support has changed: %b", rtlChanged);
            if (rtlChanged) {
                Timber.i("RTL support has changed, recreate activity: %s", this);
                recreate();
            }
        }
    }

    private void showLoginInfoPop() {
        final String dialogTitle = getString(com.selravik.vision.R.string.sign_up_log_in);
        final String buttonTitle = getString(com.selravik.vision.R.string.continue_without_an_account);
        final String locale = getString(com.selravik.vision.R.string.locale_successfully_changed);
        IkeaDialogFragment dialog = IkeaDialogFragment.newInstance(
                dialogTitle, buttonTitle, locale, "");
        dialog.setIkeaClickListener(createLoginInfoListener());
        // The fragment manager keeps this dialog instance across configuration changes.
        dialog.setRetainInstance(true);
        dialog.showPopup(getSupportFragmentManager(), null);
    }

    /**
     * Static, so the listener holds no reference to this activity and gets one at click time. The
     * primary button opens the login form only if that activity is an AccountActivity; otherwise
     * the cast fails and the exception is only logged.
     */
    private static IkeaDialogListenerAdapter createLoginInfoListener() {
        return new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                try {
                    AccountActivity accountActivity = (AccountActivity) activity;
                    accountActivity.showLoginForm(ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN);
                } catch (Exception e) {
                    Timber.d(e);
                }
            }
        };
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Keep track of whether or not we are resolving the credential. That way, if the
        // activity is restarted during a resolution we don't resolve it again.
        outState.putBoolean(KEY_RESOLVING_CREDENTIALS, mIsResolving);

        super.onSaveInstanceState(outState);
    }

    public void logout() {
        Timber.d("logout, disable auto log in");
        // Disabling auto sign-in needs a connected client; when it is not connected, only the
        // UserService logout runs.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.CredentialsApi.disableAutoSignIn(mGoogleApiClient);
        }
        UserService.getInstance().logout();
    }

    @Override
    public void saveCredential(final String id, final String password) {
        Timber.log(-1, "Save credential, user id: %s", id);
        // Without a connected client nothing is saved and nothing is reported to UsageTracker.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            Timber.w("Unable to save credentials, Google API not connected");
            return;
        }

        AutoLoginService.isSmartLockDisabled();

        final Credential credential = new Credential.Builder(id)
                .setPassword(password)
                .build();
        // The result arrives asynchronously. Success is reported directly, and failure goes to
        // resolveResult, which may show the user a resolution screen.
        Auth.CredentialsApi.save(mGoogleApiClient, credential)
                .setResultCallback(status -> {
                    if (status.isSuccess()) {
                        Timber.d("Credential saved");
                        UsageTracker.i().smartLockEvent(false, true);
                    } else {
                        Timber.log(-1, "Attempt to save credential failed: %s, %s", status.getStatusMessage(), status.getStatusCode());
                        resolveResult(status);
                    }
                });
    }

    private void resolveResult(final Status status) {
        // Stops a second resolution while one is pending, including one restored from saved state.
        if (mIsResolving) {
            Timber.w("resolveResult: already resolving");
            return;
        }

        Timber.d("Resolving: %s", status);
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(this, REQUEST_SAVE_CREDENTIAL);
                // Set only after the launch succeeded; if sending fails, the flag stays false and
                // nothing is reported.
                mIsResolving = true;
            } catch (final IntentSender.SendIntentException e) {
                Timber.w(e, "Failed to send resolution.");
            }
        } else {
            Timber.w("Failed to resolve result");
            // A failure with no resolution is reported with true as the first argument, unlike the
            // outcomes handled in onActivityResult.
            UsageTracker.i().smartLockEvent(true, false);
        }
    }

    @Override
    public void onConnected(final Bundle bundle) {
        Timber.d("onConnected");
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        Timber.d("onConnectionSuspended: %d", cause);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed: %s", connectionResult);
    }

    /**
     * Method to replace the content fragment.
     *
     * @param fragment
     *         - fragment to be replaced
     */
    protected void updateContentFragment(final Fragment fragment) {
        updateContentFragment(fragment, false);
    }

    /**
     * Method to replace the content fragment.
     *
     * @param fragment
     *         - fragment to be replaced
     */
    protected void updateContentFragment(final Fragment fragment, final boolean rootFragment) {
        Timber.d("updateContentFragment: %s", fragment);
        try {
            // Matches by simple class name, the same tag used by the replace below; if a fragment
            // with that tag is visible, nothing is replaced.
            final Fragment visibleFragment = getCurrentVisibleFragment(fragment.getClass().getSimpleName());
            if (visibleFragment != null) {
                return;
            }
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(com.selravik.vision.R.id.content, fragment, fragment.getClass().getSimpleName());
            // Root fragments are not added to the back stack, so pressing back does not return to
            // the fragment they replaced.
            if (!rootFragment) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        } catch (Exception e) {
            Timber.e(e, "Updating Content Fragment failed");
        }
    }

    protected Fragment getCurrentVisibleFragment(final String fragment) {
        final Fragment mRequired = getSupportFragmentManager().findFragmentByTag(fragment);
        // A fragment found by tag but not visible, for example hidden or only on the back stack,
        // counts as absent, so the caller replaces it again.
        if (mRequired != null && mRequired.isVisible()) {
            return mRequired;
        }
        return null;
    }
}
