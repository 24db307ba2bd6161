/*
 * Data-binding adapters that fill product-list views from a RetailItemCommunication, load a
 * language-specific banner image and run small view animations. Each price-related adapter first
 * makes sure the item's display price info exists by calling BasePriceUtil.updateDisplayPriceInfo
 * when it is null, then reads its flags to decide visibility, text, colour and styling. The
 * family-offer field decides which price views show: with an offer, the family and regular price
 * views show and the new-logo, new-lower-price and plain regular-price views hide. The bounce
 * adapter shares one main-thread handler, keyed by each ImageView, so a later false binding can
 * cancel a pending start.
 */
package com.selravik.kompis.util

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.flashbanner.BannerData
import com.selravik.kompis.base.products.ProductPresentationUtil
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.ImageLoader
import com.selravik.vision.R
import kotlin.jvm.JvmStatic
import timber.log.Timber

object BindingUtil {

    /**
     * Runs on the main looper and is shared by every bounce binding; each view is passed as the
     * callback token, so cancelling one view's pending bounce leaves other views' callbacks alone.
     */
    private val bounceHandler = Handler(Looper.getMainLooper())


    /**
     * The first parameter is the view carrying the attributes; "progressBar" maps to progressBar
     * and "bannerImage" to bannerData, and the progress bar is not read.
     */
    @BindingAdapter("progressBar", "bannerImage")
    @JvmStatic
    fun loadImage(view: ImageView, progressBar: ProgressBar?, bannerData: BannerData) {
        // The language code is compared ignoring case, so "EN" or "en" picks image_en; any other
        // code, including a different English variant string, picks image_lc.
        if(AppConfigManager.getInstance().getLanguageCode().equals("en",true))
            ImageLoader.loadBanner(view.getContext(), view, bannerData.image_en)
        else
            ImageLoader.loadBanner(view.getContext(), view, bannerData.image_lc)

    }

