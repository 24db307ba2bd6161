package com.selravik.kompis;

import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Base activity showing shopping list sync results and reacting to the login kill switch.
 */
public abstract class BaseActivity extends IkeaBaseActivity
        implements BaseManager.ManagerCallback<KillSwitchConfig> {

    /**
     * Bundle key, boolean value - is sync popup visible
     */
    private static final String IS_SYNC_POPUP_VISIBLE = "IS_SYNC_POPUP_VISIBLE";
    /**
     * Bundle key, string key - sync result message
     */
    private static final String SYNC_MESSAGE = "SYNC_MESSAGE";
    /**
     * Listener on changing shopping cart merge result.
     */
    private final ShoppingListSyncService.ShoppingCartMergeListener mShoppingCartMergeListener = this::showSyncDialog;
    /**
     * Last sync message, used for configuration change handling
     */
    private String mSyncMessage;
    /**
     * {@link CustomPopUp} to show sync results.
     */
    private CustomPopUp mShowSyncDialog;
    /**
     * Current kill switch configuration object
     */
    private KillSwitchConfig mKillSwitchConfig;

    /**
     * {@link CustomPopUp} to show log out required results.
     */
    private CustomPopUp mLogutPopup;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String syncMessage = "";
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(IS_SYNC_POPUP_VISIBLE, false)) {
                syncMessage = savedInstanceState.getString(SYNC_MESSAGE, "");
            }
        }

        if (!TextUtils.isEmpty(ShoppingListSyncService.getInstance().getShoppingListMergeResult())) {
            syncMessage = ShoppingListSyncService.getInstance().getShoppingListMergeResult();
        }

        if (!TextUtils.isEmpty(syncMessage)) {
            showSyncDialog(syncMessage);
        }
    }

    /**
     * Registers the merge listener and the kill switch callback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ShoppingListSyncService.getInstance().addMergeListener(mShoppingCartMergeListener);
        KillSwitchManager.getInstance().registerCallback(this);
    }

    /**
     * Unregisters the merge listener and the kill switch callback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ShoppingListSyncService.getInstance().removeMergeListener(mShoppingCartMergeListener);
        KillSwitchManager.getInstance().unregisterCallback(this);
    }

    /**
     * If user is logged in and killSwitch isLoginEnabled is false then show logout popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLogoutPopUpIfLoginDisabled();
    }

    /**
     * Displays the sync status popup.
     */
    private void showSyncDialog(final String syncResult) {
        mSyncMessage = syncResult;
        ShoppingListSyncService.getInstance().clearSyncMergeResult();

        final int messageRes;
        if ("MergeListValues".equalsIgnoreCase(syncResult)) {
            messageRes = com.selravik.vision.R.string.merged;
        } else if ("Duplicates".equalsIgnoreCase(syncResult)) {
            messageRes = com.selravik.vision.R.string.merged_with_duplicates;
        } else {
            Timber.e("Unknown sync merge result: %s", syncResult);
            messageRes = com.selravik.vision.R.string.empty_text;
        }

        mShowSyncDialog = new CustomPopUp.CustomPopUpBuilder(this,
                getString(com.selravik.ikano.store.R.string.ok), getString(messageRes))
                .build();
        mShowSyncDialog.show();
    }

    /**
     * Needs to calculate if logout of the user is required
     *
     * @return true - if the user must be logged out. False - if not
     */
    private boolean needShowLogout() {
        return UserService.getInstance().getUser().isLoggedIn() && !AppConfigManager.getInstance().isLoginEnabled();
    }

    @Override
    public void onDataChanged(final List<KillSwitchConfig> data) {
        if (data.isEmpty()) {
            mKillSwitchConfig = null;
        } else {
            KillSwitchConfig killSwitchConfig = data.get(0);
            if (!killSwitchConfig.equals(mKillSwitchConfig)) {
                showLogoutPopUpIfLoginDisabled();
            }

            mKillSwitchConfig = killSwitchConfig;
        }
    }

    /**
     * Shows logout popup if killswitch isLoginEnabled:false and popup not showing already.
     */
    private void showLogoutPopUpIfLoginDisabled() {
        if (needShowLogout()) {
            if (mLogutPopup == null || !mLogutPopup.isShowing()) {
                CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(this,
                        getString(com.selravik.ikano.store.R.string.ok),
                        getString(com.selravik.vision.R.string.log_out_disable_title));
                builder.setBodyText(getString(com.selravik.vision.R.string.log_out_disable_message));
                builder.setCancelable(false);
                builder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        UserService.getInstance().logout();
                        if (ShoppingCartManager.getInstance() != null) {
                            ShoppingCartManager.getInstance().getGuestCookie();
                            ShoppingCartManager.getInstance().reset();
                        }
                        IkeaAppManager.saveRecentViewed(new ArrayList<>());
                    }
                });
                mLogutPopup = builder.build();
                mLogutPopup.show();
                DeveloperAnalyticsUtil.logEvent(String.format("User was logged out, killswitch isLoginEnabled: %b, hasConfig: %b",
                        AppConfigManager.getInstance().getKillSwitchConfig().isLoginEnabled(),
                        AppConfigManager.getInstance().hasConfig()));
            }
        } else {
            if (mLogutPopup != null && mLogutPopup.isShowing()) {
                mLogutPopup.dismiss();
            }
        }
    }

    /**
     * Save the state
     *
     * @param outState - the bundle to save the data which will be needed for a restore
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mShowSyncDialog != null && mShowSyncDialog.isShowing()) {
            outState.putBoolean(IS_SYNC_POPUP_VISIBLE, mShowSyncDialog.isShowing());
            outState.putString(SYNC_MESSAGE, mSyncMessage);
        }
    }

    /**
     * Dismisses visible popups so the window is not kept after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mShowSyncDialog != null && mShowSyncDialog.isShowing()) {
            mShowSyncDialog.dismiss();
        }
        if (mLogutPopup != null && mLogutPopup.isShowing()) {
            mLogutPopup.dismiss();
        }
        super.onDestroy();
    }
}
