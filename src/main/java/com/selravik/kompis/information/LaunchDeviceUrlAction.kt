package com.selravik.kompis.information

import android.content.Context
import com.selravik.kompis.base.util.UiUtil2

/**
 * Launches the device URL in an external application, if one is set.
 */
internal class LaunchDeviceUrlAction(
    private val deviceUrl: String?,
    private val context: Context
) : () -> Unit {
    /**
     * Does nothing when deviceUrl is null, so callers may pass it unchecked.
     */
    override fun invoke() {
        deviceUrl?.let { UiUtil2.launchExternalApplication(context, it) }
    }
}
