/*
 * Turns an index into a key by calling the key function with the index and the item there.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

class ItemKeyAt(
    private val key: (Int, item: ScanGoInfo.ScanItem) -> Any?,
    private val items: List<ScanGoInfo.ScanItem>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
