/*
 * Gson-mapped top-level response of the geofence notifications endpoint, holding optional enter
 * and exit models. Either may be null, and GeofenceNotificationUtil shows nothing when the
 * selected one is null.
 */
package com.selravik.kompis.awareness.notifications;

import com.google.gson.annotations.SerializedName;

class NotificationHolderModel {
    @SerializedName("enterStoreNotification")
    private GeofenceNotificationModel mEnterStoreNotification;

    @SerializedName("exitStoreNotification")
    private GeofenceNotificationModel mExitStoreNotification;

    GeofenceNotificationModel getEnterStoreNotification() {
        return mEnterStoreNotification;
    }

    GeofenceNotificationModel getExitStoreNotification() {
        return mExitStoreNotification;
    }
}
