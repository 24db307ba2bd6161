/*
 * Holds reusable Compose content lambdas for dialog buttons and a toast's dismiss icon. Each label
 * takes a RowScope receiver, so it can be passed straight into a Material button's content slot,
 * and it reads its text from resources when composed.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

object StoreCartDialogLabels {

    /**
     * Uses a literal ARGB colour rather than the color_3B95FC resource that the other store-cart
     * labels use, so changing that resource will not affect this label.
     */
    internal val deleteLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.delete),
            fontSize = 16.sp,
            fontFamily = notos,
            color = Color(0xFF007AFF),
        )
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
            fontSize = 18.sp,
            fontFamily = notosBold,
            color = colorResource(R.color.color_3B95FC)
        )
    }

    internal val yesLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.yes),
            color = colorResource(R.color.color_3B95FC),
            fontSize = 16.sp,
            fontFamily = notos,
        )
    }

    /**
     * Bold where yesLabel is regular, so the negative choice stands out, while both share the same
     * colour and size.
     */
    internal val noLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.no), color = colorResource(R.color.color_3B95FC),
            fontSize = 16.sp,
            fontFamily = notosBold,
        )
    }
}

object SelfServeDialogLabels {

    internal val skipLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.skip))
    }
}

object CustomToastIcons {

    /**
     * Has no RowScope receiver, so it fits slots typed as plain composables, and screen readers
     * announce its fixed English description.
     */
    internal val dismissIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Dismiss",
            tint = Color.White
        )
    }
}
