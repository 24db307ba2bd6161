/*
 * One search result with a label and metadata, plus an optional category, completion and product.
 */
package com.selravik.kompis.search.model.instantSearch

/**
 * Each of the three optional parts defaults to null when not supplied.
 */
data class Result(
    val actionTokens: List<Any>,
    val category: Category? = null,
    val completion: Completion?= null,
    val label: String,
    val metadata: String,
    val product: Product? = null
)
