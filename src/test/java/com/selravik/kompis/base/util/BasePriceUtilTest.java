/*
 * Checks how BasePriceUtil writes and reads amounts. The locales are fixed, so the results don't
 * depend on the machine's default locale. The tests cover where the currency symbol goes, how
 * decimals and grouping are formatted, and which server strings parse to a float.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Locale;

import org.junit.Test;

/** How amounts are written and read: the market's currency position, separators and decimals. */
public class BasePriceUtilTest {

    private static final Locale SWEDEN = new Locale("sv", "SE");

    @Test
    public void currencySymbolStandsWhereTheMarketWritesIt() {
        // In the pattern, %n stands for the amount and %s for the symbol. Sweden puts the symbol
        // after the amount with a space; the US puts it before with no space.
        assertEquals("%n %s", BasePriceUtil.getPositiveFormat(SWEDEN));
        assertEquals("%s%n", BasePriceUtil.getPositiveFormat(Locale.US));
        assertEquals("1 495 kr", BasePriceUtil.replaceCurrencySymbolAndPrice("%n %s", "kr", "1 495"));
        assertEquals("$2.50/m²", BasePriceUtil.replaceCurrencySymbolAndPrice("%s%n", "$", "2.50") + "/m²");
    }

    @Test
    public void decimalsShowOnlyForPartAmountsAndWholeAmountsRound() {
        // Swedish grouping uses a no-break space (U+00A0), not a plain space, and a decimal comma.
        assertEquals("1\u00a0495", BasePriceUtil.getFormattedPrice(1495f, true, SWEDEN));
        assertEquals("12,50", BasePriceUtil.getFormattedPrice(12.5f, true, SWEDEN));
        assertEquals("1,299.99", BasePriceUtil.getFormattedPrice(1299.99f, true, Locale.US));
        // Part amounts keep two decimals, and 2.675 is expected to show as 2.68.
        assertEquals("2.68", BasePriceUtil.getFormattedPrice(2.675f, true, Locale.US));
        // With false, 12.5 is expected to round to the whole amount 13.
        assertEquals("13", BasePriceUtil.getFormattedPrice(12.5f, false, SWEDEN));
    }

    @Test
    public void serverAmountsAreReadWhicheverSeparatorsTheyUse() throws ParseException {
        // Either a comma or a point is taken as the decimal mark, so "1 299,50" and "1,299.50"
        // both give 1299.5.
        assertEquals(1299.5f, BasePriceUtil.parseStringToFloat("1 299,50"), 0f);
        assertEquals(1299.5f, BasePriceUtil.parseStringToFloat("1,299.50"), 0f);
        assertEquals(12.5f, BasePriceUtil.parseStringToFloat("12.5"), 0f);
        // Each of these strings must throw ParseException; "12abc" shows that a leading number
        // followed by letters is not read as a partial value.
        for (String text : new String[]{"", "abc", "12abc"}) {
            try {
                BasePriceUtil.parseStringToFloat(text);
                fail(text);
            } catch (ParseException expected) {
                // not a number
            }
        }
    }
}
