/*
 * Reports whether the device has a connected active network, using the platform connectivity
 * service. Also holds a URL-scheme pattern and a base URL as shared constants.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Util methods for network connectivity.
 */
public final class NetworkUtil {
    @SuppressWarnings("WeakerAccess")
    public static final String START_WITH_HTTP_OR_HTTPS_REGEX = "^(http|https)://.*$";
    public static final String HTTP_M_IKEA_COM = "http://m.selravik.com";

    private NetworkUtil() {

    }

    public static boolean isConnectionAvailable(final Context context) {
        // A null context, a missing connectivity service or no active network all give false,
        // never an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
