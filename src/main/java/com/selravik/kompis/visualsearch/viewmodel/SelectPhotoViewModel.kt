/*
 * Each method sends true on its own ActionLiveData, so an observer of that field can react to the
 * chosen action: gallery, camera or going back.
 */
package com.selravik.kompis.visualsearch.viewmodel

import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.view.ActionLiveData

/**
 * Visual Search View model class.
 */
class SelectPhotoViewModel : ViewModel() {

    val openCamera = ActionLiveData<Boolean>()

    val navigateBack = ActionLiveData<Boolean>()

    val openGallery = ActionLiveData<Boolean>()

    fun openGallery() = openGallery.sendAction(true)

    fun clickCamera() = openCamera.sendAction(true)

    fun closeFragment() = navigateBack.sendAction(true)
}
