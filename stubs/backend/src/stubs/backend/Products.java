/*
 * Stand-in for the app's backend: the product data of data.json, per market, rendered as the
 * app's RetailItemCommunication JSON (prices of the market, variants, stock in a store).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.served;
import static stubs.backend.Backend.str;

final class Products {

    private final Backend mBackend;
    private final ConfigHandlers mConfig;

    Products(Backend backend, ConfigHandlers config) {
        mBackend = backend;
        mConfig = config;
    }

    /** The config's country for the request's {cc} (a country or region code) when {lc} is one of its languages. */
    JsonObject market(Request r) {
        JsonObject country = mConfig.country(r.param("cc"));
        return mConfig.language(country, r.param("lc")) == null ? null : country;
    }

    String countryCode(Request r) {
        JsonObject country = market(r);
        return country == null ? null : country.get("countryCode").getAsString();
    }

    /** Products with a price in the market, in data order (a fresh list). */
    List<JsonObject> inMarket(String countryCode) {
        List<JsonObject> list = new ArrayList<>();
        if (countryCode == null) {
            return list;
        }
        for (JsonElement e : arr(mBackend.data, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (obj(p, "_prices").has(countryCode)) {
                list.add(p);
            }
        }
        return list;
    }

    JsonObject byNumber(String itemNo, String countryCode) {
        for (JsonObject p : inMarket(countryCode)) {
            if (p.get("ItemNo").getAsString().equals(itemNo)) {
                return p;
            }
        }
        return null;
    }

    double price(JsonObject p, String countryCode) {
        return obj(p, "_prices").get(countryCode).getAsDouble();
    }

    /** Units of the product in a store's stock (0 when the store keeps none); a combination has as many as its scarcest part allows. */
    int stock(JsonObject p, String storeNo) {
        JsonArray children = arr(obj(p, "RetailItemCommChildList"), "RetailItemCommChild");
        if (!children.isEmpty()) {
            int sets = Integer.MAX_VALUE;
            for (JsonElement c : children) {
                JsonObject child = c.getAsJsonObject();
                JsonObject part = null;
                for (JsonElement e : arr(mBackend.data, "products")) {
                    if (str(e.getAsJsonObject(), "ItemNo").equals(str(child, "ItemNo"))) {
                        part = e.getAsJsonObject();
                    }
                }
                sets = Math.min(sets, part == null ? 0 : stock(part, storeNo) / Math.max(1, child.get("Quantity").getAsInt()));
            }
            return sets;
        }
        JsonObject stock = obj(p, "_stock");
        return stock != null && storeNo != null && stock.has(storeNo) ? stock.get(storeNo).getAsInt() : 0;
    }

    /** Phrases searched per market, counted; the top searches come from them. */
    final Map<String, Map<String, Integer>> searched = new ConcurrentHashMap<>();

    void countSearch(String countryCode, String phrase) {
        if (countryCode != null && phrase != null && !phrase.isBlank()) {
            searched.computeIfAbsent(countryCode, k -> new ConcurrentHashMap<>()).merge(phrase.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
        }
    }

    /** The product as RetailItemCommunication for the request's market. */
    JsonObject render(JsonObject p, Request r) {
        String market = countryCode(r);
        JsonObject item = served(p).getAsJsonObject();
        JsonObject price = new JsonObject();
        price.addProperty("RetailPriceType", "RegularSalesUnitPrice");
        price.addProperty("Price", price(p, market));
        JsonArray prices = new JsonArray();
        prices.add(price);
        JsonObject family = obj(p, "_familyPrices");
        if (family != null && family.has(market)) {
            JsonObject offer = new JsonObject();
            offer.addProperty("RetailPriceType", "IKEAFamilySalesUnitPrice");
            offer.addProperty("Price", family.get(market).getAsDouble());
            prices.add(offer);
        }
        JsonObject priceList = new JsonObject();
        priceList.add("RetailItemCommPrice", prices);
        item.add("RetailItemCommPriceList", priceList);
        // The country and language the texts are in, by which the app tells whether its cached items still hold.
        JsonObject globalisation = new JsonObject();
        globalisation.addProperty("RetailCode", r.param("cc"));
        globalisation.addProperty("LanguageCode", r.param("lc"));
        item.add("GlobalisationContext", globalisation);

        // A combination's parts carry their names, packages and images.
        for (JsonElement c : arr(obj(item, "RetailItemCommChildList"), "RetailItemCommChild")) {
            JsonObject child = c.getAsJsonObject();
            JsonObject part = byNumber(str(child, "ItemNo"), market);
            if (part != null) {
                for (String key : new String[]{"ItemNoGlobal", "ProductName", "ProductNameGlobal", "ProductTypeName", "ItemNumberOfPackages", "RetailItemImageList"}) {
                    child.add(key, part.get(key).deepCopy());
                }
            }
        }

        // Variants: the market's products of the same "_gpr" group, by colour.
        String gpr = str(p, "_gpr");
        if (gpr != null) {
            JsonArray values = new JsonArray();
            JsonArray thumbnails = new JsonArray();
            for (JsonObject other : inMarket(market)) {
                if (gpr.equals(str(other, "_gpr"))) {
                    JsonObject ref = new JsonObject();
                    ref.addProperty("ItemNo", str(other, "ItemNo"));
                    ref.addProperty("ItemType", str(other, "ItemType"));
                    JsonArray refs = new JsonArray();
                    refs.add(ref);
                    JsonObject refList = new JsonObject();
                    refList.add("ItemRef", refs);
                    JsonObject value = new JsonObject();
                    value.addProperty("SelectionCriteriaValue", str(other, "ValidDesignText"));
                    value.add("ItemRefList", refList);
                    values.add(value);
                    JsonObject thumbnail = new JsonObject();
                    thumbnail.addProperty("imageUrl", firstImage(other));
                    thumbnail.addProperty("itemNo", str(other, "ItemNo"));
                    thumbnail.addProperty("itemType", str(other, "ItemType"));
                    thumbnails.add(thumbnail);
                }
            }
            JsonObject valueList = new JsonObject();
            valueList.add("GPRCommSelectionCriteriaValue", values);
            JsonObject criteria = new JsonObject();
            criteria.addProperty("SelectionCriteriaCode", "COLOUR");
            criteria.addProperty("SelectionCriteriaName", "Colour");
            criteria.add("GPRCommSelectionCriteriaValueList", valueList);
            JsonArray criteriaArray = new JsonArray();
            criteriaArray.add(criteria);
            JsonObject criteriaList = new JsonObject();
            criteriaList.add("GPRCommSelectionCriteria", criteriaArray);
            item.add("GPRCommSelectionCriteriaList", criteriaList);
            JsonObject description = new JsonObject();
            description.addProperty("numberOfVariants", thumbnails.size());
            description.add("variants", thumbnails);
            item.add("gprDescription", description);
        }

        // Stock in the store the request names ("storeNo" or "store"), as the product page reads it.
        JsonObject storeRef = mConfig.storeOf(r.param("cc"), r.query("storeNo", r.query("store", null)));
        String store = storeRef == null ? null : str(storeRef, "StoreNo");
        if (store != null) {
            JsonArray availability = new JsonArray();
            availability.add(stockAvailability(p, store));
            JsonObject stock = new JsonObject();
            stock.add("StockAvailability", availability);
            item.add("StockAvailability", stock);
        }
        return item;
    }

    static String firstImage(JsonObject p) {
        JsonArray images = arr(obj(p, "RetailItemImageList"), "RetailItemImage");
        return images.isEmpty() ? null : str(images.get(0).getAsJsonObject(), "ImageUrl");
    }

    /** One StockAvailability entry: the store's units, the derived availability word, the location and the order limits (at least "_minOrder" or 1, at most the units). */
    JsonObject stockAvailability(JsonObject p, String storeNo) {
        int units = stock(p, storeNo);
        JsonObject retail = new JsonObject();
        retail.addProperty("StoreNo", storeNo);
        retail.addProperty("AvailableStock", units);
        retail.addProperty("AvailableStockType", "CASHCARRY");
        retail.addProperty("SalesMethodCode", str(p, "_salesMethod") == null ? "1" : str(p, "_salesMethod"));
        retail.addProperty("RecommendedSalesLocation", str(p, "_location"));
        retail.addProperty("InStockProbabilityCode", probability(units));
        // In the store's range (sold there, even with none left) when its "_stock" names the store.
        JsonObject range = obj(p, "_stock");
        String inRange = range != null && range.has(storeNo) ? "YES" : "NO";
        retail.addProperty("InStockRangeCode", inRange);
        retail.addProperty("InCustomerOrderRangeCode", inRange);
        JsonObject key = new JsonObject();
        key.addProperty("ItemNo", str(p, "ItemNo"));
        key.addProperty("ItemType", str(p, "ItemType"));
        JsonObject entry = new JsonObject();
        entry.add("RetailItemAvailability", retail);
        entry.add("ItemKey", key);
        entry.addProperty("productAvailability", units == 0 ? "OUT_OF_STOCK" : units < 5 ? "LOW_STOCK" : "IN_STOCK");
        entry.addProperty("minOrderQuantity", str(p, "_minOrder") == null ? "1" : str(p, "_minOrder"));
        entry.addProperty("maxOrderQuantity", String.valueOf(Math.max(units, 1)));
        return entry;
    }

    static String probability(int units) {
        return units == 0 ? "LOW" : units < 5 ? "MEDIUM" : "HIGH";
    }
}
