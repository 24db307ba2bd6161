/*
 * Builds one product row for a list in Jetpack Compose: a 56 dp image, a weighted column of
 * labels, name, type, prices, discounts, validity dates, fee and minimum-quantity text, and an
 * optional animated cart button. The flags in retailItemCommunication.displayPriceInfo decide
 * which blocks appear, and each block checks its own flag, so several can show at once. The price
 * blocks call displayPrice to format a PriceGroup, and getTROPrice to pick the time-restricted
 * entry from the item's price list. The tag blocks near the top write regularPriceText, which the
 * previous-price block reads later, so their order in the column matters.
 */
package com.selravik.kompis.productlist

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.kompis.base.AnimatedCartButton
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.CommonBaseLogic
import com.selravik.kompis.base.R
import com.selravik.kompis.base.component.loadNetworkImage
import com.selravik.kompis.component.Notos as notos
import com.selravik.kompis.component.NotosBold as notosBold
import com.selravik.kompis.base.products.ProductPresentationUtil
import com.selravik.kompis.base.products.model.PriceGroup
import com.selravik.kompis.base.products.model.RetailItemCommPrice
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.productlist.ui.BtiBackgroundText

/**
 * Reason code that getTROPrice compares, ignoring case, against each
 * RetailItemCommPrice.reasonCode to find the time-restricted offer entry.
 */
private const val TRO = "TimeRestrictedOffer"

/**
 * Lays out one product row from retailItemCommunication plus the caller's texts. A non-empty
 * productTagText suppresses the family, new and lower-price labels even when productTagColor is
 * null, and then no tag is drawn either. When isDisplayFamilyPrice is set, the family price
 * replaces priceText completely. The row takes clicks only when onRowClick is given, and shows the
 * cart button only when onAddToCart is given.
 */
