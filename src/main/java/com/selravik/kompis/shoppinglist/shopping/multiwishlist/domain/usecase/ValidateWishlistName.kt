/*
 * Trims the name, then rejects it if it is empty or longer than max (20 by default). For example,
 * "   " is an error, a 21-character name is an error, and a 20-character name is Valid.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase

class ValidateWishlistName(private val max: Int = 20) {

    sealed interface Result {
        data object Valid : Result
        data class Error(val msg: String) : Result
    }

    operator fun invoke(raw: String): Result {
        val s = raw.trim()
        return when {
            s.isEmpty() ->
                Result.Error("Name can't be empty")

            s.length > max ->
                Result.Error("Must be \u2264 $max characters")

            else -> Result.Valid
        }
    }
}
