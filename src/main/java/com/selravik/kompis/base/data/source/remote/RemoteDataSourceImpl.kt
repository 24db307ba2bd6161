/*
 * Each override hands the private call helper a lambda that makes one Retrofit call on
 * ServerApi.retrofitService, and the helper turns the Response into a Result.
 * getStoreStockForItems sends the model's itemnos and expand as separate arguments, not the model
 * itself.
 */
package com.selravik.kompis.base.data.source.remote

import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.data.source.remote.retrofit.ServerApi
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import com.selravik.kompis.base.products.model.RetailItemCommunication
import retrofit2.Response

/**
 * Calls the server through ServerApi. A non-2xx answer or a failed call gives an error Result
 * instead of throwing.
 */
class RemoteDataSourceImpl : RemoteDataSource {

    override suspend fun getStoreStockForItems(
        retailCode: String,
        languageCode: String,
        storeRequestBody: StoreCIARequestModel
    ): Result<StockAvailabilityCIAResponse> = call {
        ServerApi.retrofitService.getCIAStoreList(
            retailCode, languageCode, storeRequestBody.itemnos, storeRequestBody.expand
        )
    }

    override suspend fun getRecommendedItemsForAddToCart(
        retailCode: String,
        languageCode: String,
        itemId: String,
        shoppingCartItems: String
    ): Result<List<RetailItemCommunication>> = call {
        ServerApi.retrofitService.getRecommendedProductForAddToCart(
            retailCode, languageCode, itemId, shoppingCartItems
        )
    }

    /**
     * Runs the request once. The status comes from response.isSuccessful, which is true for codes
     * 200 to 299.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> {
        return try {
            val response = request()
            if (response.isSuccessful) {
                // A 2xx answer without a body, such as 204, still gives SUCCESS, but with null
                // content.
                Result.success(response.body())
            } else {
                // For example, a 404 answer becomes an error with the message "HTTP 404" and no
                // content.
                Result.error("HTTP " + response.code())
            }
        } catch (e: Exception) {
            // Network and parsing failures land here. e.message may be null, which gives an error
            // with no message.
            Result.error(e.message)
        }
    }
}
