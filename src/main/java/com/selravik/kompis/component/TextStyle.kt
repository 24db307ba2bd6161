/*
 * Builds Compose TextStyle values that all default to the notosBold family, imported under an
 * alias. appTextStyle is the general builder, with every property overridable. The top-bar and
 * button helpers fix the size and bold weight and let only the color vary.
 */
package com.selravik.kompis.component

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

/**
 * The color default reads MaterialTheme, so this can only be called from composable code.
 */
@Composable
fun appTextStyle(
    fontSize: TextUnit = 16.sp,
    weight: FontWeight = FontWeight.Normal,
    color: Color = MaterialTheme.colorScheme.onBackground,
    family: FontFamily = notosBold,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified
): TextStyle {
    return TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        fontFamily = family,
        lineHeight = lineHeight
    ).let { style ->
        align?.let { style.copy(textAlign = it) } ?: style
    }
}

@Composable
fun topBarTitleStyle(color: Color = Color.White) = TextStyle(
    color = color,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = notosBold,
)

@Composable
fun buttonTextStyle(color: Color = Color.White) = TextStyle(
    color = color,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = notosBold
)
