/*
 * Stand-in for the app's backend: product details, stock in stores, instant and top searches,
 * store campaigns and visiting hours, over data.json.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.served;
import static stubs.backend.Backend.str;

final class ProductHandlers {

    private final Backend mBackend;
    private final ConfigHandlers mConfig;
    private final Products mProducts;
    private final CatalogHandlers mCatalog;

    ProductHandlers(Backend backend, ConfigHandlers config, Products products, CatalogHandlers catalog) {
        mBackend = backend;
        mConfig = config;
        mProducts = products;
        mCatalog = catalog;
    }

    void register() {
        mBackend.on("GET", "catalog/v2/{cc}/{lc}/product/{products}", this::products);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/stock/cia", this::stock);
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/sikinstantsearch", this::instantSearch);
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/siktopsearch", this::topSearch);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/campaigns/{storeId}", this::campaigns);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/visitorhours/{storeId}", this::visitorHours);
    }

    /**
     * "products" is a comma-separated list of item numbers (an "ART,"/"SPR," type prefix per item is allowed), or of
     * barcodes of goods without an article, which answer with their till data.
     */
    private Reply products(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonArray found = new JsonArray();
        for (String id : r.param("products").split(",")) {
            String itemNo = id.replaceAll("[^0-9]", "");
            JsonObject p = mProducts.byNumber(itemNo, market);
            if (p != null) {
                found.add(mProducts.render(p, r));
            }
            for (JsonElement b : arr(mBackend.data, "barcodes")) {
                if (itemNo.equals(str(b.getAsJsonObject(), "Barcode_number"))) {
                    found.add(b);
                }
            }
        }
        return found.isEmpty() ? Reply.error(404, "No such product") : Reply.ok(found);
    }

    /**
     * Stock of items ("itemnos", comma-separated) in one store ("store") or in all the market's
     * stores; answered in both shapes the app reads from this call (StockAvailability and the
     * availabilities/salesLocations lists).
     */
    private Reply stock(Request r) {
        String market = mProducts.countryCode(r);
        JsonArray stores = mConfig.storesOf(r.param("cc"), r.param("lc"));
        if (market == null || stores == null) {
            return Reply.error(404, "Unknown market");
        }
        String only = r.query("store", null);
        if (only != null) {
            JsonObject store = mConfig.storeOf(r.param("cc"), only);
            if (store == null) {
                return Reply.error(404, "Unknown store");
            }
            only = str(store, "StoreNo");
        }
        JsonArray stockAvailability = new JsonArray();
        JsonArray availabilities = new JsonArray();
        JsonArray salesLocations = new JsonArray();
        for (String itemNo : r.query("itemnos", "").split(",")) {
            JsonObject p = mProducts.byNumber(itemNo.trim(), market);
            if (p == null) {
                continue;
            }
            for (JsonElement s : stores) {
                String storeNo = str(s.getAsJsonObject(), "StoreNo");
                if (only != null && !only.equals(storeNo)) {
                    continue;
                }
                stockAvailability.add(mProducts.stockAvailability(p, storeNo));
                availabilities.add(ciaAvailability(p, storeNo));
                salesLocations.add(salesLocation(p, storeNo));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("StockAvailability", stockAvailability);
        answer.add("availabilities", availabilities);
        answer.add("salesLocations", salesLocations);
        answer.addProperty("timestamp", LocalDateTime.now().withNano(0) + "Z");
        answer.addProperty("traceId", Long.toHexString(System.nanoTime()));
        return Reply.ok(answer);
    }

    private JsonObject ciaAvailability(JsonObject p, String storeNo) {
        int units = mProducts.stock(p, storeNo);
        String now = LocalDateTime.now().withNano(0) + "Z";
        JsonObject colour = new JsonObject();
        colour.addProperty("rgbDec", units == 0 ? "224,7,20" : units < 5 ? "255,168,0" : "10,138,0");
        colour.addProperty("rgbHex", units == 0 ? "#E00714" : units < 5 ? "#FFA800" : "#0A8A00");
        JsonObject day = new JsonObject();
        day.add("colour", colour);
        day.addProperty("messageType", units == 0 ? "OUT_OF_STOCK" : units < 5 ? "LOW_IN_STOCK" : "HIGH_IN_STOCK");
        JsonObject probability = new JsonObject();
        probability.add("thisDay", day);
        probability.addProperty("updateDateTime", now);
        JsonObject single = new JsonObject();
        single.add("probability", probability);
        single.addProperty("quantity", units);
        single.addProperty("updateDateTime", now);
        JsonObject range = new JsonObject();
        range.addProperty("inRange", true);
        JsonObject cashCarry = new JsonObject();
        cashCarry.add("availability", single);
        cashCarry.add("range", range);
        cashCarry.addProperty("unitOfMeasure", "PIECE");
        JsonObject homeDelivery = new JsonObject();
        homeDelivery.add("range", range);
        homeDelivery.add("availability", single);
        JsonObject buying = new JsonObject();
        buying.add("cashCarry", cashCarry);
        buying.add("homeDelivery", homeDelivery);
        JsonObject a = new JsonObject();
        a.addProperty("availableForCashCarry", units > 0);
        a.add("buyingOption", buying);
        a.add("classUnitKey", classUnit(storeNo));
        a.add("itemKey", itemKey(p));
        a.addProperty("availableForHomeDelivery", p.get("OnlineSellable").getAsBoolean());
        return a;
    }

    private JsonObject salesLocation(JsonObject p, String storeNo) {
        String location = String.valueOf(str(p, "_location"));
        String[] aisleBin = location.split("-", 2);
        JsonObject aisle = new JsonObject();
        aisle.addProperty("aisle", aisleBin[0]);
        aisle.addProperty("bin", aisleBin.length > 1 ? aisleBin[1] : "");
        JsonObject place = new JsonObject();
        place.add("aisleAndBin", aisle);
        place.addProperty("id", storeNo + "-" + location);
        place.addProperty("recommendationRank", "1");
        place.addProperty("type", "SELF_SERVE");
        JsonArray places = new JsonArray();
        places.add(place);
        JsonObject s = new JsonObject();
        s.add("classUnitKey", classUnit(storeNo));
        s.add("itemKey", itemKey(p));
        s.add("salesLocations", places);
        return s;
    }

    private static JsonObject classUnit(String storeNo) {
        JsonObject key = new JsonObject();
        key.addProperty("classUnitCode", storeNo);
        key.addProperty("classUnitType", "STO");
        return key;
    }

    private static JsonObject itemKey(JsonObject p) {
        JsonObject key = new JsonObject();
        key.addProperty("itemNo", str(p, "ItemNo"));
        key.addProperty("itemType", str(p, "ItemType"));
        return key;
    }

    /** Completions, categories and products that match "q". */
    private Reply instantSearch(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        String q = r.query("q", "").trim();
        JsonArray result = new JsonArray();
        if (!q.isEmpty()) {
            String currency = currency(r);
            java.util.Set<String> completed = new java.util.TreeSet<>();
            for (JsonObject p : mProducts.inMarket(market)) {
                String name = str(p, "ProductName");
                if (name.toLowerCase(Locale.ROOT).startsWith(q.toLowerCase(Locale.ROOT)) && completed.add(name)) {
                    JsonObject completion = new JsonObject();
                    completion.addProperty("metadata", "");
                    completion.addProperty("text", name.toLowerCase(Locale.ROOT));
                    result.add(entry("completion", completion, name));
                }
            }
            for (JsonElement c : mCatalog.categoriesMatching(q, r.param("lc"))) {
                JsonObject category = new JsonObject();
                category.addProperty("key", str(c.getAsJsonObject(), "id"));
                category.addProperty("name", str(c.getAsJsonObject(), "name"));
                category.addProperty("url", "category/" + str(c.getAsJsonObject(), "id"));
                result.add(entry("category", category, str(c.getAsJsonObject(), "name")));
            }
            for (JsonObject p : mProducts.inMarket(market)) {
                if (mCatalog.matches(q).test(p)) {
                    result.add(entry("product", instantProduct(p, market, currency), str(p, "ProductName")));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return Reply.ok(answer);
    }

    private String currency(Request r) {
        JsonObject language = mConfig.language(mConfig.country(r.param("cc")), r.param("lc"));
        return String.valueOf(str(obj(language, "currency"), "code"));
    }

    private static JsonObject entry(String kind, JsonObject item, String label) {
        JsonObject e = new JsonObject();
        e.add("actionTokens", new JsonArray());
        e.addProperty("label", label);
        e.addProperty("metadata", kind);
        e.add(kind, item);
        return e;
    }

    private JsonObject instantProduct(JsonObject p, String market, String currency) {
        JsonObject colour = new JsonObject();
        colour.addProperty("hex", String.valueOf(str(p, "_hex")));
        colour.addProperty("id", String.valueOf(str(p, "ValidDesignText")));
        colour.addProperty("name", String.valueOf(str(p, "ValidDesignText")));
        JsonArray colours = new JsonArray();
        colours.add(colour);
        JsonObject o = new JsonObject();
        o.add("availability", new JsonArray());
        o.add("colors", colours);
        o.addProperty("currencyCode", currency);
        o.add("features", new JsonArray());
        o.addProperty("id", str(p, "ItemNo"));
        o.addProperty("itemMeasureReferenceText", String.valueOf(str(p, "ItemMeasureReferenceTextMetric")));
        o.addProperty("itemNoGlobal", str(p, "ItemNo"));
        o.addProperty("lastChance", arr(p, "_groups").contains(new com.google.gson.JsonPrimitive("lastchance")));
        o.addProperty("mainImageUrl", String.valueOf(Products.firstImage(p)));
        o.addProperty("name", str(p, "ProductName"));
        o.addProperty("onlineSellable", p.get("OnlineSellable").getAsBoolean());
        o.addProperty("pipUrl", "https://shop.example/" + market + "/p/" + str(p, "ItemNo"));
        o.addProperty("priceNumeral", mProducts.price(p, market));
        o.add("quickFacts", new JsonArray());
        o.addProperty("tag", arr(p, "_groups").contains(new com.google.gson.JsonPrimitive("new")) ? "NEW" : "");
        o.addProperty("typeName", str(p, "ProductTypeName"));
        return o;
    }

    /** The market's most searched phrases, then the data file's seed phrases, ten at most. */
    private Reply topSearch(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonArray result = new JsonArray();
        mProducts.searched.getOrDefault(market, Map.of()).entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10).forEach(e -> result.add(phrase(e.getKey())));
        for (JsonElement seed : arr(mBackend.data, "topSearches")) {
            if (result.size() < 10 && !result.contains(phrase(seed.getAsString()))) {
                result.add(phrase(seed.getAsString()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return Reply.ok(answer);
    }

    private static JsonObject phrase(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        return o;
    }

    /** The store's campaigns running today (see Backend.runsToday); 204 when there are none. */
    private Reply campaigns(Request r) {
        JsonObject store = mConfig.storeOf(r.param("cc"), r.param("storeId"));
        if (store == null || mConfig.language(mConfig.country(r.param("cc")), r.param("lc")) == null) {
            return Reply.error(404, "Unknown store");
        }
        JsonArray running = new JsonArray();
        for (JsonElement e : arr(mBackend.data, "campaigns")) {
            JsonObject c = e.getAsJsonObject();
            if (arr(c, "_stores").contains(store.get("StoreNo")) && Backend.runsToday(c)) {
                running.add(served(c, r.param("lc")));
            }
        }
        if (running.isEmpty()) {
            return Reply.empty(204);
        }
        JsonObject list = new JsonObject();
        list.add("Campaign", running);
        JsonObject answer = new JsonObject();
        answer.add("CampaignList", list);
        return Reply.ok(answer);
    }

    /**
     * How busy the store is, per open hour of each weekday, in percent: the data file's day curve
     * over the store's opening hours, weekends and the busy months weighing more.
     */
    private Reply visitorHours(Request r) {
        JsonObject store = mConfig.storeOf(r.param("cc"), r.param("storeId"));
        if (store == null) {
            return Reply.error(404, "Unknown store");
        }
        int month = r.queryInt("month", LocalDate.now().getMonthValue());
        if (month < 1 || month > 12) {
            return Reply.error(400, "month must be 1-12");
        }
        JsonObject visitors = obj(mBackend.data, "visitors");
        double monthFactor = arr(visitors, "monthFactor").get(month - 1).getAsDouble();
        JsonArray curve = arr(visitors, "hourCurve");
        JsonObject days = new JsonObject();
        for (DayOfWeek day : DayOfWeek.values()) {
            int[] hours = openHours(store, day);
            JsonObject perHour = new JsonObject();
            for (int h = hours[0]; h < hours[1]; h++) {
                double weekend = day.getValue() >= 6 ? arr(visitors, "weekendFactor").get(0).getAsDouble() : 1.0;
                double level = curve.get(h).getAsDouble() * weekend * monthFactor;
                perHour.addProperty(String.valueOf(h), (float) Math.min(100.0, Math.round(level * 10) / 10.0));
            }
            days.add(day.name().toLowerCase(Locale.ROOT), perHour);
        }
        JsonObject answer = new JsonObject();
        answer.add("visitingHours", days);
        answer.addProperty("storeNumber", r.param("storeId"));
        answer.addProperty("month", month);
        return Reply.ok(answer);
    }

    /** The store's [open, close) hours on a day, from its "_hours" entries such as "MON-FRI" 10:00-20:00. */
    static int[] openHours(JsonObject store, DayOfWeek day) {
        List<String> names = List.of("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN");
        for (JsonElement e : arr(store, "_hours")) {
            JsonObject o = e.getAsJsonObject();
            String[] span = str(o, "Day").split("-");
            int from = names.indexOf(span[0]) + 1;
            int to = names.indexOf(span[span.length - 1]) + 1;
            if (day.getValue() >= from && day.getValue() <= to) {
                return new int[]{Integer.parseInt(str(o, "Open").substring(0, 2)), Integer.parseInt(str(o, "Close").substring(0, 2))};
            }
        }
        return new int[]{0, 0};
    }

}