@Composable
fun ProductInfoItem(
    imageUrl: String?,
    productName: String?,
    productType: String?,
    priceText: String?,
    productTagText: String? = null,
    productTagColor: Int? = null,
    isShowAddToCartEnable: Boolean = false,
    retailItemCommunication: RetailItemCommunication,
    onRowClick: (() -> Unit)? = null,
    onAddToCart: ((() -> Unit) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Keyed on retailItemCommunication alone, so the minimum-quantity label is computed again only
    // when a different item arrives, not on every recomposition; context is not a key. A null
    // result hides the label at the end of the column.
    val ui = remember(retailItemCommunication) {
        CommonBaseLogic().checkMinQtyLabelCompose(retailItemCommunication, context, false)
    }

    // Number format used only by the previous-price block further down; displayPrice obtains its
    // own copy.
    val period = BasePriceUtil.getPositiveFormat()

    // clickable(enabled = false) keeps the row inert when no click handler is supplied, so no
    // ripple or touch target is added.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onRowClick != null) { onRowClick?.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Product image
        loadNetworkImage(imageUrl, Modifier.size(56.dp))

        // Fixed gap between the image and the details column, which takes the remaining width
        // through weight(1f).
        Spacer(modifier = Modifier.width(24.dp))

        // Product details
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Define regularPriceText at the correct scope so it's accessible later
            var regularPriceText = ""

            // Each tag label is drawn only when the caller passes no tag text of its own, but the
            // label text for the previous-price line is still set either way.
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayFamilyPrice) {
                if (productTagText.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.family_price_level),
                        color = colorResource(R.color.family_blue),
                        fontSize = 13.sp,
                        fontFamily = notosBold
                    )
                }
                // stringResource is composable, so the label is resolved here inside the
                // composition rather than in the later non-composable format calls.
                regularPriceText = stringResource(R.string.regular_price)
            }

            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayNewLogo) {
                if (productTagText.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.new_text),
                        color = colorResource(R.color.color_5008),
                        fontSize = 13.sp,
                        fontFamily = notosBold
                    )
                }
            }
            // The new-lower-price flag both draws its label and switches the previous-price
            // caption to "previous price".
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayNLPLogo) {
                if (productTagText.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.new_lower_price),
                        color = colorResource(R.color.color_5400),
                        fontSize = 12.sp,
                        fontFamily = notosBold
                    )
                }
                regularPriceText = stringResource(R.string.previous_price)
            }
            // Red disclaimer for a time-restricted offer, built from the regular price's validity
            // window. A second grey copy of the same dates is drawn further down under the same
            // flag.
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayTroDisclaimer) {
                val validFromDate =
                    if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.regPrice != null) retailItemCommunication.displayPriceInfo.regPrice.validFromDateTime else null
                val validToDate =
                    if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.regPrice != null) retailItemCommunication.displayPriceInfo.regPrice.validToDateTime else null
                val dateText =
                    ProductPresentationUtil.getValidDateText(context, validFromDate, validToDate)
                Text(
                    text = dateText,
                    color = colorResource(R.color.red),
                    fontSize = 12.sp,
                    fontFamily = notosBold
                )
            }

            //Product Tag Text
            if (!productTagText.isNullOrEmpty() && productTagColor != null) {
                Text(
                    text = productTagText,
                    color = Color(productTagColor),
                    fontSize = 12.sp,
                    fontFamily = notosBold
                )

                Spacer(modifier = Modifier.height(3.dp))
            }

            // Fixed gap above the name, present whether or not any tag or label was drawn.
            Spacer(modifier = Modifier.height(5.dp))

            //Product Name Text
            Text(
                text = productName ?: "",
                color = colorResource(R.color.color_484848),
                fontSize = 13.sp,
                fontFamily = notosBold
            )

            // Only the first character is uppercased, so "chair cover" becomes "Chair cover" and
            // the rest of the text is left as is.
            if (!productType.isNullOrEmpty()) {

                Spacer(modifier = Modifier.height(3.dp))

                //Product Type Text
                Text(
                    text = productType.replaceFirstChar { it.uppercase() },
                    color = colorResource(R.color.color_484848),
                    fontSize = 12.sp,
                    fontFamily = notos
                )
            }

            //Price
            // Handle price display based on display price info
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayFamilyPrice) {

                // Family price takes precedence: priceText is ignored whenever this flag is set.
                Spacer(modifier = Modifier.height(5.dp))

                // The family PriceGroup is formatted by displayPrice, which returns plain text of
                // the price followed by any suffix.
                val familyPrice = retailItemCommunication.displayPriceInfo.familyPrice

                Text(
                    text = displayPrice(familyPrice),
                    color = colorResource(R.color.color_484848),
                    fontSize = 13.sp,
                    fontFamily = notosBold
                )
            } else if (!priceText.isNullOrEmpty()) {
                // Reached only when there is no family price and the caller supplied a non-empty
                // priceText.
                Spacer(modifier = Modifier.height(5.dp))

                // BTI items show the caller's priceText on a background through BtiBackgroundText
                // and get an extra trailing gap.
                if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayBTICommunication) {
                    // BTI price text
                    BtiBackgroundText(
                        text = priceText,
                        paddingLeft = dimensionResource(R.dimen.bti_price_left_padding),
                        paddingRight = dimensionResource(R.dimen.bti_price_right_padding),
                        paddingBottom = dimensionResource(R.dimen.bti_price_bottom_padding)
                    )

                    // Extra gap that separates the BTI background block from whatever follows.
                    Spacer(modifier = Modifier.height(5.dp))
                } else {
                    // Regular price display

                    Text(
                        text = retailItemCommunication.displayPriceInfo?.regPrice?.let { displayPrice(it) } ?: priceText,
                        color = colorResource(R.color.color_484848),
                        fontSize = 13.sp,
                        fontFamily = notosBold
                    )
                }
            }

            // Handle discounts for family price
            val familyPrice = BasePriceUtil.getFamilyPrice(retailItemCommunication)
            if (familyPrice != null && familyPrice.discount != null) {

                Spacer(modifier = Modifier.height(5.dp))

                // context.getString is used here because format runs as plain string code.
                val discountText = context.getString(R.string.price_discount).format(
                    familyPrice.discount.discountPercentage, familyPrice.discount.discountAmount
                )

                Text(
                    text = discountText,
                    color = colorResource(R.color.family_blue),
                    fontSize = 12.sp,
                    fontFamily = notosBold
                )
            }

            // Handle discounts for regular price
            val regularPrice = BasePriceUtil.getRegularPrice(retailItemCommunication)
            // Same discount line as above, but for the regular price and drawn in black.
            if (regularPrice != null && regularPrice.discount != null) {

                Spacer(modifier = Modifier.height(5.dp))

                val discountText = context.getString(R.string.price_discount).format(
                    regularPrice.discount.discountPercentage, regularPrice.discount.discountAmount
                )

                Text(
                    text = discountText,
                    color = colorResource(R.color.black),
                    fontSize = 12.sp,
                    fontFamily = notosBold
                )
            }

            // getTROPrice returns the first list entry whose reasonCode matches TRO, or null, and
            // null skips this block.
            val troPrice = getTROPrice(retailItemCommunication)
            if (troPrice != null && troPrice.discount != null) {

                Spacer(modifier = Modifier.height(5.dp))

                val discountText = context.getString(R.string.price_discount).format(
                    troPrice.discount.discountPercentage, troPrice.discount.discountAmount
                )

                Text(
                    text = discountText,
                    color = colorResource(R.color.red),
                    fontSize = 12.sp,
                    fontFamily = notosBold
                )
            }

            // Plain "last chance" line that depends only on isShowLastChance, not on
            // displayPriceInfo.
            if (retailItemCommunication.isShowLastChance) {
                Text(
                    text = stringResource(R.string.last_chance_to_buy),
                    color = colorResource(R.color.black),
                    fontSize = 12.sp,
                    fontFamily = notosBold
                )
            }

            // Handle previous price display
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayPreviousRegPrice) {

                // Block guarded by isDisplayPreviousRegPrice.
                val previousPrice = retailItemCommunication.displayPriceInfo.previousRegPrice
                val priceSuffix = previousPrice.priceSuffix
                val price = previousPrice.price

                // This local priceText shadows the parameter inside this block. A priceValue of
                // exactly 0F shows the missing-price string instead of a formatted amount.
                val priceText = if (previousPrice.priceValue != 0F) {
                    BasePriceUtil.replaceCurrencySymbolAndPrice(
                        period, AppConfigManager.getCurrencySymbol(), price
                    )
                } else {
                    context.getString(R.string.missing_price)
                }

                // Suffix is appended with no separator. The price text comes from
                // replaceCurrencySymbolAndPrice, the suffix from the model.
                var priceWithLabel = "$priceText$priceSuffix"
                // Fallback caption when no earlier branch chose one, so the line never begins with
                // a bare ": ".
                if (regularPriceText.isEmpty()) {
                    regularPriceText = stringResource(R.string.previous_price)
                }

                // A price cut splits caption and amount into two Texts so that only the amount
                // gets the line-through.
                if (retailItemCommunication.displayPriceInfo.isPriceCut) {

                    Spacer(modifier = Modifier.height(5.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "$regularPriceText: ",
                            color = colorResource(R.color.color_484848),
                            fontSize = 12.sp,
                            fontFamily = notos
                        )
                        Text(
                            text = priceWithLabel,
                            color = colorResource(R.color.color_484848),
                            fontSize = 12.sp,
                            fontFamily = notos,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                } else {

                    // Without a price cut the caption and amount share one undecorated line.
                    Spacer(modifier = Modifier.height(5.dp))

                    Text(
                        text = "$regularPriceText: $priceWithLabel",
                        color = colorResource(R.color.color_484848),
                        fontSize = 12.sp,
                        fontFamily = notos
                    )
                }
            }

            // Handle display family price dates display
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayFamilyPrice) {

                Spacer(modifier = Modifier.height(5.dp))

                val familyPriceDates =
                    retailItemCommunication.displayPriceInfo.familyPrice
                val validFromDate = familyPriceDates.validFromDateTime
                val validToDate = familyPriceDates.validToDateTime

                val dateText =
                    if (retailItemCommunication.displayPriceInfo.isDisplayTempTimeFrame) {
                        ProductPresentationUtil.getValidDateText(
                            context, validFromDate, validToDate
                        )
                    } else {
                        ""
                    }

                Text(
                    text = dateText,
                    color = colorResource(R.color.color_484848),
                    fontSize = 12.sp,
                    fontFamily = notos
                )
            }

            // Handle display nlp dates display
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayRegPrice) {

                val regularPriceDates = retailItemCommunication.displayPriceInfo.regPrice
                if (retailItemCommunication.displayPriceInfo.isDisplayNLPTimeFrame) {

                    Spacer(modifier = Modifier.height(5.dp))

                    val validFromDate = regularPriceDates.validFromDateTime
                    val validToDate = regularPriceDates.validToDateTime

                    val dateText = ProductPresentationUtil.getValidDateText(
                        context, validFromDate, validToDate
                    )

                    Text(
                        text = dateText,
                        color = colorResource(R.color.color_484848),
                        fontSize = 12.sp,
                        fontFamily = notos
                    )
                }
            }

            //Display TRO date
            if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.isDisplayTroDisclaimer) {

                Spacer(modifier = Modifier.height(5.dp))

                val validFromDate =
                    if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.regPrice != null) retailItemCommunication.displayPriceInfo.regPrice.validFromDateTime else null
                val validToDate =
                    if (retailItemCommunication.displayPriceInfo != null && retailItemCommunication.displayPriceInfo.regPrice != null) retailItemCommunication.displayPriceInfo.regPrice.validToDateTime else null
                val dateText =
                    ProductPresentationUtil.getValidDateText(context, validFromDate, validToDate)
                Text(
                    text = dateText,
                    color = colorResource(R.color.color_484848),
                    fontSize = 12.sp,
                    fontFamily = notos
                )
            }

            // Handle product fee display
            val feeSpan = ProductPresentationUtil.getFeeText(context, retailItemCommunication)
            if (!TextUtils.isEmpty(feeSpan)) {

                Spacer(modifier = Modifier.height(5.dp))

                // The "including" prefix and fee are joined, parsed as HTML, then flattened with
                // toString, so any markup is removed and only its text reaches Compose.
                val htmlText =
                    UiUtil2.fromHtml(context.resources.getString(R.string.including) + " $feeSpan")
                        .toString()

                Text(
                    text = htmlText,
                    color = colorResource(R.color.color_484848),
                    fontSize = 10.sp,
                    fontFamily = notos
                )
            }

            // Minimum-quantity label produced once by the remember block above.
            if (ui != null) {
                Spacer(modifier = Modifier.height(3.dp))

                Text(
                    text = ui.text,
                    color = colorResource(R.color.color_484848),
                    fontSize = 12.sp,
                    fontFamily = notos
                )
            }
        }

        // The completion callback that AnimatedCartButton hands to onProcess is passed through
        // unchanged, so the caller of ProductInfoItem decides when to invoke it.
        // isShowAddToCartEnable only sets whether the button is enabled.
        onAddToCart?.let {
            AnimatedCartButton(
                onProcess = { doneCallback ->
                    it(doneCallback)
                }, enabled = isShowAddToCartEnable
            )
        }
    }
}

