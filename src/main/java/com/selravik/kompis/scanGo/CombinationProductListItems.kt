package com.selravik.kompis.scanGo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.vision.R

/**
 * Composable lambdas used by the combination product list.
 */
internal object CombinationProductListItems {

    // Header item of the combination product list
    val header: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(27.dp))
        Text(
            text = stringResource(R.string.this_combination_comes_with),
            color = colorResource(R.color.black),
            fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
            fontFamily = notosBold
        )
        Spacer(modifier = Modifier.height(27.dp))
    }
}
