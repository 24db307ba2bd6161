/*
 * Holds slider screen state in LiveData: a loading flag, a list of sliders seeded from AppCache,
 * and product responses fetched through SliderRepository for a single slider. Saving a slider goes
 * through the repository, and the repository's list is then published to the list observer. Which
 * product fetch runs depends on the slider's dataSource field.
 */
package com.selravik.kompis.base.slider.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.AppCache
import com.selravik.kompis.base.slider.model.SliderModel
import com.selravik.kompis.base.slider.repository.SliderRepository
import com.selravik.kompis.util.Event
import com.selravik.kompis.base.util.Resource

class SliderVM : ViewModel() {

    private var productResponse: MutableLiveData<Event<Resource<SliderModel>>> = MutableLiveData()
    private var loading: MutableLiveData<Boolean> = MutableLiveData()
    private val sliderObserverList: MutableLiveData<List<SliderModel>> = MutableLiveData()
    private var sliderRepo: SliderRepository? = SliderRepository()

    fun isLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun setLoading(isLoading: Boolean) {
        this.loading.value = isLoading
    }

    fun getMultiSlider(): MutableLiveData<Event<Resource<List<SliderModel>>>>? {
        return sliderRepo?.getMultiSliderJson()
    }

    /**
     * Each call first overwrites the value with the current cache contents and then returns the
     * same LiveData, so observers receive the cached list again on every call.
     */
    fun getSliderObserver(): MutableLiveData<List<SliderModel>> {
        sliderObserverList.value = AppCache.getInstance().sliderData
        return sliderObserverList
    }

    private fun setSliderObserver(sliders: List<SliderModel>) {
        sliderObserverList.value = sliders
    }

    /**
     * The list is read back only after the save, so the observer gets the repository's list as it
     * stands after saving; a null list leaves the observer unchanged.
     */
    fun saveSlider(slider: SliderModel) {
        sliderRepo?.saveSliderData(slider)
        sliderRepo?.getSliderList()?.let { setSliderObserver(it) }
    }



    fun clearSlider(){
        AppCache.getInstance().updateSliderData(null)
    }

    /**
     * The match ignores case, so "ingka" or "INGKA" selects the Ingka fetch and any other value
     * selects the Sik fetch; each call replaces the stored productResponse.
     */
    fun getMultiSliderProduct(sliderData: SliderModel): MutableLiveData<Event<Resource<SliderModel>>> {
        productResponse = if (sliderData.dataSource.equals("Ingka", true)) {
            sliderRepo?.getIngkaMultiSliderData(sliderData)!!
        } else {
            sliderRepo?.getSikMultiSliderData(sliderData)!!
        }
        return productResponse
    }
}
