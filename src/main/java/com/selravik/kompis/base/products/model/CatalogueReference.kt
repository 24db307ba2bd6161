/*
 * Pairs a catalogue id with a category id as one serializable value.
 */
package com.selravik.kompis.base.products.model

import java.io.Serializable

data class CatalogueReference(
    val CatalogueId: String, val CategoryId: String
) : Serializable
