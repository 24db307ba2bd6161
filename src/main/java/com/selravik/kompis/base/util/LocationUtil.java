package com.selravik.kompis.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.model.stores.StoreLocation;
import com.selravik.kompis.base.model.stores.StoreRef;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Class which contain util methods for location services data.
 */
public final class LocationUtil {
    /**
     * Maximum distance to a store, in kilometers, for the user to be considered in store.
     */
    private static final float MAXIMUM_DISTANCE_TO_STORE = 0.25f;

    /**
     * Indicate that no location has been found and distance cannot be calculated.
     */
    private static final double NO_LOCATION_FOUND = -1;

    private LocationUtil() {

    }

    /**
     * Show custom pop up notifying location services are disabled.
     */
    public static CustomPopUp showLocationDisabledDialog(final Activity activity,
            final CustomPopUp.CustomPopupClickListener onClickListener) {
        String primaryBtnText = activity.getString(R.string.yes);
        // The dialog cannot be cancelled, so the listener always receives either the yes or the no
        // choice.
        String secondaryBtnText = activity.getString(R.string.no);
        String message = activity.getString(R.string.lbs_turned_off_message);

        return new CustomPopUp.CustomPopUpBuilder(activity, primaryBtnText, message)
                .setSecondaryButtonText(secondaryBtnText).setCancelable(false).setListener(onClickListener).build();
    }

    /**
     * Take user to location services settings to enable LBS.
     */
    public static void showLocationSettings(final Activity activity) {
        Intent callLBSSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(callLBSSettings);
    }

