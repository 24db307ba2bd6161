/*
 * Displays a maintenance notice whose title and body come from the launching intent's "title" and
 * "body" extras, bound into the layout through a MaintenanceModel. The OK button returns RESULT_OK
 * and closes the screen. The support link starts from a base address, and onCreate extends it with
 * a path when the app config supplies both a retail code and a language code; tapping the text
 * opens whatever value it holds then.
 */
package com.selravik.kompis.maintenance

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.ActivityMaintenanceBinding
import com.selravik.kompis.BaseActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.maintenance.MaintenanceModel
import com.selravik.kompis.base.util.UiUtil2
import timber.log.Timber

/**
 * Shows the maintenance notice passed in the intent, with a link to customer service.
 */

class MaintenanceActivity : BaseActivity() {

    /**
     * Mutable because onCreate appends a path to it, and the click listener reads it only when
     * tapped.
     */
    var supportLink = "https://www.selravik.com/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = DataBindingUtil.setContentView<ActivityMaintenanceBinding>(this, R.layout.activity_maintenance)
        // A null intent or missing extra gives an empty string, so the model always receives
        // non-null text.
        val title = intent?.getStringExtra("title") ?: ""
        val body = intent?.getStringExtra("body") ?: ""
        activityBinding.data = MaintenanceModel(0L, 0L, title, body)
        activityBinding.btnOk.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        try {
            val cnt = AppConfigManager.getInstance().retailCode
            val lang = AppConfigManager.getInstance().languageCode

            // Both codes must be non-null and non-empty, or the base link stays unchanged; for
            // example, codes "se" and "sv" append "se/sv/customer-service/contact-us/".
            if (cnt != null && lang != null && !TextUtils.isEmpty(cnt) && !TextUtils.isEmpty(lang)) {
                supportLink += "$cnt/$lang/customer-service/contact-us/"
            }
        } catch (e: Exception) {
            // A failure reading the config is only logged, so the base link is kept and setup
            // continues.
            Timber.e(e)
        }

        activityBinding.textCs.setOnClickListener {
            if (supportLink.isNotEmpty()) {
                UiUtil2.launchExternalApplication(this@MaintenanceActivity, supportLink)
            }
        }
    }
}
