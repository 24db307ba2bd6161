/*
 * Draws two Text composables, both in the 111111 color resource with the notos family. One is a
 * pickup status line with its item count set in bold, and the other is plain content text. Font
 * sizes come from dimension resources.
 */
package com.selravik.kompis.base.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.R
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold

@Composable
fun PickupStatusText(itemCount: Int) {
    val text = stringResource(R.string.pickup_status, itemCount)
    val itemPart = "$itemCount item(s)"
    // The bold range comes from searching the formatted string for the literal itemPart, so the
    // pickup_status text must contain it exactly. For example, itemCount 3 gives "3 item(s)",
    // which has length 9, so a match at index 10 makes the range 10 until 19.
    val start = text.indexOf(itemPart)
    val end = start + itemPart.length

    // The Text call sets notos for the whole string, and only this span overrides it with
    // notosBold.
    val annotatedString = buildAnnotatedString {
        append(text)
        addStyle(
            style = SpanStyle(fontFamily = notosBold),
            start = start,
            end = end
        )
    }
    // The dimension's dp number is reused as an sp value, so the text size follows the resource's
    // number but is measured in sp.
    val textSize = dimensionResource(R.dimen.text_size_14sp).value.sp

    Text(
        text = annotatedString,
        color = colorResource(R.color.color_111111),
        fontSize = textSize,
        fontFamily = notos,
    )
}

@Composable
fun TextContent(content: String) {
    // The same dp-to-sp reuse applies here, read from the 12sp dimension.
    val textSize = dimensionResource(R.dimen.text_size_12sp).value.sp

    Text(
        text = content,
        color = colorResource(R.color.color_111111),
        fontSize = textSize,
        fontFamily = notos,
    )
}
