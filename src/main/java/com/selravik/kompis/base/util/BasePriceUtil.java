package com.selravik.kompis.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.ProductTags;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommPriceList;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Price rules shared by every price view: the market's number and currency format, which of an
 * item's prices is shown how (DisplayPriceInfo), unit prices, quantity labels and discounts.
 * <p>
 * A format holds "%s" for the currency symbol and "%n" for the formatted number, e.g. "%n %s"
 * gives "1 495 kr" and "%s%n" gives "$199".
 */
public class BasePriceUtil {

    /** Marks the price type of the regular price in the item's price list. */
    private static final String REGULAR_PRICE_TYPE = "regular";
    /** Marks the price type of the family (member) price in the item's price list. */
    private static final String FAMILY_PRICE_TYPE = "family";
    /** Reason code of a price that was lowered for good (new lower price). */
    private static final String REASON_NEW_LOWER_PRICE = "NLP";
    /** Reason code of a temporarily reduced price, shown with its validity. */
    private static final String REASON_TEMPORARY_REDUCTION = "TRO";
    /** News type prefix of a new product. */
    private static final String NEWS_TYPE_NEW = "NEW";
    /** Unit price group of items sold per package but priced per area. */
    private static final String UNIT_GROUP_AREA = "AREA";
    /** Unit price group of multipacks, whose unit price is per piece. */
    private static final String UNIT_GROUP_MULTIPACK = "MULTIPACK";

    protected BasePriceUtil() {
    }

    // ---- formats ----

    /**
     * @return the format of a positive amount in the market's locale
     */
    public static String getPositiveFormat() {
        return getPositiveFormat(getPriceLocale());
    }

    /**
     * @return the format of a negative amount: the positive one after a minus sign
     */
    public static String getNegativeFormat() {
        return "-" + getPositiveFormat();
    }

    static String getPositiveFormat(final Locale locale) {
        DecimalFormat currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
        String prefix = currencyFormat.getPositivePrefix();
        String suffix = currencyFormat.getPositiveSuffix();
        if (!TextUtils.isEmpty(prefix)) {
            return isSpace(prefix.charAt(prefix.length() - 1)) ? "%s %n" : "%s%n";
        }
        return !TextUtils.isEmpty(suffix) && !isSpace(suffix.charAt(0)) ? "%n%s" : "%n %s";
    }

