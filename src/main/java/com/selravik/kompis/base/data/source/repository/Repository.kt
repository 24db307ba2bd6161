/*
 * Contract for loading store stock levels and add-to-cart recommendations, each returned wrapped
 * in the app's Result type.
 */
package com.selravik.kompis.base.data.source.repository

import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import com.selravik.kompis.base.products.model.RetailItemCommunication

interface Repository {
    /**
     * The request is described by a StoreCIARequestModel rather than separate strings.
     */
    suspend fun getStoreStockForItems(
        retailCode: String,
        languageCode: String,
        storeRequestBody: StoreCIARequestModel
    ): Result<StockAvailabilityCIAResponse>
    /**
     * shoppingCartItems is a single string, not a list.
     */
    suspend fun getRecommendedItemsForAddToCart(
        retailCode: String,
        languageCode: String,
        itemId: String,
        shoppingCartItems: String
    ): Result<List<RetailItemCommunication>>
}
