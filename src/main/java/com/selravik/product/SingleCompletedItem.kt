/*
 * Renders one product row with image, name, type, price, optional tag label, feature chips and an
 * optional divider, built from a RetailItemCommunication. ProductInfoItem draws the main block and
 * gets two callbacks: a click that logs analytics and then navigates, and an add-to-cart action
 * that logs analytics and then hands the item to ProductClickEventHelper. Below it, the features
 * list and then the retailFeatures list each render as a wrapping row of icon-and-label chips. The
 * same chip layout is written out twice, so a style change must be made in both blocks.
 */
package com.selravik.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailMedia
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.productlist.ProductInfoItem
import com.selravik.kompis.productlist.ProductTagLabel
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.product.analytics.ProductAnalytics
import com.selravik.product.util.ProductClickEventHelper

/**
 * isFromAddons and isFromAddonsViewAll are only passed through to the analytics calls.
 * isShowDivider adds 33dp at the bottom: 16dp of space, a 1dp line, then 16dp of space.
 */
@Composable
fun CompletedItemRow(
    item: RetailItemCommunication,
    isShowDivider: Boolean,
    navigation: WelcomeScreenActions,
    isFromAddons: Boolean,
    isFromAddonsViewAll: Boolean
) {
    // The image list is read with a safe call, so a missing list passes null to getImageURL rather
    // than throwing.
    val imageURL = UiUtil2.getImageURL(RetailMedia.Size.S3, item.retailItemImageList?.retailItemImage)
    val price = BasePriceUtil.getPriceWithCurrency(BasePriceUtil.getPrice(item.retailItemCommPriceList))
    val context = LocalContext.current
    // The tag may be null, and then both the label text and its colour reach ProductInfoItem as
    // null.
    val tag = ProductTagLabel().productTagLabelInfo(context, item)
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The in-cart flag is true only when a cart manager instance exists and it accepts the
            // item. A null instance yields false.
            ProductInfoItem(
                imageURL,
                item.productName,
                item.productTypeName,
                price,
                tag?.text,
                tag?.textColor,
                ShoppingCartManager.getInstance()?.isValidCartItem(item) == true,
               item,
                onClick = {
                    ProductAnalytics.trackCompleteViewItem(item.itemNo ?: "", isFromAddons, isFromAddonsViewAll)
                    item.itemType?.let { type ->
                        navigation.navigateToProduct(item.itemNo ?: "", type)
                    }
                },
                onAddToCart = { onDone ->
                    ProductAnalytics.trackCompleteViewShowMoreAdd(item.itemNo ?: "", isFromAddons, isFromAddonsViewAll)
                    ProductClickEventHelper.addToShoppingCartFromCompose(context, item) { onDone() }
                }
            )

            // The 20dp gap appears only when at least one feature chip follows, so items without
            // features add no blank space.
            if (!item.features.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
            }
            if (!item.features.isNullOrEmpty()) {
                // Setting maxItemsInEachRow to Int.MAX_VALUE means chips wrap only when the row
                // runs out of width, never after a fixed count.
                FlowRow(horizontalArrangement = Arrangement.Start, verticalArrangement = Arrangement.Top, maxItemsInEachRow = Int.MAX_VALUE) {
                    item.features?.forEach { feature ->
                        Row(
                            modifier = Modifier.wrapContentWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // featureIcon can be null when the icon is not mapped to a drawable,
                            // and then no Icon is drawn.
                            val featureIcon = iconFromDrawable(feature.icon)
                            // The 24dp box is laid out even when there is no icon, so labels in a
                            // row keep the same left offset.
                            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                                featureIcon?.let {  Icon(painter = painterResource(id = it),
                                    contentDescription = null,
                                    tint = Color.Unspecified)
                                }
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            // With softWrap off and one line at most, a long name stays on one
                            // line. The chip is wrap-content, so it takes its full width rather
                            // than breaking across lines.
                            Text(text = feature.name, color = colorResource(id = R.color.color_484848), fontSize = 12.sp, fontFamily = notos, softWrap = false, maxLines = 1)
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    }
                }
            }

            // Same layout as the features block above, applied to retailFeatures. When both lists
            // are non-empty, they stack as two separate flows, each preceded by its own 20dp gap.
            if (!item.retailFeatures.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
            }
            if (!item.retailFeatures.isNullOrEmpty()) {
                FlowRow(horizontalArrangement = Arrangement.Start, verticalArrangement = Arrangement.Top, maxItemsInEachRow = Int.MAX_VALUE) {
                    item.retailFeatures?.forEach { feature ->
                        Row(
                            modifier = Modifier.wrapContentWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val featureIcon = iconFromDrawable(feature.icon)
                            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                                featureIcon?.let {  Icon(painter = painterResource(id = it),
                                    contentDescription = null,
                                    tint = Color.Unspecified)
                                }
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(text = feature.name, color = colorResource(id = R.color.color_484848), fontSize = 12.sp, fontFamily = notos, softWrap = false, maxLines = 1)
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    }
                }
            }

            // Without this flag the row ends directly after its last chip row, or after
            // ProductInfoItem if there are no chips.
            if (isShowDivider) {
                Spacer(modifier = Modifier.height(16.dp))
                Divider(thickness = 1.dp, color = colorResource(R.color.color_dfdfdf))
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}
