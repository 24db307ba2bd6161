/*
 * Draws one full-screen slide of the self-serve guide from a SelfServeItem. It shows a skip button
 * at the top right, the item's picture, title and description, a slide counter, and a wide Next
 * button at the bottom. The composable holds no state of its own. Which slide shows, and what skip
 * and next do, are left to the caller through the index values and the two callbacks.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

/**
 * One slide of the self-serve guide, "n / total", with Skip (close) and Next.
 */
@Composable
fun SelfServeDialog(
    item: SelfServeItem,
    currentIndex: Int,
    totalSlides: Int,
    onCloseDialog: () -> Unit,
    onNextDialog: () -> Unit,
) {
    // SpaceBetween pins the skip row to the top and the Next button to the bottom, with the
    // picture and text block spread between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(dimensionResource(R.dimen.margin_16dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The label is the shared SelfServeDialogLabels.skipLabel lambda, whose RowScope
            // receiver fits the TextButton content slot.
            TextButton(onClick = onCloseDialog, content = SelfServeDialogLabels.skipLabel)
        }
        loadDrawableImage(item.imageRes, item.title, modifier = Modifier.size(240.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = item.title,
                color = colorResource(R.color.color_111111),
                fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
                fontFamily = notosBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.description,
                color = colorResource(R.color.color_484848),
                fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
                fontFamily = notos,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both numbers are printed exactly as passed, so the caller decides where counting
            // starts; index 2 of 5 reads "2 / 5", and an index of 0 would show "0 / 5".
            Text(text = "$currentIndex / $totalSlides", color = colorResource(R.color.color_484848), fontFamily = notos)
        }
        // Next only calls onNextDialog; moving to another slide, or ending after the last one, is
        // up to the caller.
        RoundedButton(
            text = stringResource(R.string.next_button),
            modifier = Modifier.fillMaxWidth().height(56.dp),
            onClick = onNextDialog,
            backgroundColor = Color(0xFF0058A3)
        )
    }
}
