/*
 * Holds the text, colour and icon flag for one minimum-quantity label.
 */
package com.selravik.kompis.base

data class MinQtyLabelUi(
    val text: String,
    val textColor: Int,
    val showIcon: Boolean
)
