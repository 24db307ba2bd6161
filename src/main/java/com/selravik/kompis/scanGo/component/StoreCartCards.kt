/*
 * Builds the store cart cards of scan & go. There are four public variants, for market hall,
 * self-serve, multi-package and combination items. All of them are drawn by the shared
 * ProductCardBody and differ in whether aisle and section are shown and in what sits at the card's
 * trailing end. ProductCardBody reads product data from the scan item's mRetailItemCom, prices and
 * availability from ShoppingBagStoreViewModel, and description text from
 * ScanAndGoDataSharedViewModel. It keeps two flags that open the more-options and delete dialogs.
 * Collected state and quantity changes go up through callbacks, while favourite and delete go
 * straight to the view model.
 */
package com.selravik.kompis.scanGo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.selravik.kompis.base.component.loadNetworkImage
import com.selravik.kompis.base.products.RetailItemCommunicationUtil
import com.selravik.kompis.base.products.model.RetailItemCommChild
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailMedia
import com.selravik.kompis.base.scanGo.ScanAndGoDataSharedViewModel
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel
import com.selravik.vision.R

/**
 * A market hall item: picture, name, price, quantity and its collected box.
 */
@Composable
fun ArtProductCard(
    sharedViewModel: ScanAndGoDataSharedViewModel,
    viewModel: ShoppingBagStoreViewModel,
    scanItem: ScanGoInfo.ScanItem,
    onQuantityChange: (Boolean) -> Unit,
    onCollectedChange: (Boolean) -> Unit
) {
    // showLocation is false, so no article and location chips are drawn; the collected box fills
    // the trailing slot and reports only the new checked value.
    ProductCardBody(sharedViewModel, viewModel, scanItem, onQuantityChange, showLocation = false) {
        CollectedBox(scanItem.isProductCollected == true, onCollectedChange)
    }
}

/**
 * A self-serve item, with the aisle and section to fetch it from.
 */
@Composable
fun SprProductCard(
    sharedViewModel: ScanAndGoDataSharedViewModel,
    viewModel: ShoppingBagStoreViewModel,
    scanItem: ScanGoInfo.ScanItem,
    onQuantityChange: (Boolean) -> Unit,
    onCollectedChange: (ScanGoInfo.ScanItem, Boolean) -> Unit
) {
    ProductCardBody(sharedViewModel, viewModel, scanItem, onQuantityChange, showLocation = true) {
        // Unlike the other cards, this callback also receives the scan item, so the caller learns
        // which item changed without capturing it itself.
        CollectedBox(scanItem.isProductCollected == true) { onCollectedChange(scanItem, it) }
    }
}

/**
 * A self-serve item sold in several packages; each package must be collected.
 */
@Composable
fun SprPackageProductCard(
    sharedViewModel: ScanAndGoDataSharedViewModel,
    viewModel: ShoppingBagStoreViewModel,
    scanItem: ScanGoInfo.ScanItem,
    onQuantityChange: (Boolean) -> Unit,
    onCollectedChange: (Boolean) -> Unit
) {
    Column {
        // The body is wrapped in a Column so the package reminder below it sits outside the body's
        // white, padded area, with its own padding.
        ProductCardBody(sharedViewModel, viewModel, scanItem, onQuantityChange, showLocation = true) {
            CollectedBox(scanItem.isProductCollected == true, onCollectedChange)
        }
        Text(
            text = stringResource(R.string.please_ensure_you_collect_each_package_for_this_product),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_15)).padding(bottom = 12.dp),
            color = colorResource(R.color.color_484848),
            fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
            fontFamily = notos
        )
    }
}

/**
 * A self-serve combination: the parent row, then one row per child article with its own box.
 * Children show while the item is expanded (the default).
 */
