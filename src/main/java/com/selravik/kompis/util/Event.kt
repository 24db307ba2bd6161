package com.selravik.kompis.util

/**
 * Wraps content so that getContentIfNotHandled delivers it at most once.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled:Boolean=false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled():T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning, so every later call gets null.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent():T = content
}
