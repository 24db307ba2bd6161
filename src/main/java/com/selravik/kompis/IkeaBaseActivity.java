/*
 * Gives every screen built on it three shared behaviours: launching auto login when a shopping
 * list or shopping cart session expires, showing a logout popup when that auto login does not
 * succeed, and showing or hiding a no-network dialog as connectivity changes. Both expiry
 * listeners lead into performAutoLogin, which records the user id and starts the auto login
 * screen. onActivityResult then picks a reaction from the result code and passes whether it
 * succeeded to onAutoLogin. Network state comes from a live data observer registered in onCreate
 * and goes to handleNetworkChange, which uses the restore flag and the popup-visible flag to avoid
 * showing the dialog twice.
 */
package com.selravik.kompis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.autologin.AutoLoginActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.kompis.providers.shoppingcart.service.ShoppingCartNetworkService;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.util.LogOutPopUp;
import com.selravik.kompis.view.NetworkDialogFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import timber.log.Timber;

/**
 * Base activity handling session expiry, auto login and network state.
 */
public abstract class IkeaBaseActivity extends BaseLocaleActivity implements NetworkDialogFragment.NetworkDialogFragmentCallBack {

    /**
     * Tag used both to show the network dialog fragment and to find it again after recreation, so
     * a fragment kept by the fragment manager is reused instead of a second one being created.
     */
    protected static final String NO_NETWORK_POP_UP = "NO_NETWORK_POP_UP";
    private static final String KEY_NETWORK_POP_UP_VISIBLE = "KEY_NETWORK_POP_UP_VISIBLE";
    private static final String KEY_LOGOUT_USER_ID = "KEY_LOGOUT_USER_ID";
    private static final String RESTORED_AFTER_ORIENTATION_CHANGE = "RESTORED_AFTER_ORIENTATION_CHANGE";
    /**
     * Set false in onCreate and true in every onResume, so handleNetworkChange can only show the
     * no-network dialog between creation and the first resume, unless saved state restores a
     * different value.
     */
    protected boolean mWasIRestoredAfterBeingKilledBySystem = true;
    /**
     * Static, so it is shared by all screens: the reconnect toast appears on whichever screen sees
     * the connection come back after any screen saw it drop.
     */
    private static boolean sNetworkDisconnected;
    /**
     * Fragment reference to keep track of the network pop up.
     */
    private NetworkDialogFragment mNetworkDialog;
    /**
     * Whether this screen treats the network dialog as showing; saved and restored across
     * recreation and cleared when the dialog reports its dismissal.
     */
    private boolean mIsNetworkPoPUpVisible;
    /**
     * User id from the last session expiry, handed to auto login and to the logout popup, and
     * saved while that popup shows so it can be reopened after recreation.
     */
    private String mLogoutUserId;
    private LogOutPopUp mLogOutPopUp;

    /**
     * Listener on session expired from shopping list service.
     */
    private final ShoppingListSyncService.SessionExpiredListener mSessionExpiredListener = new ShoppingListSyncService.SessionExpiredListener() {
        @Override
        public void onSessionExpired(final String userOrFamilyNbr, final String bagId) {
            performAutoLogin(userOrFamilyNbr, bagId);
        }
    };

    /**
     * Listener on session expired from shoppingcart service.
     */
    private final ShoppingCartNetworkService.ShoppingCartSessionExpired mShoppingCartExpiredListener = new ShoppingCartNetworkService.ShoppingCartSessionExpired() {
        @Override
        public void onSessionExpired(String userOrFamilyNbr, String bagId) {
            performAutoLogin(userOrFamilyNbr, bagId);
        }
    };

