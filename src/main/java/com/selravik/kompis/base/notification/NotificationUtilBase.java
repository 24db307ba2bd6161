/*
 * Builds and posts a system notification from a NotificationMessage. It first checks the required
 * texts, then wraps an intent for the notification activity in a PendingIntent, posts the
 * notification through the given NotificationManager and finally preloads the message image.
 * Subclasses call the protected static helper with their own channel, priority and origin, and the
 * boolean tells them whether anything was posted.
 */
package com.selravik.kompis.base.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.ImageLoader;

import timber.log.Timber;

/**
 * Base class for the NotificationUtil.
 */
public abstract class NotificationUtilBase {

    /**
     * Helper method to create notification.
     * @param notificationChannelId  channel id to create the notification on.
     */
    protected static boolean createNotification(@NonNull Context context,
                                                @NonNull NotificationMessage message,
                                                @NonNull String notificationChannelId,
                                                @NonNull NotificationManager notificationManager,
                                                int notificationPriority,
                                                @NonNull String origin) {

        String title = message.title;
        String teaser = message.teaser;
        String body = message.body;
        String image = message.image;
        String actionTitle = message.actionTitle;
        String actionTarget = message.actionTarget;

        // TextUtils.isEmpty treats null and "" alike, so a message missing any of the three texts
        // is logged, no notification is shown, and false is returned.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body) || TextUtils.isEmpty(teaser)) {
            Timber.e("Notification content invalid, %s: %s, %s: %s, %s: %s",
                    "title", title, "teaser", teaser, "body", body);
            return false;
        }

        Intent notificationIntent = ApiHelper.NotificationActivityApi.getNotificationActivityIntent(
                context, title, body, image, actionTitle, actionTarget, origin);
        // NEW_TASK allows the activity to be started from a non-activity context, and CLEAR_TASK
        // clears any existing task so the opened activity becomes its root.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final int pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and newer require an explicit mutability flag
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // The message hash is the request code here and the notification id below, so posting an
        // equal message reuses the same id and FLAG_UPDATE_CURRENT refreshes the existing intent's
        // extras instead of adding a second entry.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, message.hashCode(), notificationIntent, pendingIntentFlags);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId)
                .setPriority(notificationPriority)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_app_notification_vector)
                .setContentIntent(pendingIntent)
                .setContentText(teaser);
        // Only the title and teaser are shown; the body, image and action travel in the intent to
        // the activity that opens on tap.
        notificationManager.notify(message.hashCode(), notificationBuilder.build());

        // Preload the image
        if (!TextUtils.isEmpty(image)) {
            // The image is never set on the notification; it is only fetched through ImageLoader
            // after the notification has been posted.
            ImageLoader.preloadImage(context, image);
        }
        return true;
    }
}
