/*
 * A stateless singleton that stores one flag in a private SharedPreferences file. Each call opens
 * the file through the caller's context, so no setup call is needed.
 */
package com.selravik.kompis.base.notification;

import android.content.Context;

/**
 * Keeps whether the user dismissed the notification about the closest store.
 */
public final class NotificationService {

    private static final String PREFERENCES_NAME = "notification_service";
    private static final String KEY_CLOSEST_STORE_DISMISSED = "closest_store_notification_dismissed";
    private static final NotificationService INSTANCE = new NotificationService();

    private NotificationService() {
    }

    public static NotificationService getInstance() {
        return INSTANCE;
    }

    public void setClosestStoreNotificationDismissed(final Context context, final boolean dismissed) {
        // apply writes to disk asynchronously, but a read that follows in the same process already
        // sees the new value in memory.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_CLOSEST_STORE_DISMISSED, dismissed).apply();
    }

    public boolean getClosestStoreNotificationDismissedState(final Context context) {
        // Reads false until a value has been written.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_CLOSEST_STORE_DISMISSED, false);
    }
}