@Composable
fun SprChildProductCard(
    sharedViewModel: ScanAndGoDataSharedViewModel,
    viewModel: ShoppingBagStoreViewModel,
    scanItem: ScanGoInfo.ScanItem,
    onQuantityChange: (Boolean) -> Unit,
    onChildCollectedChange: (Boolean, String, String) -> Unit
) {
    // Without retail data the card draws nothing, not even the parent row; ProductCardBody repeats
    // this check.
    val retail = scanItem.mRetailItemCom ?: return
    // A missing map entry counts as expanded, so only an explicit false stored for this item
    // number hides the children; the link then shows the view_complete_collection string instead
    // of close.
    val expanded = viewModel.expandedMap[scanItem.itemNo] ?: true
    Column {
        ProductCardBody(sharedViewModel, viewModel, scanItem, onQuantityChange, showLocation = false) {
            Text(
                text = stringResource(if (expanded) R.string.close else R.string.view_complete_collection),
                modifier = Modifier.clickable { viewModel.toggleExpanded(scanItem.itemNo) },
                color = colorResource(R.color.color_3B95FC),
                fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
                fontFamily = notosBold
            )
        }
        if (expanded) {
            // A null child list or null inner list draws no rows; each row's callback passes the
            // parent item number and the child's, using an empty string when the child has none.
            retail.retailItemCommChildList?.retailItemCommChild?.forEach { child ->
                ChildRow(viewModel, retail, child, scanItem.itemQty) { checked ->
                    onChildCollectedChange(checked, scanItem.itemNo, child.itemNo ?: "")
                }
            }
        }
    }
}

@Composable
private fun ChildRow(
    viewModel: ShoppingBagStoreViewModel,
    retail: RetailItemCommunication,
    child: RetailItemCommChild,
    parentQty: Int,
    onCollectedChange: (Boolean) -> Unit
) {
    // Location comes from the child's own availability; parseSaleLocation yields null unless the
    // value has 3 or 6 digits, e.g. "123456" gives aisle "12" and section "34", and null falls
    // back to the child's stored fields.
    val location = parseSaleLocation(viewModel.getRetailItemChildAvailability(retail, child)?.recommendedSalesLocation)
    Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp, end = dimensionResource(R.dimen.padding_15), bottom = 12.dp)) {
        // The shown count scales with the parent's quantity: a child of 2 per set in a cart line
        // of 3 reads "6 x".
        Text(
            text = "${child.quantity * parentQty} x ${child.productName ?: ""}",
            color = colorResource(R.color.color_111111),
            fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
            fontFamily = notosBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Arguments go article, section, aisle in that order; each prefers the parsed value,
            // then the child's field, then an empty string.
            ItemLocationChips(
                UiUtil2.getFormattedArticle(child.itemNo ?: ""),
                location?.section ?: child.location ?: "",
                location?.aisle ?: child.aisle ?: ""
            )
            Spacer(modifier = Modifier.weight(1f))
            // The child's own collected flag drives this box, independent of the parent's
            // isProductCollected.
            CollectedBox(child.isChildCollected, onCollectedChange)
        }
    }
}

@Composable
private fun CollectedBox(collected: Boolean, onCollectedChange: (Boolean) -> Unit) {
    // The whole row toggles, so the label can be tapped as well as the box.
    Row(
        modifier = Modifier.toggleable(value = collected, role = Role.Checkbox, onValueChange = onCollectedChange),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null onCheckedChange leaves the Checkbox without its own click handling, so taps reach
        // the row's toggleable, which reports the inverted value, e.g. true when the box is
        // unchecked.
        Checkbox(checked = collected, onCheckedChange = null)
        Text(
            text = stringResource(R.string.collected),
            color = colorResource(R.color.color_111111),
            fontSize = dimensionResource(R.dimen.text_size_12sp).value.sp,
            fontFamily = notos
        )
    }
}

/**
 * What every store cart card shows; the more button offers favourite and delete (confirmed first).
 */
