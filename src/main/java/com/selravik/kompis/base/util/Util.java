package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;

import timber.log.Timber;

/**
 * General helpers shared by the app's parts.
 */
public final class Util {

    /** The most of one item that a list or cart takes. */
    private static final int MAXIMUM_QUANTITY = 99;
    /** The quantity an item is added with. */
    private static final int STATIC_MIN_QUANTITY = 1;

    /**
     * Nearest store first. Stores without a known distance go last, in name order.
     */
    public static final Comparator<StoreRef> STORE_REF_COMPARATOR = (first, second) -> {
        boolean firstKnown = LocationUtil.hasValidDistanceToStore(first);
        boolean secondKnown = LocationUtil.hasValidDistanceToStore(second);
        if (firstKnown && secondKnown) {
            return Double.compare(LocationUtil.calculateStoreDistance(first), LocationUtil.calculateStoreDistance(second));
        }
        if (firstKnown != secondKnown) {
            return firstKnown ? -1 : 1;
        }
        String firstName = first.getStoreName() == null ? "" : first.getStoreName();
        String secondName = second.getStoreName() == null ? "" : second.getStoreName();
        return firstName.compareToIgnoreCase(secondName);
    };

    private Util() {
    }

    public static int getMaximumQuantity() {
        return MAXIMUM_QUANTITY;
    }

    public static int getStaticMinQuantity() {
        return STATIC_MIN_QUANTITY;
    }

    /**
     * @return the fragment manager of the activity that shows the view, or null outside a FragmentActivity
     */
    public static FragmentManager getFragmentManager(final View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * @return the app's version name, or an empty string when it cannot be read
     */
    public static String getAppVersionName(final Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * Visual search needs the remote switch and a back camera.
     */
    public static boolean isVisualSearchEnabled(final Context context) {
        return AppConfigManager.getInstance().isVisualSearchEnabled() && UiUtil2.hasBackCamera(context);
    }

    /**
     * Makes a relative media path start with one slash and use forward slashes.
     */
    public static String formatURL(final String url) {
        if (url == null) {
            return "";
        }
        String formatted = url.trim().replace('\\', '/');
        return formatted.startsWith("/") ? formatted : "/" + formatted;
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void showInstalledAppDetails(final Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Capitalises the first letter of each part of a name, e.g. "anna svensson" gives "Anna Svensson".
     */
    public static String capitalizeFirstAndLastNameFirstletter(final String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name.length());
        boolean startOfWord = true;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            builder.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /**
     * @return the text of an asset file, or null when it cannot be read
     */
    public static String loadJSONFromAsset(final Context context, final String fileName) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = stream.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "Could not read asset %s", fileName);
            return null;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }
}
