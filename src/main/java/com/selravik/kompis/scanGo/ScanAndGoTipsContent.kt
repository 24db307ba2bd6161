/*
 * Holds two composable lambdas. One renders ScanTipsScreen with header and footer media read from
 * AppRemoteConfig. The other draws a 20 dp black close icon.
 */
package com.selravik.kompis.scanGo

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selravik.kompis.base.util.AppRemoteConfig

/**
 * Composable lambdas used by the scan & go tips screen.
 */
internal object ScanAndGoTipsContent {

    /**
     * AppRemoteConfig is read each time this lambda composes, so the tips show the media the
     * config holds at that moment.
     */
    val tipsScreen: @Composable () -> Unit = {
        ScanTipsScreen(
            AppRemoteConfig.getInstance().getScanHeaderStaticMediaInfo(),
            AppRemoteConfig.getInstance().getScanFooterMediaInfo()
        )
    }

    /**
     * The empty contentDescription gives the icon no label for accessibility services.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            modifier = Modifier.size(20.dp),
            contentDescription = "",
            tint = Color.Black
        )
    }
}
