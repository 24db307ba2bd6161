package com.selravik.kompis.information

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.CenterAlignedAppTopBar
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

class InformationActivity : AppCompatActivity() {

    /**
     * Builds the label from R.string.version_number followed by " 1.6.6", with the label in bold.
     * For example, a 7-character label gives 13 characters, with bold over 0 to 7.
     */
    fun getVersionNamePresentation(): SpannableString {
        val kompisVersionKey = getString(R.string.version_number)
        // The leading space keeps the value apart from the label. The span range depends only on
        // the label's length, so this value can change without touching it.
        val versionValue = " 1.6.6"
        val spannableString = SpannableString(kompisVersionKey + versionValue)

        // Skipped for an empty label because a SPAN_EXCLUSIVE_EXCLUSIVE span of zero length
        // throws.
        if (kompisVersionKey.isNotEmpty()) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                kompisVersionKey.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Scaffold(
                containerColor = Color.White
            ) { _ ->
                val context = LocalContext.current
                val appConfigManager = AppConfigManager.getInstance()
                // getInstance() may return null. In that case the list is empty and both URLs stay
                // null, which the launch actions treat as nothing to open.
                val informationItems = appConfigManager?.information ?: emptyList()
                val deviceUrl = appConfigManager?.deviceUtil
                val eulaUrl = appConfigManager?.eula

                // Registered but disabled, so the default back behaviour applies
                BackHandler(enabled = false) {
                    // finish() runs only when the composition context is itself an Activity.
                    if (context is Activity) {
                        context.finish()
                    }
                }

                // The outer content lambda ignores its padding, so this inner Scaffold provides
                // the padding for the top and bottom bars.
                Scaffold(
                    topBar = {
                        CenterAlignedAppTopBar(
                            title = context.getString(R.string.information),
                            navigationIconVector = Icons.Default.ArrowBack,
                            onNavigationClick = {
                                if (context is Activity) {
                                    // The back arrow closes the screen only when the context is an
                                    // Activity. Otherwise a click does nothing.
                                    context.finish()
                                }
                            },
                            backgroundColor = colorResource(R.color.white),
                            titleColor = colorResource(R.color.black),
                            titleTextStyle = TextStyle(
                                fontSize = dimensionResource(R.dimen.text_size_15sp).value.sp,
                                fontFamily = notosBold
                            )
                        )
                    },
                    bottomBar = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(R.color.white))
                                .padding(vertical = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // toString() drops the bold span, so Text receives plain text only.
                            Text(
                                text = getVersionNamePresentation().toString(),
                                color = colorResource(R.color.mid_gray),
                                fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
                                fontFamily = notos
                            )
                            // Adds 10dp below the version text, on top of the column's vertical
                            // padding.
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                ) { paddingValues ->
                    InformationContent(
                        paddingValues = paddingValues,
                        informationItems = informationItems,
                        context = context,
                        deviceUrl = deviceUrl,
                        activity = this@InformationActivity,
                        eulaUrl = eulaUrl
                    )
                }
            }
        }
    }
}
