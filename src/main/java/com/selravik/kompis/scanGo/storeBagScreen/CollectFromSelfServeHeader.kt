/*
 * Draws a full-width black header row in a lazy list, with a bold white label at the start and a
 * question-mark icon at the end. Tapping the icon shows a HowToScanCollect dialog through the
 * context's fragment manager.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.scanGo.HowToScanCollect
import com.selravik.vision.R

/**
 * Declared on LazyItemScope, so it can only be called from inside an item block of a lazy list.
 */
@Composable
internal fun LazyItemScope.CollectFromSelfServeHeader(context: Context) {
    // SpaceBetween pushes the label and icon to opposite ends, and vertical centring lines them
    // up.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
            .padding(
                start = dimensionResource(id = R.dimen.padding_20),
                top = dimensionResource(id = R.dimen.padding_15),
                end = dimensionResource(id = R.dimen.padding_15),
                bottom = dimensionResource(id = R.dimen.padding_15)
            )
    ) {
        // Font size comes from a dimension resource whose raw value is reused as sp.
        Text(
            text = stringResource(id = R.string.collect_from_self_serve),
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.text_size_12sp).value.sp,
            fontFamily = notosBold
        )

        // Clickable is applied after size, so the tap area matches the icon's size.
        loadDrawableImage(
            imageId = com.selravik.ikano.store.R.drawable.ic_question_mark,
            "",
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.size_20dp))
                .clickable {
                    (context as? FragmentActivity)?.supportFragmentManager?.let {
                        // When the context is not a FragmentActivity, the cast yields null and
                        // this show call is skipped.
                        HowToScanCollect().show(it, "HowToScanCollect")
                    }
                }
        )
    }
}
