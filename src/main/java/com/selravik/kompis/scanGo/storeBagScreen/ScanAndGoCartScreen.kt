/*
 * Renders the scan-and-go store cart: a scrolling list holding the store header and the scanned
 * items in two sections, with a footer pinned below it that shows totals, a scan shortcut and the
 * checkout QR button. StoreCartScreen collects the view model's scanProductList flow. Each new
 * list recomputes the totals and the section split, and the footer receives the totals as
 * ready-made strings. The footer keeps its own dialog flags. Its checkout button either opens
 * GenerateQRCode straight away or, when remote config turns on the collection checks, goes through
 * the pending or confirmation dialog first. A country change found during composition clears the
 * cart before the flow is read. FavoriteStoreItem stands apart as a clickable store-name row.
 */
package com.selravik.kompis.scanGo.storeBagScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.component.RoundedButton
import com.selravik.kompis.base.component.loadDrawableImage
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.ConnectivityUtil
import com.selravik.kompis.scanGo.GenerateQRCode
import com.selravik.kompis.scanGo.VisionActivityML
import com.selravik.vision.R

/**
 * Takes the cart view model, the shared scan-and-go view model passed down to each item row, the
 * store name for the header, and composeKey, which only serves as an extra key for recomputing the
 * section split.
 */
@Composable
fun StoreCartScreen(
    viewModel: ShoppingBagStoreViewModel, sharedViewModel: ScanAndGoDataSharedViewModel, storeName: String,composeKey: Boolean
) {
    // Only clear list when country changes: countries are the same by code (the configuration
    // loads a new copy on each start), and a start with none recorded is no change.
    val isCountryChange = AppConfigManager.getInstance().mPreviousCountry.let { it != null && it.countryCode != AppConfigManager.getInstance().country?.countryCode }
    if (isCountryChange) {
        viewModel.clearList()
        // Records the current country as the previous one, so the next recomposition sees no
        // change and does not clear the list a second time.
        AppConfigManager.getInstance().setPreviousCountry(AppConfigManager.getInstance().country!!)
    }

    // Reading the StateFlow through collectAsState subscribes this composable, so every new list
    // emitted by the view model triggers a recomposition.
    val apiState = viewModel.scanProductList.collectAsState()

    val scanProductList = apiState.value
    // Keyed on the list instance, the amount is recomputed only when a new list is collected.
    // Between emissions the cached string is reused even if the view model's own state changed.
    val totalAmount = remember(scanProductList) { viewModel.getTotalAmount() }
    val familyDiscountPrice = remember(scanProductList) { viewModel.getFamilyDiscount() }
    val context = LocalContext.current

    // Split into art/product list and other items
    val (artProducts, otherItems) = remember(scanProductList, composeKey) {
        // The art filter keeps an item when its first availability entry has no sales method, the
        // code "0", or the item is food. For example, method "1" on a non-food item goes to
        // others, while method "1" on a food item stays here. Adding composeKey to the remember
        // keys lets the caller force a new split without a new list instance.
        val art = scanProductList.filter { item ->
            val salesMethod = item.mRetailItemCom?.stockAvailability?.stockAvailability?.firstOrNull()?.retailItemAvailability?.salesMethodCode
            val isFood = item.mRetailItemCom?.isFoodType ?: false
            salesMethod == null || salesMethod == "0" || isFood
        }
        val others = scanProductList.filter { item ->
            val salesMethod = item.mRetailItemCom?.stockAvailability?.stockAvailability?.firstOrNull()?.retailItemAvailability?.salesMethodCode
            val isFood = item.mRetailItemCom?.isFoodType ?: false
            // This is the exact negation of the art condition, so every item lands in exactly one
            // of the two lists and none is dropped or shown twice.
            salesMethod != null && salesMethod != "0" && !isFood
        }
        art to others
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(R.dimen.padding_15))
            .background(Color.White)
    ) {
        // The LazyColumn takes weight 1f, so it fills whatever height the footer leaves and
        // scrolls inside it, keeping the footer always on screen.
        Column(modifier = Modifier.fillMaxSize()) {
            // Scrollable content
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
            ) {
                // Header section with store info (scrolls with list)
                item {
                    // The header is a plain list item, so it scrolls away with the products
                    // instead of staying fixed.
                    StoreHeader(storeName, context)
                }

                // Art & Products section
                itemsIndexed(artProducts, key = { index, item ->
                    item.mRetailItemCom?.designerCode ?: item.itemNo
                }) { index, item ->
                    ArtProductItem(
                        artProducts = artProducts,
                        index = index,
                        item=item,
                        sharedViewModel = sharedViewModel,
                        shoppingBagStoreViewModel = viewModel
                    )
                }

                // Other Items section header
                if (otherItems.isNotEmpty()) {
                    // The other-items header and section are emitted only when that list is
                    // non-empty. Keys from both sections share one LazyColumn, so a designerCode
                    // or itemNo value must not repeat across the art and other lists, because
                    // Compose requires unique keys.
                    item {
                        OtherProductsHeader(context)
                    }

                    // Other Items products
                    itemsIndexed(otherItems, key = { index, item ->
                        item.mRetailItemCom?.designerCode ?: item.itemNo
                    }) { index, item ->
                        OtherProductItem(
                            otherProducts = otherItems,
                            index = index,
                            item=item,
                            sharedViewModel = sharedViewModel,
                            shoppingBagStoreViewModel = viewModel
                        )
                    }
                }
            }

            // Fixed price section and buttons at bottom
            StoreCartPriceFooter(
                viewModel,
                totalAmount,
                familyDiscountPrice,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                // also outside of scroll area
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_15)
                    ))
        }
    }
}

