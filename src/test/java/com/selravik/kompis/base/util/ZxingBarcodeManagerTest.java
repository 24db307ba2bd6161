/*
 * Checks ZxingBarcodeManager.isFamilyCardNumber, which accepts exactly sixteen characters, all
 * digits, beginning with 999. Each rejected input breaks one of these rules: null, fifteen digits,
 * seventeen digits, another prefix, a trailing letter, or embedded spaces.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which typed or deep-linked numbers are taken as family card numbers. */
public class ZxingBarcodeManagerTest {

    @Test
    public void onlySixteenDigitsStartingWith999AreFamilyCardNumbers() {
        assertTrue(ZxingBarcodeManager.isFamilyCardNumber("9991234567890123"));

        assertFalse(ZxingBarcodeManager.isFamilyCardNumber(null));
        assertFalse(ZxingBarcodeManager.isFamilyCardNumber("999123456789012"));
        assertFalse(ZxingBarcodeManager.isFamilyCardNumber("99912345678901234"));
        assertFalse(ZxingBarcodeManager.isFamilyCardNumber("1231234567890123"));
        assertFalse(ZxingBarcodeManager.isFamilyCardNumber("999123456789012a"));
        assertFalse(ZxingBarcodeManager.isFamilyCardNumber("9991 2345678 0123"));
    }
}
