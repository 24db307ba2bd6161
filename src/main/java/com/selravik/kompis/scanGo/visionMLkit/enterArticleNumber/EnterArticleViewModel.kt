/*
 * Holds the latest article-number text as LiveData, written through onTextChanged and observed by
 * the fragment.
 */
package com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EnterArticleViewModel : ViewModel() {

    private val _inputText = MutableLiveData<String>()
    val inputText: LiveData<String> get() = _inputText

    fun onTextChanged(newText: String) {
        _inputText.value = newText
    }

}
