/*
 * Decides once, at construction, whether the info icon and tab bar show and how far the pager sits
 * from the top, depending on whether any stores are configured for scanning. The results are
 * exposed as read-only LiveData and are not recomputed while the view model lives.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.kompis.base.AppConfigManager
import com.selravik.vision.R

class OnlineAndStoreViewModel(application: Application):AndroidViewModel(application) {

    private val _infoIconVisibility = MutableLiveData<Int>()
    val infoIconVisibility: LiveData<Int> = _infoIconVisibility

    private val _tabBarVisibility = MutableLiveData<Int>()
    val tabBarVisibility: LiveData<Int> = _tabBarVisibility

    private val _viewPagerTopMargin = MutableLiveData<Int>()
    val viewPagerTopMargin: LiveData<Int> = _viewPagerTopMargin

    init {
        updateVisibility(application)


    }
     private fun updateVisibility(application: Application){
         val storeScanList = AppConfigManager.getInstance().storesForScan

         if (storeScanList.isNotEmpty()) {
             _infoIconVisibility.value = View.VISIBLE
             _tabBarVisibility.value = View.VISIBLE
             // For example, a density of 2.0 gives 128 px here; the empty-list branch gives 32 px.
             _viewPagerTopMargin.value = (64 * application.resources.displayMetrics.density).toInt() // 64dp to px
         } else {
             _infoIconVisibility.value = View.GONE
             _tabBarVisibility.value = View.GONE
             _viewPagerTopMargin.value = (16 * application.resources.displayMetrics.density).toInt() // 16dp to px
         }
     }

    /**
     * Looks up the header text from the application's resources.
     */
    fun setHeader():String{
        return getApplication<Application>().getString(R.string.shopping_bag)
    }

}
