/*
 * Identifies an item by its number and type, comparing instances by value.
 */
package com.selravik.kompis.base.products.model

import java.io.Serializable

data class ItemKey(
    val ItemNo: String, val ItemType: String
) : Serializable
