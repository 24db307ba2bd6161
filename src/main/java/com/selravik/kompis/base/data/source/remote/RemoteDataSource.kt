/*
 * Declares two suspend server reads: stock for the items in a store request model, and recommended
 * items for one item given the cart contents as a single string. Both take the retail and language
 * codes first and return a Result instead of a bare answer.
 */
package com.selravik.kompis.base.data.source.remote

import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import com.selravik.kompis.base.products.model.RetailItemCommunication

interface RemoteDataSource {

    suspend fun getStoreStockForItems(
        retailCode: String,
        languageCode: String,
        storeRequestBody: StoreCIARequestModel
    ): Result<StockAvailabilityCIAResponse>

    suspend fun getRecommendedItemsForAddToCart(
        retailCode: String,
        languageCode: String,
        itemId: String,
        shoppingCartItems: String
    ): Result<List<RetailItemCommunication>>
}