    /**
     * Check if Wi-Fi is configured and if is connected to a Wi-Fi network that has "IKEA" SSID name.
     *
     * @param context to get system service
     * @return true if there is a Wi-Fi network that has been configured and has "IKEA" SSID.
     */
    public static boolean isConnectedToIkeaWifi(final Context context) {
        if (context == null) {
            return false;
        }

        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context
                                                                                                     .WIFI_SERVICE);
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            if (info != null) {
                String ssid = info.getSSID();

                if (ssid == null) {
                    return false;
                }

                // getSSID returns a UTF-8 name wrapped in double quotes. A value of "\"ikea\"" is
                // therefore stripped to ikea before the prefix match.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }

                // Locale.US keeps lowercasing independent of the device language. The prefix alone
                // is not enough: the supplicant must be COMPLETED, so a network that is still
                // authenticating does not count.
                return ssid.toLowerCase(Locale.US).startsWith("ikea") && info.getSupplicantState() == SupplicantState
                        .COMPLETED;
            }
        }

        return false;
    }

    /**
     * Check if there is a Wi-Fi network accessible with "IKEA" SSID.
     *
     * @param context used to access services.
     * @return true if there is a IKEA SSID accessible.
     */
    @SuppressLint("MissingPermission")
    public static boolean isIkeaWifiAccessible(final Context context) {
        // Scan results need fine location permission. Without it the method returns false without
        // touching Wi-Fi.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context
                                                                                                         .WIFI_SERVICE);

            if (manager != null && manager.isWifiEnabled()) {
                // This returns the results of the last completed scan without starting a new one,
                // so the list can be stale or empty.
                List<ScanResult> results = manager.getScanResults();

                if (results != null) {
                    for (ScanResult result : results) {
                        // The SSID is lowercased before the quotes are stripped, so any
                        // capitalisation of the ikea prefix matches.
                        String ssid = result.SSID.toLowerCase(Locale.US);

                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }

                        if (ssid.toLowerCase(Locale.US).startsWith("ikea")) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks if location services is Enabled.
     *
     * @param context of the current Activity for which to check if location is enabled.
     * @return true for location is enabled, false otherwise.
     */
    public static boolean isLocationEnabled(final Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context
                                                                                                        .LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with network location alone reports false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Check if user is in the user's favorite store.
     *
     * @param context used to access services.
     * @return true if user is in store.
     */
    public static boolean isInStore(final Context context) {
        StoreRef ref = AppConfigManager.getInstance().getFavStore();
        // Without a favourite store this returns false, and the Wi-Fi checks are never reached.
        return ref != null && isInStore(context, ref);
    }

    /**
     * Check if user is in a specific store.
     *
     * @param context used for access services.
     * @param ref     of the store for which to check.
     * @return true if user is in store.
     */
    public static boolean isInStore(final Context context, final StoreRef ref) {
        // ref must not be null.
        return isInStore(context, calculateStoreDistance(ref));
    }

    /**
     * Check if user is in the user's favorite store.
     *
     * @param context         used to access services.
     * @param currentLocation help to calculate store distance to current location.
     * @return true if user is in store.
     */
    public static boolean isInStore(final Context context, final Location currentLocation) {
        StoreRef ref = AppConfigManager.getInstance().getFavStore();
        // As above, no favourite store means false without any Wi-Fi check.
        return ref != null && isInStore(context, calculateStoreDistance(ref, currentLocation));
    }

    /**
     * Check if user is in a specific store by checking the Wi-Fi access points and calculating user's distance
     * to store.
     *
     * @param context       used to be accessed to related services.
     * @param storeDistance to specific store to use it for store proximity check. The store should have valid lat/long.
     * @return true if a user is in store.
     */
    private static boolean isInStore(final Context context, final double storeDistance) {
        // The distance test runs first and short-circuits the Wi-Fi queries. The "> 0" guard keeps
        // the NO_LOCATION_FOUND value of -1 from passing as inside the radius. A missing or
        // unparsable location therefore leaves only the two Wi-Fi checks.
        return (storeDistance < MAXIMUM_DISTANCE_TO_STORE && storeDistance > 0)
                || LocationUtil.isConnectedToIkeaWifi(context) || LocationUtil.isIkeaWifiAccessible(context);
    }

    /**
     * Calculate distance from user's current location to a specific store.
     *
     * @param storeRef to be used to get coordinates from.
     * @return user distance to store.
     */
    public static double calculateStoreDistance(final StoreRef storeRef) {
        // The current location is read at call time. A null location yields NO_LOCATION_FOUND.
        return calculateStoreDistance(storeRef, IkeaLocationManager.getInstance().getCurrentLocation());
    }

    /**
     * For a given store ref, calculate the distance between user location and store
     * {@link StoreLocation#getLat()}/{@link StoreLocation#getLong()}.
     *
     * @param storeRef        of the store for which to calculate distance to user. Make sure you initialize this
     *                        object.
     * @param currentLocation to make distance calculation from there.
     * @return in kilometers.
     */
    private static double calculateStoreDistance(final StoreRef storeRef, final Location currentLocation) {
        // storeRef must not be null, because it is dereferenced before any check. Every
        // missing-data case returns NO_LOCATION_FOUND rather than throwing.
        StoreLocation storeLocation = storeRef.getStoreLocation();
        if (currentLocation == null || storeLocation == null || storeLocation.isLatLongNotFound() ||
                TextUtils.isEmpty(storeLocation.getLat()) || TextUtils.isEmpty(storeLocation.getLong())) {
            return NO_LOCATION_FOUND;
        } else {
            Location storeLocationLB;
            float distance = 0;

            try {
                // distanceTo uses only latitude and longitude, so the provider name can stay
                // empty.
                storeLocationLB = new Location("");//provider name is unnecessary
                storeLocationLB.setLatitude(Double.parseDouble(storeLocation.getLat()));
                storeLocationLB.setLongitude(Double.parseDouble(storeLocation.getLong()));
                distance = currentLocation.distanceTo(storeLocationLB);
            } catch (final NumberFormatException ex) {
                // Coordinates are stored as strings, so a malformed value yields the -1 sentinel
                // here instead of a distance.
                Timber.e("Unable to parse Lat: %s Or Long:%s", storeLocation.getLat(), storeLocation.getLong());
                return NO_LOCATION_FOUND;
            }

            // distanceTo returns meters. For example, 180 m becomes 0.18 km, which is under the
            // 0.25 km limit.
            return distance / LibConst.METERS_PER_KILOMETER;    //in kilometers
        }
    }

    public static boolean hasValidDistanceToStore(final StoreRef storeRef) {
        // An exact comparison works here because the failure paths return the sentinel constant
        // itself, and a real distance is never negative.
        return LocationUtil.calculateStoreDistance(storeRef) != NO_LOCATION_FOUND;
    }
}
