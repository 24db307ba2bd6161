/*
 * Dismisses the notification with id 0, which is the id IkeaFirebaseMessagingService posts under.
 * That service makes this receiver the tap target during checkout.
 */
package com.selravik.kompis.fcm

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

/**
 * Broadcast receiver that cancels the app's notification.
 */
class CancelNotificationBroadcast : BroadcastReceiver() {
    /**
     * Any failure, including a null context, is logged and swallowed.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                0
            )
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }
}
