/*
 * Renders a full-width vertical menu of three text buttons separated by gray dividers: a favourite
 * toggle, delete and cancel. The class captures its callbacks and the isFavorite flag at
 * construction and exposes them through a composable invoke operator, so callers render an
 * instance by calling it like a function. The favourite and delete buttons run their action
 * callback and then onDismiss, in that order, while cancel calls onDismiss alone.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.vision.R

/**
 * isFavorite is a plain Boolean, not Compose state, so the favourite label only changes when a new
 * instance is built with a different value.
 */
class MoreOptionsDialogContent(
    private val onSaveAsFavourite: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onDelete: () -> Unit,
    private val isFavorite: Boolean,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {

            // onSaveAsFavourite is invoked whether or not the item is already a favourite; what it
            // does in each case is up to the caller, and onDismiss runs right after it.
            TextButton(onClick = {
                onSaveAsFavourite()
                onDismiss()
            }, modifier = Modifier.fillMaxWidth()) {
                // The content description makes the same string choice as the visible label below,
                // so the accessibility text matches what is shown.
                Icon(
                    imageVector = Icons.Default.Favorite,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 12.dp), contentDescription = stringResource(
                        id = if (isFavorite) R.string.filter_nav_favourite
                        else R.string.ScanGO_MoreOptions_Favourite
                    ),
                    tint = colorResource(id = R.color.black)
                )
                // Both branches use one identical text style and differ only in the string
                // resource: filter_nav_favourite when already a favourite,
                // ScanGO_MoreOptions_Favourite otherwise.
                if (isFavorite) {
                    Text(
                        text = stringResource(id = R.string.filter_nav_favourite),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.black),
                            textAlign = TextAlign.Start
                        )
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.ScanGO_MoreOptions_Favourite),
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.black),
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }
            HorizontalDivider(color = colorResource(id = R.color.gray))
            // Delete calls onDelete before onDismiss, and its button content comes from
            // StoreCartDialogLabels.deleteLabel instead of being built here.
            TextButton(onClick = {
                onDelete()
                onDismiss()
            }, content = StoreCartDialogLabels.deleteLabel, modifier = Modifier.fillMaxWidth())
            HorizontalDivider(color = colorResource(id = R.color.gray))
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                content = StoreCartDialogLabels.cancelLabel
            )
        }
    }
}
