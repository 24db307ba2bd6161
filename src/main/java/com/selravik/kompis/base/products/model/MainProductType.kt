/*
 * Carries a product type's name and number as one serializable value pair.
 */
package com.selravik.kompis.base.products.model

import java.io.Serializable

data class MainProductType(
    val Name: String, val No: String
) : Serializable
