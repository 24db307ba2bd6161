/*
 * Image URL, item number and item type, all optional, in a Serializable holder.
 */
package com.selravik.kompis.base.model

import java.io.Serializable

data class PlpVariantThumbnail(
    val imageUrl: String? = null,
    val itemNo: String? = null,
    val itemType: String? = null
) : Serializable
