/*
 * Plain holder for a color's hex value, id and name, with no logic.
 */
package com.selravik.kompis.search.model.instantSearch

data class Color(
    val hex: String,
    val id: String,
    val name: String
)
