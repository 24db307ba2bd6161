/*
 * Runs a login without user input behind a progress screen and returns the outcome to the caller
 * through setResult. onStart checks the login kill switch and the current login state, then binds
 * AutoLoginService. Once connected, the activity registers its LoginListener and requests a login
 * with the user and shopping bag ids from the intent. The listener either finishes with a result,
 * shows a retry dialog, or starts a credential-resolution screen whose result feeds a second login
 * request that carries the credential. The service is unbound in onStop, so a later onStart binds
 * it again.
 */
package com.selravik.kompis.autologin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.IkeaBaseActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.CustomPopUp;

import timber.log.Timber;

public class AutoLoginActivity extends IkeaBaseActivity {

    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_CURRENT_SHOPPING_BAG_ID = "EXTRA_CURRENT_SHOPPING_BAG_ID";

    public static final int REQUEST_CODE = 3838;
    /**
     * Result codes 1 and 2 differ from RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell
     * them apart.
     */
    public static final int RESULT_KILL_SWITCH = 1;
    public static final int RESULT_FAILED_RESOLUTION_SHOWN = 2;

    private static final int REQUEST_READ_CREDENTIALS = 3563;
    private static final String KEY_RESOLVING_CREDENTIALS = "KEY_RESOLVING_CREDENTIALS";

    /**
     * mIsLoggingIn is true while a login request is outstanding; onBackPressed uses it to choose
     * between interrupting the login and a normal back.
     */
    private boolean mIsLoggingIn;
    /**
     * mIsResolving is kept in the saved state, so a recreated activity does not start a second
     * credential resolution.
     */
    private boolean mIsResolving;
    private boolean mIsBound;

    private String mUserId;
    private String mShoppingBagId;

