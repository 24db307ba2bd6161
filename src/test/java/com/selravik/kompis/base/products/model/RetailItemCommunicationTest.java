/*
 * Parses an item from JSON shaped like the product service's answer and checks its derived colour,
 * price and tax. It then writes the item through Java serialization, reads it back, and checks
 * that the copy equals the original and still holds its nested catalog data.
 */
package com.selravik.kompis.base.products.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** An item as the product service sends it: its colour, its prices, and its trip through an Intent. */
public class RetailItemCommunicationTest {

    /**
     * The item has two selection criteria: SIZE, and a lower-case "colour" criterion. Under
     * "colour", white points to item 20000001 and black to 20000002, which is this item's own
     * number. Since getColor is expected to give black although white comes first, the colour
     * follows the value whose item ref matches this item.
     */
    private static final String ITEM = "{\"ItemNo\":\"20000002\",\"ItemType\":\"ART\",\"ProductName\":\"CHAIR\","
            + "\"RetailItemCommPriceList\":{\"RetailItemCommPrice\":[{\"Price\":120.0,\"PriceExclTax\":\"100\"}]},"
            + "\"GPRCommSelectionCriteriaList\":{\"GPRCommSelectionCriteria\":["
            + "{\"SelectionCriteriaCode\":\"SIZE\",\"GPRCommSelectionCriteriaValueList\":{\"GPRCommSelectionCriteriaValue\":["
            + "{\"SelectionCriteriaValue\":\"large\",\"ItemRefList\":{\"ItemRef\":[{\"ItemType\":\"ART\",\"ItemNo\":\"20000002\"}]}}]}},"
            + "{\"SelectionCriteriaCode\":\"colour\",\"GPRCommSelectionCriteriaValueList\":{\"GPRCommSelectionCriteriaValue\":["
            + "{\"SelectionCriteriaValue\":\"white\",\"ItemRefList\":{\"ItemRef\":[{\"ItemType\":\"ART\",\"ItemNo\":\"20000001\"}]}},"
            + "{\"SelectionCriteriaValue\":\"black\",\"ItemRefList\":{\"ItemRef\":[{\"ItemType\":\"ART\",\"ItemNo\":\"20000002\"}]}}]}}]},"
            + "\"CatalogRefList\":{\"CatalogRef\":[{\"Catalog\":{\"CatalogId\":\"products\"},"
            + "\"CatalogElementList\":{\"CatalogElement\":[{\"CatalogElementId\":\"fu002\"}]}}]},"
            + "\"RetailItemImageList\":{\"RetailItemImage\":[{\"ImageSize\":\"S3\",\"ImageUrl\":\"https://img.example/a.jpg\"}]}}";

    @Test
    public void colourComesFromTheColourCriterionAndTheItemSurvivesSerialization() throws Exception {
        RetailItemCommunication item = new Gson().fromJson(ITEM, RetailItemCommunication.class);

        assertEquals("black", item.getColor());
        assertEquals(120f, item.getPrice(), 0f);
        // The tax is the price minus the price excluding tax: 120 − 100 = 20. PriceExclTax arrives
        // as the string "100".
        assertEquals(20f, item.getVat(), 0f);

        // The round trip needs every nested list and value class to be Serializable; writeObject
        // would throw NotSerializableException on any member that isn't.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(item);
        }
        RetailItemCommunication copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (RetailItemCommunication) in.readObject();
        }
        // Equality depends on the class's own equals. The colour and catalog element checks after
        // it show that nested values came back too.
        assertEquals(item, copy);
        assertEquals("black", copy.getColor());
        assertEquals("fu002", copy.getCatalogRefList().getCatalogRef().get(0).getCatalogElementList().getCatalogElement().get(0).getId());
    }
}
