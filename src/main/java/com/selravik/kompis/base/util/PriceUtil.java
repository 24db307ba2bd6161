/*
 * Fills one product-list view holder's price area from an item's DisplayPriceInfo. refreshPrice
 * first hides or resets every view it may touch, so nothing from an earlier call on the same
 * holder stays visible. It then applies, in this order: badges, BTI styling, energy label, family
 * price, regular price, previous price, local store offer and fee text. Order matters because
 * later steps overwrite the price text and add to margins that earlier steps set. Some steps also
 * set flags on the item's DisplayPriceInfo, such as forcing the unit price on, and these stay for
 * later calls.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.localoffer.model.LocalOfferRetailItemCommunication;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.ProductPresentationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Static utility class for price presentation
 */
public final class PriceUtil extends BasePriceUtil {

    /**
     * Only static methods are offered, so the private constructor blocks instances.
     */
    private PriceUtil() {
    }

    /**
     * Refresh the Price display
     *  @param oRetailItemCommunication item for which price information is to be displayed
     * @param productListViewHolder   product list view holder for price view manipulation
     * @param context             the UI context
     * @param isSmall         whether the small price layout is shown
     * @param includeLocalOffer is to be checked for including locaL offers
     */
    public static void refreshPrice(final RetailItemCommunication oRetailItemCommunication,
                                    final ProductListViewHolder productListViewHolder, final Context context, boolean isSmall, boolean includeLocalOffer) {

        // The display info is built only when missing and is stored on the item, so later
        // refreshes reuse the same object and any flags changed below.
        if (oRetailItemCommunication.getDisplayPriceInfo() == null) {
            updateDisplayPriceInfo(oRetailItemCommunication);
        }
        checkProductTag(context, oRetailItemCommunication);

        // The template has a %s placeholder for the currency symbol and a %n placeholder for the
        // amount, as the unit-price step below shows; every price string here is built from it.
        String priceFormat = getPositiveFormat();

        float price;

        // Badge views are null-checked because a layout may not have them; each present badge is
        // set both ways so it follows the item's current flags.
        if (productListViewHolder.tvTopSeller != null) {
            if (oRetailItemCommunication.isShowTopSeller()) {
                productListViewHolder.tvTopSeller.setVisibility(View.VISIBLE);
            } else {
                productListViewHolder.tvTopSeller.setVisibility(View.GONE);
            }
        }
        if (productListViewHolder.tvLimitedEdition != null) {
            if (oRetailItemCommunication.isShowLimitedEdition()) {
                productListViewHolder.tvLimitedEdition.setVisibility(View.VISIBLE);
            } else {
                productListViewHolder.tvLimitedEdition.setVisibility(View.GONE);
            }
        }

        if (productListViewHolder.tvLastChanceToBuy != null) {
            if (oRetailItemCommunication.isShowLastChance()) {
                productListViewHolder.tvLastChanceToBuy.setVisibility(View.VISIBLE);
            } else {
                productListViewHolder.tvLastChanceToBuy.setVisibility(View.GONE);
            }
        }

        // All "new" and new-lower-price badges are hidden first; the steps just below show only
        // the ones the display info asks for.
        if (productListViewHolder.newImageView != null) {
            productListViewHolder.newImageView.setVisibility(View.GONE);
        }

        if (productListViewHolder.newTextView != null) {
            productListViewHolder.newTextView.setVisibility(View.GONE);
        }

        if (productListViewHolder.newLowerPriceImageView != null) {
            productListViewHolder.newLowerPriceImageView.setVisibility(View.GONE);
        }

        if (productListViewHolder.newLowerPriceTextView != null) {
            productListViewHolder.newLowerPriceTextView.setVisibility(View.GONE);
        }

        // The default state matters because the BTI and energy-label steps change padding, margins
        // and background. The energy step adds to topMargin, so without this reset the margin
        // would grow on every refresh.
        if (productListViewHolder.priceValue != null) {
            productListViewHolder.priceValue.setPadding(0, 0, 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) productListViewHolder.priceValue.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            productListViewHolder.priceValue.setBackgroundResource(0);
            productListViewHolder.priceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.product_detail_regular_price));
        }
        // Only the family view is null-checked, so a layout that has it must also have
        // localOfferRegularStorePrice.
        if (productListViewHolder.localOfferFamilyStorePrice != null) {
            productListViewHolder.localOfferFamilyStorePrice.setVisibility(View.GONE);
            productListViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
        }
        DisplayPriceInfo displayPriceInfo = oRetailItemCommunication.getDisplayPriceInfo();
        if (productListViewHolder.newTextView != null) {
            if (displayPriceInfo.isDisplayNewLogo()) {
                productListViewHolder.newTextView.setVisibility(View.VISIBLE);
            } else {
                productListViewHolder.newTextView.setVisibility(View.GONE);
            }
        }
        // Label text and colour come from remote config, and the previous-price caption is
        // relabelled; there is no else branch because the badge was already hidden above.
        if (productListViewHolder.newLowerPriceTextView != null &&
                displayPriceInfo.isDisplayNLPLogo()) {
            productListViewHolder.newLowerPriceTextView.setVisibility(View.VISIBLE);
            productListViewHolder.newLowerPriceTextView.setText(AppRemoteConfig.getInstance().getNLPLabel());
            productListViewHolder.newLowerPriceTextView.setTextColor(AppRemoteConfig.getInstance().getNLPColour());
            if (productListViewHolder.previousPriceText != null) {
                productListViewHolder.previousPriceText.setText(context.getString(R.string.previous_price));
            }
        }
        // The BTI background and padding apply only in the large layout. Its top margin replaces
        // the reset value of 0, and the energy-label step may then add to it.
        if (displayPriceInfo.isDisplayBTICommunication() && !isSmall) {
            productListViewHolder.priceValue.setBackgroundResource(R.drawable.bti_bg_drawable);
            Resources resources = productListViewHolder.priceValue.getContext().getResources();
            int topMargin = (int) resources.getDimension(R.dimen.bti_price_top_margin);
            int leftPadding = (int) resources.getDimension(R.dimen.bti_price_left_padding);
            int rightPadding = (int) resources.getDimension(R.dimen.bti_price_right_padding);
            int bottomPadding = (int) resources.getDimension(R.dimen.bti_price_bottom_padding);
            productListViewHolder.priceValue.setPadding(leftPadding, 0, rightPadding, bottomPadding);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) productListViewHolder.priceValue.getLayoutParams();
            layoutParams.topMargin = topMargin;
        }

        // The item must have technical information, because getLabelUrl is called on it without a
        // null check.
        String imageUrl = oRetailItemCommunication.getRetailItemTechnicalInformationSVG().getLabelUrl();

        if (null != productListViewHolder.energyClassFlag) {
            productListViewHolder.energyClassFlag.setVisibility(View.GONE);
            productListViewHolder.energyClassFlag.setOnClickListener(null);
            productListViewHolder.energyClassFlag.setClickable(false);
        }

        // The flag's top margin is added to whatever BTI set. For example, a BTI margin of 8 px
        // plus a flag margin of 4 px gives 12 px; without BTI it would be 4 px.
        if (!StringUtil.isEmpty(imageUrl) && !isSmall && null != productListViewHolder.energyClassFlag) {
            productListViewHolder.energyClassFlag.setVisibility(View.VISIBLE);
            int marginEnd = (int) context.getResources().getDimension(R.dimen.energy_class_flag_end_margin);
            int topMargin = (int) context.getResources().getDimension(R.dimen.energy_class_flag_top_margin);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) productListViewHolder.priceValue.getLayoutParams();
            layoutParams.setMarginEnd(marginEnd);
            layoutParams.topMargin = layoutParams.topMargin + topMargin;

            ImageLoader.loadImageAsync(context, productListViewHolder.energyClassFlag, imageUrl);
            // Tapping the flag opens the fiche only when a full image URL exists; otherwise the
            // flag stays visible but does nothing on tap.
            if (!StringUtil.isEmpty(oRetailItemCommunication.getRetailItemTechnicalInformationSVG().getImageUrl())) {
                productListViewHolder.energyClassFlag.setOnClickListener(energyFlag -> UiUtil2.openEnergyLabelFiche(productListViewHolder.energyClassFlag, oRetailItemCommunication));
            }

        }
        // retVal keeps the price suffix from the last price step that ran and is passed to the
        // local-offer step; it stays null if no step runs.
        String retVal = null;
        // A food comparison price forces the unit price on, and that flag stays set on the shared
        // display info.
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            displayPriceInfo.setDisplayUnitPrice(true);
        }
        // This branch uses familyPriceText and previousPriceText without null checks, so any
        // layout that shows family prices must contain both.
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            productListViewHolder.familyPriceText.setVisibility(View.VISIBLE);
            productListViewHolder.previousPriceText.setText(context.getText(R.string.regular_price));

            productListViewHolder.priceValue.setTextColor(context.getResources().getColor(R.color.black));

            PriceGroup familyPrice = displayPriceInfo.getFamilyPrice();

            retVal = ProductPresentationUtil.displayPrice(context, productListViewHolder.priceValue
                    , productListViewHolder.familyPriceUnit, productListViewHolder.familyPriceValidTime
                    , isSmall, displayPriceInfo, displayPriceInfo.isDisplayTempTimeFrame(), familyPrice);
        } else if (productListViewHolder.familyPriceText != null) {
            productListViewHolder.familyPriceText.setVisibility(View.GONE);
        }

        // This runs after the family branch. If both flags are set, the regular price overwrites
        // priceValue and retVal holds the regular suffix.
        if (displayPriceInfo.isDisplayRegPrice()) {
            final PriceGroup regPrice = displayPriceInfo.getRegPrice();
            retVal = ProductPresentationUtil.displayPrice(context, productListViewHolder.priceValue
                    , productListViewHolder.regularPriceUnit, productListViewHolder.regularPriceValidTime
                    , isSmall, displayPriceInfo, displayPriceInfo.isDisplayNLPTimeFrame(), regPrice);
            // With a TRO disclaimer, the validity range and the "valid until" date both come from
            // the regular price's own dates.
            if (displayPriceInfo.isDisplayTroDisclaimer()) {
                productListViewHolder.regularPriceValidTime.setVisibility(View.VISIBLE);
                productListViewHolder.regularPriceValidTime.setText(ProductPresentationUtil.getValidDateText(context,
                        regPrice.getValidFromDateTime(), regPrice.getValidToDateTime()));
                if (productListViewHolder.tvShowLastChanceUptoDate != null) {
                    productListViewHolder.tvShowLastChanceUptoDate.setVisibility(View.VISIBLE);
                    productListViewHolder.tvShowLastChanceUptoDate.setText(context.getString(R.string.price_valid_until) + " " + ProductPresentationUtil.getValidUptoDate(regPrice.getValidToDateTime()));
                }
            } else {
                if (productListViewHolder.tvShowLastChanceUptoDate != null) {
                    productListViewHolder.tvShowLastChanceUptoDate.setVisibility(View.GONE);
                }
            }
        }

        // Both previous-price views must exist; otherwise the else branch below hides whatever is
        // present.
        if (displayPriceInfo.isDisplayPreviousRegPrice() && productListViewHolder.previousPriceValue != null && productListViewHolder.previousPriceText != null) {
            productListViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
            productListViewHolder.previousPriceText.setVisibility(View.VISIBLE);
            price = displayPriceInfo.getPreviousRegPrice().getPriceValue();
            String priceSuffix = displayPriceInfo.getPreviousRegPrice().getPriceSuffix();
            String previousPriceValueSuffix = displayPriceInfo.getPreviousRegPrice().getPriceUnit();
            String previousPriceUnitValue = displayPriceInfo.getPreviousRegPrice().getPriceUnitSuffix();
            // The local names do not match the getters. The main text starts as getPriceUnit() and
            // the unit-line amount starts as getPrice(). The branch below decides which one ends
            // up where.
            String previousPriceUnitSuffix = displayPriceInfo.getPreviousRegPrice().getPrice();

            // getPriceSuffix must be non-null here, since contains is called on it directly.
            if (priceSuffix.contains("AREA") && !isSmall) {
                // area items show the unit price as main price and the area price on the unit line
                String areaSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.pk));
                displayPriceInfo.setDisplayUnitPrice(true);
                priceSuffix = previousPriceUnitValue;
                previousPriceUnitValue = areaSuffix;
            } else {
                // In the non-area case, and always in the small layout, the two are swapped: the
                // main text becomes getPrice() and the unit line uses getPriceUnit().
                String swap = previousPriceUnitSuffix;
                previousPriceUnitSuffix = previousPriceValueSuffix;
                previousPriceValueSuffix = swap;
            }
            // The local-offer step later receives this suffix, after any area substitution.
            retVal = priceSuffix;

            // A price of exactly 0 shows the missing-price string in place of a formatted amount.
            if (price == 0) {
                previousPriceValueSuffix = context.getString(R.string.missing_price);
            } else {
                String currSymbol = AppConfigManager.getCurrencySymbol();
                previousPriceValueSuffix = replaceCurrencySymbolAndPrice(priceFormat, currSymbol, previousPriceValueSuffix);
            }

            // The suffix is appended only in the large layout; otherwise the view may wrap onto
            // several lines.
            if (!TextUtils.isEmpty(priceSuffix) && !isSmall) {
                previousPriceValueSuffix += priceSuffix;
            } else {
                productListViewHolder.previousPriceValue.setSingleLine(false);
            }

            // The unit line needs the large layout, the unit-price flag and a non-empty amount and
            // suffix. The text becomes the main text, a comma, a platform line break, the
            // formatted unit price, then the unit suffix.
            if (!isSmall && displayPriceInfo.isDisplayUnitPrice() && !previousPriceUnitSuffix.isEmpty() && !previousPriceUnitValue.isEmpty()) {
                if (previousPriceUnitValue.contains("MULTIPACK")) {
                    previousPriceUnitValue = previousPriceUnitValue.replace("MULTIPACK", context.getResources().getText(R.string.piece));
                }
                // The placeholders are replaced as plain text, not through String.format, so the
                // template's %n puts the amount in place and does not become a line break.
                String unitPrice = priceFormat.replace("%s", AppConfigManager.getCurrencySymbol()).replace("%n", previousPriceUnitSuffix);
                previousPriceValueSuffix = String.format("%s,%s%s%s", previousPriceValueSuffix, System.getProperty("line.separator"), unitPrice, previousPriceUnitValue);
            }

            productListViewHolder.previousPriceValue.setText(previousPriceValueSuffix);
            productListViewHolder.previousPriceText.setVisibility(View.VISIBLE);
            // Only the strike-through bit is set or cleared, so the view's other paint flags are
            // kept.
            if (displayPriceInfo.isPriceCut()) {
                productListViewHolder.previousPriceValue.setPaintFlags(productListViewHolder.previousPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                productListViewHolder.previousPriceValue.setPaintFlags(productListViewHolder.previousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            // The strike-through is cleared too, so it does not carry over to an item with no
            // previous price.
            if (productListViewHolder.previousPriceValue != null) {
                productListViewHolder.previousPriceValue.setVisibility(View.GONE);
                productListViewHolder.previousPriceValue.setPaintFlags(productListViewHolder.previousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (productListViewHolder.previousPriceText != null) {
                productListViewHolder.previousPriceText.setVisibility(View.GONE);
            }
        }
        // Local offers are checked only when the app config supports them and the caller asks for
        // them.
        if (AppConfigManager.getInstance().isNwpSupported() && includeLocalOffer) {
            StoreOffer produsctStoreOffer = null;
            // An offer carried by the item itself wins; otherwise the offer service is asked for
            // one by item number.
            if (oRetailItemCommunication instanceof LocalOfferRetailItemCommunication) {
                produsctStoreOffer = ((LocalOfferRetailItemCommunication) oRetailItemCommunication).getStoreOffer();
            }

            if (produsctStoreOffer == null) {
                produsctStoreOffer = NwpLocalOfferService.getInstance(context).getLocalOfferProductFromList(oRetailItemCommunication.getItemNo());
            }

            if (null != produsctStoreOffer) {


                // This overwrites the priceValue text set by the family or regular step with the
                // store's price.
                updateLocalOfferPrice(productListViewHolder, context, isSmall, priceFormat, retVal, produsctStoreOffer);

                // The shelf price shown next to the store offer is the previous regular price in
                // the large layout, else the regular price, else none.
                PriceGroup retailPrice = (displayPriceInfo.isDisplayPreviousRegPrice() && !isSmall) ? displayPriceInfo.getPreviousRegPrice() : displayPriceInfo.isDisplayRegPrice() ? displayPriceInfo.getRegPrice() : null;

                if (retailPrice != null && productListViewHolder.previousPriceText != null && productListViewHolder.previousPriceValue != null) {
                    productListViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                    productListViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                    String priceSuffix = retailPrice.getPriceSuffix();
                    String previousPriceValueSuffix = retailPrice.getPriceUnit();
                    String previousPriceUnitValue = retailPrice.getPriceUnitSuffix();
                    String previousPriceUnitSuffix = retailPrice.getPrice();

                    // For area prices, the main text stays getPriceUnit() and the unit suffix
                    // becomes the appended suffix; otherwise the main text is getPrice().
                    if (priceSuffix.contains("AREA")) {
                        displayPriceInfo.setDisplayUnitPrice(true);
                        priceSuffix = previousPriceUnitValue;
                    } else {
                        previousPriceValueSuffix = previousPriceUnitSuffix;
                    }
                    String currSymbol = AppConfigManager.getCurrencySymbol();
                    previousPriceValueSuffix = replaceCurrencySymbolAndPrice(priceFormat, currSymbol, previousPriceValueSuffix);

                    if (!TextUtils.isEmpty(priceSuffix) && !isSmall) {
                        previousPriceValueSuffix += priceSuffix;
                        productListViewHolder.previousPriceValue.setText(previousPriceValueSuffix);
                    } else {
                        productListViewHolder.previousPriceValue.setSingleLine(false);
                        productListViewHolder.previousPriceValue.setText(previousPriceValueSuffix);
                    }
                    productListViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                }
            }
        }
        // productWeeeFee is used without a null check. The fee text is prefixed with "including"
        // and rendered as HTML.
        String text = ProductPresentationUtil.getFeeText(context, oRetailItemCommunication);
        if (!TextUtils.isEmpty(text)) {
            productListViewHolder.productWeeeFee.setVisibility(View.VISIBLE);
            productListViewHolder.productWeeeFee.setText(UiUtil2.fromHtml(context.getResources().getString(R.string.including) + " " + text));
        } else {
            productListViewHolder.productWeeeFee.setVisibility(View.GONE);
        }

    }

    /**
     * Only the first store price is used, so the offer chain must be non-null and its price list
     * non-empty. priceSuffix is the suffix from refreshPrice and may be null.
     */
    private static void updateLocalOfferPrice(ProductListViewHolder productListViewHolder, Context context, boolean isSmall, String priceFormat, String priceSuffix, StoreOffer produsctStoreOffer) {
        // The amount is formatted by getFormattedPrice and then put into the same currency
        // template used for the other prices.
        RetailItemCommPrice retailItemCommPrice = produsctStoreOffer.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0);
        float priceValue = retailItemCommPrice.getPrice();
        // The offer type is compared without regard to case; "FAMILY" selects the family layout
        // and any other value, including null, selects the regular one.
        boolean showFamilyPrice = "FAMILY".equalsIgnoreCase(produsctStoreOffer.getStoreOfferCommunicationPriceType());
        productListViewHolder.familyPriceText.setVisibility(showFamilyPrice ? View.VISIBLE : View.GONE);
        productListViewHolder.priceValue.setTextColor(context.getResources().getColor(R.color.black));
        String storeName = produsctStoreOffer.getStoreName();

        String storePriceText = replaceCurrencySymbolAndPrice(priceFormat, AppConfigManager.getCurrencySymbol(), String.valueOf(getFormattedPrice(priceValue, true)));

        // The store-name caption is set only when a name exists, so it keeps the hidden state that
        // refreshPrice gave it otherwise.
        if (showFamilyPrice) {
            if (!TextUtils.isEmpty(storeName)) {
                productListViewHolder.localOfferFamilyStorePrice.setText(context.getString(R.string.local_store_price_only, storeName));
                productListViewHolder.localOfferFamilyStorePrice.setVisibility(View.VISIBLE);
            }
            // In the large layout the suffix is styled through setPriceUnitFont; otherwise only
            // the bare amount is shown, and it may wrap.
            if (!TextUtils.isEmpty(priceSuffix) && !isSmall) {
                ProductPresentationUtil.setPriceUnitFont(context, isSmall, storePriceText, priceSuffix, productListViewHolder.priceValue);
            } else {
                productListViewHolder.priceValue.setText(storePriceText);
                productListViewHolder.priceValue.setSingleLine(false);
            }
            // The validity range comes from the store price's own dates, not from the item's
            // family price.
            productListViewHolder.familyPriceValidTime.setVisibility(View.VISIBLE);
            productListViewHolder.familyPriceValidTime.setText(ProductPresentationUtil.getValidDateText(context, retailItemCommPrice.getValidFromDateTime(), retailItemCommPrice.getValidToDateTime()));
        } else {
            if (!TextUtils.isEmpty(storeName)) {
                productListViewHolder.localOfferRegularStorePrice.setText(context.getString(R.string.local_store_price_only, storeName));
                productListViewHolder.localOfferRegularStorePrice.setVisibility(View.VISIBLE);
            }

            // Regular offers leave the handling of the suffix and layout size to setPriceWithUnit.
            // The validity range again comes from the store price.
            ProductPresentationUtil.setPriceWithUnit(context, productListViewHolder.priceValue, isSmall, priceSuffix, storePriceText);
            if (productListViewHolder.previousPriceText != null) {
                productListViewHolder.previousPriceText.setVisibility(View.VISIBLE);
            }
            productListViewHolder.regularPriceValidTime.setVisibility(View.VISIBLE);
            productListViewHolder.regularPriceValidTime.setText(ProductPresentationUtil.getValidDateText(context, retailItemCommPrice.getValidFromDateTime(), retailItemCommPrice.getValidToDateTime()));
        }
    }
}
