/*
 * Draws two pill-shaped buttons, one filled and one outlined, with the same layout: an optional
 * 20dp icon followed by one ellipsized line of text in the bold font. Each picks its colours from
 * the enabled flag and passes them straight to the icon and the text, so these are white or the
 * chosen colour when enabled and gray when disabled. The margin argument is added as padding after
 * the caller's modifier.
 */
package com.selravik.kompis.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.vision.R

/**
 * Filled variant: the container uses backgroundColor, and when disabled it fades to 30% alpha, so
 * an inactive button still shows a hint of its colour.
 */
@Composable
fun RoundedButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: Painter? = null,
    contentDescription: String? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    margin: PaddingValues = PaddingValues(),
) {
    // 50 is a percentage of the shorter side, so the corners round fully into a pill at any
    // height.
    val shape = RoundedCornerShape(50)
    val colors =
        ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = if (enabled) Color.White else Color.Gray,
            disabledContainerColor = backgroundColor.copy(alpha = 0.3f),
            disabledContentColor = Color.Gray,
        )

    // The padding follows the caller's modifier, so modifier.size(100.dp) with a 4dp margin draws
    // a 92dp button surface.
    Button(
        onClick = onClick,
        modifier = modifier.padding(margin),
        enabled = enabled,
        shape = shape,
        colors = colors,
    ) {
        // A null icon skips the slot entirely, so the text gets no 12dp offset.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier =
                    Modifier
                        .padding(0.dp, 0.dp, 12.dp, 0.dp)
                        .size(20.dp),
                tint = if (enabled) Color.White else Color.Gray,
            )
        }

        // The filled button uses 14sp and the outlined one 16sp; NotosBold is declared in
        // FontFamilyKt.
        val textStyle =
            TextStyle(
                fontSize = 14.sp,
                fontFamily = NotosBold,
            )

        // Text is limited to one line, so a long label ends in an ellipsis instead of making the
        // button taller.
        Text(
            text = text,
            color = if (enabled) Color.White else Color.Gray,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1,
            style = textStyle,
        )
    }
}

/**
 * Outlined variant: the container is transparent in both states, and borderColor colours only the
 * text and the icon; the stroke comes from OutlinedButton's own default border.
 */
@Composable
fun RoundedOutlineButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: Painter? = null,
    contentDescription: String? = null,
    borderColor: Color = colorResource(id = R.color.color_111111),
    margin: PaddingValues = PaddingValues(),
) {
    val shape = RoundedCornerShape(50)
    val colors =
        ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = if (enabled) borderColor else Color.Gray,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.Gray,
        )

    OutlinedButton(
        onClick = onClick,
        modifier = modifier.padding(margin),
        enabled = enabled,
        shape = shape,
        colors = colors,
    ) {
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier =
                    Modifier
                        .padding(0.dp, 0.dp, 12.dp, 0.dp)
                        .size(20.dp),
                tint = if (enabled) borderColor else Color.Gray,
            )
        }

        // Bold matches the only weight that NotosBold declares.
        val textStyle =
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = NotosBold,
            )

        Text(
            text = text,
            color = if (enabled) borderColor else Color.Gray,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1,
            style = textStyle,
        )
    }
}
