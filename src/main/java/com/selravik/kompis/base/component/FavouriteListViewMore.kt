/*
 * Shows a modal bottom sheet of actions for a favourites list: a close button, then rename and
 * delete rows, plus add-all-to-cart and remove-all rows when isBagHaveProduct is true, with a
 * divider between rows. The caller owns visibility: the sheet is composed only while visible is
 * true, and the close button, a swipe down or a tap outside all call onDismissRequest, which has
 * to set visible to false for the sheet to leave. Each row is built by ActionRow, which renders a
 * white ListItem whose tap runs its callback through clickableNoRipple. The row callbacks do not
 * close the sheet, so the caller decides whether an action also dismisses it.
 */
package com.selravik.kompis.base.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selravik.kompis.base.R
import com.selravik.kompis.component.Notos as notos

/* --- View More Sheet --- */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavouriteListViewMore(
    visible: Boolean,
    isBagHaveProduct : Boolean,
    onDismissRequest: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onAddAllToCart: () -> Unit,
    onRemoveAll: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
        // When visible turns false the sheet simply leaves composition, so it disappears without a
        // hide animation; the default sheetState skips the partially expanded state, so the sheet
        // opens fully expanded.
        if (visible) {
            val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                sheetState = sheetState,
                shape = shape,
                containerColor = Color.White,
                dragHandle = { BottomSheetDefaults.DragHandle() }
            )
            {
                // The close button is the only child of this full-width box and is pinned to its
                // top end; the start padding of 16 dp against 8 dp at the end keeps the icon
                // nearer the right edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                ) {
                    // Calls the same onDismissRequest as a swipe or outside tap, so every way of
                    // closing goes through one callback.
                    IconButton(
                        onClick = onDismissRequest,
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.close),
                            contentDescription = stringResource(R.string.close_cd),
                            tint = Color.Black,
                        )
                    }
                }

                // Rename
                ActionRow(
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.edit_2),
                            contentDescription = null
                        )
                    },
                    title = stringResource(R.string.rename_list),
                    onClick = onRename
                )

                Divider(color = colorResource(R.color.dividerColor))

                // Delete
                ActionRow(
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.delete),
                            contentDescription = null
                        )
                    },
                    title = stringResource(R.string.delete_list),
                    onClick = onDelete
                )
                // Without products only rename and delete are shown and the sheet ends after the
                // delete row; with products two more dividers and rows are added, giving four
                // actions in all.
                if (isBagHaveProduct) {
                    Divider(color = colorResource(R.color.dividerColor))

                    // Add all to cart
                    ActionRow(
                        icon = {
                            Icon(
                                painter = painterResource(id = R.drawable.home_icon_bag),
                                contentDescription = null
                            )
                        },
                        title = stringResource(R.string.add_all_item_cart),
                        onClick = onAddAllToCart
                    )

                    Divider(color = colorResource(R.color.dividerColor))

                    // Remove all
                    ActionRow(
                        icon = {
                            Icon(
                                painter = painterResource(id = R.drawable.remove_all_item),
                                contentDescription = null
                            )
                        },
                        title = stringResource(R.string.remove_all_items),
                        onClick = onRemoveAll
                    )
                }

                // Gives a 16 dp gap below the last row, whichever row that turns out to be.
                Spacer(Modifier.height(16.dp))
            }
        }

}

/**
 * Lays out one sheet action as a ListItem with the given leading icon and title, sized and
 * coloured the same for every row.
 */
@Composable
private fun ActionRow(
    icon: @Composable () -> Unit,
    title: String,
    onClick: () -> Unit
) {
    // Modifier order matters: padding comes before clickableNoRipple, so the 8 dp side margins are
    // not tappable. heightIn keeps each row at least 56 dp tall, and wrapContentHeight centres the
    // item vertically when it is given more height.
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)
        .heightIn(min = 56.dp)
        .wrapContentHeight(Alignment.CenterVertically)
        .clickableNoRipple(onClick)

    // Container and icon colours are fixed here rather than taken from the theme, matching the
    // white sheet background.
    val itemColors = ListItemDefaults.colors(
        containerColor = Color.White,
        headlineColor = Color.Black,
        leadingIconColor = Color.Black
    )

    ListItem(
        headlineContent = { androidx.compose.material3.Text(
            text = title,
            color = Color.Black,
            fontFamily = notos
        ) },
        modifier = rowModifier,
        leadingContent = { icon() },
        colors = itemColors
    )
}

/**
 * composed gives each use site its own remembered MutableInteractionSource. Passing indication as
 * null removes the ripple, so a tap gives no visual press feedback.
 */
private fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    val src = remember { MutableInteractionSource() }
    this.clickable(interactionSource = src, indication = null, onClick = onClick)
}
