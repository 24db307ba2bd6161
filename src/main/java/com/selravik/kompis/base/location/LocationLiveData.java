/*
 * One shared LiveData fed by the platform LocationManager. The first active observer triggers
 * startUpdates, which seeds the value from a cached fix and listens on every enabled provider;
 * when the last observer leaves, stopUpdates runs. Without fine or coarse permission nothing is
 * requested, and initialize lets callers retry once permission arrives.
 */
package com.selravik.kompis.base.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

/**
 * The device's location, updated from the enabled location providers while observed and permitted.
 */
public final class LocationLiveData extends LiveData<Location> implements LocationListener {

    /**
     * Updates come at most every 10 seconds and only after a move of 10 metres.
     */
    private static final long MIN_TIME_MILLIS = 10000;
    private static final float MIN_DISTANCE_METERS = 10;

    private static LocationLiveData sInstance;

    private final Context mContext;
    private final LocationManager mLocationManager;

    private LocationLiveData(final Context context) {
        // Keeps the application context, so the long-lived singleton holds no Activity.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationLiveData getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new LocationLiveData(context);
        }
        return sInstance;
    }

    /**
     * Requests the location again, e.g. after the location permission was granted.
     */
    public void initialize() {
        // Clears every registration of this listener, then registers again only while someone
        // observes, so a call with no observers leaves updates off.
        stopUpdates();
        if (hasActiveObservers()) {
            startUpdates();
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        startUpdates();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        stopUpdates();
    }

    /**
     * The lint warning is suppressed because isPermitted is checked first, before any request.
     */
    @SuppressLint("MissingPermission")
    private void startUpdates() {
        if (mLocationManager == null || !isPermitted()) {
            return;
        }
        for (String provider : mLocationManager.getProviders(true)) {
            final Location last = mLocationManager.getLastKnownLocation(provider);
            // A cached fix is used only while no value exists yet, so the first enabled provider
            // that has one wins and later providers do not overwrite it.
            if (last != null && getValue() == null) {
                setValue(last);
            }
            // Updates are delivered on the main looper, which setValue in onLocationChanged needs.
            mLocationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS, this,
                    Looper.getMainLooper());
        }
    }

    private void stopUpdates() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    private boolean isPermitted() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(@NonNull final Location location) {
        setValue(location);
    }
}