    /**
     * The five attributes map in order onto the parameters after the first, so
     * "plpRegularPriceLabel" binds tvRegularPriceLabel and "plpFamilyRegularPrice" binds item;
     * tvRegularPrice is the view the attributes sit on.
     */
    @BindingAdapter("plpRegularPriceLabel", "plpRegularPriceUnit", "plpRegularPriceValidTime", "plpFamilyPrice", "plpFamilyRegularPrice")
    @JvmStatic
    fun bindPlpFamilyPrice(tvRegularPrice: TextView, tvRegularPriceLabel: TextView, tvRegularPriceUnit: TextView, tvRegularPriceValidTime: TextView, tvFamilyPrice: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                // Later lines read the price info without a null check, so any exception from a
                // missing value is caught below and only logged.
                if (item.getDisplayPriceInfo() == null) {
                    BasePriceUtil.updateDisplayPriceInfo(item)
                }
                // Without a family offer the family price, regular price and label are all hidden;
                // with one, all three start visible and the regular price may then be hidden by
                // the isDisplayRegPrice check.
                if (item.ikeaFamilyOffer != null) {
                    tvFamilyPrice.visibility = View.VISIBLE
                    tvRegularPrice.visibility = View.VISIBLE
                    tvRegularPriceLabel.visibility = View.VISIBLE
                    tvRegularPriceLabel.text = tvRegularPriceLabel.context.getString(R.string.regular_price_level)
                    //SET FAMILY price and ITEM DETAILS
                    tvFamilyPrice.text = item.ikeaFamilyOffer?.getmMainText()

                    //SET REGULAR price
                    if (item.getDisplayPriceInfo().isDisplayRegPrice == true) {
                        tvRegularPrice.visibility = View.VISIBLE
                        val regPrice = item.getDisplayPriceInfo().regPrice
                        ProductPresentationUtil.displayPrice(tvRegularPrice.getContext(), tvRegularPrice, tvRegularPriceUnit, tvRegularPriceValidTime, false, item.getDisplayPriceInfo(), item.getDisplayPriceInfo().isDisplayNLPTimeFrame, regPrice)
                        // A TRO disclaimer turns the regular price red and shows its
                        // valid-from/valid-to range; otherwise the text goes mid dark gray and the
                        // valid-time view keeps whatever state displayPrice left it in.
                        if (item.getDisplayPriceInfo().isDisplayTroDisclaimer) {
                            tvRegularPrice.setTextColor(Color.RED)
                            tvRegularPriceValidTime.visibility = View.VISIBLE
                            tvRegularPriceValidTime.text = ProductPresentationUtil.getValidDateText(tvRegularPrice.context, regPrice.validFromDateTime, regPrice.validToDateTime)
                        } else {
                            tvRegularPrice.setTextColor(ContextCompat.getColor(tvRegularPrice.context, R.color.mid_dark_gray))
                        }
                    } else {
                        tvRegularPrice.visibility = View.GONE
                    }
                } else {
                    tvFamilyPrice.setVisibility(View.GONE)
                    tvRegularPrice.setVisibility(View.GONE)
                    tvRegularPriceLabel.setVisibility(View.GONE)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * Regular-price adapter for items without a family offer; unlike the family adapter it has no
     * try/catch, so exceptions reach the binding caller.
     */
    @BindingAdapter("plpRegularPriceUnit", "plpRegularPriceValidTime", "plpRegularPrice")
    @JvmStatic
    fun bindPlpRegularPrice(tvRegularPrice: TextView, tvRegularPriceUnit: TextView, tvRegularPriceValidTime: TextView, item: RetailItemCommunication?) {
        item?.let {
            if (item.getDisplayPriceInfo() == null) {
                BasePriceUtil.updateDisplayPriceInfo(item);
            }
            // Padding, margins and background are reset before the BTI check so a view that was
            // styled for BTI on an earlier bind loses that styling when the new item has no BTI
            // communication.
            tvRegularPrice.setPadding(0, 0, 0, 0);
            // The cast requires the view's parent to be a RelativeLayout; any other layout parent
            // throws ClassCastException here.
            var params = tvRegularPrice.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, 0);
            tvRegularPrice.setLayoutParams(params);
            tvRegularPrice.setBackgroundResource(0);
            // BTI styling adds a background drawable, left, right and bottom padding from
            // dimension resources, and a top margin, with dimensions truncated to whole pixels by
            // toInt.
            if (item.getDisplayPriceInfo().isDisplayBTICommunication()) {
                tvRegularPrice.setBackgroundResource(R.drawable.bti_bg_drawable);
                var resources = tvRegularPrice.context.resources;
                var topMargin = resources.getDimension(R.dimen.bti_price_top_margin).toInt();
                tvRegularPrice.setPadding(resources.getDimension(R.dimen.bti_price_left_padding).toInt(), 0,
                        resources.getDimension(R.dimen.bti_price_right_padding).toInt(),
                        resources.getDimension(R.dimen.bti_price_bottom_padding).toInt());
                var params = tvRegularPrice.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, topMargin, 0, 0);
                tvRegularPrice.setLayoutParams(params);
            }
            // The regular price shows only when the info allows it and no family offer exists;
            // with an offer the family adapter handles the regular price instead.
            if (item.getDisplayPriceInfo().isDisplayRegPrice && item.ikeaFamilyOffer == null) {
                tvRegularPrice.setVisibility(View.VISIBLE);
                val regPrice = item.getDisplayPriceInfo().regPrice
                ProductPresentationUtil.displayPrice(tvRegularPrice.getContext(), tvRegularPrice, tvRegularPriceUnit,
                        tvRegularPriceValidTime, false, item.getDisplayPriceInfo(), item.getDisplayPriceInfo().isDisplayNLPTimeFrame, regPrice);
                if (item.getDisplayPriceInfo().isDisplayTroDisclaimer()) {
                    tvRegularPrice.setTextColor(Color.RED);
                    tvRegularPriceValidTime.setVisibility(View.VISIBLE);
                    tvRegularPriceValidTime.setText(ProductPresentationUtil.getValidDateText(tvRegularPrice.getContext(),
                            regPrice.getValidFromDateTime(), regPrice.getValidToDateTime()));
                } else {
                    tvRegularPrice.setTextColor(ContextCompat.getColor(tvRegularPrice.getContext(),
                            R.color.color_111111));
                }
            } else {
                tvRegularPrice.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Called with true after an add-to-cart request; false leaves the flipper unchanged.
     */
    @BindingAdapter("addToCartAnimation")
    @JvmStatic
    fun bindAddToCartAnimation(viewFlipper: ViewFlipper, isApiSuccessFailed: Boolean) {
        if (isApiSuccessFailed) {
            // The animations are assigned after this switch, so this jump to child 1 uses whatever
            // animations were set before, and the slide animations apply to the switch back to
            // child 0.
            viewFlipper.setDisplayedChild(1);
            val slide_in: Animation = AnimationUtils.loadAnimation(viewFlipper.context, R.anim.slide_in);
            val slide_out: Animation = AnimationUtils.loadAnimation(viewFlipper.context, R.anim.slide_out);
            viewFlipper.inAnimation = slide_in;
            viewFlipper.outAnimation = slide_out;
            // A Handler with no looper uses the calling thread's looper; child 0 comes back 1000
            // ms later and this callback is never cancelled.
            Handler().postDelayed({
                viewFlipper.displayedChild = 0;
            }, 1000);

        }

    }

    @BindingAdapter("startStopBounceBallAnimation")
    @JvmStatic
    fun bindStartStopBounceBallAnimation(ivBall: ImageView, isShowBouncingBallAnimation: Boolean) {
        if (isShowBouncingBallAnimation) {
            val animBounce: Animation = AnimationUtils.loadAnimation(ivBall.context, R.anim.anim_bounce);
            // The bounce starts 100 ms after now, tagged with ivBall so the false branch can
            // remove it if it has not run yet.
            bounceHandler.postAtTime({
                ivBall.startAnimation(animBounce);
            }, ivBall, SystemClock.uptimeMillis() + 100);
        } else {
            // Removes only callbacks tagged with this view, then stops any animation already
            // running on it.
            bounceHandler.removeCallbacksAndMessages(ivBall)
            ivBall.clearAnimation();
        }
    }

    @BindingAdapter("plpDisplayFamilyPrice")
    @JvmStatic
    fun bindPlpDisplayFamilyPrice(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                // Visible exactly when the item has a family offer; a null item leaves the view
                // unchanged.
                item.ikeaFamilyOffer?. let {
                    view.setVisibility(View.VISIBLE)
                } ?: run{
                    view.setVisibility(View.GONE)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter("plpDisplayNewLogo")
    @JvmStatic
    fun bindPlpDisplayNewLogo(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (item.getDisplayPriceInfo() == null) {
                    BasePriceUtil.updateDisplayPriceInfo(item)
                }
                // The new logo shows only when the flag is set and there is no family offer, so
                // the family price view and this logo never show together.
                if (item.getDisplayPriceInfo().isDisplayNewLogo() && item.ikeaFamilyOffer == null) {
                    view.setVisibility(View.VISIBLE)
                } else {
                    view.setVisibility(View.GONE)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter("plpDisplayNewLowerPrice")
    @JvmStatic
    fun bindPlpDisplayNewLowerPrice(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (item.getDisplayPriceInfo() == null) {
                    BasePriceUtil.updateDisplayPriceInfo(item)
                }
                // Same rule as the new logo, using the NLP logo flag.
                if (item.getDisplayPriceInfo().isDisplayNLPLogo() && item.ikeaFamilyOffer == null) {
                    view.setVisibility(View.VISIBLE)
                } else {
                    view.setVisibility(View.GONE)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter("plpProductDescription")
    @JvmStatic
    fun bindPlpProductDescription(view: TextView, item: RetailItemCommunication?) {
        // Joins type name and measurement with a comma and no space; a null item or null field is
        // formatted as the text "null".
        view.text = java.lang.String.format("%s,%s", item?.productTypeName, item?.measurement)
    }

    @BindingAdapter("plpPreviousPrice")
    @JvmStatic
    fun bindPlpPreviousPrice(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (item.getDisplayPriceInfo() == null) {
                    BasePriceUtil.updateDisplayPriceInfo(item)
                }

                // Get the format to be applied
                val format = BasePriceUtil.getPositiveFormat()

                // Builds the previous regular price text from the suffix, unit and price fields,
                // adds a unit-price line when allowed and strikes through the text for a price
                // cut.
                if (item.getDisplayPriceInfo().isDisplayPreviousRegPrice) {
                    // Fill in price related info the view
                    view.visibility = View.VISIBLE
                    val previousRegPrice = item.getDisplayPriceInfo().previousRegPrice
                    var area: String
                    var priceSuffix = previousRegPrice.priceSuffix
                    var unitPrice = previousRegPrice.priceUnit
                    var unitSymbol = previousRegPrice.priceUnitSuffix
                    var price = previousRegPrice.price

                    val priceValue = previousRegPrice.priceValue
                    // If the suffix holds "AREA", area becomes the suffix with "AREA" replaced by
                    // the pk string resource, the suffix becomes the unit symbol and unit price
                    // display is forced on.
                    if (priceSuffix.contains("AREA")) {
                        // Replace AREA from String with actual String from string.xml
                        area = priceSuffix.replace("AREA", view.context.resources.getText(R.string.pk).toString())
                        // This writes into the item's shared price info, so the flag stays true
                        // for later binds of the same item.
                        item.getDisplayPriceInfo().isDisplayUnitPrice = true
                        priceSuffix = unitSymbol
                    } else {
                        area = unitSymbol
                        // Without "AREA", price and unitPrice swap values, so the main line is
                        // formatted from the original price and the unit-price line from the
                        // original priceUnit.
                        val regularPrice = price
                        price = unitPrice
                        unitPrice = regularPrice
                    }
                    var displayPrice: String
                    // A price value of exactly 0 shows the missing-price string instead of a
                    // formatted amount, but the suffix and unit line below are still added.
                    if (priceValue == 0f) {
                        displayPrice = view.context.getString(R.string.missing_price)
                    } else {
                        // Replace the currency symbol and the price in the format
                        displayPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(format,
                                AppConfigManager.getCurrencySymbol(), unitPrice)
                    }
                    // Without a price suffix display only the price
                    if (TextUtils.isEmpty(priceSuffix)) {
                        // With no suffix the text may wrap; with a suffix the single-line setting
                        // is left as it was.
                        view.isSingleLine = false
                    } else { // Display both price and price suffix
                        displayPrice = displayPrice + priceSuffix
                    }
                    if (item.getDisplayPriceInfo().isDisplayUnitPrice) {
                        if (price.isNotEmpty() && area.isNotEmpty()) {
                            // "MULTIPACK" in the area text is replaced by the piece string
                            // resource before it is shown.
                            if (area.contains("MULTIPACK")) {
                                area = area.replace("MULTIPACK", view.context.resources.getText(R.string.piece).toString())
                            }
                            // This shadows the outer priceValue; "%s" in the format becomes the
                            // currency symbol and "%n" becomes the price text.
                            val priceValue = format.replace("%s", AppConfigManager.getCurrencySymbol())
                                    .replace("%n", price)
                            // The result is the main price, a comma, the platform line separator,
                            // then the unit price and area, so the unit price appears on a second
                            // line.
                            displayPrice = java.lang.String.format("%s,%s%s%s", displayPrice,
                                    System.getProperty("line.separator"), priceValue, area)
                        }
                    }
                    view.text = displayPrice
                    // If Price-Cut display strike through
                    if (item.getDisplayPriceInfo().isPriceCut) {
                        // Setting or clearing only the strike-through bit keeps the other paint
                        // flags.
                        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                } else {
                    view.visibility = View.GONE
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}
