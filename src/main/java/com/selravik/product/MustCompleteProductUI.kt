/*
 * Renders a "complete with" section for a product: a heading, one recommended item card with
 * price, add-to-cart and navigation, and optionally a show-more row that opens a full-height
 * bottom sheet. The first element of the incoming list only supplies the catalog id handed to the
 * sheet; the visible items start from the second element. Tapping show-more records analytics,
 * sets a local sheet-open flag and asks MustCompleteProductViewModel to fetch more products. The
 * view model's showMoreList and isSheetLoading values are then passed into
 * MustCompleteProductUIContent inside the sheet. A second overload forwards its arguments to the
 * main one.
 */
package com.selravik.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.component.loadNetworkImage
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailMedia
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.productlist.ProductInfoItem
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.product.analytics.ProductAnalytics
import com.selravik.product.util.ProductClickEventHelper

/**
 * Draws nothing when initialRetailList is empty. The item card needs at least two elements, and
 * the show-more row, the only way to open the sheet, needs at least three.
 */
@Composable
fun MustCompleteProductUI(
    initialRetailList: List<RetailItemCommunication>, navigation: WelcomeScreenActions,
    productId: String,
    storeId: String,
    productName: String,
    ) {
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions keep working with the same fetched list and loading flag.
    val viewModel: MustCompleteProductViewModel = viewModel()
    // remember keeps this flag across recompositions; the show-more click sets it and the sheet's
    // dismiss request clears it.
    val isSheetOpen = remember { mutableStateOf(false) }
    // Both values are read once per composition and passed unchanged into the sheet content below.
    val showMoreList = viewModel.showMoreList.value
    val isSheetLoading = viewModel.isSheetLoading.value
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) // Skip middle state
    // Drops the first element. For example, [A, B, C] gives [B, C], while [A] gives an empty list;
    // subList returns a view over the original list rather than a new one.
    val initialList=if (initialRetailList.size>1)
    {
        initialRetailList.subList(1, initialRetailList.size)
    } else emptyList()
    if(initialRetailList.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.complete_with),
                color = colorResource(R.color.color_484848),
                fontSize = 14.sp,
                fontFamily = notosBold
            )
            Spacer(modifier = Modifier.height(15.dp))


            // The card shows B, the first item after the dropped one; a null here hides both the
            // card and the show-more row.
            val product = initialList.firstOrNull()
            val pickPerfectCombo = context.getString(R.string.pick_perfect_combo)
            // String.format fills the resource's placeholder with productName using the default
            // locale; the result is only used as text inside the sheet.
            val pickPerfectComboText = String.format(pickPerfectCombo, productName)
            // Taken from the dropped first element A, following the first catalog ref and then its
            // first catalog element. A null anywhere in that chain yields an empty string.
            val catalogId=initialRetailList.firstOrNull()?.catalogRefList?.catalogRef?.firstOrNull()?.catalogElementList?.catalogElement?.firstOrNull()?.id ?:""



            product?.let { product ->
                val imageUrl = UiUtil2.getImageURL(RetailMedia.Size.S3, product.retailItemImageList?.retailItemImage) ?: ""
                val priceText = BasePriceUtil.getPriceWithCurrency(BasePriceUtil.getPrice(product.retailItemCommPriceList))
                // The price-info and product-tag helpers only run while displayPriceInfo is still
                // null on this item.
                if (product.displayPriceInfo == null) {
                    BasePriceUtil.updateDisplayPriceInfo(product)
                    BasePriceUtil.checkProductTag(context, product)
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(R.color.white),
                            RoundedCornerShape(4.dp)
                        )
                        .border(
                            width = 0.5.dp,
                            color = colorResource(R.color.color_dfdfdf),
                            shape = RoundedCornerShape(4.dp)
                        ),
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ProductInfoItem(
                            imageUrl = imageUrl,
                            productName = product.productName,
                            productType = product.productType,
                            priceText = priceText,
                            isAddToCartVisible = ShoppingCartManager.getInstance()?.isValidCartItem(product) == true,
                            retailItemCommunication = product,
                            navigateToItemClick = {
                                ProductAnalytics.trackCompletePipViewItem(product.itemNo ?: "", false)
                                product.itemType?.let { type ->
                                    navigation.navigateToProduct(product.itemNo?:"", type)
                                }
                            },
                            addToCartClick = {doneCallback ->
                                ProductAnalytics.trackCompletePipAdd(product.itemNo ?: "")
                                ProductClickEventHelper.addToShoppingCartFromCompose(
                                    context,
                                    product,
                                    callBack = doneCallback
                                )
                            }
                        )
                        // Requires a third original item: with [A, B, C], initialList is [B, C],
                        // the card shows B and C's image decorates this row.
                        if (initialList.size > 1) {
                            val secondProductImage = initialList.getOrNull(1)
                            val secondImageUrl = UiUtil2.getImageURL(RetailMedia.Size.S3, secondProductImage?.retailItemImageList?.retailItemImage)?:""
                            Spacer(modifier = Modifier.height(16.dp))
                            Divider()
                            Spacer(modifier = Modifier.height(16.dp))
                            // Show More with image
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable( onClick = remember(productId, storeId, viewModel) { {
                                        // The click lambda is remembered with productId, storeId
                                        // and viewModel as keys, so it is rebuilt only when one of
                                        // them changes.
                                        ProductAnalytics.trackCompleteViewShowmore(productId)
                                        // The sheet opens whether or not a fetch runs. When either
                                        // id is blank, no request is made and the sheet shows
                                        // whatever showMoreList already holds.
                                        isSheetOpen.value = true
                                        if (productId.isNotBlank() && storeId.isNotBlank()) {
                                            // productId is sent here as catalogId, while the sheet
                                            // separately receives the id taken from the first
                                            // element as recommendedWithProductId.
                                            viewModel.fetchShowMoreProducts(
                                                catalogId = productId,
                                                strStoreId = storeId
                                            )
                                        }}
                                    }),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The clip to CircleShape crops the loaded image to the 40dp
                                // circle, and the grey background shows through while it loads or
                                // when the URL is empty.
                                Box(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .clip(CircleShape)
                                        .background(colorResource(R.color.color_dfdfdf)).border(
                                            width = 1.dp,
                                            color = colorResource(R.color.color_dfdfdf),
                                            shape = CircleShape
                                        ),
                                ) {

                                    loadNetworkImage(
                                        secondImageUrl,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                                Spacer(modifier = Modifier.width(30.dp))
                                Text(
                                    text = stringResource(R.string.show_more),
                                    fontFamily = notosBold,
                                    modifier = Modifier.weight(1f),
                                    color = colorResource(R.color.color_484848)
                                )

                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowRight,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
            }
            // The sheet sits inside the heading column but outside the card block, and it is
            // composed only while the flag is true.
            if (isSheetOpen.value) {
                ModalBottomSheet(
                    onDismissRequest = remember { { isSheetOpen.value = false } },
                    sheetState = sheetState,
                    shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                    containerColor = colorResource(R.color.white),
                    windowInsets = WindowInsets.navigationBars
                ) {
                    BoxWithConstraints {
                        // The flag's state object itself is passed in, along with initialList
                        // (without its first element) as the starting items and the fetched
                        // showMoreList.
                        MustCompleteProductUIContent(
                            productId = productId,
                            isSheetOpen = isSheetOpen,
                            pickPerfectComboText = pickPerfectComboText,
                            isSheetLoading = isSheetLoading,
                            recommendedWithProductId=catalogId,
                            initialRetailList = initialList,
                            navigation = navigation,
                            showMoreList = showMoreList
                        )
                    }
                }
            }
        }
    }
}

/**
 * Forwards to the main overload in order, with mProduct as productId, mStoreId as storeId and
 * mProductName as productName.
 */
@Composable
fun MustCompleteProductUI(
    items: List<RetailItemCommunication>,
    navigation: WelcomeScreenActions,
    mProduct: String,
    mStoreId: String,
    mProductName: String,
    composer: Composer,
    key: Int
) {
    MustCompleteProductUI(items, navigation, mProduct, mStoreId, mProductName)
}
