package com.selravik.kompis.scanGo.component

// Splits a numeric sale location of 3 or 6 digits into aisle and section; anything else gives null.
fun parseSaleLocation(saleLocation: String?): ParsedLocation? {
    if (saleLocation.isNullOrEmpty() || !Regex("[0-9]+").matches(saleLocation)) return null
    return try {
        when (saleLocation.length) {
            // "123" gives aisle "12", section "3".
            3 -> ParsedLocation(saleLocation.substring(0, 2), saleLocation.substring(2, 3))
            // "123456" gives aisle "12", section "34"; the last two digits are dropped.
            6 -> ParsedLocation(saleLocation.substring(0, 2), saleLocation.substring(2, 4))
            else -> null
        }
    } catch (_: Exception) {
        null
    }
}
