/*
 * Draws the favourite toggle's label inside a row: it offers removal when isFavorite is true and
 * saving otherwise, in a fixed blue at a fixed 16sp. Because it is a RowScope extension, it can
 * only be invoked from a row's content lambda.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.selravik.kompis.component.Notos as notos
import com.selravik.vision.R

internal class FavouriteLabel(
    private val isFavorite: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = if (isFavorite) stringResource(R.string.remove_from_favourites)
            else stringResource(R.string.save_as_favourite),
            color = Color(0xFF007AFF),
            fontSize = 16.sp,
            fontFamily = notos
        )
    }
}