    private static boolean isSpace(final char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Puts the currency symbol and the formatted number into a format.
     */
    public static String replaceCurrencySymbolAndPrice(final String format, final String currencySymbol, final String price) {
        return format.replace("%s", currencySymbol == null ? "" : currencySymbol)
                .replace("%n", price == null ? "" : price);
    }

    /**
     * Formats an amount with the market's grouping and decimal separators.
     *
     * @param showDecimals true to show two decimals when the amount is not whole; false rounds
     *                     to a whole number
     */
    public static String getFormattedPrice(final float price, final boolean showDecimals) {
        return getFormattedPrice(price, showDecimals, getPriceLocale());
    }

    static String getFormattedPrice(final float price, final boolean showDecimals, final Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setGroupingUsed(true);
        format.setRoundingMode(RoundingMode.HALF_UP);
        // The float goes through its decimal text so that 2.675f is rounded as 2.675, not 2.67499.
        BigDecimal amount = new BigDecimal(Float.toString(price));
        boolean whole = amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().scale() <= 0;
        int decimals = showDecimals && !whole ? 2 : 0;
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(amount);
    }

    /**
     * @return the amount formatted with the market's currency
     */
    public static String getPriceWithCurrency(final float price) {
        return replaceCurrencySymbolAndPrice(getPositiveFormat(), AppConfigManager.getCurrencySymbol(), getFormattedPrice(price, true));
    }

    /**
     * @return the text of a price range, e.g. "100 - 500"; in right-to-left text the ends swap places
     */
    public static String getFormattedPriceRangeText(final String minPrice, final String maxPrice, final boolean isRtl) {
        return isRtl ? maxPrice + " - " + minPrice : minPrice + " - " + maxPrice;
    }

    /**
     * Reads an amount the server sends as text, e.g. "1 299,50", "1,299.50" or "12.5". The last
     * of "." and "," is the decimal separator; spaces and the other separator are grouping.
     *
     * @throws ParseException when the text is not a number
     */
    public static float parseStringToFloat(final String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null", 0);
        }
        String number = text.replaceAll("[\\s\\u00A0\\u202F]", "");
        int decimal = Math.max(number.lastIndexOf('.'), number.lastIndexOf(','));
        if (decimal >= 0) {
            String whole = number.substring(0, decimal).replace(".", "").replace(",", "");
            number = whole + "." + number.substring(decimal + 1);
        }
        ParsePosition position = new ParsePosition(0);
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ROOT);
        format.setGroupingUsed(false);
        Number parsed = format.parse(number, position);
        if (parsed == null || position.getIndex() != number.length() || number.isEmpty()) {
            throw new ParseException("Not a number: " + text, position.getErrorIndex() < 0 ? position.getIndex() : position.getErrorIndex());
        }
        return parsed.floatValue();
    }

    private static Locale getPriceLocale() {
        AppConfigManager config = AppConfigManager.getInstance();
        String language = config.getLanguageCode();
        String country = config.getCountryCode();
        if (TextUtils.isEmpty(language)) {
            return Locale.getDefault();
        }
        return TextUtils.isEmpty(country) ? new Locale(language) : new Locale(language, country.toUpperCase(Locale.ROOT));
    }

    // ---- the item's prices ----

    /**
     * @return the regular price of the item: the entry whose type names the regular price, else
     * the first entry that is not the family price; null without prices
     */
    @Nullable
    public static RetailItemCommPrice getRegularPrice(final RetailItemCommunication item) {
        return getRegularPrice(item.getRetailItemCommPriceList());
    }

    /**
     * @return the family (member) price of the item, or null when it has none
     */
    @Nullable
    public static RetailItemCommPrice getFamilyPrice(final RetailItemCommunication item) {
        return findPrice(item.getRetailItemCommPriceList(), FAMILY_PRICE_TYPE);
    }

    /**
     * @return the regular price value of the list, 0 without one
     */
    public static float getPrice(@Nullable final RetailItemCommPriceList priceList) {
        RetailItemCommPrice price = getRegularPrice(priceList);
        return price == null ? 0f : price.getPrice();
    }

    @Nullable
    private static RetailItemCommPrice getRegularPrice(@Nullable final RetailItemCommPriceList priceList) {
        RetailItemCommPrice regular = findPrice(priceList, REGULAR_PRICE_TYPE);
        if (regular != null || priceList == null || priceList.getRetailItemCommPrice() == null) {
            return regular;
        }
        for (RetailItemCommPrice price : priceList.getRetailItemCommPrice()) {
            if (price != null && !isType(price, FAMILY_PRICE_TYPE)) {
                return price;
            }
        }
        return null;
    }

    @Nullable
    private static RetailItemCommPrice findPrice(@Nullable final RetailItemCommPriceList priceList, final String type) {
        if (priceList == null || priceList.getRetailItemCommPrice() == null) {
            return null;
        }
        for (RetailItemCommPrice price : priceList.getRetailItemCommPrice()) {
            if (price != null && isType(price, type)) {
                return price;
            }
        }
        return null;
    }

    private static boolean isType(final RetailItemCommPrice price, final String type) {
        String priceType = price.getRetailPriceType();
        return priceType != null && priceType.toLowerCase(Locale.ROOT).contains(type);
    }

    public static boolean isFoodType(final RetailItemCommunication item) {
        return item != null && item.isFoodType();
    }

    /**
     * Works out what the price views show for the item and keeps it on the item:
     * <ul>
     * <li>with a family price, the family price is the main price and the regular price is shown
     * as the previous price (struck through when higher), and totals count it as the regular price;
     * the family price's dates are shown when it has any;</li>
     * <li>otherwise the regular price is the main price; a new lower price shows its logo and
     * dates, a temporary reduction its disclaimer;</li>
     * <li>the unit price (price divided by the item's unit factor) is shown for area items, and for
     * multipacks and food when the market shows per-piece and food comparison prices, when the
     * item has a factor;</li>
     * <li>new items show the new logo, breathtaking items the BTI style.</li>
     * </ul>
     */
    public static void updateDisplayPriceInfo(final RetailItemCommunication item) {
        DisplayPriceInfo info = new DisplayPriceInfo();
        RetailItemCommPrice regular = getRegularPrice(item);
        RetailItemCommPrice family = getFamilyPrice(item);
        String reason = regular == null ? null : regular.getReasonCode();

        if (family != null) {
            info.setDisplayFamilyPrice(true);
            info.setFamilyPrice(toPriceGroup(item, family));
            info.setDisplayTempTimeFrame(hasDates(family));
            if (regular != null) {
                info.setDisplayPreviousRegPrice(true);
                info.setPreviousRegPrice(toPriceGroup(item, regular));
                info.setRegPrice(info.getPreviousRegPrice());
                info.setPriceCut(regular.getPrice() > family.getPrice());
            }
        } else if (regular != null) {
            info.setDisplayRegPrice(true);
            info.setRegPrice(toPriceGroup(item, regular));
            info.setDisplayNLPLogo(REASON_NEW_LOWER_PRICE.equalsIgnoreCase(reason));
            info.setDisplayNLPTimeFrame(info.isDisplayNLPLogo() && hasDates(regular));
            info.setDisplayTroDisclaimer(REASON_TEMPORARY_REDUCTION.equalsIgnoreCase(reason));
        }

        AppConfigManager config = AppConfigManager.getInstance();
        boolean hasUnitPrice = getUnitFactor(item) > 0;
        String unitGroup = item.getUnitPriceGroupCode();
        info.setDisplayFoodComparisonPrice(hasUnitPrice && item.isFoodType() && config.isShowFoodComparisonPrice());
        info.setDisplayUnitPrice(hasUnitPrice && (UNIT_GROUP_AREA.equalsIgnoreCase(unitGroup)
                || (UNIT_GROUP_MULTIPACK.equalsIgnoreCase(unitGroup) && config.isShowPerPiecePrice())
                || info.isDisplayFoodComparisonPrice()));

        String newsType = item.getNewsType();
        info.setDisplayNewLogo(newsType != null && newsType.toUpperCase(Locale.ROOT).startsWith(NEWS_TYPE_NEW));
        info.setDisplayBTICommunication(item.isBreathTakingItem());
        info.setDisplayGPR(item.getGprDescription() != null);
        item.setDisplayPriceInfo(info);
    }

    private static boolean hasDates(final RetailItemCommPrice price) {
        return !TextUtils.isEmpty(price.getValidFromDateTime()) || !TextUtils.isEmpty(price.getValidToDateTime());
    }

    /**
     * The unit factor of the item in the market's measuring system, e.g. 2.5 for a pack of 2.5 m²;
     * 0 when it has none.
     */
    private static float getUnitFactor(final RetailItemCommunication item) {
        String factor = AppConfigManager.getInstance().isMetric() ? item.getItemPriceUnitFactorMetric() : item.getItemPriceUnitFactorImperial();
        if (TextUtils.isEmpty(factor)) {
            return 0f;
        }
        try {
            return parseStringToFloat(factor);
        } catch (ParseException e) {
            Timber.w(e, "Unit factor %s", factor);
            return 0f;
        }
    }

    /**
     * One price as the views show it: the number, "/AREA" after the price of area items, the unit
     * price and its unit ("/m²", or "/MULTIPACK" for multipacks).
     */
    private static PriceGroup toPriceGroup(final RetailItemCommunication item, final RetailItemCommPrice price) {
        String unitGroup = item.getUnitPriceGroupCode();
        float factor = getUnitFactor(item);
        String unitPrice = "";
        String unitSuffix = "";
        if (factor > 0) {
            unitPrice = getFormattedPrice(price.getPrice() / factor, true);
            String unitText = AppConfigManager.getInstance().isMetric() ? item.getPriceUnitTextMetric() : item.getPriceUnitTextImperial();
            if (UNIT_GROUP_MULTIPACK.equalsIgnoreCase(unitGroup)) {
                unitSuffix = "/" + UNIT_GROUP_MULTIPACK;
            } else if (!TextUtils.isEmpty(unitText)) {
                unitSuffix = "/" + unitText;
            }
        }
        String priceSuffix = UNIT_GROUP_AREA.equalsIgnoreCase(unitGroup) && factor > 0 ? "/" + UNIT_GROUP_AREA : "";
        return new PriceGroup(getFormattedPrice(price.getPrice(), true), priceSuffix, unitPrice, unitSuffix,
                price.getPrice(), price.getValidFromDateTime(), price.getValidToDateTime());
    }

    /**
     * Sets the item's badges from its tags: top seller, limited edition and last chance. Tag names
     * are compared without case and separators, so "Top seller" and "TOP_SELLER" both count.
     */
    public static void checkProductTag(final Context context, final RetailItemCommunication item) {
        boolean topSeller = false;
        boolean limitedEdition = false;
        boolean lastChance = false;
        for (ProductTags tag : item.getProductTags()) {
            String name = tag == null || tag.getmTagName() == null ? "" : tag.getmTagName().replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
            topSeller |= "TOPSELLER".equals(name);
            limitedEdition |= "LIMITEDEDITION".equals(name);
            lastChance |= "LASTCHANCE".equals(name);
        }
        item.setShowTopSeller(topSeller);
        item.setShowLimitedEdition(limitedEdition);
        item.setShowLastChance(lastChance);
    }

    // ---- labels ----

    /**
     * Shows "minimum order" with the item's minimum quantity when it is above 1, and hides the label
     * otherwise.
     *
     * @param isBelowMinimum true to show it in the error colour, as the quantity is below the minimum
     */
    public static void setMinimumQtyLabel(final RetailItemCommunication item, final TextView label, final Context context,
                                          final boolean isBelowMinimum) {
        if (label == null) {
            return;
        }
        int minimum = getMinimumQuantity(item);
        if (minimum <= 1) {
            label.setVisibility(View.GONE);
            return;
        }
        label.setText(context.getString(R.string.minimum_order_qty, String.valueOf(minimum)));
        label.setTextColor(ContextCompat.getColor(context, isBelowMinimum ? R.color.red : R.color.color_484848));
        label.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the maximum order quantity in the error colour.
     */
    public static void setMaxQtyLabel(final int maxQuantity, final TextView label, final Context context) {
        if (label == null) {
            return;
        }
        label.setText(context.getString(R.string.maximum_order_qty, String.valueOf(maxQuantity)));
        label.setTextColor(ContextCompat.getColor(context, R.color.red));
        label.setVisibility(View.VISIBLE);
    }

    private static int getMinimumQuantity(final RetailItemCommunication item) {
        if (item == null || item.getStockAvailability() == null) {
            return 1;
        }
        List<StockAvailability> availability = item.getStockAvailability().getStockAvailability();
        return availability == null || availability.isEmpty() ? 1 : availability.get(0).getMinOrderQuantity();
    }

    /**
     * Shows the regular price's discount, its percentage and amount as the product list shows them;
     * hides the view unless the discount has both.
     */
    public static void setDiscountPrice(final RetailItemCommunication item, final TextView view, final Context context) {
        if (view == null) {
            return;
        }
        RetailItemCommPrice regular = item == null ? null : getRegularPrice(item);
        String discount = "";
        if (regular != null && regular.getDiscount() != null) {
            discount = regular.getDiscount().getDiscountAmount();
            if (TextUtils.isEmpty(discount)) {
                discount = regular.getDiscount().getDiscountPercentage();
            }
        }
        if (TextUtils.isEmpty(discount) || TextUtils.isEmpty(regular.getDiscount().getDiscountPercentage())
                || TextUtils.isEmpty(regular.getDiscount().getDiscountAmount())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(context.getString(R.string.price_discount, regular.getDiscount().getDiscountPercentage(),
                regular.getDiscount().getDiscountAmount()));
        view.setVisibility(View.VISIBLE);
    }
}
