package com.selravik.kompis.scanGo.storeBagScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Draws the row at an index of a lazy list; the store cart's item rows implement it.
 */
interface LazyItemContent {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int)
}
