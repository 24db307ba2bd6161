/*
 * Turns incoming FCM messages that carry a notification body into a system notification.
 * onMessageReceived pulls the title, image URL and data "action" from the message and hands them
 * to sendNotification. sendNotification picks the tap target, makes sure the channel exists,
 * optionally downloads a picture through getBitmapFromUrl, and posts the result under the fixed id
 * 0. While a checkout is in progress the tap target is CancelNotificationBroadcast instead of
 * WelcomeActivity, so tapping only dismisses the notification.
 */
package com.selravik.kompis.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.selravik.kompis.base.analytics.NotificationAnalytics
import com.selravik.kompis.checkout.KnowItCheckoutActivity
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.selravik.vision.R
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

/**
 * Receives FCM messages and shows them as notifications.
 */
class IkeaFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The title falls back to the app name when there is no notification part or its title is
     * null. The image URL and action stay empty strings when they are absent.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var title = getString(R.string.ikea_app_name)
        var imageUrl = ""
        var action: String = ""
        if (remoteMessage.notification?.imageUrl != null) {
            imageUrl = remoteMessage.notification?.imageUrl.toString()
        }
        if (remoteMessage.notification != null) {
            title = remoteMessage.notification?.title ?: getString(R.string.ikea_app_name)
        }

        try{
            // A missing "action" key leaves action empty. Any exception while reading data is
            // logged, and the message is still processed.
            if (remoteMessage.data!= null && remoteMessage.data["action"] != null) {
                action = remoteMessage.data["action"] ?: ""
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        // Messages without a notification body, such as data-only messages, show nothing and are
        // not tracked.
        remoteMessage.notification?.body?.let {
            sendNotification(it, imageUrl, title, action)
            NotificationAnalytics.trackNotification(action, "notification_received")
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token received")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody to show as body.
     * @param title to show in the notification.
     * @param imageUrl to show as big picture and large icon.
     * @param action passed to WelcomeActivity as an extra.
     */
    private fun sendNotification(messageBody: String, imageUrl: String, title: String, action: String) {
        Timber.v("Notification body %s", messageBody)
        // CLEAR_TOP brings an existing WelcomeActivity forward with the activities above it
        // removed, and the extra hands it the action string.
        val intent = Intent(this, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("action", action)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each new
        // message replaces the previous action extra.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = getString(R.string.notification_channel_id)
        val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(com.selravik.ikano.store.R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(notificationSoundUri)
                .setPriority(NotificationCompat.PRIORITY_MAX)


        // This is checked only when the notification is built, so a notification posted before
        // checkout started still opens WelcomeActivity.
        if (!KnowItCheckoutActivity.isCheckoutInProgress) {
            notificationBuilder.setContentIntent(pendingIntent)
        } else {
            val cancelNotificationIntent = PendingIntent.getBroadcast(
                this, 0, Intent(this, CancelNotificationBroadcast::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            cancelNotificationIntent?.let { notificationBuilder.setContentIntent(it) }
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every message before notify. Recreating a channel with an
            // existing id does not change its importance.
            val channel =
                NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val extender = NotificationCompat.BigPictureStyle()

        // The download runs synchronously, so posting waits for it. A failed or undecodable image
        // leaves the plain text style.
        if (imageUrl.isNotEmpty()) {
            val bitMapInCaseOfImage = getBitmapFromUrl(imageUrl)
            bitMapInCaseOfImage?.let {
                extender.bigPicture(bitMapInCaseOfImage)
                notificationBuilder.setStyle(extender).setLargeIcon(bitMapInCaseOfImage)

            }
        }
        val notificationId = 0
        // Reusing the same id replaces any previously shown notification
        notificationManager.notify(notificationId, notificationBuilder.build())
    }




    /**
     * Returns null on any failure, such as a malformed URL, a network error or data that cannot be
     * decoded, so the caller can skip the picture.
     */
    private fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        return try {
            val url = URL(imageUrl)

            //Instrument the connection to track Firebase Performance
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.doInput = true
            try {
                conn.connect()
                // `use` closes the stream and `finally` disconnects even when decoding throws.
                // BitmapFactory returns null for data it cannot decode.
                conn.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }
}
