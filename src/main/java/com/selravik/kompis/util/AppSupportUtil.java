/*
 * Opens a system settings screen by action string, and falls back to the main settings page when
 * nothing on the device handles the requested action.
 */
package com.selravik.kompis.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.List;

/**
 * app support util
 */
public class AppSupportUtil {

    public static void openSettingsPage(Context context, String page) {
        Intent intent = new Intent(page, null);
        // Checking first avoids the ActivityNotFoundException that startActivity throws for an
        // action the device lacks.
        if (!areSettingsAvailable(context, intent)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        // The flag is needed because the context may not be an activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when at least one activity accepting CATEGORY_DEFAULT resolves the intent. That is the
     * category startActivity matches against, so an empty list means the launch would fail.
     */
    public static Boolean areSettingsAvailable(Context context, Intent intent) {
        PackageManager mgr = context.getPackageManager();
        List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }
}
