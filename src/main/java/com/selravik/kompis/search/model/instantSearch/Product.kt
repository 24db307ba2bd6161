/*
 * Holds one product's data, including price with currency code, main image, page URL, colors and
 * flags for online sale and last chance, and reports itself as a product display item.
 */
package com.selravik.kompis.search.model.instantSearch

import com.selravik.kompis.search.model.DisplayItems

/**
 * The availability, features and quickFacts lists are typed as List<Any>, so their element shape
 * is not fixed here.
 */
data class Product(
    val availability: List<Any>,
    val colors: List<Color>,
    val currencyCode: String,
    val features: List<Any>,
    val id: String,
    val itemMeasureReferenceText: String,
    val itemNoGlobal: String,
    val lastChance: Boolean,
    val mainImageUrl: String,
    val name: String,
    val onlineSellable: Boolean,
    val pipUrl: String,
    val priceNumeral: Double,
    val quickFacts: List<Any>,
    val tag: String,
    val typeName: String
) : DisplayItems {
    // Display item type of a product
    override fun getType(): Int = DisplayItems.PRODUCT

    /**
     * Always true, so a product counts as valid whatever its fields hold, such as a zero price.
     */
    override fun isValid() = true

}
