/*
 * Holds one shared string constant whose value is isScanFromOther.
 */
package com.selravik.kompis.scanGo

object ScanConst {
    const val scanFromOther = "isScanFromOther"
}
