/*
 * Defines composable content that draws the Material close icon in black, with "Close" as its
 * content description for accessibility.
 */
package com.selravik.kompis.base.update.update

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val closeIconContent: @Composable () -> Unit =
    {
        Icon(
            Icons.Default.Close,
            "Close",
            tint = Color.Black,
        )
    }
