/*
 * Parses an instant-search answer with Gson into SikInstantSearch and checks the rows
 * getSortedItems builds from it. Four results go in: a completion that also has a category, a
 * result with a blank label and completion text, a category, and a product; three typed rows must
 * come out, the completion first.
 */
package com.selravik.kompis.search.model.instantSearch;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.selravik.kompis.search.model.DisplayItems;

import java.util.List;

import org.junit.Test;

/** How an instant search answer becomes suggestion rows. */
public class SikInstantSearchTest {

    @Test
    public void eachResultGivesOneRowCompletionFirstAndEmptyOnesNone() {
        // Each result carries actionTokens, label and metadata plus one or more of completion,
        // category and product, mirroring the answer's layout.
        String json = "{\"result\":["
                + "{\"actionTokens\":[],\"label\":\"sofa bed\",\"metadata\":\"\","
                + "\"completion\":{\"metadata\":\"\",\"text\":\"sofa bed\"},"
                + "\"category\":{\"key\":\"c1\",\"name\":\"Sofas\",\"url\":\"u\"}},"
                + "{\"actionTokens\":[],\"label\":\"\",\"metadata\":\"\",\"completion\":{\"metadata\":\"\",\"text\":\"\"}},"
                + "{\"actionTokens\":[],\"label\":\"Sofas\",\"metadata\":\"\",\"category\":{\"key\":\"c1\",\"name\":\"Sofas\",\"url\":\"u\"}},"
                + "{\"actionTokens\":[],\"label\":\"KIVIK\",\"metadata\":\"\",\"product\":{\"availability\":[],\"colors\":[],"
                + "\"currencyCode\":\"SEK\",\"features\":[],\"id\":\"123\",\"itemMeasureReferenceText\":\"\",\"itemNoGlobal\":\"123\","
                + "\"lastChance\":false,\"mainImageUrl\":\"\",\"name\":\"KIVIK\",\"onlineSellable\":true,\"pipUrl\":\"\","
                + "\"priceNumeral\":10.0,\"quickFacts\":[],\"tag\":\"\",\"typeName\":\"sofa\"}}]}";

        List<DisplayItems> rows = new Gson().fromJson(json, SikInstantSearch.class).getSortedItems();

        // Four results give three rows: the "sofa bed" completion as TEXT_SEARCH at position 0,
        // then a CATEGORY row, then the PRODUCT row whose id is 123.
        assertEquals(3, rows.size());
        assertEquals(DisplayItems.TEXT_SEARCH, rows.get(0).getType());
        assertEquals("sofa bed", ((Completion) rows.get(0)).getText());
        assertEquals(DisplayItems.CATEGORY, rows.get(1).getType());
        assertEquals(DisplayItems.PRODUCT, rows.get(2).getType());
        assertEquals("123", ((Product) rows.get(2)).getId());
    }
}
