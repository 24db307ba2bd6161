/*
 * Composable building blocks for a retail item screen: caption-and-value chips for an item's
 * location, a pill-shaped quantity stepper and a dismissible message banner. ItemLocationChips
 * places three LabelledChip calls in a row. QuantitySelector keeps no state of its own, so the
 * caller owns the quantity, changes it in the callbacks and recomposes with the new value.
 * CustomToast likewise stays on screen until the caller acts on onDismiss.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R
import com.selravik.ikano.store.R as StoreR

/**
 * Stacks a grey caption above a black box with the value in white bold text. Both font sizes take
 * the dimension resource's number and reuse it as sp, so a resource of 13 gives 13.sp.
 */
@Composable
fun LabelledChip(title: String, value: String) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = colorResource(R.color.color_484848),
            fontSize = ((dimensionResource(R.dimen.text_size_13sp).value).sp),
            fontFamily = notos,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A zero-radius corner shape gives the value box square corners.
        Box(
            modifier = Modifier
                .background(Color.Black, RoundedCornerShape(0.dp))
                .padding(horizontal = dimensionResource(R.dimen.padding_12), vertical = dimensionResource(R.dimen.padding_6))
        ) {
            Text(
                text = value,
                color = colorResource(R.color.white),
                fontSize = (dimensionResource(R.dimen.text_size_13sp).value).sp,
                fontFamily = notosBold,
            )
        }
    }
}

@Composable
fun ItemLocationChips(articleNumber: String, section: String, aisle: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),  // horizontal spacing between chips
        verticalAlignment = Alignment.Top
    ) {
        // Chips show in the order article number, aisle, section, which differs from the parameter
        // order (section before aisle), so arguments are passed by name to keep each value under
        // its own caption.
        LabelledChip(title = stringResource(R.string.article_number), value = articleNumber)
        LabelledChip(title = stringResource(R.string.aisle), value = aisle)
        LabelledChip(title = stringResource(R.string.section), value = section)
    }
}

/**
 * Stateless stepper with the layout minus, number, plus. Taps only call back, and the shown number
 * changes only when the caller passes a new quantity.
 */
@Composable
fun QuantitySelector(
    quantity: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
) {
    // RoundedCornerShape(50) means 50 percent, so at 40.dp height the corner radius is 20.dp and
    // the ends are fully round. The clip keeps the children inside the same pill as the border.
    Row(
        modifier = Modifier
            .height(40.dp)
            .border(1.dp, Color.Gray, RoundedCornerShape(50)) // rounded border
            .clip(RoundedCornerShape(50)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // decrement button, tinted black only while the quantity is above one
        if (quantity > 1) {
            // Above one, the minus icon is tinted black.
            loadDrawableImage(StoreR.drawable.ic_minus, "",
                modifier = Modifier.width(32.dp).fillMaxHeight().padding(start = 8.dp)
                    .clickable { onDecrement() },
                tint = Color.Black,
                contentScale = ContentScale.Fit
            )
        } else {
            // At one or less the icon gets no tint argument, so loadDrawableImage's default
            // applies. It is still clickable and still calls onDecrement, so the caller must keep
            // any lower bound.
            loadDrawableImage(StoreR.drawable.ic_minus, "",
                modifier = Modifier.width(32.dp).fillMaxHeight().padding(start = 8.dp)
                    .clickable { onDecrement() },
                contentScale = ContentScale.Fit
            )
        }

        // quantity number
        Box(
            modifier = Modifier
                .width(40.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The quantity is drawn as a plain integer centred in a 40.dp box between the two
            // 32.dp icons.
            Text(
                text = quantity.toString(),
                color = colorResource(R.color.color_111111),
                fontSize = ((dimensionResource(R.dimen.text_size_16sp).value).sp),
                fontFamily = notosBold,
            )
        }

        // increment button
        loadDrawableImage(StoreR.drawable.ic_plus, "",
            modifier = Modifier.width(32.dp).fillMaxHeight().padding(end = 8.dp)
                .clickable { onIncrement() },
            contentScale = ContentScale.Fit
            )
    }
}

/**
 * Banner with a message and a dismiss button. It has no timer, so the caller decides when to
 * remove it.
 */
@Composable
fun CustomToast(
    message: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // 0xCC000000 is ARGB black with alpha 204 of 255, about 80 percent opaque.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(Color(0xCC000000), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the message all width not used by the button, so long text wraps
            // instead of pushing the dismiss button out of the row.
            Text(
                text = message,
                color = Color.White,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = onDismiss, content = CustomToastIcons.dismissIcon)
        }
    }
}
