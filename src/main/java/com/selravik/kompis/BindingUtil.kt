/*
 * Binding adapters that layout XML reaches through custom attributes, used to style filter rows
 * and chips, banners, product-listing prices and badges, images and small animations. Each adapter
 * reads a model (Filter, Value, BannerData or RetailItemCommunication) and sets the view's
 * visibility, text, colour, margins or image directly. The price and badge adapters share one
 * step: if an item has no displayPriceInfo, they call BasePriceUtil.updateDisplayPriceInfo first
 * and then read it with !!, so that call must stay ahead of those reads. The only shared state is
 * a main-looper Handler that schedules and cancels bounce animations, using each ImageView as its
 * own token.
 */
package com.selravik.kompis

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.R
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.base.flashbanner.BannerData
import com.selravik.kompis.base.products.ProductPresentationUtil
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailItemImageList
import com.selravik.kompis.base.products.model.RetailMedia
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.DividerAll
import com.selravik.kompis.base.util.ImageLoader
import com.selravik.kompis.base.util.UiUtil2
import timber.log.Timber

object BindingUtil {

    /**
     * Bound to the main looper, so the posted bounce starts run on the UI thread. Each message is
     * tagged with its ImageView as token, so one view's pending start can be cancelled without
     * touching the others.
     */
    private val bounceHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @BindingAdapter("isFilterEnabled")
    fun isFilterEnabled(constraintLayout: ConstraintLayout, filter: Filter) {
        // Both branches set both properties, so a rebind fully replaces the previous enabled state
        // and opacity, 1 for enabled and 0.4 for disabled.
        if (filter.isEnable) {
            constraintLayout.isEnabled = true
            constraintLayout.alpha = 1f
        } else {
            constraintLayout.isEnabled = false
            constraintLayout.alpha = 0.4f
        }
    }

    @JvmStatic
    @BindingAdapter("progressBar", "bannerImage")
    fun loadImage(view: ImageView, progressBar: ProgressBar?, bannerData: BannerData) {
        // Only the exact code "en" picks image_en; any other code, including null, falls through
        // to image_lc.
        if (AppConfigManager.getInstance().languageCode == "en") {
            ImageLoader.loadBanner(view.context, view, bannerData.image_en)
        } else {
            ImageLoader.loadBanner(view.context, view, bannerData.image_lc)
        }
    }

