package com.selravik.kompis.util

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event]s and runs [onEventUnhandledContent] only for content that no
 * observer has handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
