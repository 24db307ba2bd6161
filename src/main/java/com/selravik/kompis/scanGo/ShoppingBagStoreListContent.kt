package com.selravik.kompis.scanGo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.component.Notos as notos
import com.selravik.vision.R

/**
 * Composable lambdas used by the shopping bag store list.
 */
internal object ShoppingBagStoreListContent {

    // Shown when the store cart is empty
    val emptyStoreCartMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.whoopsie),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.black),
            fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = notos,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.empty_store_cart),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 8.dp,
                    top = 45.dp,
                    end = 8.dp,
                    bottom = 16.dp
                ),
            color = colorResource(R.color.color_484848),
            fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
            fontFamily = notos,
            lineHeight = 20.sp
        )
    }
}
