/*
 * Wraps a list of RoomCategory entries in a single container value.
 */
package com.selravik.kompis.base.model

data class RoomData(
    val roomCategories: List<RoomCategory>
)
