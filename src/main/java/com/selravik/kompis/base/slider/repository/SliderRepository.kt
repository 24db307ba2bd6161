/*
 * Fetches slider definitions and per-slider product lists from the catalog service, and keeps a
 * slider list in the app cache. Each fetch method reads the language and retail codes from
 * AppConfigManager, creates the Retrofit service, and enqueues an asynchronous call. It then
 * returns a MutableLiveData that the callback later fills with an Event wrapping a success or
 * error Resource. The two per-slider methods write to the same LiveData, so observers of either
 * one see results from both, and a later response replaces an earlier one. The cache methods copy
 * the cached slider list, change the copy and write it back.
 */
package com.selravik.kompis.base.slider.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.selravik.kompis.base.AppCache
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.service.CatalogAwsService
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.slider.model.SliderModel
import com.selravik.kompis.util.Event
import com.selravik.kompis.base.util.Resource
import retrofit2.Call
import timber.log.Timber

/**
 * Desc : Provide information to Slider
 */
class SliderRepository {
    /**
     * The same instance is returned by every call to getMultiSliderJson, so repeated calls update
     * one observable stream rather than creating new ones.
     */
    private val sliderResponse: MutableLiveData<Event<Resource<List<SliderModel>>>> = MutableLiveData()
    /**
     * Shared by getSikMultiSliderData and getIngkaMultiSliderData; whichever of their responses is
     * handled last is the value observers hold.
     */
    private val productResponse: MutableLiveData<Event<Resource<SliderModel>>> = MutableLiveData()

