/*
 * One shared instance stores the latest location under its own lock and fans out location and
 * store-entry events to registered callbacks. Each event is posted to the main looper, so
 * callbacks run on the main thread, after the setter has returned.
 */
package com.selravik.kompis.base.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.model.stores.StoreRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's last known location and the store a geofence says the user entered, and tells
 * the registered callbacks about both on the main thread.
 */
public final class IkeaLocationManager {

    /**
     * Receives location and store-entry changes.
     */
    public interface LocationCallback {
        void onLocationChanged(Location location);

        void onEnteredStore(StoreRef storeRef);
    }

    private static final IkeaLocationManager INSTANCE = new IkeaLocationManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Register refuses duplicates. Dispatch iterates a copy, so a callback may unregister itself
     * during a notification.
     */
    private final List<LocationCallback> mCallbacks = new ArrayList<>();
    private Location mCurrentLocation;

    private IkeaLocationManager() {
    }

    public static IkeaLocationManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized Location getCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(final Location location) {
        synchronized (this) {
            // The field is set at once, so getCurrentLocation returns the new value even before
            // any callback runs.
            mCurrentLocation = location;
        }
        mMainHandler.post(() -> {
            for (LocationCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onLocationChanged(location);
            }
        });
    }

    public void setGeofenceEnteredStore(final StoreRef storeRef) {
        mMainHandler.post(() -> {
            for (LocationCallback callback : new ArrayList<>(mCallbacks)) {
                // The store is not kept. Only callbacks that are registered when the posted task
                // runs receive it.
                callback.onEnteredStore(storeRef);
            }
        });
    }

    public void registerCallback(final LocationCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(final LocationCallback callback) {
        mCallbacks.remove(callback);
    }
}
