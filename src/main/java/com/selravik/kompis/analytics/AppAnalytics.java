/*
 * Static wrappers that each send one named event through the shared Firebase analytics controller.
 * The two click events carry an empty bundle, and the geofence event carries the notification
 * title.
 */
package com.selravik.kompis.analytics;

import android.os.Bundle;

import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;

/**
 * Events of the app's own controls: the search field, the scanner button and geofence
 * notifications.
 */
public final class AppAnalytics {

    private AppAnalytics() {
    }

    public static void searchFieldClicked() {
        FirebaseAnalyticsController.getInstance().firebaseTrack("search_field_clicked", new Bundle());
    }

    public static void scannerButtonClicked() {
        FirebaseAnalyticsController.getInstance().firebaseTrack("scanner_button_clicked", new Bundle());
    }

    public static void trackGeofenceNotificationShow(final String notificationTitle) {
        Bundle bundle = new Bundle();
        // A null title is stored as null under the key.
        bundle.putString("notification_title", notificationTitle);
        FirebaseAnalyticsController.getInstance().firebaseTrack("geofence_notification_show", bundle);
    }
}
