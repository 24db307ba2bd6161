/*
 * Turns a NotificationHolderModel into a system notification through NotificationUtilBase. It
 * picks the enter or exit model, ensures the geofence channel exists on Android O and later,
 * builds a NotificationMessage and posts it with createNotification. It then tracks an analytics
 * event only if a notification was created and the title is non-empty. A missing model or
 * NotificationManager ends the call after logging.
 */
package com.selravik.kompis.awareness.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selravik.kompis.analytics.AppAnalytics;
import com.selravik.kompis.base.notification.NotificationMessage;
import com.selravik.kompis.base.notification.NotificationUtilBase;
import com.selravik.vision.R;

import timber.log.Timber;

final class GeofenceNotificationUtil extends NotificationUtilBase {

    /**
     * Used both to create the channel and to post the notification, so both use the same id.
     */
    private static final String GEOFENCE_NOTIFICATION_CHANNEL_ID = "geofence_notification_channel_id";

    private GeofenceNotificationUtil() {

    }

    /**
     * Display a geofence notification in notification UI.
     *
     * @param context {@link Context} Context used to show the notification
     * @param holder  {@link NotificationHolderModel} Notification payload
     * @param isEnter {@code true} for enter notification, otherwise for exit notification
     */
    static void showGeofenceNotification(final Context context, final NotificationHolderModel holder, final boolean isEnter) {

        // Either model may be null when the server omits it; the null check below covers both
        // cases.
        final GeofenceNotificationModel geofenceModel = isEnter ? holder.getEnterStoreNotification() :
                holder.getExitStoreNotification();
        if (geofenceModel == null) {
            Timber.d("No notification model available, isEnterStore: %b", isEnter);
            return;
        }
        // Resolved from the application context, and checked for null before use.
        NotificationManager notificationManager = (NotificationManager) context.
                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Timber.e("Unable to show notification, system service not available: %s", Context.NOTIFICATION_SERVICE);
            return;
        }


        // Runs before every post so the channel exists before createNotification posts to it by
        // id.
        initGeofenceNotificationChannel(context, notificationManager, GEOFENCE_NOTIFICATION_CHANNEL_ID);

        // Title, teaser and body are required builder arguments; image and action fields are set
        // even when null.
        NotificationMessage message = new
                           NotificationMessage.Builder(geofenceModel.getTitle(), geofenceModel.getTeaser(), geofenceModel.getBody())
                                       .setImage(geofenceModel.getImageUrl())
                                       .setActionTarget(geofenceModel.getActionTarget())
                                       .setActionTitle(geofenceModel.getActionTitle())
                .build();

        final String notificationTitle = message.title;

        // The returned flag gates the analytics call below.
        boolean isNotificationCreated = createNotification(context, message, GEOFENCE_NOTIFICATION_CHANNEL_ID,
                notificationManager, 1, "open_geofence");

        // Both conditions must hold. A created notification with an empty title is not tracked.
        if (isNotificationCreated && !TextUtils.isEmpty(notificationTitle)) {
            AppAnalytics.trackGeofenceNotificationShow(notificationTitle);
        }
    }


    /**
     * Initialization of notification channel for geofence notifications.
     *
     * @param context             {@link Context} Context used to read the channel texts
     * @param notificationManager {@link NotificationManager} Manager the channel is created in
     * @param channelId           {@link String} Channel id
     */
    private static void initGeofenceNotificationChannel(final Context context, final NotificationManager notificationManager,
                                                        final String channelId) {
        // Notification channels exist only from API 26 (O); earlier versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String channelName = context.getString(R.string.geofence_channel_name);
        String description = context.getString(R.string.geofence_channel_description);
        // Uses default importance; the name and description come from string resources.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        Timber.d("Create notification channel, id: %s, channel: %s", channelId, channelName);
        notificationManager.createNotificationChannel(channel);
    }
}
