package com.selravik.kompis.base.analytics

import android.os.Bundle
import kotlin.jvm.JvmStatic

object NotificationAnalytics {

    const val NOTIFICATION_RECEIVE = "notification_received"
    const val PIP_OPEN_FROM_NOTIFICATION = "pip_open_from_notification"
    const val PLP_OPEN_FROM_NOTIFICATION = "plp_open_from_notification"
    const val ADD_TO_CART_FROM_NOTIFICATION = "add_to_cart_from_notification"

    /**
     * This function is used to track notification when tapped with URL action
     * @param action
     * @param event
     */
    @JvmStatic
    fun trackNotification(action: String, event: String) {
        val bundle = Bundle()
        // The action string is the only parameter this overload sends.
        bundle.putString(Notification.Parameter.NOTIFICATION_ACTION, action)
        Analytics.firebaseTrack(event, bundle)
    }

    /**
     * This function is used to track notification when tapped with bundle param
     * @param bundle
     * @param event
     */
    @JvmStatic
    fun trackNotification(bundle: Bundle, event: String) {
        // The caller's bundle is sent as given, so notification_action is present only if the
        // caller put it.
        Analytics.firebaseTrack(event, bundle)
    }

    /**
     * Holds the parameter keys for notification tracking.
     */
    private class Notification {

        object Parameter {

            const val NOTIFICATION_ACTION: String = "notification_action"
        }
    }
}
