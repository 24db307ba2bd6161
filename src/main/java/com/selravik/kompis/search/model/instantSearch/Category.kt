/*
 * A category entry that reports itself as a category display item.
 */
package com.selravik.kompis.search.model.instantSearch

import com.selravik.kompis.search.model.DisplayItems

data class Category(
    val key: String,
    val name: String,
    val url: String
) : DisplayItems {
    // Display item type of a category
    override fun getType(): Int = DisplayItems.CATEGORY

    /**
     * Every category counts as valid, even with empty fields.
     */
    override fun isValid() = true

}
