/*
 * Adapts a two-argument key function to a per-index lookup by pairing each index with its list
 * item.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

class ScanAndGoCartItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val artProducts: List<ScanGoInfo.ScanItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, artProducts[index])
    }
}