    /**
     * Shared by both expiry listeners. On the welcome screen the switch to the home tab goes
     * through runOnUiThread so the tab change runs on the main thread whatever thread the listener
     * is called on.
     */
    private void performAutoLogin(String userOrFamilyNbr, String bagId) {
        if (this instanceof WelcomeActivity) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // show home screen on session expired.
                    ((WelcomeActivity) IkeaBaseActivity.this).selectTabByTag("home");
                }
            });
        }

        Timber.d("handleSessionExpiresEvent, userId: %s, bagId: %s", userOrFamilyNbr, bagId);
        // Kept in a field because onActivityResult and the logout popup listener need the same id
        // once auto login returns.
        mLogoutUserId = userOrFamilyNbr;
        Intent intent = new Intent(this, AutoLoginActivity.class);
        intent.putExtra("EXTRA_USER_ID", mLogoutUserId);
        intent.putExtra("EXTRA_CURRENT_SHOPPING_BAG_ID", bagId);
        // The outcome arrives in onActivityResult under AutoLoginActivity.REQUEST_CODE.
        startActivityForResult(intent, AutoLoginActivity.REQUEST_CODE);
    }

    /**
     * Chrome custom tabs helper class
     */
    private final ChromeCustomTabsHelper mChromeCustomTabsHelper = new ChromeCustomTabsHelper();

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before saved state is read. A fresh launch therefore stays false until onResume,
        // while a recreation whose bundle saved true keeps the first network emission from showing
        // the dialog again.
        mWasIRestoredAfterBeingKilledBySystem = false;
        if (savedInstanceState != null) {
            // on orientation change, return the last known status.
            if (savedInstanceState.containsKey(RESTORED_AFTER_ORIENTATION_CHANGE)) {
                mWasIRestoredAfterBeingKilledBySystem = savedInstanceState.getBoolean(RESTORED_AFTER_ORIENTATION_CHANGE);
            }
            final boolean isNetworkPopUpVisibile = savedInstanceState.getBoolean(KEY_NETWORK_POP_UP_VISIBLE, false);
            mIsNetworkPoPUpVisible = isNetworkPopUpVisibile;
            // This key is only written while the logout popup was showing, so its presence means
            // the popup must be shown again for the same user.
            if (savedInstanceState.containsKey(KEY_LOGOUT_USER_ID)) {
                mLogoutUserId = savedInstanceState.getString(KEY_LOGOUT_USER_ID, "");
                mLogOutPopUp = LogOutPopUp.with(this);
                mLogOutPopUp.show(mLogoutPopupListener, mLogoutUserId);
            }
        }

        final FragmentManager fm = getSupportFragmentManager();
        // try to retrieve the last fragment instance
        final Fragment noNetworkFragment = fm.findFragmentByTag(NO_NETWORK_POP_UP);
        // A fragment restored by the fragment manager is reused; only a newly created instance has
        // this activity registered as its callback here.
        if (noNetworkFragment != null) {
            // the fragment instance is not null, cast its instance.
            mNetworkDialog = (NetworkDialogFragment) noNetworkFragment;
        } else {
            // the fragment instance is null, create a new instance.
            mNetworkDialog = NetworkDialogFragment.newInstance();
            mNetworkDialog.registerCallBack(this);
        }
        // Observed with this activity as lifecycle owner; null values are ignored so only real
        // connected or disconnected states reach handleNetworkChange.
        NetworkLiveData.getInstance(this).observe(this, connected -> {
            if (connected != null) {
                handleNetworkChange(connected);
            }
        });
    }

    /**
     * Registers the session expiry listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // listen for collaboration session expiry
        ShoppingListSyncService.getInstance().addSessionExpiredListener(mSessionExpiredListener);
        // Registered in onResume and removed in onPause, so a paused screen does not start auto
        // login when a session expires.
        ShoppingCartNetworkService.getInstance().setShoppingCartSessionExpiredListener(mShoppingCartExpiredListener);

        // From here on handleNetworkChange no longer shows the dialog by itself; subclasses can
        // still show it through getNetworkDialogFragment and setNetworkPopUpVisibility.
        mWasIRestoredAfterBeingKilledBySystem = true;
    }

    /**
     * Cleans up our listeners, avoids memory leaks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ShoppingListSyncService.getInstance().removeSessionExpiredListener(mSessionExpiredListener);
        ShoppingCartNetworkService.getInstance().removeShoppingCartSessionExpiredListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mChromeCustomTabsHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mChromeCustomTabsHelper.unbindCustomTabsService(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only auto login results are handled; other request codes, such as 1001 from the logout
        // popup, go only to super.
        if (requestCode == AutoLoginActivity.REQUEST_CODE) {
            Timber.d("Auto login result: %d", resultCode);
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // nothing to do, just finish
                    break;
                // Login is switched off, so a toast explains it instead of offering the logout
                // popup.
                case AutoLoginActivity.RESULT_KILL_SWITCH:
                    UiUtil2.showCustomToast(com.selravik.vision.R.string.login_disabled_message, this);
                    break;
                case AutoLoginActivity.RESULT_FAILED_RESOLUTION_SHOWN:
                    // nothing to do
                    break;
                // Cancelled and any unknown result code both end in the logout popup, letting the
                // user log in by hand with the same id.
                case Activity.RESULT_CANCELED:
                default:
                    Timber.d("showLogoutPopup");
                    mLogOutPopUp = LogOutPopUp.with(this);
                    mLogOutPopUp.show(mLogoutPopupListener, mLogoutUserId);
                    break;
            }

            // onAutoLogin receives true only for RESULT_OK; the kill switch, resolution-shown and
            // failure cases all report false.
            onAutoLogin(resultCode == Activity.RESULT_OK);
        }
    }

    private CustomInformationPopUp.CustomPopUpClickListener mLogoutPopupListener = new CustomInformationPopUp.CustomPopUpClickListener() {
        @Override
        public void onPrimaryBtnClick() {
            // The login screen opens only while login is enabled; otherwise the tap starts nothing
            // here.
            if (AppConfigManager.getInstance().isLoginEnabled()) {
                Intent intent = ApiHelper.AccountActivityApi.getAccountActivityIntent(
                        IkeaBaseActivity.this,
                        ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN,
                        ApiHelper.AccountActivityApi.AccountStartState.LOGIN,
                        mLogoutUserId);
                // Request code 1001 is not matched in this class's onActivityResult.
                startActivityForResult(intent, 1001);
            }
        }

        @Override
        public void onSecondaryBtnClick() {
        }
    };

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(RESTORED_AFTER_ORIENTATION_CHANGE, mWasIRestoredAfterBeingKilledBySystem);
        outState.putBoolean(KEY_NETWORK_POP_UP_VISIBLE, mIsNetworkPoPUpVisible);
        // The user id is saved only while the logout popup is visible, which onCreate treats as
        // the signal to reopen it.
        if (mLogOutPopUp != null && mLogOutPopUp.isShowing())
            outState.putString(KEY_LOGOUT_USER_ID, mLogoutUserId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void networkDialogDismissed() {
        mIsNetworkPoPUpVisible = false;
    }

    protected NetworkDialogFragment getNetworkDialogFragment() {
        return mNetworkDialog;
    }

    /**
     * For subclasses that show the network dialog themselves, so the flag stays in step with what
     * is on screen.
     */
    protected void setNetworkPopUpVisibility(boolean visibility) {
        mIsNetworkPoPUpVisible = visibility;
    }

    protected boolean isNetworkPopUpVisibile() {
        return mIsNetworkPoPUpVisible;
    }

    /**
     * Provided so subclasses can react when a permission was granted.
     *
     * @param permission Manifest.permission.CAMERA, etc.
     * @param requestCode Simply the value provided when requesting permission
     */
    protected void onPermissionGranted(final String permission, final int requestCode) {
        // Let subclass implement
    }

    /**
     * Need to redirect to {@link WelcomeActivity#onConnectionChanged(boolean)} if it is an instance of {@link WelcomeActivity}.
     * Else need to show a dedicated custom dialog to acknowledge for network connectivity errors.
     *
     * @param connected - the connected network status
     */
    private void handleNetworkChange(final boolean connected) {
        if (this instanceof WelcomeActivity) {
            ((WelcomeActivity) this).onConnectionChanged(connected);
        } else {
            // The toast only appears on a change from disconnected to connected. Example: off then
            // on shows it once; a second on leaves the static flag false and shows nothing.
            if (connected && sNetworkDisconnected && UiUtil2.needToShowToast()) {
                UiUtil2.showCustomToast(com.selravik.vision.R.string.you_are_now_connected, getApplicationContext());
            }
            // Updated before the null check below, so the static state stays correct even when
            // there is no dialog to manage.
            sNetworkDisconnected = !connected;

            if (mNetworkDialog == null) {
                return;
            }

            if (connected) {
                // Dismisses only when the fragment is visible and the flag agrees; a failed
                // dismiss is logged instead of propagating, and the flag then stays true.
                if (mNetworkDialog.isVisible() && mIsNetworkPoPUpVisible) {
                    try {
                        mNetworkDialog.dismiss();
                        mIsNetworkPoPUpVisible = false;
                    } catch (final Exception e) {
                        Timber.e(e,"exception in dismissing the network dialog.");
                    }
                }
            } else {
                // Shown only if not already marked visible and only before the first resume of
                // this instance.
                if (!mIsNetworkPoPUpVisible && !mWasIRestoredAfterBeingKilledBySystem) {
                    mIsNetworkPoPUpVisible = true;
                    mNetworkDialog.show(getSupportFragmentManager(), NO_NETWORK_POP_UP);
                }
            }
        }
    }

    /**
     * Selects home tab on welcome screen.
     */
    public void selectHomeTab() {
        // Does nothing on screens other than the welcome screen.
        try {
            if (this instanceof WelcomeActivity) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ((WelcomeActivity) IkeaBaseActivity.this).selectTabByTag("home");
                    }
                });
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Calls {@link #onPermissionGranted(String, int)} for every granted permission.
     *
     * @param requestCode - code from request
     * @param permissions - permission value
     * @param grantResults - granted results
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
            final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permissions and grantResults are read by the same index; each granted entry calls
        // onPermissionGranted, and an empty array, as on a cancelled request, makes no calls.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permissions[i], requestCode);
            }
        }
    }

}
