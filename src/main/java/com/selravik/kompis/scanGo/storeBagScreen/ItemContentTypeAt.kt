package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

class ItemContentTypeAt(
    private val items: List<ScanGoInfo.ScanItem>
): (Int) -> Any? {
    // The item is looked up, but no content type is used
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, before null is returned.
        items[index]
        return null
    }
}
