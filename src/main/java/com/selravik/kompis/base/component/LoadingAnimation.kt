/*
 * Plays a Lottie animation from the app's assets folder in an endless loop. The caller's modifier
 * is applied to the drawn animation.
 */
package com.selravik.kompis.base.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingAnimation(modifier: Modifier = Modifier) {
    // The composition is parsed from the asset path asynchronously and stays null until it is
    // ready.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("animations/chairs.json")
    )

    // Progress runs from 0 to 1 and restarts forever. It is handed to LottieAnimation as a lambda,
    // so the value is read when drawing.
    val progress by
    animateLottieCompositionAsState(composition = composition, iterations = LottieConstants.IterateForever)

    LottieAnimation(
        modifier = modifier,
        composition = composition,
        progress = { progress }
    )
}
