/*
 * Draws a text label on a card with an offset shadow layer behind it.
 */
package com.selravik.kompis.productlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.R
import com.selravik.kompis.component.NotosBold as notosBold

/**
 * The padding arguments set only the start, end and bottom insets around the text, and the top has
 * none.
 */
@Composable
fun BtiBackgroundText(text:String ,paddingLeft: Dp,paddingRight: Dp,paddingBottom: Dp) {


    // The first child is drawn first, so it sits under the card. matchParentSize gives it the
    // card's size, and the 2dp offset leaves a strip of it visible along the end and bottom edges.
    Box {
            // 1. Layer 1: Background Shadow
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .offset(2.dp, 2.dp)
                    .background(colorResource(R.color.red))
            )

            // 2. Layer 2: Foreground Card
           Box(
               modifier = Modifier.background(colorResource(id = R.color.yellow))
            ) {
               Text(
                   text=text,
                   modifier = Modifier.padding(start = paddingLeft, end = paddingRight,bottom= paddingBottom ),
                   color = colorResource(R.color.color_484848),
                   fontSize = 12.sp ,
                   fontFamily = notosBold
               )
            }
        }
}
