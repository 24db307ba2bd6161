/*
 * Renders one full-width rounded button whose label and click behaviour both depend on the
 * activity's isShowingUpdateScreen flag. When the flag is true, the label comes from the download
 * screen, and a click logs a download event and opens the external launch with that screen's
 * action URL. Otherwise the label comes from the switch-back screen, and a click logs a dismissal
 * and finishes the activity.
 */
package com.selravik.kompis.base.update.update

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.selravik.kompis.base.R
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.update.CountryData
import com.selravik.kompis.base.util.UiUtil2

/**
 * activity supplies the mode flag and is finished on dismissal, while context is only used for the
 * external launch; a null data leaves both the label and the URL empty.
 */
@Composable
internal fun UpdateAppContent(activity: UpdateAppActivity, context: Context, data: CountryData?) {
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(
                    horizontal = 45.dp,
                    vertical = 35.dp,
                ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ElevatedButton(
            onClick = {
                if (activity.isShowingUpdateScreen) {
                    FirebaseAnalyticsController.getInstance().firebaseTrack("download_new_app", Bundle())
                    // Falls back to an empty string when data or its download screen is null, and
                    // that empty value is still passed to the launch call.
                    val actionUrl = data?.downloadNewAppScreen?.getActionUrl() ?: ""
                    UiUtil2.launchExternalApplication(context, actionUrl)
                } else {
                    // Uses the same event name and finish step as DismissAppAction, so the
                    // activity closes with no further screen.
                    FirebaseAnalyticsController.getInstance().firebaseTrack("dismiss_new_app", Bundle())
                    activity.finish()
                }
            },
            modifier =
                Modifier.fillMaxWidth()
                    .padding(bottom = 40.dp)
                    .height(60.dp),
            shape = RoundedCornerShape(30.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.blue),
                    contentColor = Color.White,
                ),
        ) {
            Text(
                text =
                    if (activity.isShowingUpdateScreen) {
                        data?.downloadNewAppScreen?.getActionText() ?: ""
                    } else {
                        data?.switchBackCountryScreen?.getActionText() ?: ""
                    },
                color = Color.White,
                fontFamily = notosBold,
            )
        }
    }
}
