/*
 * Draws the loading overlay in Compose: a white veil at 60 percent opacity with a spinner in the
 * app's blue at its centre.
 */
package com.selravik.kompis.base.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.selravik.kompis.base.R

/**
 * While [isLoading], a spinner over a light veil that takes the taps meant for the content below;
 * otherwise nothing.
 */
@Composable
fun CircularLoading(isLoading: Boolean, modifier: Modifier = Modifier.fillMaxSize()) {
    // Returning before Box emits no node, so while not loading nothing is left behind to take
    // space or catch taps.
    if (!isLoading) {
        return
    }
    // A caller's modifier replaces the default fillMaxSize, so the veil covers only the area that
    // modifier gives. The empty clickable with no indication takes taps without showing a ripple.
    Box(
        modifier = modifier
            .background(Color.White.copy(alpha = 0.6f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(R.color.blue))
    }
}
