/*
 * Pairs a product name with whether it was added.
 */
package com.selravik.kompis.scanGo.component

data class StatusMessage(
    val isAdded: Boolean,
    val productName: String
)
