/*
 * Shows a loading placeholder of four shimmering bag rows. LoadingViewShimmer builds a padded lazy
 * column with 12dp gaps and fills it with BagRowShimmer rows. Each row stacks a title bar, a
 * shorter subtitle bar and a full-width rounded block, and every one of them has its shimmer
 * placeholder switched on. The code reads no state, so the shimmer keeps running for as long as
 * the caller keeps this composable on screen.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
fun LoadingViewShimmer() {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The row count is fixed at 4 and does not depend on screen height or on any data.
        items(4) {
            BagRowShimmer()
        }
    }
}

@Composable
fun BagRowShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // visible is hard-coded to true, so the bar is always drawn as a placeholder and never as
        // content.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(120.dp)
                .placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier
                .height(14.dp)
                .width(80.dp)
                .placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The clip comes before placeholder in the modifier chain, so the shimmer is drawn inside
        // the 6dp rounded corners and not as a square block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .clip(RoundedCornerShape(6.dp))
                .placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
    }
}
