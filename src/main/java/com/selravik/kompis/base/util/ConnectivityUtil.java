/*
 * Answers whether the device has a connection, by handing the check to NetworkUtil, and whether
 * the GPS or the network location provider is enabled; both location checks go through one private
 * helper that asks the system LocationManager.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Connectivity and location provider state.
 */
public final class ConnectivityUtil {

    private ConnectivityUtil() {
    }

    /**
     * Same check as {@link NetworkUtil#isConnectionAvailable(Context)}.
     */
    public static boolean isConnectionAvailable(final Context context) {
        return NetworkUtil.isConnectionAvailable(context);
    }

    public static boolean isGPSOn(final Context context) {
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkLocationOn(final Context context) {
        return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * A null context, or a system that returns no location service, counts as the provider being
     * off instead of throwing.
     */
    private static boolean isProviderEnabled(final Context context, final String provider) {
        if (context == null) {
            return false;
        }
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(provider);
    }
}
