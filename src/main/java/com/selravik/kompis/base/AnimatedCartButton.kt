/*
 * Draws a round cart button that, once tapped, runs a job supplied by the caller and animates
 * through CartAnimState: a bouncing ball while loading, a check mark when the job reports
 * completion, then the cart sliding back into view. A single remembered state drives everything.
 * The two animated offsets only read that state, and a LaunchedEffect keyed on it advances Done
 * and Reappear on timers. The caller must invoke the onFinish callback it receives, because
 * nothing else moves the button out of Loading.
 */
package com.selravik.kompis.base

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun AnimatedCartButton(
    size: Dp = 40.dp,
    enabled: Boolean = false,
    onProcess: (onFinish: () -> Unit) -> Unit
) {
    // Held with remember, so it survives recomposition but resets to Idle if the button leaves the
    // composition.
    var state by remember { mutableStateOf(CartAnimState.Idle) }

    // While Loading, the target is 15dp and the reversing repeat swings the ball between 0dp and
    // 15dp, each leg taking 450ms. In any other state the ball heads back to 0dp.
    val ballOffset by animateDpAsState(
        targetValue = if (state == CartAnimState.Loading) 15.dp else 0.dp,
        animationSpec = infiniteRepeatable(
            tween(450, easing = LinearEasing),
            RepeatMode.Reverse
        ),
        label = ""
    )

    // Rests at 35dp outside Reappear, so entering Reappear slides the cart from 35dp to 0dp in
    // 450ms, which finishes before the 500ms Reappear delay ends. With the default 40dp size, the
    // 24dp icon's top edge starts at 8 + 35 = 43dp, below the clipped circle, so the cart rises
    // from out of view.
    val reappearOffset by animateDpAsState(
        targetValue = if (state == CartAnimState.Reappear) 0.dp else 35.dp,
        animationSpec = tween(450, easing = FastOutSlowInEasing),
        label = ""
    )

    // Done shows the check mark, then the cart slides back in before returning to Idle
    LaunchedEffect(state) {
        // Each state change cancels the pending delay and starts a fresh one, so going from Done
        // back to Idle takes 600 + 500 = 1100ms.
        when (state) {
            CartAnimState.Done -> {
                delay(600)
                state = CartAnimState.Reappear
            }

            CartAnimState.Reappear -> {
                delay(500)
                state = CartAnimState.Idle
            }

            else -> {}
        }
    }

    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(
                if (enabled) colorResource(R.color.blue) else colorResource(
                    R.color.color_dfdfdf
                )
            )
            .clickable(
                enabled = enabled && state == CartAnimState.Idle
            ) {
                // Reached only when enabled and Idle, so taps during Loading, Done or Reappear do
                // nothing.
                if (enabled) {
                    state = CartAnimState.Loading
                    // Switching to Loading before calling onProcess shows the ball even if the job
                    // finishes at once. The lambda passed in is the only route to Done, so a job
                    // that never calls it leaves the button stuck in Loading.
                    onProcess { state = CartAnimState.Done }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        val iconTint = if (enabled) Color.White else colorResource(R.color.gray)

        // The cart is drawn in Idle and Reappear, but only Reappear applies the sliding offset, so
        // the offset's return to 35dp after Idle is never seen.
        if (state == CartAnimState.Idle || state == CartAnimState.Reappear) {
            Icon(
                painter = painterResource(R.drawable.ic_shopping_cart),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .offset(
                        y = if (state == CartAnimState.Reappear) reappearOffset else 0.dp
                    ),
                tint = iconTint
            )
        }

        if (state == CartAnimState.Loading) {
            Icon(
                painterResource(R.drawable.ic_filter_loading_ball),
                null,
                Modifier
                    .size(7.dp)
                    .offset(y = ballOffset),
                Color.White
            )
        }

        // Shown for the 600ms that Done lasts.
        if (state == CartAnimState.Done) {
            Icon(Icons.Default.Check, null, Modifier.size(24.dp), Color.White)
        }
    }
}
