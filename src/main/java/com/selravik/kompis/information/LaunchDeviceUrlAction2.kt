/*
 * Callback that passes deviceUrl, when non-null, to UiUtil2.launchExternalApplication with the
 * stored context.
 */
package com.selravik.kompis.information

import android.content.Context
import com.selravik.kompis.base.util.UiUtil2

internal class LaunchDeviceUrlAction2(private val deviceUrl: String?, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        deviceUrl?.let {
            UiUtil2.launchExternalApplication(context, it)
        }
    }
}