@Composable
private fun ProductCardBody(
    sharedViewModel: ScanAndGoDataSharedViewModel,
    viewModel: ShoppingBagStoreViewModel,
    scanItem: ScanGoInfo.ScanItem,
    onQuantityChange: (Boolean) -> Unit,
    showLocation: Boolean,
    trailing: @Composable () -> Unit
) {
    // Returns before any state is remembered when retail data is absent, so the card renders
    // nothing.
    val retail = scanItem.mRetailItemCom ?: return
    // remember keeps both flags across recompositions but not across activity recreation, so an
    // open dialog closes on rotation.
    var showMoreOptions by remember { mutableStateOf(false) }
    var showConfirmDelete by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(dimensionResource(R.dimen.padding_15))
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            loadNetworkImage(
                RetailItemCommunicationUtil.getProductImageUri(retail, RetailMedia.Size.S4),
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(
                    text = retail.productName ?: retail.Item_description ?: "",
                    color = colorResource(R.color.color_111111),
                    fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
                    fontFamily = notosBold
                )
                Text(
                    text = sharedViewModel.getProductDesc(retail),
                    color = colorResource(R.color.color_484848),
                    fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
                    fontFamily = notos
                )
                Spacer(modifier = Modifier.height(4.dp))
                // getSubTotal is handed the line quantity and the unit price, so the text follows
                // quantity changes on the next composition.
                Text(
                    text = viewModel.getSubTotal(scanItem.itemQty, retail.price),
                    color = colorResource(R.color.color_111111),
                    fontSize = dimensionResource(R.dimen.text_size_14sp).value.sp,
                    fontFamily = notosBold
                )
            }
            IconButton(onClick = { showMoreOptions = true }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, tint = Color.Black)
            }
        }
        if (showLocation) {
            // This is the same lookup as in the child rows but uses the parent's availability:
            // "123" splits into aisle "12" and section "3", and anything unparsable falls back to
            // retail.location and retail.aisle.
            val location = parseSaleLocation(viewModel.getRetailItemAvailability(retail)?.recommendedSalesLocation)
            Spacer(modifier = Modifier.height(12.dp))
            ItemLocationChips(
                UiUtil2.getFormattedArticle(scanItem.itemNo),
                location?.section ?: retail.location ?: "",
                location?.aisle ?: retail.aisle ?: ""
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The buttons report only the direction, true for up and false for down; the card
            // shows whatever itemQty holds on the next composition.
            QuantitySelector(
                quantity = scanItem.itemQty,
                onIncrement = { onQuantityChange(true) },
                onDecrement = { onQuantityChange(false) }
            )
            Spacer(modifier = Modifier.weight(1f))
            // Variant-specific slot, holding either a collected box or the expand link.
            trailing()
        }
    }
    if (showMoreOptions) {
        Dialog(onDismissRequest = { showMoreOptions = false }) {
            Surface(shape = RoundedCornerShape(8.dp), color = Color.White) {
                // MoreOptionsDialogContent returns a composable lambda, which is called right away
                // with (); the favourite call passes the opposite of the current shopping-list
                // state, e.g. false for an item already in the list.
                MoreOptionsDialogContent(
                    onSaveAsFavourite = { viewModel.saveToFavorite(scanItem, !viewModel.checkProductInSl(scanItem.itemNo)) },
                    onDismiss = { showMoreOptions = false },
                    onDelete = { showConfirmDelete = true },
                    isFavorite = viewModel.checkProductInSl(scanItem.itemNo)
                )()
            }
        }
    }
    // This flag is only set by the more-options delete action, so deleteItem cannot be reached
    // from this card without this dialog.
    if (showConfirmDelete) {
        Dialog(onDismissRequest = { showConfirmDelete = false }) {
            Surface(shape = RoundedCornerShape(8.dp), color = Color.White) {
                // Confirming hands the whole scan item to deleteItem; dismissing only lowers the
                // flag.
                ConfirmDeleteContent(
                    onConfirm = { viewModel.deleteItem(scanItem) },
                    onDismiss = { showConfirmDelete = false }
                )()
            }
        }
    }
}