    @JvmStatic
    @BindingAdapter("bindImage")
    fun bindImage(view: ImageView, imageUrl: String?) {
        // The placeholder no_image_med is shown for a null or empty URL, and also when starting
        // the load throws.
        try {
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                ImageLoader.loadImageAsync(view.context, view, imageUrl)
            } else {
                ImageLoader.loadImageAsync(view.context, view, R.drawable.no_image_med)
            }
        } catch (e: Exception) {
            ImageLoader.loadImageAsync(view.context, view, R.drawable.no_image_med)
        }
    }

    @JvmStatic
    @BindingAdapter("bindScanImage")
    fun bindScanImage(view: ImageView?, imageUrl: RetailItemImageList?) {
        // If either argument is null, nothing happens and the view keeps whatever image it already
        // had.
        if (view != null && imageUrl != null) {
            try {
                if (imageUrl.retailItemImage.isNotEmpty()) {
                    val imagePath = UiUtil2.getImageURL(RetailMedia.Size.S3, imageUrl.retailItemImage)
                    // When getImageURL returns null for a non-empty list, neither an image nor the
                    // placeholder is loaded, so the previous image stays.
                    if (imagePath != null) {
                        ImageLoader.loadImageAsync(view.context, view, imagePath)
                    }
                } else {
                    ImageLoader.loadImageAsync(view.context, view, R.drawable.no_image_med)
                }
            } catch (e: Exception) {
                ImageLoader.loadImageAsync(view.context, view, R.drawable.no_image_med)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setTextStyle")
    fun bannerText(view: TextView, bannerData: BannerData) {
        // The font size must be a whole number; TextView.textSize treats it as sp. For example
        // "20" gives 20f, while "16.5" or "large" fails the integer parse and falls back to 16f,
        // as does null or empty.
        val textSize = bannerData.fontSize
        if (textSize == null || TextUtils.isEmpty(textSize)) {
            view.textSize = 16f
        } else {
            try {
                view.textSize = Integer.parseInt(textSize).toFloat()
            } catch (e: Exception) {
                view.textSize = 16f
            }
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". A null, empty or
        // unparseable background colour falls back to the black resource.
        var color = if (bannerData.bgColor == null || TextUtils.isEmpty(bannerData.bgColor))
            ContextCompat.getColor(view.context, R.color.black)
        else
            try {
                Color.parseColor(bannerData.bgColor)
            } catch (e: Exception) {
                ContextCompat.getColor(view.context, R.color.black)
            }
        view.setBackgroundColor(color)
        // The same variable is reused for the text colour, which falls back to the white resource
        // under the same rules.
        color = if (bannerData.textColor == null || TextUtils.isEmpty(bannerData.textColor))
            ContextCompat.getColor(view.context, R.color.white)
        else
            try {
                Color.parseColor(bannerData.textColor)
            } catch (e: Exception) {
                ContextCompat.getColor(view.context, R.color.white)
            }
        view.setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter("bindMarginForImage")
    fun bindMarginForImage(view: TextView, inspirationalImage: String?) {
        // The cast requires the TextView to sit directly in a ConstraintLayout; any other parent's
        // params throw ClassCastException. getDimension returns pixels as a float, which toInt
        // truncates.
        if (inspirationalImage == null || inspirationalImage.isEmpty()) {
            // additional top margin for show plain text view without image
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                view.resources.getDimension(R.dimen.margin_28dp).toInt(),
                view.resources.getDimension(R.dimen.margin_124dp).toInt(),
                view.resources.getDimension(R.dimen.margin_28dp).toInt(), 0)
            // Assigning layoutParams back triggers a new layout pass; changing the margins on the
            // params object alone would not re-measure the view.
            view.layoutParams = params
        } else {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                view.resources.getDimension(R.dimen.margin_28dp).toInt(),
                view.resources.getDimension(R.dimen.margin_32dp).toInt(),
                view.resources.getDimension(R.dimen.margin_28dp).toInt(), 0)
            view.layoutParams = params
        }
    }

    @JvmStatic
    @BindingAdapter("bindMarginForChips")
    fun bindMarginForChips(view: RecyclerView, inspirationalImage: String?) {
        // Same ConstraintLayout precondition as bindMarginForImage. Without an image the chips get
        // the margin_64dp top margin; with one, margin_16dp.
        if (inspirationalImage == null || inspirationalImage.isEmpty()) {
            // additional top margin for show chips below of TextView
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, view.resources.getDimension(R.dimen.margin_64dp).toInt(), 0, 0)
            view.layoutParams = params
        } else {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, view.resources.getDimension(R.dimen.margin_16dp).toInt(), 0, 0)
            view.layoutParams = params
        }
    }

    @JvmStatic
    @BindingAdapter("filterTitleChips")
    fun filterTitleChips(textview: TextView, filter: Filter) {
        // The chip label is the first selected value's title, or its name when the title is null
        // or empty, followed by how many other values are selected. For example, with A, B, C and
        // D where A, C and D are selected, the label is "A + 2". With only A selected it is "A",
        // and with none selected it is the filter title.
        if (filter.values != null && filter.values.isNotEmpty()) {
            var text = ""
            for (index in filter.values.indices) {
                if (filter.values[index].isSelected) {
                    if (filter.values[index].title.isNullOrEmpty()) {
                        text += filter.values[index].name
                    } else {
                        text += filter.values[index].title
                    }
                    // Stop at the first selected value, because only that value's label is shown
                    // in the chip.
                    break
                }
            }

            var count = 0
            // Counts every selected value, including the one already named, which is why count - 1
            // is shown below.
            filter.values.mapIndexed { _, value ->
                if (value.isSelected) {
                    count++
                }
            }

            // Text also stays empty when the first selected value has an empty label, and that
            // case falls back to the filter title as well.
            if (text.isEmpty()) {
                textview.text = filter.title
            } else {
                if (count > 1) {
                    textview.text = String.format("%s + %s", text, count - 1)
                } else {
                    textview.text = text
                }
            }
        } else {
            textview.text = filter.title
        }
    }

    @JvmStatic
    @BindingAdapter("filterDescription")
    fun setFilterDescription(textview: TextView, filter: Filter) {
        // Collects the labels of all selected values in list order, using the title unless it is
        // null or empty, in which case the name is used.
        val selectedValueTitle = ArrayList<String>()
        filter.values.mapIndexed { _, value ->
            if (value.isSelected) {
                if (value.title.isNullOrEmpty()) {
                    selectedValueTitle.add(value.name)
                } else {
                    selectedValueTitle.add(value.title)
                }
            }
        }

        if (selectedValueTitle.size > 0) {
            // Joined with a bare comma and no space, for example "Red,Blue".
            textview.text = TextUtils.join(",", selectedValueTitle)
        } else {
            textview.text = ""
        }
        // The description is shown only when it has non-blank text and the filter is collapsed; an
        // expanded filter always hides it.
        if (textview.text.toString().trim().isNotEmpty() && !filter.isExpanded) {
            textview.visibility = View.VISIBLE
        } else {
            textview.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("isValueEnabled")
    fun isValueEnabled(constraintLayout: ConstraintLayout, value: Value) {
        // Values with an eventAction are skipped, so their layout keeps whatever enabled state and
        // alpha it had before. Others are enabled only when count is above 0, so 0 or a negative
        // count disables the row and dims it to 0.4.
        if (value.eventAction == null) {
            if (value.count > 0) {
                constraintLayout.isEnabled = true
                constraintLayout.alpha = 1f
            } else {
                constraintLayout.isEnabled = false
                constraintLayout.alpha = 0.4f
            }
        }
    }

    @JvmStatic
    @BindingAdapter("isShowRating")
    fun isShowRating(ratingBar: RatingBar, value: Value) {
        try {
            // Only values whose parentKey is "f-ratings" show the bar, using the title parsed as a
            // float, for example "4" gives 4 stars.
            if (value.parentKey == "f-ratings") {
                ratingBar.visibility = View.VISIBLE
                // The bar is made visible before the parse. A non-numeric title throws
                // NumberFormatException, which the catch turns into GONE and a log entry.
                ratingBar.rating = value.title.toFloat()
            } else {
                ratingBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            ratingBar.visibility = View.GONE
            Timber.e(e)
        }
    }

    @JvmStatic
    @BindingAdapter("filterHexCode")
    fun setFilterColorBackground(imageView: ImageView, value: Value) {
        // With no hex code, the choice of icon depends only on the key matching the listed string,
        // ignoring case. The colour filter is cleared so no tint from an earlier bind stays on the
        // icon.
        if (value.hexCode.isNullOrEmpty()) {
            if (value.key.equals(("10583"), true)) {
                imageView.setImageResource(R.drawable.ic_filter_multicolor)
            } else {
                imageView.setImageResource(R.drawable.ic_filter_assortedcolor)
            }
            imageView.colorFilter = null
        } else {
            imageView.setImageResource(R.drawable.filter_color_circle)
            // hexCode is stored without the leading "#", for example "FF0000" becomes "#FF0000".
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views sharing the same resource.
            imageView.drawable.mutate().setTint(Color.parseColor("#" + value.hexCode)) // set color dynamically
        }
    }

    @JvmStatic
    @BindingAdapter("setSelectedCheckColor")
    fun setSelectedCheckColor(imageView: ImageView, key: String) {
        // Exactly the five listed keys get the white check mark; every other key, including
        // unknown ones, gets the black one.
        when (key) {
            "10007", "10019", "10033", "10124", "10139" -> imageView.setImageResource(R.drawable.ic_filter_color_check_white)
            else -> imageView.setImageResource(R.drawable.ic_filter_color_check_black)
        }
    }

    @JvmStatic
    @BindingAdapter("bind:totalProductCount", "bind:viewProductCount")
    fun setProductCount(label: TextView, totalProductCount: Int, viewProductCount: Int) {
        // A total of 24 or fewer uses the single-number string, for example 20 gives
        // showing_products_ with 20. Larger totals show viewed against total, for example 24 and
        // 100.
        if (totalProductCount <= 24) {
            label.text = String.format(label.context.getString(R.string.showing_products_), totalProductCount)
        } else {
            label.text = String.format(label.context.getString(R.string.showing_products), viewProductCount, totalProductCount)
        }
    }

    @JvmStatic
    @BindingAdapter("plpRegularPriceLabel", "plpRegularPriceUnit", "plpRegularPriceValidTime", "plpFamilyPrice", "plpFamilyRegularPrice")
    fun bindPlpFamilyPrice(tvRegularPrice: TextView, tvRegularPriceLabel: TextView, tvRegularPriceUnit: TextView, tvRegularPriceValidTime: TextView, tvFamilyPrice: TextView, item: RetailItemCommunication?) {
        // A null item leaves all five views unchanged.
        item?.let {
            try {
                val family = it.ikeaFamilyOffer
                // With a family offer, the family price and the regular-price label are shown. The
                // regular price itself is made visible here, but may be hidden again just below.
                if (family != null) {
                    tvFamilyPrice.visibility = View.VISIBLE

                    tvRegularPrice.visibility = View.VISIBLE
                    tvRegularPriceLabel.visibility = View.VISIBLE
                    val labelRegular = tvRegularPriceLabel.context.getString(R.string.regular_price_level)
                    tvRegularPriceLabel.text = labelRegular
                    tvFamilyPrice.text = family.getmMainText()
                    // A null displayPriceInfo hides the regular price, the same as a false flag.
                    if (item.displayPriceInfo?.isDisplayRegPrice == true) {
                        tvRegularPrice.visibility = View.VISIBLE
                        val regPrice = item.displayPriceInfo!!.regPrice

                        ProductPresentationUtil.displayPrice(tvRegularPrice.context, tvRegularPrice, tvRegularPriceUnit, tvRegularPriceValidTime, false, item.displayPriceInfo!!, item.displayPriceInfo!!.isDisplayNLPTimeFrame, regPrice)
                        // When isDisplayTroDisclaimer is set, the regular price turns red and its
                        // validity dates appear under it. Otherwise it takes the mid_dark_gray
                        // colour, and the validity view keeps whatever state it had.
                        if (item.displayPriceInfo!!.isDisplayTroDisclaimer) {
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
                    // Without a family offer, only these three views are hidden. The unit and
                    // validity views are left as they were, for bindPlpRegularPrice to manage.
                    tvFamilyPrice.visibility = View.GONE
                    tvRegularPrice.visibility = View.GONE
                    tvRegularPriceLabel.visibility = View.GONE
                }
            } catch (e: Exception) {
                // An exception is logged without restoring anything, so the views may keep changes
                // made partway through.
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("plpRegularPriceUnit", "plpRegularPriceValidTime", "plpRegularPrice")
    fun bindPlpRegularPrice(tvRegularPrice: TextView, tvRegularPriceUnit: TextView, tvRegularPriceValidTime: TextView, item: RetailItemCommunication?) {
        item?.let {
            if (it.displayPriceInfo == null) {
                // Fills displayPriceInfo on the item itself; every !! read below depends on this
                // call having set it.
                BasePriceUtil.updateDisplayPriceInfo(it)
            }

            // Reset the BTI styling before applying it again
            tvRegularPrice.setPadding(0, 0, 0, 0)
            val radioTypeParam = tvRegularPrice.layoutParams as RelativeLayout.LayoutParams
            radioTypeParam.setMargins(0, 0, 0, 0)
            tvRegularPrice.layoutParams = radioTypeParam
            // Resource id 0 removes the background. Together with the zeroed padding and margins,
            // this undoes BTI styling from an earlier bind.
            tvRegularPrice.setBackgroundResource(0)
            // BTI items get the bti_bg_drawable background, the left, right and bottom padding
            // from their dimens and a top margin. Params are read again because layoutParams was
            // just reassigned.
            if (it.displayPriceInfo!!.isDisplayBTICommunication) {
                tvRegularPrice.setBackgroundResource(R.drawable.bti_bg_drawable)
                val res = tvRegularPrice.context.resources
                val mTopMargin = res.getDimension(R.dimen.bti_price_top_margin).toInt()
                val pLeft = res.getDimension(R.dimen.bti_price_left_padding).toInt()
                val pRight = res.getDimension(R.dimen.bti_price_right_padding).toInt()
                val pBottom = res.getDimension(R.dimen.bti_price_bottom_padding).toInt()
                tvRegularPrice.setPadding(pLeft, 0, pRight, pBottom)
                val radioTypeParams = tvRegularPrice.layoutParams as RelativeLayout.LayoutParams
                radioTypeParams.setMargins(0, mTopMargin, 0, 0)
                tvRegularPrice.layoutParams = radioTypeParams
            }

            // The regular price is drawn here only when there is no family price; when there is
            // one, bindPlpFamilyPrice draws it instead.
            if (it.displayPriceInfo!!.isDisplayRegPrice && BasePriceUtil.getFamilyPrice(it) == null) {
                tvRegularPrice.visibility = View.VISIBLE
                val regPrice = it.displayPriceInfo!!.regPrice
                ProductPresentationUtil.displayPrice(tvRegularPrice.context, tvRegularPrice, tvRegularPriceUnit, tvRegularPriceValidTime, false, it.displayPriceInfo!!, it.displayPriceInfo!!.isDisplayNLPTimeFrame, regPrice)
                if (it.displayPriceInfo!!.isDisplayTroDisclaimer) {
                    // With the disclaimer, the regular price is black here, unlike the red used in
                    // the family-price adapter, and its validity dates are shown.
                    tvRegularPrice.setTextColor(Color.BLACK)
                    tvRegularPriceValidTime.visibility = View.VISIBLE
                    tvRegularPriceValidTime.text = ProductPresentationUtil.getValidDateText(tvRegularPrice.context, regPrice.validFromDateTime, regPrice.validToDateTime)
                } else {
                    tvRegularPrice.setTextColor(ContextCompat.getColor(tvRegularPrice.context, R.color.color_111111))
                }
            } else {
                tvRegularPrice.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("addToCartAnimation")
    fun bindAddToCartAnimation(viewFlipper: ViewFlipper, isApiSuccessFailed: Boolean) {
        // False does nothing, so a flip already in progress still returns on its own.
        if (isApiSuccessFailed) {
            // The view switches to child 1 before the slide animations are assigned, so they apply
            // to the return to child 0 and to later flips.
            viewFlipper.displayedChild = 1
            // Simple slide in and slide out animation that are used in ViewFlipper
            val slide_in = AnimationUtils.loadAnimation(viewFlipper.context, R.anim.slide_in)
            val slide_out = AnimationUtils.loadAnimation(viewFlipper.context, R.anim.slide_out)
            viewFlipper.inAnimation = slide_in
            viewFlipper.outAnimation = slide_out

            // The no-argument Handler posts to the calling thread's looper. Each true bind queues
            // its own return to child 0 after 1000 ms.
            Handler().postDelayed({
                viewFlipper.displayedChild = 0
            }, 1000)
        }
    }

    @JvmStatic
    @BindingAdapter("startStopBounceBallAnimation")
    fun bindStartStopBounceBallAnimation(ivBall: ImageView, isShowBouncingBallAnimation: Boolean) {
        // True schedules the bounce 100 ms ahead, tagged with ivBall, and repeated true binds
        // queue more starts. False cancels only this view's pending starts and stops any running
        // animation.
        if (isShowBouncingBallAnimation) {
            val animBounce = AnimationUtils.loadAnimation(ivBall.context, R.anim.anim_bounce)
            bounceHandler.postAtTime({
                ivBall.startAnimation(animBounce)
            }, ivBall, SystemClock.uptimeMillis() + 100)
        } else {
            bounceHandler.removeCallbacksAndMessages(ivBall)
            ivBall.clearAnimation()
        }
    }

    @JvmStatic
    @BindingAdapter("plpDisplayFamilyPrice")
    fun bindPlpDisplayFamilyPrice(view: TextView, item: RetailItemCommunication?) {
        // The view is visible exactly when BasePriceUtil.getFamilyPrice finds one; a null item or
        // a thrown exception leaves visibility unchanged.
        item?.let {
            try {
                val family = BasePriceUtil.getFamilyPrice(it)
                if (family != null) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }


    @JvmStatic
    @BindingAdapter("bindPlpTopSeller")
    fun bindPlpTopSeller(view: TextView, item: RetailItemCommunication?) {
        // An exception hides the badge and logs it, while a null item leaves it as it was; the
        // same pattern is used for limited edition below.
        item?.let {
            try {
                if (it.isShowTopSeller) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } catch (e: Exception) {
                view.visibility = View.GONE
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindPlpLimitedEdition")
    fun bindPlpLimitedEdition(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (it.isShowLimitedEdition) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } catch (e: Exception) {
                view.visibility = View.GONE
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("plpDisplayNewLogo")
    fun bindPlpDisplayNewLogo(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                // Fills displayPriceInfo if it is missing, then calls checkProductTag with the
                // item before its flags are read.
                if (it.displayPriceInfo == null) {
                    BasePriceUtil.updateDisplayPriceInfo(it)
                }

                BasePriceUtil.checkProductTag(view.context, it)

                // The new logo appears only when the flag is set and there is no family price. An
                // exception only logs, so the previous visibility stays.
                if (it.displayPriceInfo!!.isDisplayNewLogo && BasePriceUtil.getFamilyPrice(it) == null) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } catch (e: Exception) {

                Timber.e(e)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("plpDisplayNewLowerPrice")
    fun bindPlpDisplayNewLowerPrice(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (it.displayPriceInfo == null) {
                    BasePriceUtil.updateDisplayPriceInfo(it)
                }

                BasePriceUtil.checkProductTag(view.context, it)

                // The inverted test is equivalent to: visible only when isDisplayNLPLogo is set
                // and there is no family price.
                if (!it.displayPriceInfo!!.isDisplayNLPLogo || BasePriceUtil.getFamilyPrice(it) != null) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("plpProductDescription")
    fun bindPlpProductDescription(view: TextView, item: RetailItemCommunication?) {
        // A null item also takes this branch, setting null text, which TextView shows as empty.
        // Otherwise the output is joined with a bare comma, for example "Chair,45x50 cm".
        if (item?.measurement.isNullOrEmpty()) {
            view.text = item?.productTypeName
        } else {
            view.text = String.format("%s,%s", item?.productTypeName, item?.measurement)
        }
    }

    @JvmStatic
    @BindingAdapter("plpPreviousPriceLabel", "plpPreviousPrice")
    fun bindPlpPreviousPrice(plpPreviousPrice: TextView, plpPreviousPriceLabel: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (it.displayPriceInfo == null) {
                    BasePriceUtil.updateDisplayPriceInfo(it)
                }

                // A template in which "%s" stands for the currency symbol and "%n" for the amount,
                // as the unit-price step below fills it in.
                val positiveFormat = BasePriceUtil.getPositiveFormat()

                if (it.displayPriceInfo!!.isDisplayPreviousRegPrice) {
                    plpPreviousPrice.visibility = View.VISIBLE

                    plpPreviousPriceLabel.visibility = View.VISIBLE
                    plpPreviousPriceLabel.text = plpPreviousPriceLabel.context.getString(R.string.previous_price)

                    val previousPrice = it.displayPriceInfo!!.previousRegPrice
                    var priceSuffix = previousPrice.priceSuffix
                    var priceUnit = previousPrice.priceUnit
                    var priceUnitSuffix = previousPrice.priceUnitSuffix
                    var priceValue = previousPrice.price
                    val price = previousPrice.priceValue
                    // Area priced products show their price per unit
                    if (priceSuffix.contains("AREA")) {
                        // In the AREA case, the suffix gets the pk string and is swapped with the
                        // unit suffix. isDisplayUnitPrice is also set on the item's shared
                        // displayPriceInfo, so later binds of the same item see it as true.
                        priceSuffix = priceSuffix.replace("AREA", plpPreviousPrice.context.resources.getText(R.string.pk).toString())

                        it.displayPriceInfo!!.isDisplayUnitPrice = true
                        val temp = priceUnitSuffix
                        priceUnitSuffix = priceSuffix
                        priceSuffix = temp
                    } else {
                        // In the other case, priceUnit and priceValue swap, so priceUnit holds the
                        // main price text and priceValue the unit amount. In the AREA case they
                        // are not swapped, and the main line shows priceUnit as received.
                        val temp = priceUnit
                        priceUnit = priceValue
                        priceValue = temp
                    }

                    // A numeric price of exactly 0 shows the missing_price string in place of a
                    // formatted amount.
                    var previousRegPrice =
                            if (price == 0.0f) {
                                plpPreviousPrice.context.getString(R.string.missing_price)
                            } else {
                                BasePriceUtil.replaceCurrencySymbolAndPrice(positiveFormat, AppConfigManager.getCurrencySymbol(), priceUnit)
                            }

                    // With no suffix, the view may wrap onto several lines; otherwise the suffix
                    // is appended and single-line mode is left as it was.
                    if (TextUtils.isEmpty(priceSuffix)) {
                        plpPreviousPrice.isSingleLine = false
                    } else {
                        previousRegPrice += priceSuffix
                    }

                    if (it.displayPriceInfo!!.isDisplayUnitPrice) {
                        // The unit line is added only when both the amount and its suffix are
                        // non-empty; a MULTIPACK suffix is first replaced with the piece string.
                        if (priceValue!!.isNotEmpty() && priceUnitSuffix!!.isNotEmpty()) {
                            if (priceUnitSuffix.contains("MULTIPACK")) {
                                priceUnitSuffix = priceUnitSuffix.replace("MULTIPACK", plpPreviousPrice.context.resources.getText(R.string.piece).toString())
                            }

                            // Append the unit price on a new line
                            val positiveRoundingResultFormatUnit = positiveFormat.replace("%s", AppConfigManager.getCurrencySymbol())
                            val unitPrice = positiveRoundingResultFormatUnit.replace("%n", priceValue)

                            // The result is the main price, a comma, the platform line separator,
                            // then the unit price and its suffix.
                            previousRegPrice = String.format("%s,%s%s%s", previousRegPrice, System.getProperty("line.separator"), unitPrice, priceUnitSuffix)
                        }
                    }

                    plpPreviousPrice.text = previousRegPrice
                    // The strike-through bit is set or cleared explicitly, so a rebind to an item
                    // that is not a price cut removes a strike left from before.
                    if (it.displayPriceInfo!!.isPriceCut) {
                        plpPreviousPrice.paintFlags = plpPreviousPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        plpPreviousPrice.paintFlags = plpPreviousPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                } else {
                    plpPreviousPrice.visibility = View.GONE
                    plpPreviousPriceLabel.visibility = View.GONE
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        } ?: let {
            plpPreviousPrice.visibility = View.GONE
            plpPreviousPriceLabel.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("imageResource")
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("imageResource")
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    /**
     * This is not a binding adapter and must be called directly. Each call adds one vertical and
     * one horizontal divider on top of any decorations already present. A drawable that cannot be
     * loaded leaves that divider with DividerAll's own default.
     */
    @JvmStatic
    fun addDivider(context: Context, recyclerView: RecyclerView) {
        var divider = DividerAll(context, DividerAll.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.layer_view_line_divider)?.let { divider.setDrawable(it) }
        recyclerView.addItemDecoration(divider)
        divider = DividerAll(context, DividerAll.HORIZONTAL)
        ContextCompat.getDrawable(context, R.drawable.layer_view_line_divider_)?.let { divider.setDrawable(it) }
        recyclerView.addItemDecoration(divider)
    }
}
