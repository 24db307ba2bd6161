/*
 * Closing screen of a scan & go checkout. On creation it clears the store cart held by
 * AppCacheScanGo, then draws a centred completion message and one button that closes the screen.
 * The cart is emptied before any content is set, so it is already cleared even if the user leaves
 * without tapping the button.
 */
package com.selravik.kompis.scanGo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

/**
 * Shown once the checkout reports the bag paid (or refuses it as already checked out): the store
 * bag is emptied and a new one starts with the next scan.
 */
class ScanCheckoutStatus : BaseLocaleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the activity is recreated, such as on rotation, so the clear is
        // repeated then too.
        AppCacheScanGo.getInstance().clearStoreCart()
        setContent {
            // Center arrangement with 24dp padding keeps the text and the button grouped in the
            // middle of the white screen.
            Column(
                modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.scan_checkout_completed),
                    fontFamily = notosBold,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(32.dp))
                // finish() is the only action; the user returns to whatever activity lies beneath
                // on the back stack.
                RoundedButton(
                    text = stringResource(R.string.got_it),
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    onClick = { finish() },
                    backgroundColor = Color(0xFF0058A3)
                )
            }
        }
    }
}
