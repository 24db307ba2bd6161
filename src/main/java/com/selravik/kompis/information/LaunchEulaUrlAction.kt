/*
 * Callback that, when invoked, passes eulaUrl to UiUtil2.launchExternalApplication; a null eulaUrl
 * makes it a no-op.
 */
package com.selravik.kompis.information

import android.content.Context
import com.selravik.kompis.base.util.UiUtil2

internal class LaunchEulaUrlAction(private val eulaUrl: String?, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        eulaUrl?.let {
            UiUtil2.launchExternalApplication(context, it)
        }
    }
}