    private AutoLoginService mBoundService;
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            Timber.d("onServiceConnected");
            // The binder is the service's LocalBinder, which gives direct access to the service
            // instance in this process.
            mBoundService = ((AutoLoginService.LocalBinder) service).getService();
            if (mBoundService != null) {
                mIsLoggingIn = true;
                mBoundService.registerListener(mLoginListener);
                mBoundService.requestLogin(mUserId, mShoppingBagId);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            Timber.d("onServiceDisconnected");
            mBoundService = null;
        }
    };

    private final AutoLoginService.LoginListener mLoginListener
            = new AutoLoginService.LoginListener() {
        @Override
        public void onSuccess() {
            Timber.d("onSuccess");
            mIsLoggingIn = false;
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailed() {
            Timber.d("onFailed");
            // The failure dialog decides the result, so no result is set here.
            mIsLoggingIn = false;
            showLoginFailedDialog();
        }

        @Override
        public void onNotAvailable() {
            Timber.d("onNotAvailable");
            // This finishes without setResult, so the caller receives the default RESULT_CANCELED.
            finish();
        }

        @Override
        public void onSmartLockResolutionRequired(final Status status) {
            Timber.d("onSmartLockResolutionRequired, status: %s", status);
            resolveResult(status);
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selravik.ikano.store.R.layout.login_progressbar);

        findViewById(com.selravik.ikano.store.R.id.progress_bar_container).setVisibility(View.VISIBLE);

        // Either extra may be absent, which gives a null id that is passed on to the login
        // request.
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mShoppingBagId = getIntent().getStringExtra(EXTRA_CURRENT_SHOPPING_BAG_ID);

        if (savedInstanceState != null) {
            mIsResolving = savedInstanceState.getBoolean(KEY_RESOLVING_CREDENTIALS);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: %d, %d", requestCode, resultCode);
        switch (requestCode) {
            case REQUEST_READ_CREDENTIALS:
                // On success, the credential from the resolution screen goes into a new login
                // request; if the service was lost in the meantime, the activity just finishes.
                if (resultCode == Activity.RESULT_OK) {
                    final Credential credentials = data.getParcelableExtra(
                            Credential.EXTRA_KEY);
                    if (mBoundService != null) {
                        mIsLoggingIn = true;
                        mBoundService.requestLogin(mUserId, mShoppingBagId, credentials);
                    } else {
                        Timber.w("Unable to handle result, service unavailable");
                        finish();
                    }
                } else {
                    Timber.i("Credential Read: NOT OK");
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                // Do nothing
        }
        // This is cleared for any request code, which ends the guard that resolveResult set.
        mIsResolving = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop doUnbindService");
        // The listener is unregistered and the service unbound on stop, so callbacks no longer
        // reach a stopped activity.
        doUnbindService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With login disabled by config, the activity ends at once with RESULT_KILL_SWITCH, before
        // any binding.
        if (!AppConfigManager.getInstance().isLoginEnabled()) {
            // Kill switch, can not login or open account screen with login view
            setResult(RESULT_KILL_SWITCH);
            finish();
            return;
        }

        // A user who is already logged in needs no service and gets RESULT_OK right away.
        if (!UserService.getInstance().getUser().isLoggedIn()) {
            // Start login
            Timber.d("onStart, bind to AutoLoginService");
            doBindService();
        } else {
            Timber.d("User is already logged in, finish activity");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(KEY_RESOLVING_CREDENTIALS, mIsResolving);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed, mIsLoggingIn: %b", mIsLoggingIn);
        // Back during a login detaches the listener, so a late result is ignored, and then offers
        // a retry in a dialog; otherwise back behaves normally.
        if (mIsLoggingIn) {
            mIsLoggingIn = false;
            if (mBoundService != null) {
                mBoundService.unregisterListener(mLoginListener);
            }
            showLoginInterruptedDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void doBindService() {
        bindService(new Intent(this, AutoLoginService.class), mConnection,
                Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }

    private void doUnbindService() {
        // mIsBound guards unbindService, which throws IllegalArgumentException for a connection
        // that is not bound.
        if (mIsBound) {
            if (mBoundService != null) {
                mBoundService.unregisterListener(mLoginListener);
            }
            unbindService(mConnection);
            mIsBound = false;
        }
    }

    /**
     * Only one resolution runs at a time. A status without a resolution, or one that fails to
     * start, ends the activity; a started resolution reports back through onActivityResult with
     * REQUEST_READ_CREDENTIALS.
     */
    private void resolveResult(final Status status) {
        if (mIsResolving) {
            Timber.d("resolveResult: already resolving.");
            return;
        }

        Timber.d("Resolving: %s", status);
        if (status.hasResolution()) {
            try {
                mIsResolving = true;
                status.startResolutionForResult(this, REQUEST_READ_CREDENTIALS);
            } catch (final IntentSender.SendIntentException onException) {
                Timber.w(onException, "STATUS: Failed to send resolution.");
                mIsResolving = false;
                finish();
            }
        } else {
            Timber.w("Failed to resolve result");
            finish();
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose: log in opens the account screen in
     * its login state, and not now just closes; both finish with RESULT_FAILED_RESOLUTION_SHOWN.
     */
    private void showLoginFailedDialog() {
        Timber.d("showLoginFailedDialog");
        CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(this,
                getString(com.selravik.vision.R.string.log_in),
                getString(com.selravik.vision.R.string.autologin_login_again_title));
        builder.setBodyText(getString(com.selravik.vision.R.string.autologin_login_again_body));
        builder.setSecondaryButtonText(getString(com.selravik.vision.R.string.autologin_not_now));
        builder.setCancelable(false);
        builder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                startActivity(AccountActivity.getAccountIntent(AutoLoginActivity.this,
                        ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT,
                        ApiHelper.AccountActivityApi.AccountStartState.LOGIN));
                setResult(RESULT_FAILED_RESOLUTION_SHOWN);
                finish();
            }

            @Override
            public void onSecondaryBtnClick() {
                setResult(RESULT_FAILED_RESOLUTION_SHOWN);
                finish();
            }
        });
        builder.build().show();
    }

    /**
     * Shown after back interrupts a login; this dialog is not cancelable either.
     */
    private void showLoginInterruptedDialog() {
        Timber.d("showLoginInterruptedDialog");
        CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(this,
                getString(com.selravik.vision.R.string.autologin_try_again),
                getString(com.selravik.vision.R.string.autologin_login_interrupted_title));
        builder.setBodyText(getString(com.selravik.vision.R.string.autologin_login_interrupted_body));
        builder.setSecondaryButtonText(getString(com.selravik.vision.R.string.screen_3_cta_2));
        builder.setCancelable(false);
        builder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                Timber.d("Try again, mBoundService: %s", mBoundService);
                // Retry registers again the listener that onBackPressed removed, then asks for a
                // login; without a service it falls back to the failed-login dialog.
                if (mBoundService != null) {
                    mIsLoggingIn = true;
                    mBoundService.registerListener(mLoginListener);
                    mBoundService.requestLogin(mUserId, mShoppingBagId);
                } else {
                    Timber.w("Unable to try again");
                    showLoginFailedDialog();
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                // The secondary button gives up and reports RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        builder.build().show();
    }
}
