/*
 * Adapts a creator lambda to ViewModelProvider.Factory; because the cast is unchecked, creator
 * must return the requested class.
 */
package com.selravik.kompis.base.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T

    }
}
