/*
 * Composables for the store cart list. There is a store header that links to the store choice, a
 * section header and two row wrappers, and the contents of two dialogs. Each row wrapper builds a
 * fresh item content object on every call and invokes it with the caller's LazyItemScope and
 * index. The whole list goes with it, and the content draws only the entry at that index, so list
 * and index must match. The dialog contents take only callbacks, and showing or closing the dialog
 * is up to the caller. Text sizes are dimension resources read as sp.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.scanGo.ShoppingBagStoreList
import com.selravik.vision.R

/**
 * Store row at the top of the store cart; a tap opens the store choice with a store already set.
 */
@Composable
fun StoreHeader(storeName: String, context: Context) {
    // Title, spacer, store row and spacer stack in one padded column.
    Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_15))) {
        Text(
            text = stringResource(R.string.market_hall),
            color = colorResource(R.color.color_111111),
            fontFamily = notosBold,
            fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The click is the trailing lambda. The context should be an activity: starting an
        // activity from another context without FLAG_ACTIVITY_NEW_TASK throws.
        FavoriteStoreItem(storeName) {
            context.startActivity(
                Intent(context, ShoppingBagStoreList::class.java).putExtra("isStoreSelected", true)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Header above the items to fetch from the self-serve area.
 */
@Composable
fun LazyItemScope.OtherProductsHeader(context: Context) {
    // Delegates straight to CollectFromSelfServeHeader with the same context.
    CollectFromSelfServeHeader(context)
}

/**
 * A market hall row: drawn by ScanAndGoCartItemContent at its index in artProducts.
 */
@Composable
fun LazyItemScope.ArtProductItem(
    artProducts: List<ScanGoInfo.ScanItem>,
    index: Int,
    item: ScanGoInfo.ScanItem,
    sharedViewModel: ScanAndGoDataSharedViewModel,
    shoppingBagStoreViewModel: ShoppingBagStoreViewModel
) {
    // this is the row's LazyItemScope. The content draws artProducts at index, so index must lie
    // within artProducts.
    ScanAndGoCartItemContent(artProducts, sharedViewModel, shoppingBagStoreViewModel).invoke(this, index)
}

/**
 * A self-serve row: drawn by ScanAndGoCartItemSpecificContent at its index in otherProducts.
 */
@Composable
fun LazyItemScope.OtherProductItem(
    otherProducts: List<ScanGoInfo.ScanItem>,
    index: Int,
    item: ScanGoInfo.ScanItem,
    sharedViewModel: ScanAndGoDataSharedViewModel,
    shoppingBagStoreViewModel: ShoppingBagStoreViewModel
) {
    // Same pattern as ArtProductItem, with the self-serve content class and otherProducts, so
    // index must lie within otherProducts.
    ScanAndGoCartItemSpecificContent(otherProducts, sharedViewModel, shoppingBagStoreViewModel).invoke(this, index)
}

/**
 * Tells how many items are still to be collected; the only button closes it.
 */
@Composable
fun PendingCollectedDialogContent(onDismiss: () -> Unit, pendingCollectedCount: Int) {
    // Full width on white, with everything centred horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // pendingCollectedCount fills the string resource's format argument.
        Text(
            text = stringResource(R.string.there_are_on_your_list_did_you_collect_all, pendingCollectedCount),
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.color_111111),
            fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
            fontFamily = notosBold,
            textAlign = TextAlign.Center
        )
        HorizontalDivider(color = colorResource(R.color.gray))
        // The button only calls onDismiss. What closing means is left to whoever shows the dialog.
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.got_it), color = colorResource(R.color.color_3B95FC), fontFamily = notos)
        }
    }
}

/**
 * Asks before the checkout QR code is made: generate, or go back to the bag.
 */
@Composable
fun GenerateQRCodeDialogContent(onGenerateQR: () -> Unit, onDismiss: () -> Unit) {
    // This column has no background of its own, unlike the pending dialog's.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.generate_qr_to_checkout),
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.color_111111),
            fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
            fontFamily = notosBold,
            textAlign = TextAlign.Center
        )
        HorizontalDivider(color = colorResource(R.color.gray))
        // The two buttons have equal weight, so each takes half the row. Cancel calls onDismiss,
        // and the bold button calls onGenerateQR.
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                Text(text = stringResource(R.string.cancel), color = colorResource(R.color.color_3B95FC), fontFamily = notos)
            }
            TextButton(onClick = onGenerateQR, modifier = Modifier.weight(1f)) {
                Text(text = stringResource(R.string.generate_qr_checkout), color = colorResource(R.color.color_3B95FC), fontFamily = notosBold)
            }
        }
    }
}
