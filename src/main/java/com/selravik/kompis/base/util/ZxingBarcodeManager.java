package com.selravik.kompis.base.util;

/**
 * Barcode rules for the codes the app reads and shows.
 */
public final class ZxingBarcodeManager {

    /** A family card number has 16 digits. */
    private static final int FAMILY_CARD_NUMBER_LENGTH = 16;
    /** Every family card number begins with these digits. */
    private static final String FAMILY_CARD_NUMBER_PREFIX = "999";

    private ZxingBarcodeManager() {
    }

    /**
     * @return true when the text is a family card number: 16 digits beginning with 999
     */
    public static boolean isFamilyCardNumber(final String number) {
        if (number == null || number.length() != FAMILY_CARD_NUMBER_LENGTH
                || !number.startsWith(FAMILY_CARD_NUMBER_PREFIX)) {
            return false;
        }
        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(i) < '0' || number.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
