/*
 * Stores ready-made icon composables as fields of a singleton, so every caller passes the same
 * lambda instance into slot parameters; @JvmField exposes each one to Java as a static field
 * without a getter.
 */
package com.selravik.kompis.base.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.selravik.kompis.base.R

/**
 * Shared composable lambdas used by the favourite list "view more" menu.
 */
object FavouriteListViewMoreIcons {
    // Renders nothing.
    @JvmField
    val emptyContent: @Composable () -> Unit = { }

    /**
     * Only this icon carries a content description, so screen readers announce it; the others pass
     * null and are treated as decorative.
     */
    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
        )
    }

    /**
     * Color.Unspecified applies no tint, so the drawable keeps its own colours.
     */
    @JvmField
    val renameListIcon: @Composable () -> Unit = {
        Icon(
            painter =
                painterResource(
                    id = R.drawable.rename_list,
                ),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }

    /**
     * Unlike its neighbours, this drawable is tinted solid black, which replaces its own colours.
     */
    @JvmField
    val deleteListIcon: @Composable () -> Unit = {
        Icon(
            painter =
                painterResource(
                    id = R.drawable.delete_list,
                ),
            contentDescription = null,
            tint = Color.Black,
        )
    }

    /**
     * Drawn in its own colours, like the rename icon.
     */
    @JvmField
    val addCartListIcon: @Composable () -> Unit = {
        Icon(
            painter =
                painterResource(
                    id = R.drawable.add_cart_list,
                ),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }

    /**
     * Also untinted and without a description.
     */
    @JvmField
    val removeSlIcon: @Composable () -> Unit = {
        Icon(
            painter =
                painterResource(
                    id = R.drawable.remove_sl,
                ),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
