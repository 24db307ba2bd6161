/*
 * Collects StatusMessage values from a flow and, only when isAdded is false, shows a top toast
 * from remove_from_store_cart formatted with productName; additions show nothing.
 */
package com.selravik.kompis.scanGo.component

import android.content.Context
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.vision.R
import kotlinx.coroutines.flow.FlowCollector

class SprChildCartCollector(
    val context: Context
) : FlowCollector<StatusMessage> {
    override suspend fun emit(value: StatusMessage) {
        if (!value.isAdded) UiUtil2.showCustomToastInTop(
            String.format(
                context.getString(R.string.remove_from_store_cart),
                value.productName
            ), context
        )
    }
}
