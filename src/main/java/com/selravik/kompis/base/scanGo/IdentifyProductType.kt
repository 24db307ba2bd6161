/*
 * Takes an availability value in its constructor and declares a nested callback interface with
 * isPIPFromScan.
 */
package com.selravik.kompis.base.scanGo

import com.selravik.kompis.base.model.stores.RetailItemAvailabilityBase

class IdentifyProductType(retailItemAvailability: RetailItemAvailabilityBase) {
    interface productClassification {
        fun isPIPFromScan()
    }
}
