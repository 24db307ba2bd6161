/*
 * Builds the app's confirm dialog from a Material 3 AlertDialog, with text styled by the app's
 * fonts and colour resources.
 */
package com.selravik.kompis.base.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.R
import com.selravik.kompis.component.Notos
import com.selravik.kompis.component.NotosBold

/**
 * Asks the user to confirm: [message] with a confirm button labelled [submitText] that runs
 * [onSubmit], and a cancel button; cancelling or tapping outside runs [onClose].
 */
@Composable
fun CustomDialog(
    message: String,
    submitText: String,
    onClose: () -> Unit,
    onSubmit: () -> Unit
) {
    // The dialog stays up as long as this composable stays in composition, and no button removes
    // it. The caller must hide it through its own state inside onClose and onSubmit. The back
    // button also counts as a dismiss request and runs onClose.
    AlertDialog(
        onDismissRequest = onClose,
        text = {
            Text(text = message, style = TextStyle(fontFamily = Notos, fontSize = 16.sp, color = colorResource(R.color.color_111111)))
        },
        confirmButton = {
            TextButton(onClick = onSubmit) {
                // The confirm label uses the bold font in blue, while the cancel label below uses
                // the dark text colour.
                Text(text = submitText, style = TextStyle(fontFamily = NotosBold, fontSize = 14.sp, color = colorResource(R.color.blue)))
            }
        },
        dismissButton = {
            TextButton(onClick = onClose) {
                // The cancel label comes from string resources, while the confirm label is passed
                // in, so only the confirm text changes from caller to caller.
                Text(text = stringResource(R.string.cancel), style = TextStyle(fontFamily = NotosBold, fontSize = 14.sp, color = colorResource(R.color.color_111111)))
            }
        }
    )
}
