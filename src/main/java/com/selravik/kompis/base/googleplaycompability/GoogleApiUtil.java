package com.selravik.kompis.base.googleplaycompability;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Access to Google Play services where the device has them.
 */
public final class GoogleApiUtil {

    private GoogleApiUtil() {
    }

    public static boolean isGooglePlayAvailable(final Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * @return a client builder, or null when Google Play services are not available
     */
    @Nullable
    public static GoogleApiClient.Builder getGoogleApiClient(final Context context) {
        return isGooglePlayAvailable(context) ? new GoogleApiClient.Builder(context) : null;
    }
}
