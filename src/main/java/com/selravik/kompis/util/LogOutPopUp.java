/*
 * Shows the session-expired popup for one activity. with() creates a fresh instance bound to that
 * activity. show then picks the title, message and buttons from string resources and config, and
 * adds the popup or reuses it under a fixed fragment tag. The popup reference is kept so that
 * isShowing and repeated show calls on the same instance can tell whether it is already up.
 */
package com.selravik.kompis.util;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.vision.R;

/**
 * Log out pop up.
 */
public class LogOutPopUp {
    private final FragmentActivity mActivity;
    /**
     * Null until show runs. It then holds either the newly created popup or the one found in the
     * fragment manager.
     */
    private CustomInformationPopUp mAlertPopup;

    private LogOutPopUp(final FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Each call returns a new instance, so the already-showing check in show covers only calls on
     * that same instance. The fragment-tag lookup is what works across instances.
     */
    public static LogOutPopUp with(final FragmentActivity activity) {
        return new LogOutPopUp(activity);
    }

    /**
     * Shows the session-expired popup at most once, and a null or empty user id picks the guest
     * message. A popup already under the tag, for example after recreation, is reused with the new
     * listener instead of being added again.
     */
    public void show(final CustomInformationPopUp.CustomPopUpClickListener mPopupClickListener, String userId) {
        if (mAlertPopup != null && mAlertPopup.isShowing()) {
            return;
        }
        String leftButton = mActivity.getString(R.string.login);
        String rightButton = mActivity.getString(R.string.cancel);
        int resVal;
        // The message chosen here is used only for signed-in users; the guest text replaces it
        // below.
        if (AppConfigManager.getInstance().isNwpSupported()) {
            resVal = R.string.login_expired_popup_message_nwp;
        } else {
            resVal = R.string.login_expired_popup_message;
        }
        String title = mActivity.getString(R.string.login_expired_popup_title);
        String message = TextUtils.isEmpty(userId) ? mActivity.getString(R.string.guest_expired_popup_desc) : mActivity.getString(resVal);
        final String sessionExpiredEventTag = "SESSION_EXPIRED_EVENT";
        if (mActivity.getSupportFragmentManager().findFragmentByTag(sessionExpiredEventTag) != null) {
            mAlertPopup = (CustomInformationPopUp) mActivity.getSupportFragmentManager().findFragmentByTag(sessionExpiredEventTag);
            mAlertPopup.setListener(mPopupClickListener);
        } else {
            mAlertPopup = CustomInformationPopUp.newInstance(leftButton,
                    rightButton, title, null, "", message, "");
            // setCancelable(false) keeps back presses and outside touches from dismissing the
            // popup, so the user has to pick one of the two buttons.
            mAlertPopup.setCancelable(false);
            mAlertPopup.showPopup(mActivity.getSupportFragmentManager(), sessionExpiredEventTag, mPopupClickListener);
        }
    }

    public boolean isShowing() {
        return mAlertPopup != null && mAlertPopup.isShowing();
    }
}
