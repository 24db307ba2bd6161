/*
 * No-argument callback that forwards its stored context and information entry to openUrl each time
 * it is invoked.
 */
package com.selravik.kompis.information

import android.content.Context
import com.selravik.kompis.base.information.InformationData

/**
 * Opens the given information entry via [openUrl].
 */
internal class OpenInformationAction(
    private val context: Context,
    private val informationData: InformationData
) : () -> Unit {
    override fun invoke() {
        openUrl(context, informationData)
    }
}
