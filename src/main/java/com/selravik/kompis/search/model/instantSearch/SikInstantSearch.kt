/*
 * Flattens instant-search results into one list of display items, keeping at most one item per
 * result. Each result contributes its completion, category or product, whichever comes first in
 * that order with non-empty text.
 */
package com.selravik.kompis.search.model.instantSearch

import com.selravik.kompis.search.model.DisplayItems

data class SikInstantSearch(val result: List<Result>) {
    private lateinit var searchList: ArrayList<DisplayItems>

    private fun appendList() {
        searchList = ArrayList()
        for (result in result) {
            // A result whose completion, category and product are all null or empty adds nothing,
            // so the output can be shorter than the input.
            if (result.completion != null && result.completion.text.isNotEmpty()) {
                searchList.add(result.completion)
            } else if (result.category != null && result.category.name.isNotEmpty()) {
                searchList.add(result.category)
            } else if (result.product != null && result.product.name.isNotEmpty()) {
                searchList.add(result.product)
            }
        }
    }

    fun getSortedItems(): MutableList<DisplayItems> {
        // Rebuilding first initialises the lateinit list, and repeated calls give the same
        // contents rather than duplicates. The returned list is a new copy in input order.
        appendList()
        val InstantSearchResult: MutableList<DisplayItems> = ArrayList()
        InstantSearchResult.addAll(searchList)
        return InstantSearchResult
    }
}
