/*
 * Immutable record of a room category: id, two text fields, image link and category strings.
 */
package com.selravik.kompis.base.model

data class RoomCategory(
    val id: String,
    val en: String,
    val lc: String,
    val imageUrlLink: String,
    val categories: List<String>
)
