package com.selravik.kompis

/**
 * Implemented by the activity that hosts the family card fragments, so they can leave the account screens.
 */
interface AccountActivityCallback {
    fun backToWelcomeScreen()
}
