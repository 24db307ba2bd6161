/*
 * Declares the Retrofit calls of the store bag service: a POST that creates a bag from a
 * ScanRepository.ScanInfo body, a GET that reads a bag by id, and a GET for a combination product
 * in a store. The country and language codes fill the path. Only the two bag calls send the header
 * map.
 */
package com.selravik.kompis.base.scanGo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface ScanNetworkInterface {
    @POST("stores/v1/{cc}/{lc}/storebag")
    fun getStoreBag(
        @HeaderMap headerApiKey: Map<String, String>,
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Body body: ScanRepository.ScanInfo
    ): Call<ScanResponse>

    @GET("stores/v1/{cc}/{lc}/storebag/{bagid}")
    fun getStoreData(
        @HeaderMap headerApiKey: Map<String, String>,
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Path("bagid") bagid: String
    ): Call<ScanDataResponse>

    @GET("stores/v1/{cc}/{lc}/combination/{storeid}/{combinationid}")
    fun getCombinationProduct(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Path("storeid") storeid: String,
        @Path("combinationid") combinationid: String
    ): Call<CombinationProductResponse>
}
