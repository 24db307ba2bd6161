/*
 * Supplies a per-index content type for the bag list. It reads the item at the given index and
 * returns null for every index.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

class ScanAndGoCartItemType(
    private val artProducts: List<ScanGoInfo.ScanItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val item = artProducts[index]
        return null
    }
}
