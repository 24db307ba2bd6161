package com.selravik.kompis.mcommerce.checkout;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.PriceUtil;

import timber.log.Timber;

/**
 * Various util methods for checkout module.
 */
public class CheckoutUtil {

    /**
     * Matches one whitespace character; replaceAll removes every match, e.g. "12 3 45" becomes
     * "12345".
     */
    private static final String REG_EXP_REMOVE_SPACE = "\\s";

    private CheckoutUtil() {
        // no instances
    }

    // Date formats used in checkout.
    public static final String DATE_FORMAT_FROM = "dd MMMM, HH:mm";
    public static final String DATE_FORMAT_TO = "HH:mm";

    // Constants for payment brands
    public static final String PAYMENT_BRAND_AMEX = "AMEX";
    public static final String PAYMENT_BRAND_DISCOVER = "DISCOVER";
    public static final String PAYMENT_BRAND_VISA = "VISA";
    public static final String PAYMENT_BRAND_MASTER_CARD = "MASTER";
    public static final String PAYMENT_BRAND_JCB = "JCB";
    public static final String PAYMENT_BRAND_GOOGLE_PAY = "GOOGLEPAY";

    // Global constants
    public static final String DEFAULT_MASKED_NUMBER = "*****";

    /**
     * Compares postalcodes by removing white space first.
     *
     * @param expected the one to be compared with
     * @param postCode the other one to be compared with
     * @return true if the postCodes are the same
     */
    public static boolean isPostalCodeEqual(String expected, String postCode) {
        // Both arguments must be non-null. Case is ignored as well, so "ab1 2cd" equals "AB12CD".
        return expected.replaceAll(REG_EXP_REMOVE_SPACE, "").equalsIgnoreCase(postCode.replaceAll(REG_EXP_REMOVE_SPACE, ""));
    }

    /**
     * Method to get Price as String with its currency.
     * First checks currency code parameter with code got from {@link com.selravik.kompis.base.AppConfigManager}
     * if it maches then currency symbol is appended else code.
     * Format of the price is taken from {@link com.selravik.kompis.base.util.BasePriceUtil}
     *
     * @param price        the price to be formatted
     * @param currencyCode currency code
     * @return the price formated with its currency code
     */
    @NonNull
    public static String getPriceWithCurrency(float price, @NonNull String currencyCode) {
        String currencyToAppend = currencyCode;
        // A code that differs from the configured one is only logged. The raw code, e.g. "USD", is
        // then appended instead of the configured symbol.
        if (!currencyCode.equalsIgnoreCase(AppConfigManager.getInstance().getCurrency().getCode())) {
            Timber.e("Currency code in delivery price: %s, does not match the code in config: %s",
                    currencyCode,
                    AppConfigManager.getInstance().getCurrency().getCode());
        } else {
            currencyToAppend = AppConfigManager.getCurrencySymbol();
        }

        // The sign only chooses the format. The number goes in as its absolute value, so -12.5
        // fills the negative format with a formatted 12.5.
        final String priceWithCurrencyFormat = price >= 0 ? BasePriceUtil.getPositiveFormat() : BasePriceUtil.getNegativeFormat();
        return BasePriceUtil.replaceCurrencySymbolAndPrice(priceWithCurrencyFormat,
                currencyToAppend, PriceUtil.getFormattedPrice(Math.abs(price), true));
    }
}
