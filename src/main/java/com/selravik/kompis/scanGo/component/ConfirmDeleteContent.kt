/*
 * Renders the body of a remove confirmation prompt as a full-width column: a centered bold
 * question, a gap and a divider, then a confirm button and a cancel button with another divider
 * between them. The class only holds the two callbacks and is drawn by invoking the instance from
 * a composable scope. Confirming runs onConfirm and then onDismiss, while cancelling runs only
 * onDismiss, so both buttons end with the same callback.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

internal class ConfirmDeleteContent(
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.confirm_remove),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_9)),
                color = colorResource(R.color.color_111111),
                fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
                fontFamily = notosBold,
                textAlign = TextAlign.Center
            )

            // This gap is a fixed 16dp, while the text's top padding comes from a resource.
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(color = colorResource(R.color.gray))
            // onConfirm always runs before onDismiss, so the action runs before the shared dismiss
            // callback.
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The button content's RowScope receiver is passed explicitly to the shared label
                // function.
                StoreCartDialogLabels.yesLabel(this)
            }
            HorizontalDivider(color = colorResource(R.color.gray))
            TextButton(
                onClick = { onDismiss() },
                modifier = Modifier.fillMaxWidth()
            ) {
                StoreCartDialogLabels.noLabel(this)
            }
        }
    }
}
