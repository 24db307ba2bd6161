/*
 * Sends a bitmap to a visual search endpoint and reports the matched retail items through a
 * NetworkCallback. doProductsRequest reads the retail and language codes from AppConfigManager and
 * encodes the image as Base64 JPEG inside a VisualImage body. It then posts that body through the
 * NetworkService Retrofit interface. A 2xx reply becomes a list passed to onSuccess, any other
 * status goes to onRequestFailure, and a transport error goes to onFailure.
 */
package com.selravik.kompis.visualsearch

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.network.NetworkCallback
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.visualsearch.model.Identify
import com.selravik.kompis.visualsearch.model.VisualSearchResponse

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import timber.log.Timber

object VisualSearchService {
    fun getProduct(callback: NetworkCallback<List<RetailItemCommunication>?>, bitmap: Bitmap) {

        doProductsRequest(callback, bitmap)
    }

    private fun doProductsRequest(callback: NetworkCallback<List<RetailItemCommunication>?>, bitmap: Bitmap) {
        // Both codes fill path segments of the request URL. A null or empty value is rejected
        // before any network work, and the caller gets HTTP 400 through onRequestFailure instead
        // of an exception.
        val languageCode: String? = AppConfigManager.getInstance().languageCode
        val retailCode: String? = AppConfigManager.getInstance().retailCode
        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(retailCode)) {
            Timber.d(
                IllegalArgumentException(),
                "Invalid request parameters: from:, languageCode: %s," + "retailCode: %s",
                languageCode,
                retailCode
            )
            callback.onRequestFailure(HttpURLConnection.HTTP_BAD_REQUEST)
            return
        }


        val stream = ByteArrayOutputStream()
        // Quality 100 keeps the JPEG as close to the bitmap as the format allows, at the cost of a
        // larger upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byte = stream.toByteArray()
        val encoded = Base64.encodeToString(byte, Base64.DEFAULT)
        val image = VisualImage()
        image.imageData = encoded

        val call: Call<VisualSearchResponse?> = RetrofitHelper.getRetrofit()
            .create(VisualSearchService.NetworkService::class.java).getProducts(retailCode, languageCode, image)
        //Log the url
        try {
            // call.request() is used only for logging here. If it throws, the exception is logged
            // and the call is still enqueued.
            Timber.d("Enqueue url: %s", call.request().url)
        } catch (e: Exception) {
            Timber.d(e, "CC value must not be null")
        }

        call.enqueue(object : Callback<VisualSearchResponse?> {
            override fun onResponse(
                call: Call<VisualSearchResponse?>,
                response: Response<VisualSearchResponse?>
            ) {
                // isSuccessful is true for every 2xx code, so 204 reaches the branch below, while
                // 4xx and 5xx codes go to onRequestFailure with their status.
                if (response.isSuccessful) {
                    var mRetailItemCommunication = arrayListOf<RetailItemCommunication>()
                    var bodyResponse: VisualSearchResponse? = null
                    // A 204 has no body, so it yields onSuccess with an empty list and code 204.
                    if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                        mRetailItemCommunication.clear()
                    } else {
                        mRetailItemCommunication = arrayListOf<RetailItemCommunication>()
                        mRetailItemCommunication.clear()
                        bodyResponse = response.body()
                        // Every Identify entry adds its item. A null body or identify list gives
                        // an empty list, as 204 does. A null item throws here instead of being
                        // skipped.
                        val identifyList: ArrayList<Identify> = bodyResponse?.identify ?: arrayListOf()
                        for (identify in identifyList) {
                            mRetailItemCommunication.add(identify.mRetailItemCommunication!!)

                        }

                    }

                    if (mRetailItemCommunication == null) {
                        Timber.e("Response body from server is null, response code: %d", response.code())
                        mRetailItemCommunication = arrayListOf<RetailItemCommunication>()

                    }
                    // The real status code is forwarded, so the caller can tell 200 from 204 even
                    // when both lists are empty.
                    callback.onSuccess(mRetailItemCommunication, response.code())
                } else {
                    Timber.w("onRequestFailure, response code: %d", response.code())
                    callback.onRequestFailure(response.code())
                }
            }

            // Retrofit calls this for network or parsing errors, not for HTTP error statuses.
            override fun onFailure(call: Call<VisualSearchResponse?>, throwable: Throwable) {
                Timber.w(throwable, "Unable to get New SearchItem")
                callback.onFailure(throwable)
            }
        })
    }

    class VisualImage {
        @SerializedName("imageData")
        @Expose
        var imageData: String? = null

    }

    interface NetworkService {

        /**
         * The features=identify query is fixed in the path, which is why the response is read
         * through its identify list.
         */
        @POST("catalog/visual/{cc}/{lc}/search/?features=identify")
        fun getProducts(
            @Path("cc") retailCode: String?,
            @Path("lc") languageCode: String?,
            @Body imagedata:VisualImage
        ): Call<VisualSearchResponse?>

    }

}
