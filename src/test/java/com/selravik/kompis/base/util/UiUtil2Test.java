/*
 * Checks how article numbers are formatted and how image file extensions are taken from paths.
 * Eight digits, with or without a leading S, get a dot after the third and sixth digit; seven
 * digits, nine digits and an empty string come back unchanged. The extension is the last dot part
 * of the path, lower-cased, with the query ignored.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How article numbers and image files are written and read in lists, receipts and notifications. */
@RunWith(RobolectricTestRunner.class)
public class UiUtil2Test {

    @Test
    public void articleNumbersReadInGroupsOfThreeThreeAndTwo() {
        assertEquals("123.456.78", UiUtil2.getFormattedArticle("12345678"));
        assertEquals("S123.456.78", UiUtil2.getFormattedArticle("S12345678"));
        assertEquals("1234567", UiUtil2.getFormattedArticle("1234567"));
        assertEquals("123456789", UiUtil2.getFormattedArticle("123456789"));
        assertEquals("", UiUtil2.getFormattedArticle(""));
    }

    @Test
    public void imageExtensionIsTheLastDotPartOfThePath() {
        assertEquals(".png", UiUtil2.getImageExtension("https://img.example/a/banner.PNG?w=200"));
        assertEquals(".jpg", UiUtil2.getImageExtension("banner.v2.jpg"));
        // The only dot here is in a directory name, not the file name, so there is no extension.
        assertEquals("", UiUtil2.getImageExtension("https://img.example/a.b/banner"));
        // Null gives an empty string rather than an exception.
        assertEquals("", UiUtil2.getImageExtension(null));
    }
}
