/*
 * Relative endpoint templates; braced segments are filled by Retrofit @Path arguments.
 */
package com.selravik.kompis.base.data.source.remote.retrofit

const val ITEM_IN_STORES_STATUS_URL =
    "stores/v1/{cc}/{lc}/stock/cia" // URL with Parameter
const val RECOMMENDED_ITEM_URL = "catalog/v1/{cc}/{lc}/recommendation/addtocart/{itemId}"
