/*
 * Reads a target country id, its display name and a close-button flag from the launching intent,
 * compares that id with the country AppConfigManager currently holds, and passes both ids plus
 * this activity to the Compose content set in onCreate.
 */
package com.selravik.kompis.base.update.update

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.selravik.kompis.base.AppConfigManager

class UpdateAppActivity : AppCompatActivity() {

    internal var selectedCountryName = ""
    /**
     * Set once in onCreate; UpdateAppContent reads it to choose between the download and dismiss
     * behaviour.
     */
    internal var isShowingUpdateScreen = false
    internal var isShowClose = false

    private var countryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val countryId = intent?.getStringExtra(EXTRA_COUNTRY) ?: ""
        selectedCountryName = intent?.getStringExtra(EXTRA_COUNTRY_NAME) ?: ""
        isShowClose = intent?.getBooleanExtra(EXTRA_SHOW_CLOSE, false) ?: false
        val currentCountryId = AppConfigManager.getInstance().countryCode
        countryName = AppConfigManager.getInstance().countryName ?: ""
        // True when no current country is stored (null or empty) or it equals the intent's id, so
        // a stored id differing from the intent's id gives false.
        isShowingUpdateScreen = currentCountryId.isNullOrEmpty() || currentCountryId == countryId
        setContent {
            AppContent(countryId, this, currentCountryId)
        }
    }

    companion object {
        const val EXTRA_COUNTRY = "extra_country"
        const val EXTRA_COUNTRY_NAME = "extra_country_name"
        const val EXTRA_SHOW_CLOSE = "extra_show_close"
    }
}
