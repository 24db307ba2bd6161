/*
 * Converts a loosely typed value into a list of Features, accepting a JSON array string, a Gson
 * JsonArray or a list.
 */
package com.selravik.kompis.productlist

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selravik.kompis.base.products.model.Features

/**
 * Any exception from parsing or mapping yields an empty list for the whole input, never a partial
 * one.
 */
fun Any?.toFeaturesList(): List<Features> =
    try {
        when (this) {
            null -> {
                emptyList()
            }

            is String -> {
                // Case String JSON: '[{...}]'
                if (isBlank()) {
                    emptyList()
                } else {
                    val jsonElement = JsonParser.parseString(this)
                    // A string holding a JSON object or primitive gives an empty list.
                    if (jsonElement.isJsonArray) {
                        val array = jsonElement.asJsonArray
                        array.map { Gson().fromJson(it, Features::class.java) }
                    } else {
                        emptyList()
                    }
                }
            }

            is JsonArray -> {
                // Case: JsonArray
                map { Gson().fromJson(it, Features::class.java) }
            }

            is List<*> -> {
                // Elements that are not Features are dropped without error.
                filterIsInstance<Features>()
            }

            else -> {
                emptyList()
            }
        }
    } catch (_: Exception) {
        emptyList()
    }
