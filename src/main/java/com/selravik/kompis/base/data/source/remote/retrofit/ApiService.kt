/*
 * Declares Retrofit endpoints for store stock and add-to-cart recommendations, each a suspend call
 * returning the raw Response so callers inspect status codes themselves.
 */
package com.selravik.kompis.base.data.source.remote.retrofit

import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * cc and lc fill the URL path, while itemnos and expand go into the query string.
     */
    @GET(ITEM_IN_STORES_STATUS_URL)
    suspend fun getCIAStoreList(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Query("itemnos") itemNumber: String?,
        @Query("expand") expand: String?): Response<StockAvailabilityCIAResponse>

    /**
     * Retrofit drops a null query value, but a null path value makes the call fail.
     */
    @GET(RECOMMENDED_ITEM_URL)
    suspend fun getRecommendedProductForAddToCart(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Path("itemId") itemId: String?,
        @Query("items") cartItems: String?,
    ): Response<List<RetailItemCommunication>>
}
