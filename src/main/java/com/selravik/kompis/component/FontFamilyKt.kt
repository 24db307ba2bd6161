/*
 * Declares two font families, regular and bold, each built from one bundled font resource; the
 * buttons use NotosBold.
 */
@file:JvmName("FontFamilyKt")

package com.selravik.kompis.component

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.selravik.vision.R

val Notos =
    FontFamily(
        Font(R.font.noto_regular_latin, FontWeight.Normal),
    )

val NotosBold =
    FontFamily(
        Font(R.font.noto_bold_latin, FontWeight.Bold),
    )