/**
 * The background and rounded shape are applied before clickable, so the touch area covers the
 * whole rounded box. onClick defaults to a no-op, so the row stays tappable but does nothing
 * unless a handler is passed.
 */
@Composable
fun FavoriteStoreItem(storeName: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.color_f5f5f5),
                shape = RoundedCornerShape(dimensionResource(R.dimen.margin_12dp))
            )
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The horizontal padding sits inside the fixed size, so the visible icon is narrower
            // than the box it occupies.
            Image(
                painter = painterResource(id = com.selravik.ikano.store.R.drawable.ic_location),
                contentDescription = stringResource(id = R.string.location),
                modifier = Modifier
                    .size(dimensionResource(R.dimen.size_32dp))
                    .padding(horizontal = dimensionResource(R.dimen.padding_8)),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_111111))
            )

            // weight(1f) lets the name take all the width between the two icons, which pushes the
            // chevron to the trailing edge.
            Text(
                text = storeName,
                color = colorResource(id = R.color.color_111111),
                fontFamily = FontFamily(Font(R.font.noto_bold_latin)),
                fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
                modifier = Modifier.weight(1f)
            )

            // A null contentDescription marks the chevron as decorative for accessibility
            // services.
            Image(
                painter = painterResource(id = com.selravik.ikano.store.R.drawable.ic_right_small),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.size_24dp)),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_111111))
            )
        }
    }
}

/**
 * Shows the family price and the subtotal passed in by StoreCartScreen, then a round scan button
 * and the checkout button. The two dialogs are driven by local remembered flags, so they survive
 * recomposition but reset when the footer leaves composition.
 */
