/*
 * Pairs a RetailItemCommChild with Compose-observable collected state, seeded once from
 * child.isChildCollected() when the wrapper is created.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.selravik.kompis.base.products.model.RetailItemCommChild

data class UiRetailItemCommChild(
    val child: RetailItemCommChild,
    val isCollected: MutableState<Boolean> =
        mutableStateOf(child.isChildCollected())
)
