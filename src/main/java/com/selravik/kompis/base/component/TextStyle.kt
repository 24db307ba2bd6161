/*
 * Builds Compose TextStyle objects for general text, top bar titles and button labels. All of them
 * use the notosBold alias by default. appTextStyle takes its default color from the current
 * MaterialTheme color scheme. The two special styles default to white and fix their own size and
 * weight.
 */
package com.selravik.kompis.base.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.selravik.kompis.component.NotosBold as notosBold

// Common app text style
@Composable
fun appTextStyle(
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = MaterialTheme.colorScheme.onBackground,
    fontFamily: FontFamily = notosBold,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified
): TextStyle {
    // lineHeight defaults to Unspecified, which leaves line spacing to the font.
    var base = TextStyle(
        color = color, fontSize = fontSize, fontWeight = fontWeight,
        fontFamily = fontFamily, lineHeight = lineHeight
    )
    // Alignment is copied in only when one is given. With null, textAlign keeps the TextStyle
    // default.
    if (align != null) base = base.copy(textAlign = align)
    return base
}

// Special style for top app bar title
@Composable
fun topBarTitleStyle(color: Color = Color.White): TextStyle =
    TextStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = notosBold)

// Special style for push button text
@Composable
fun buttonTextStyle(color: Color = Color.White): TextStyle {
    // Size and weight are fixed at 20sp bold, so only the color can vary per call.
    return TextStyle(
        color = color, fontSize = 20.sp,
        fontWeight = FontWeight.Bold, fontFamily = notosBold
    )
}
