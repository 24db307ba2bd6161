/*
 * A completion suggestion that reports itself as a text search display item.
 */
package com.selravik.kompis.search.model.instantSearch

import com.selravik.kompis.search.model.DisplayItems

data class Completion(
    val metadata: String,
    val text: String
) : DisplayItems {
    // Display item type of a completion
    override fun getType(): Int = DisplayItems.TEXT_SEARCH

    /**
     * Reports valid for any completion, empty text included.
     */
    override fun isValid() = true

}
