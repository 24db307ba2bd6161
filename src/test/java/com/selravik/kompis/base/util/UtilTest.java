/*
 * Checks two Util string helpers against fixed inputs: capitalising the words of a name, and
 * normalising a media path before an image URL is built from it.
 */
package com.selravik.kompis.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Names shown on the profile and the media paths that image URLs are built from. */
public class UtilTest {

    @Test
    public void eachPartOfANameStartsWithACapital() {
        assertEquals("Anna Maria Svensson", Util.capitalizeFirstAndLastNameFirstletter("anna maria svensson"));
        // Only first letters change, so the later capital S stays as typed.
        assertEquals("ÅSa", Util.capitalizeFirstAndLastNameFirstletter("åSa"));
        assertEquals("", Util.capitalizeFirstAndLastNameFirstletter(""));
    }

    @Test
    public void mediaPathsStartWithOneSlashAndUseForwardSlashes() {
        assertEquals("/images/chair.jpg", Util.formatURL("images/chair.jpg"));
        assertEquals("/images/chair.jpg", Util.formatURL("/images/chair.jpg"));
        // Surrounding spaces are trimmed and the backslash becomes a forward slash.
        assertEquals("/images/chair.jpg", Util.formatURL(" images\\chair.jpg "));
    }
}
