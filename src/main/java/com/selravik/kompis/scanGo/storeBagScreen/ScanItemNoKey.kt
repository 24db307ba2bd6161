/*
 * Keys a list item by its item number, ignoring the index.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import com.selravik.kompis.base.scanGo.ScanGoInfo

internal val ScanItemNoKey: (Int, item: ScanGoInfo.ScanItem) -> String? = { _, item ->
    item.itemNo
}