/**
 * Formats a PriceGroup with the positive number format and the configured currency symbol. An
 * empty suffix returns the formatted price alone. Otherwise getPriceAndMetric joins the price and
 * suffix, and toString returns their characters as a single String.
 */
fun displayPrice(priceGroup: PriceGroup): String {

    val period = BasePriceUtil.getPositiveFormat()

    val price = priceGroup.price
    val priceSuffix = priceGroup.priceSuffix

    val actualPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(
        period, AppConfigManager.getCurrencySymbol(), price
    )

    // Early exit that skips building spans when there is no unit to append.
    if (priceSuffix.isEmpty()) return actualPrice
    val sb = getPriceAndMetric(actualPrice, priceSuffix)
    return sb.toString()
}

/**
 * Joins the price and its unit as two SpannableStrings with absolute sizes of 24 and 15. The sizes
 * use the int constructor, so they are pixels. TextUtils.concat keeps each part's span on its own
 * range; an empty unit gives a zero-length span range.
 */
private fun getPriceAndMetric(actualPrice: String, priceUnit: String): CharSequence {
    val priceText = SpannableString(actualPrice)
    priceText.setSpan(
        AbsoluteSizeSpan(24), 0, actualPrice.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    val measureUnit = SpannableString(priceUnit)
    measureUnit.setSpan(
        AbsoluteSizeSpan(15), 0, priceUnit.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    return TextUtils.concat(priceText, measureUnit)
}

/**
 * Linear scan that returns the first RetailItemCommPrice whose reasonCode equals TRO, ignoring
 * case; a null reasonCode never matches. An empty list, or no match, returns null.
 */
private fun getTROPrice(rIC: RetailItemCommunication): RetailItemCommPrice? {
    val retailItemCommPrices = getCommPriceList(rIC)
    for (retailItemCommPrice in retailItemCommPrices) {
        if (TRO.equals(retailItemCommPrice.reasonCode, ignoreCase = true)) {
            return retailItemCommPrice
        }
    }
    return null
}

/**
 * A null rIC yields an empty list, so getTROPrice then returns null without looping. Otherwise the
 * list comes from retailItemCommPriceList.getRetailItemCommPrice().
 */
private fun getCommPriceList(rIC: RetailItemCommunication?): List<RetailItemCommPrice> {
    return if (rIC == null) {
        emptyList()
    } else rIC.retailItemCommPriceList.getRetailItemCommPrice()
}
