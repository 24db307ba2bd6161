/*
 * Checks how ProductScheme reads the last segment of a product link. Eight digits give an article
 * of type ART, with the digits as its number. A leading "s" gives a combination of type SPR, with
 * the prefix dropped from the number. A word, or a bare "s" with no number after it, is not valid.
 */
package com.selravik.kompis.base.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** How the last segment of a product link names the product to open. */
public class ProductSchemeTest {

    @Test
    public void digitsAreAnArticleAnSPrefixAComboAndAnythingElseIsRefused() {
        ProductScheme article = new ProductScheme("12345678");
        assertTrue(article.isValid());
        assertEquals("12345678", article.getProductNo());
        assertEquals("ART", article.getProductType());

        ProductScheme combination = new ProductScheme("s87654321");
        assertTrue(combination.isValid());
        assertEquals("87654321", combination.getProductNo());
        assertEquals("SPR", combination.getProductType());

        assertFalse(new ProductScheme("sofa").isValid());
        assertFalse(new ProductScheme("s").isValid());
    }
}
