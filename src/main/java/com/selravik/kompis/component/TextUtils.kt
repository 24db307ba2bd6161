/*
 * Composable text helpers that render in the notos family with a fixed dark color resource and
 * dimension-based sizes. PickupStatusText bolds the count phrase inside its formatted status
 * string. TextContent shows plain 12sp-sized text.
 */
package com.selravik.kompis.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.selravik.vision.R
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold

@Composable
fun PickupStatusText(count: Int) {
    val fullText = stringResource(
        R.string.pickup_status, count
    )
    val spanText = "$count item(s)"

    // indexOf returns -1 when the resource text lacks this exact English phrase, as a translation
    // might. In that case the start >= 0 check skips the bold span and the text shows unstyled.
    // For count 3 matched at index 10, the span covers 10 up to 19, the length of "3 item(s)".
    val start = fullText.indexOf(spanText)
    val end = start + spanText.length
    val annotatedText = buildAnnotatedString {
        append(fullText)
        if (start >= 0) {
            addStyle(
                SpanStyle(fontFamily = notosBold),
                start,
                end
            )
        }
    }
    Text(
        annotatedText,
        color = colorResource(R.color.color_111111),
        fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
        fontFamily = notos,
    )
}

@Composable
fun TextContent(content: String) {
    Text(
        content,
        color = colorResource(R.color.color_111111),
        fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
        fontFamily = notos,
    )
}
