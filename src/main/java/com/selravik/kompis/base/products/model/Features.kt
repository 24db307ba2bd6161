package com.selravik.kompis.base.products.model

import java.io.Serializable

/**
 * Any added property must also be Serializable, or writing throws NotSerializableException.
 */
data class Features(
    val Name: String,
    val Icon: String
) : Serializable
