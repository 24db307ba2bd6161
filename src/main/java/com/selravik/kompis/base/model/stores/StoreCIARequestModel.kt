/*
 * Nullable string request parameters; unlike the stock models, it has no Gson names or
 * Serializable.
 */
package com.selravik.kompis.base.model.stores

data class StoreCIARequestModel(
    val itemnos: String?,
    val apiname: String?,
    val expand: String?,
    val store: String?
)
