/*
 * Static helpers for account screens: choosing which sign-up fragment to show, opening the
 * password recovery page in a custom tab, and opening the system notification settings for the
 * app. The first two read the AppConfigManager singleton when called and report to UsageTracker,
 * so both must be ready before either is used.
 */
package com.selravik.kompis.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.user.SignUpFormFragment;
import com.selravik.kompis.user.SignUpFragment;

import timber.log.Timber;

/**
 * Account util.
 */
public final class AccountUtil {
    private AccountUtil() {
    }

    /**
     * Returns SignUpFragment when the config flag is true and SignUpFormFragment otherwise. The
     * matching view event is logged in the same branch, so the tracked screen always agrees with
     * the returned fragment.
     */
    public static ContentFragment getSignUpFragment(final ApiHelper.AccountActivityApi.OriginEnum origin) {

        ContentFragment contentFragment;

        if (AppConfigManager.getInstance().isNativeFamilyCardOrNonNativeSignUp()) {
            contentFragment = SignUpFragment.newInstance(origin);
            UsageTracker.i().viewSignUp();
        } else {
            contentFragment = SignUpFormFragment.newInstance(origin);
            UsageTracker.i().viewNativeSignUp();
        }

        return contentFragment;
    }

    /**
     * When no recovery URI is configured, this only logs an error. Otherwise the temp-password
     * flag picks which tracking id is appended, the URL opens in a custom tab, and an exit event
     * with the final URL is recorded against the login screen.
     */
    public static void handlePasswordRecovery(final Context context, final boolean isTempPassword) {
        String uri = AppConfigManager.getInstance().getPasswordRecoveryUri();
        if (uri == null) {
            Timber.e("Unable to handle password recovery, passwordRecoveryUri is null");
            return;
        }
        String url;
        if (isTempPassword) {
            url = UsageTracker.i().appendTrackingIdToResetTempPasswordRecoveryUri(uri);
        } else {
            url = UsageTracker.i().appendTrackingIdToForgotPasswordUri(uri);
        }
        Timber.d("Password recovery uri: %s", url);
        ChromeCustomTabsHelper.openUrl(context, url);
        UsageTracker.i().trackExitApp("password_reset", url, UsageTracker.ScreenType.LOGIN);
    }

    public static void openAndroidNotificationSettings(final Activity activity) {

        Intent intent = new Intent();
        // Above API 25 the platform extra carries the package name. Older releases read the
        // package and uid from the plain app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, "com.selravik.ikano.store");
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", "com.selravik.ikano.store");
            intent.putExtra("app_uid", activity.getApplicationContext()
                    .getApplicationInfo().uid);
        }
        // The intent is started from the given activity, so it needs no new-task flag.
        activity.startActivity(intent);
    }
}