@Composable
fun StoreCartPriceFooter(
    viewModel: ShoppingBagStoreViewModel, totalAmount: String,
    familyDiscount: String, modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    var showPendingCollectedDialog by remember { mutableStateOf(false) }
    // Holds the count reported by isAllProductCollected at the moment of the click, so the dialog
    // shows that snapshot and not a live value.
    var mPendingCollectCount by remember { mutableStateOf(0) }
    var showGenerateQRCodeDialogConfirmation by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.background(Color.White)
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_15)),
            thickness = 2.dp,
            color = Color.Black
        )
        Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
            // The family-price row and its spacer appear only when the view model reports a family
            // product. Otherwise the subtotal row moves up to the top.
            if(viewModel.isProductIsFamily()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.ikea_family_price),
                        color = colorResource(id = R.color.family_blue),
                        fontFamily = notosBold,
                        fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp
                    )
                    Text(
                        text = familyDiscount,
                        color = colorResource(id = R.color.cart_empty_text),
                        fontFamily = notos,
                        fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.subtotal),
                    color =colorResource(id = R.color.cart_empty_text),
                    fontFamily = notosBold,
                    fontSize = dimensionResource(R.dimen.shopping_list_product_regular_price_size).value.sp
                )
                Text(
                    text= totalAmount,
                    color =colorResource(id = R.color.cart_empty_text),
                    fontFamily = notosBold,
                    fontSize = dimensionResource(R.dimen.shopping_list_product_regular_price_size).value.sp)
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.price_checkout_message),
                color = colorResource(id = R.color.color_484848),
                fontFamily = notos,
                fontSize = dimensionResource(R.dimen.header_store_label).value.sp,
                modifier = Modifier.align(Alignment.Start)  // left aligned
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // RoundedCornerShape(50) means 50 percent of the size, so on a 56 dp square both the
            // clip and the border form a full circle.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Color.White)
                    .border(1.dp, Color.Black, RoundedCornerShape(50))
                    .clickable {
                        //start activity
                        ScanAndGoAnalytics.trackScanTimeStamp("sng_item_scan_from_cart_clicked")
                        // Logs the analytics timestamp first and then launches the scanner
                        // activity with no extras. Returning from it relies on the flow to show
                        // newly scanned items.
                        context.startActivity(
                            android.content.Intent(
                                context,
                                VisionActivityML::class.java
                            )
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                loadDrawableImage(
                    com.selravik.ikano.store.R.drawable.ic_start_scan,
                    "",
                    modifier = Modifier.size(dimensionResource(R.dimen.size_20dp)),
                    tint = Color.Black,
                    contentScale = ContentScale.Inside,
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_15)))

            RoundedButton(
                text = stringResource(id = R.string.generate_qr_checkout),
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp),
                onClick = {
                    if (!ConnectivityUtil.isConnectionAvailable(context)) {
                        // Offline taps show the network toast and skip every later branch, so
                        // neither a dialog nor an activity opens.
                        ConnectionUIUtil.showNetworkToast(context, false)
                        return@RoundedButton // leave the click handler when offline
                    }
                    // if additional condition must be satisfied prior to generate qr code
                    if (AppRemoteConfig.getInstance().isScanAndGoBarcodeEnable
                        || AppRemoteConfig.getInstance().isScanAndGoCollectEnable
                    ) {
                        // The collection check runs only when at least one of the two remote flags
                        // is on. The result pairs an all-collected flag with a pending count.
                        val pendingCollectData =
                            viewModel.isAllProductCollected()
                        // The confirmation dialog opens only when both parts agree. For example,
                        // (true, 0) opens it, while (true, 2), (false, 3) and even (false, 0) all
                        // open the pending dialog with the second value as its count.
                        if (pendingCollectData.first && pendingCollectData.second == 0) {
                            showGenerateQRCodeDialogConfirmation = true
                        } else {
                            mPendingCollectCount = pendingCollectData.second
                            showPendingCollectedDialog = true
                        }
                    } else {
                        // With both remote flags off, the QR screen opens directly, without
                        // confirmation and without the generate-QR analytics event.
                        context.startActivity(
                            android.content.Intent(
                                context,
                                GenerateQRCode::class.java
                            )
                        )
                    }
                },
                backgroundColor = Color(0xFF0058A3),
            )
        }
        // The dialogs are declared inside the footer Column, but Dialog opens its own window, so
        // placing them here does not affect the layout.
        if(showPendingCollectedDialog){
            PendingCollectedItemDialog(mPendingCollectCount) { showPendingCollectedDialog = false }
        }

        if (showGenerateQRCodeDialogConfirmation) {
            // onGenerateQR clears the flag before starting the activity, so the confirmation is
            // not still showing when the user comes back to the cart.
            GenerateQRCodeDialog(
                onDismiss = { showGenerateQRCodeDialogConfirmation = false },
                onGenerateQR = {
                    ScanAndGoAnalytics.trackScanTimeStamp("sng_generate_qr_to_checkout")
                    showGenerateQRCodeDialogConfirmation = false
                    context.startActivity(android.content.Intent(context, GenerateQRCode::class.java))
                }
            )
        }
    }
}

/**
 * Back presses and outside taps route through onDismissRequest to the same onDismiss callback the
 * content receives, so every way of closing the dialog clears the caller's flag. The content takes
 * the callback before the count.
 */
@Composable
fun PendingCollectedItemDialog(pendingCollectedCount: Int, onDismiss: () -> Unit){
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            PendingCollectedDialogContent(onDismiss,pendingCollectedCount)
        }
    }
}

/**
 * The 12 dp padding insets the surface within the dialog window, and tonalElevation tints the
 * surface according to the Material 3 theme. Dismissing through back or an outside tap calls only
 * onDismiss, never onGenerateQR.
 */
@Composable
fun GenerateQRCodeDialog(onDismiss: () -> Unit, onGenerateQR: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            shape = RoundedCornerShape(8.dp),
            tonalElevation = 8.dp
        ) {
            GenerateQRCodeDialogContent(onGenerateQR, onDismiss)
        }
    }
}
