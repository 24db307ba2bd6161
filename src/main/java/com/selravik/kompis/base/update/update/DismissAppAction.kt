package com.selravik.kompis.base.update.update

import android.os.Bundle
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController

/**
 * Tracks the dismissal of the new app prompt and closes the [UpdateAppActivity].
 */
internal class DismissAppAction(private val activity: UpdateAppActivity) : () -> Unit {
    override fun invoke() {
        // Logged before finish(), so the dismissal is recorded as the activity closes.
        FirebaseAnalyticsController.getInstance().firebaseTrack("dismiss_new_app", Bundle())
        activity.finish()
    }
}
