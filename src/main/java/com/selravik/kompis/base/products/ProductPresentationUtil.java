/*
 * Static helpers that turn price and fee data into text for TextViews. displayPrice reads a
 * PriceGroup and may swap its main and unit figures for area prices. It then passes the main
 * figure to setPriceWithUnit. For non-global display, setPriceWithUnit calls setPriceUnitFont,
 * which shrinks the unit suffix and moves it to a second line when the first line would be cut
 * off. getValidDateText and getValidUptoDate format validity dates with the calendar system from
 * AppConfigManager. getFeeText builds an HTML fragment listing fees with amounts from
 * getPriceWithCurrency.
 */
package com.selravik.kompis.base.products;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemFee;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.PriceUtil;

import java.util.Objects;

public class ProductPresentationUtil {

    /**
     * getFeeText compares the fee type with this value, ignoring case, to choose the eco fee
     * label.
     */
    public static final String ECO = "ECO";


    /**
     * The private constructor stops instantiation; every member is static.
     */
    private ProductPresentationUtil() {
    }


    /**
     * Renders the value followed by the metric on one line, with the metric in a smaller absolute
     * pixel size. For example, value "199" and metric "/pk" give "199/pk", with the small span
     * covering indices 3 to 6.
     */
    public static void setPriceUnitFont(Context context, boolean isGlobal, String priceValue, String priceMetric, TextView priceTextView) {

        final int priceMetricFont = getPriceMetricFont(isGlobal, context);

        priceTextView.setSingleLine(true);

        String completePriceString = priceValue + priceMetric;

        Spannable spannable = new SpannableString(completePriceString);
        spannable.setSpan(new AbsoluteSizeSpan(priceMetricFont), priceValue.length(), completePriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Whether the text fits can only be known after layout, so a one-shot pre-draw listener
        // checks whether the first line was ellipsized.
        priceTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself at once so the check runs only for the next draw.
                // The newline test below also stops text that is already wrapped from being
                // wrapped again.
                priceTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (priceTextView.getLayout() != null && priceTextView.getLayout().getEllipsisCount(0) > 0 && !priceTextView.getText().toString().contains("\n")) {
                    // Rebuilds the text as "199\n/pk", with the small span starting at the
                    // newline, then allows more than one line so the metric drops below the value.
                    String newCompletePriceString = priceValue + "\n" + priceMetric;
                    Spannable spannableElipsis = new SpannableString(newCompletePriceString);
                    spannableElipsis.setSpan(new AbsoluteSizeSpan(priceMetricFont), priceValue.length(), newCompletePriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceTextView.setText(spannableElipsis);
                    priceTextView.setSingleLine(false);
                } else if (priceTextView.getLayout() != null && priceTextView.getLayout().getEllipsisCount(0) <= 0 && !priceTextView.getText().toString().contains("\n")) {
                    priceTextView.setSingleLine(true);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });

        // The text is set after the listener is added, so the layout the listener inspects is the
        // one for this text.
        priceTextView.setText(spannable);
    }


    /**
     * Returns the price suffix, which the area case replaces. The group's suffix must be non-null.
     * For non-global display with a unit view, its unit figure and unit suffix must also be
     * non-null. priceValidTime must be non-null too, because it is used without a check.
     */
    public static String displayPrice(final Context context, final TextView priceValue, final TextView priceUnit, final TextView priceValidTime, final boolean isGlobal, final DisplayPriceInfo displayPriceInfo,
                                      final boolean shouldDisplayPriceValidityDate, PriceGroup priceGroup) {
        String priceSuffix = priceGroup.getPriceSuffix();
        String priceString = priceGroup.getPriceUnitSuffix();
        String priceLabelText = priceGroup.getPriceUnit();
        String regularPrice = priceGroup.getPrice();


        final String positiveFormat = BasePriceUtil.getPositiveFormat();
        // For area prices outside global display, the main view and the unit view trade figures,
        // and unit-price display is forced on. For example, price P, unit price U, suffix "S/AREA"
        // and unit suffix T become main U with suffix T, and a unit line of P followed by "S/" and
        // the pk text.
        if (priceSuffix.contains("AREA") && !isGlobal) {
            String areaSuffix = priceSuffix.replace("AREA", context.getResources().getText(R.string.pk));
            priceSuffix = priceString;
            priceString = areaSuffix;
            String unitPrice = regularPrice;
            regularPrice = priceLabelText;
            priceLabelText = unitPrice;
            displayPriceInfo.setDisplayUnitPrice(true);
        }
        // Both figures go through the positive format with the configured currency symbol before
        // they are shown.
        setPriceWithUnit(context, priceValue, isGlobal, priceSuffix, BasePriceUtil.replaceCurrencySymbolAndPrice(positiveFormat, AppConfigManager.getCurrencySymbol(), regularPrice));
        if (!isGlobal && priceUnit != null) {
            // The unit line is hidden unless unit-price display is on and both its figure and its
            // suffix are non-empty. Otherwise "MULTIPACK" in the suffix is replaced by the piece
            // text.
            if (!displayPriceInfo.isDisplayUnitPrice() || priceLabelText.isEmpty() || priceString.isEmpty()) {
                priceUnit.setVisibility(GONE);
            } else {
                priceUnit.setVisibility(VISIBLE);
                if (priceString.contains("MULTIPACK")) {
                    priceString = priceString.replace("MULTIPACK", context.getResources().getText(R.string.piece));
                }
                priceUnit.setText(String.format("%s%s", BasePriceUtil.replaceCurrencySymbolAndPrice(positiveFormat, AppConfigManager.getCurrencySymbol(), priceLabelText), priceString));
            }
        }
        // The validity line is built from the group's from and to dates only when the caller asks
        // for it, and is hidden otherwise.
        if (shouldDisplayPriceValidityDate) {
            priceValidTime.setVisibility(VISIBLE);
            priceValidTime.setText(getValidDateText(context, priceGroup.getValidFromDateTime(), priceGroup.getValidToDateTime()));
        } else {
            priceValidTime.setVisibility(GONE);
        }
        return priceSuffix;
    }


    /**
     * A null view is skipped. Only non-global display with a non-empty metric gets the split
     * formatting; otherwise the metric is left out and the plain price string may wrap freely.
     */
    public static void setPriceWithUnit(Context context, TextView priceValue, boolean isGlobal, String priceMetric, String priceString) {
        if (priceValue != null) {
            if (!TextUtils.isEmpty(priceMetric) && !isGlobal) {
                setPriceUnitFont(context, isGlobal, priceString, priceMetric, priceValue);
            } else {
                priceValue.setSingleLine(false);
                priceValue.setText(priceString);
            }
        }
    }


    /**
     * Returns an empty string when both dates are empty. If only one date is present, the other
     * side is still formatted and joined in the form "label from - to suffix".
     */
    public static String getValidDateText(Context context, String fromDateStr, String toDateStr) {
        String validDate = "";
        if (!TextUtils.isEmpty(fromDateStr) || !TextUtils.isEmpty(toDateStr)) {
            final String validDateText = context.getString(R.string.price_valid);
            final String validUptoText = context.getString(R.string.or_while_supplies_last);
            final String calenderSystem = AppConfigManager.getInstance().getCalendar();
            final String fromDate = DateUtil.formatDate(fromDateStr, calenderSystem);
            final String toDate = DateUtil.formatDate(toDateStr, calenderSystem);
            validDate = validDateText + " " + fromDate + " - " + toDate + " " + validUptoText;
        }
        return validDate;
    }


    /**
     * The argument is a date string. It throws NullPointerException when formatting yields null.
     */
    public static String getValidUptoDate(String validToDateTime) {
        // Uses the same configured calendar system as getValidDateText.
        final String calenderSystem = AppConfigManager.getInstance().getCalendar();
        return Objects.requireNonNull(DateUtil.formatDate(validToDateTime, calenderSystem));
    }


    /**
     * Builds HTML, not plain text: each fee becomes a coloured label in a font tag followed by its
     * formatted amount. The result is an empty string when the PRF setting is off or when the fee
     * list is missing or empty.
     */
    public static String getFeeText(Context context, RetailItemCommunication retailItemCommunication) {
        final StringBuilder feeStringBuilder = new StringBuilder();

        if (AppConfigManager.getInstance().isEnablePrf()) {
            //show fee
            if (retailItemCommunication.getRetailItemFeeList() != null && retailItemCommunication.getRetailItemFeeList().getRetailItemFee() != null && !retailItemCommunication.getRetailItemFeeList().getRetailItemFee().isEmpty()) {
                final int feeQuantity = retailItemCommunication.getRetailItemFeeList().getRetailItemFee().size();
                for (int feeIterator = 0; feeIterator < feeQuantity; feeIterator++) {
                    final RetailItemFee retailItemFee = retailItemCommunication.getRetailItemFeeList().getRetailItemFee().get(feeIterator);
                    if (retailItemFee != null) {
                        // Fees of type ECO, in any letter case, get the eco label; every other
                        // type gets the WEEE label.
                        final int feeTypeToShow = ECO.equalsIgnoreCase(retailItemFee.getFeeType()) ? R.string.eco_fee : R.string.prf_weee;
                        final String feeType = context.getResources().getString(feeTypeToShow);
                        final String price = getPriceWithCurrency(retailItemFee.getFeeAmount());
                        String seperator = "";
                        // Separators follow list position. With three fees, index 0 gets ", " and
                        // index 1 gets " and ", so the output reads "A x, B y and C z"; a single
                        // fee gets no separator.
                        if (feeQuantity > 1) {
                            if (feeIterator < feeQuantity - 2) {
                                seperator = ", ";
                            } else if (feeIterator == feeQuantity - 2) {
                                seperator = " " + context.getResources().getString(R.string.and) + " ";
                            }
                        }
                        // The colour is the resolved ARGB int, appended as a decimal number.
                        feeStringBuilder.append("<font color='").append(ContextCompat.getColor(context, R.color.blue)).append("'>").append(feeType).append("</font> ").append(price).append(seperator);
                    }
                }
            }
        }

        return feeStringBuilder.toString();
    }


    /**
     * Formats the amount with PriceUtil, then places it into the positive price format with the
     * configured currency symbol.
     */
    public static String getPriceWithCurrency(float feeAmount) {
        String formattedPrice = PriceUtil.getFormattedPrice(feeAmount, true);
        return BasePriceUtil.replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(), AppConfigManager.getCurrencySymbol(), formattedPrice);
    }

    /**
     * Global display uses the metric font dimension and local display uses the retail unit
     * dimension; both are pixel sizes for AbsoluteSizeSpan.
     */
    private static int getPriceMetricFont(boolean isGlobal, Context context) {
        int priceMetricFont;
        if (isGlobal) {
            priceMetricFont = context.getResources().getDimensionPixelSize(R.dimen.product_price_metric_font_size);
        } else {
            priceMetricFont = context.getResources().getDimensionPixelSize(R.dimen.product_retail_bti_unit_text_size);
        }
        return priceMetricFont;
    }

}
