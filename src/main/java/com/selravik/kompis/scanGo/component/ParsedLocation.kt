/*
 * Holds the aisle and section strings split from a sale location.
 */
package com.selravik.kompis.scanGo.component

data class ParsedLocation(val aisle: String, val section: String)
