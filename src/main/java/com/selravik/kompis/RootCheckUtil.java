/*
 * isRooted runs three checks in turn: build tags, then su file paths, then installed root manager
 * packages. It stops at the first check that matches, so the file probes and package lookups run
 * only when the earlier checks find nothing. The only state is the Context used to reach the
 * PackageManager.
 */
package com.selravik.kompis;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted: built with test keys, with an su binary in a system path or
 * with a root manager app installed.
 */
public class RootCheckUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    private static final String[] ROOT_APPS = {
            "com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.topjohnwu.magisk"};

    private final Context mContext;

    public RootCheckUtil(final Context context) {
        mContext = context;
    }

    public boolean isRooted() {
        return isBuiltWithTestKeys() || hasSuBinary() || hasRootApp();
    }

    private boolean hasRootApp() {
        final PackageManager packageManager = mContext.getPackageManager();
        for (String packageName : ROOT_APPS) {
            try {
                // Flags 0 asks for no extra package details. A found package returns true, and a
                // missing one throws, which the loop takes as not installed.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    private boolean isBuiltWithTestKeys() {
        final String tags = Build.TAGS;
        // Null-guarded, so a build with no tags reads as not rooted.
        return tags != null && tags.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            // Any existing entry at one of the paths is enough, whether it is a file or a
            // directory.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