    fun getMultiSliderJson(): MutableLiveData<Event<Resource<List<SliderModel>>>> {
        val language = AppConfigManager.getInstance().languageCode
        val country = AppConfigManager.getInstance().retailCode
        val retrofit = RetrofitHelper.getRetrofit()
        val networkService = retrofit.create(CatalogAwsService.CatalogNetworkService::class.java)
        // Both codes must be non-empty; otherwise no request is made and an error Resource with an
        // empty message is set synchronously, before the LiveData is returned.
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            val call = networkService.getMultiSlider(country, language)
            call.enqueue(object : retrofit2.Callback<List<SliderModel>> {
                override fun onResponse(call: Call<List<SliderModel>>, response: retrofit2.Response<List<SliderModel>>) {
                    try {
                        if (response.isSuccessful) {
                            sliderResponse.postValue(Event(Resource.success(response.body())))
                        } else {
                            // The error message is the raw text of the error body, or an empty
                            // string when the response has no error body.
                            sliderResponse.value = Event(Resource.error(response.errorBody()?.string() ?: "", null))
                        }
                    } catch (e: Exception) {
                        sliderResponse.value = Event(Resource.error(e.message!!, null))
                        Timber.e(e)
                    }
                }

                override fun onFailure(call: Call<List<SliderModel>>, t: Throwable) {
                    // Transport failures carry an empty error message; the throwable itself is
                    // only logged, not passed to observers.
                    sliderResponse.value = Event(Resource.error("", null))
                    Timber.e(t)
                }
            })
        } else {
            sliderResponse.value = Event(Resource.error("", null))
        }
        return sliderResponse
    }

    fun getSikMultiSliderData(sliderModel: SliderModel): MutableLiveData<Event<Resource<SliderModel>>> {
        val language = AppConfigManager.getInstance().languageCode
        val country = AppConfigManager.getInstance().retailCode
        val retrofit = RetrofitHelper.getRetrofit()
        val networkService = retrofit.create(CatalogAwsService.CatalogNetworkService::class.java)
        var call: Call<ProductModel>? = null
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            // A dataSource equal to "gena", ignoring case, selects the group-page search; any
            // other value uses the special-catalog search. Both calls send the same arguments,
            // with minCount converted to a string.
            if (sliderModel.dataSource.equals("gena", true)) {
                call = networkService.searchGroupPageCatalog(
                    country, language, sliderModel.groupName, null,
                    sliderModel.minCount.toString(), "0", null, null
                )
            } else {
                call = networkService.searchSpecialCatalog(
                    country, language, sliderModel.groupName, null,
                    sliderModel.minCount.toString(), "0", null, null
                )
            }
            call?.enqueue(object : retrofit2.Callback<ProductModel> {
                override fun onResponse(call: Call<ProductModel>, response: retrofit2.Response<ProductModel>) {
                    try {
                        if (response.isSuccessful) {
                            val productModel = response.body()
                            // Only the retailItemComm of each product is kept. A null body gives
                            // an empty list, so success is still reported, with no items.
                            val productList = arrayListOf<RetailItemCommunication>()
                            if (productModel != null) {
                                for (product in productModel.products) {
                                    productList.add(product.retailItemComm)
                                }
                            }
                            // The caller's SliderModel is modified in place and is also the
                            // success payload, so the caller's reference sees the new list too.
                            sliderModel.retailItemComList = productList
                            productResponse.value = Event(Resource.success(sliderModel))
                        } else {
                            productResponse.value = Event(Resource.error(response.errorBody()?.string() ?: "", null))
                        }
                    } catch (e: Exception) {
                        productResponse.value = Event(Resource.error(e.message!!, null))
                        Timber.e(e)
                    }
                }

                override fun onFailure(call: Call<ProductModel>, t: Throwable) {
                    productResponse.value = Event(Resource.error("", null))
                    Timber.e(t)
                }
            })
        } else {
            productResponse.value = Event(Resource.error("", null))
        }
        return productResponse
    }

    fun getIngkaMultiSliderData(sliderModel: SliderModel): MutableLiveData<Event<Resource<SliderModel>>> {
        val language = AppConfigManager.getInstance().languageCode
        val country = AppConfigManager.getInstance().retailCode
        val retrofit = RetrofitHelper.getRetrofit()
        val networkService = retrofit.create(CatalogAwsService.CatalogNetworkService::class.java)
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            // Builds a request body with one job holding one feature of type "recmaster". The
            // feature uses groupName as the recommendation kind, the retail code as the market,
            // and minCount and maxCount as the length bounds. For example, minCount 4 and maxCount
            // 12 ask for between 4 and 12 items.
            val jobsArray = CatalogAwsService.ProductRecomBody()
            val feature = CatalogAwsService.Feature()
            feature.type = "recmaster"
            feature.recommendationKind = sliderModel.groupName
            feature.market = country
            feature.minResponseLength = sliderModel.minCount
            feature.maxResponseLength = sliderModel.maxCount
            val featureList = arrayListOf(feature)
            val job = CatalogAwsService.Job()
            job.features = featureList
            val jobList = arrayListOf(job)
            jobsArray.jobs = jobList
            // Only a dataSource of "ingka", ignoring case, sends the request. For any other value
            // nothing is enqueued and productResponse is returned holding whatever value it
            // already had.
            if (sliderModel.dataSource.equals("ingka", true)) {
                val call = networkService.searchProductRecommendation(country, language, jobsArray)
                call?.enqueue(object : retrofit2.Callback<List<RetailItemCommunication>> {
                    override fun onResponse(
                        call: Call<List<RetailItemCommunication>>,
                        response: retrofit2.Response<List<RetailItemCommunication>>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                val productList = response.body()
                                // The body is stored as received and may be null, unlike the other
                                // per-slider method, which always stores a list.
                                sliderModel.retailItemComList = productList
                                productResponse.value = Event(Resource.success(sliderModel))
                            } else {
                                productResponse.value = Event(Resource.error(response.errorBody()?.string() ?: "", null))
                            }
                        } catch (e: Exception) {
                            productResponse.value = Event(Resource.error(e.message!!, null))
                            Timber.e(e)
                        }
                    }

                    override fun onFailure(call: Call<List<RetailItemCommunication>>, t: Throwable) {
                        productResponse.value = Event(Resource.error("", null))
                        Timber.e(t)
                    }
                })
            }
        } else {
            productResponse.value = Event(Resource.error("", null))
        }
        return productResponse
    }

    /**
     * Creates a new LiveData on each call, holding the cached list as it was at call time; this
     * class never updates it afterwards.
     */
    fun getSliderData(): MutableLiveData<List<SliderModel>> {
        val liveData = MutableLiveData<List<SliderModel>>()
        liveData.value = AppCache.getInstance().sliderData
        return liveData
    }

    /**
     * Appends to a copy of the cached list and writes the whole list back. An equal slider already
     * in the list is not checked for, so duplicates can accumulate.
     */
    fun saveSliderData(slider: SliderModel) {
        val sliderList = getSliderList()
        sliderList.add(slider)
        AppCache.getInstance().updateSliderData(sliderList)
    }

    /**
     * Returns a new ArrayList, so callers can change it without touching the cached list until
     * they pass it to updateSliderData. A null cache yields an empty list.
     */
    fun getSliderList(): ArrayList<SliderModel> {
        val sliderList = AppCache.getInstance().sliderData
        sliderList?.let {
            return ArrayList(it)
        }
        return ArrayList()
    }
}
