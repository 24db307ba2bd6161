/*
 * Stand-in for the app's backend: in-store services over data.json. Scan & Go store bags (with
 * the till's payment), combinations, the store's geofence notifications, Scan & Shop local range
 * (with the store's own collections) and checkout transactions, kept in memory between calls.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class StoreServiceHandlers {

    private final Backend mBackend;
    private final ConfigHandlers mConfig;
    private final Products mProducts;
    /** Store bags by id: {storeBagId, storeNo, checkoutStatus, itemList}. */
    private final Map<String, JsonObject> mStoreBags = new ConcurrentHashMap<>();
    /** Scan & Shop transactions by guid, with their store. */
    private final Map<String, String> mTransactions = new ConcurrentHashMap<>();

    StoreServiceHandlers(Backend backend, ConfigHandlers config, Products products) {
        mBackend = backend;
        mConfig = config;
        mProducts = products;
    }

    void register() {
        mBackend.on("POST", "stores/v1/{cc}/{lc}/storebag", this::saveStoreBag);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/storebag/{bagid}", this::storeBag);
        // What the store's till does when the bag is paid.
        mBackend.on("POST", "stores/v1/{cc}/{lc}/storebag/{bagid}/paid", this::payStoreBag);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/combination/{storeid}/{combinationid}", this::combination);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/notifications/{storeId}", this::notifications);
        mBackend.on("GET", "scan/v1/{cc}/{lc}/localrange/{storeId}/{products}", this::localRange);
        mBackend.on("POST", "scan/v1/{cc}/{lc}/checkout/{storeId}", this::checkout);
        mBackend.on("DELETE", "scan/v1/{cc}/{lc}/checkout/{storeId}", this::deleteTransaction);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/localoffers/{storeId}", r -> offers(r, false));
        mBackend.on("GET", "stores/v1/{cc}/{lc}/localoffers/{storeId}/products", r -> offers(r, true));
        mBackend.on("GET", "survey/v1/messages", this::surveys);
    }

    /** The in-store survey messages of a store ("storeNumber"), for a caller that names its channel and client type. */
    private Reply surveys(Request r) {
        String storeNo = r.query("storeNumber", "");
        if (r.query("channel", "").isEmpty() || r.query("clientType", "").isEmpty()) {
            return Reply.error(400, "channel and clientType are required");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(mBackend.data, "surveys")) {
            JsonObject survey = e.getAsJsonObject();
            if (arr(survey, "_stores").contains(new com.google.gson.JsonPrimitive(storeNo))) {
                answer.add(Backend.served(survey));
            }
        }
        return Reply.ok(answer);
    }

    /**
     * The store's offers running today (data.json "offers", see Backend.runsToday): as StoreOffer entries, or with
     * "products" as the offered products (from "indexFrom" to "indexTo", both included, counting from 1), each
     * with its offer; the offer names make the filters.
     */
    private Reply offers(Request r, boolean products) {
        String market = mProducts.countryCode(r);
        JsonObject store = mConfig.storeOf(r.param("cc"), r.param("storeId"));
        if (market == null || store == null) {
            return Reply.error(404, "Unknown store");
        }
        String storeNo = str(store, "StoreNo");
        JsonArray storeOffers = new JsonArray();
        JsonArray items = new JsonArray();
        JsonArray names = new JsonArray();
        JsonArray filters = new JsonArray();
        int from = Math.max(1, r.queryInt("indexFrom", 1));
        int to = r.queryInt("indexTo", Integer.MAX_VALUE - 1);
        int index = 1;
        for (JsonElement e : arr(mBackend.data, "offers")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject p = mProducts.byNumber(str(o, "ItemNo"), market);
            if (p == null || !Backend.runsToday(o) || !arr(o, "_stores").contains(new com.google.gson.JsonPrimitive(storeNo))
                    || !obj(o, "_prices").has(market)) {
                continue;
            }
            JsonObject price = new JsonObject();
            price.addProperty("RetailPriceType", "StoreOfferPrice");
            price.addProperty("Price", obj(o, "_prices").get(market).getAsDouble());
            if (str(o, "_from") != null) {
                int year = java.time.LocalDate.now().getYear();
                boolean wraps = str(o, "_from").compareTo(str(o, "_to")) > 0;
                boolean inNewYear = wraps && java.time.LocalDate.now().toString().substring(5).compareTo(str(o, "_to")) <= 0;
                price.addProperty("ValidFromDateTime", (inNewYear ? year - 1 : year) + "-" + str(o, "_from") + "T00:00:00Z");
                price.addProperty("ValidToDateTime", (wraps && !inNewYear ? year + 1 : year) + "-" + str(o, "_to") + "T23:59:59Z");
            }
            JsonArray priceArray = new JsonArray();
            priceArray.add(price);
            JsonObject priceList = new JsonObject();
            priceList.add("RetailItemCommPrice", priceArray);
            JsonObject dynamic = new JsonObject();
            dynamic.add("StorePriceList", priceList);
            JsonObject offer = Backend.served(o).getAsJsonObject();
            offer.addProperty("StoreNo", storeNo);
            offer.addProperty("StoreName", str(store, "StoreName"));
            offer.add("DynamicStoreOffer", dynamic);
            storeOffers.add(offer);
            if (!names.contains(o.get("_name"))) {
                names.add(o.get("_name"));
                JsonObject name = new JsonObject();
                name.addProperty("OfferName", str(o, "_name"));
                filters.add(name);
            }
            if (index >= from && index <= to) {
                JsonObject item = mProducts.render(p, r);
                item.add("StoreOffer", offer);
                items.add(item);
            }
            index++;
        }
        JsonObject filterList = new JsonObject();
        filterList.add("OfferFilter", filters);
        JsonObject available = new JsonObject();
        available.add("OfferFilterList", filterList);
        JsonObject answer = new JsonObject();
        answer.add("AvailableFilters", available);
        if (products) {
            answer.add("RetailItemComm", items);
            answer.addProperty("LastUpdateTime", System.currentTimeMillis());
        } else {
            answer.add("StoreOfferList", storeOffers);
        }
        return Reply.ok(answer);
    }

    /** Creates the bag, or replaces the items of the pending bag the body names; a paid bag is closed. */
    private Reply saveStoreBag(Request r) {
        JsonObject body = r.bodyObject();
        String storeNo = str(body, "storeNo");
        if (mConfig.storeOf(r.param("cc"), storeNo) == null) {
            return Reply.error(404, "Unknown store");
        }
        String market = mProducts.countryCode(r);
        for (JsonElement e : arr(body, "itemList")) {
            if (mProducts.byNumber(str(e.getAsJsonObject(), "itemNo"), market) == null) {
                return Reply.error(400, "Unknown item " + str(e.getAsJsonObject(), "itemNo"));
            }
        }
        String id = str(body, "storeBagId");
        JsonObject bag = id == null ? null : mStoreBags.get(id);
        if (bag != null && "COMPLETED".equals(str(bag, "checkoutStatus"))) {
            return Reply.error(403, "The bag is paid");
        }
        if (bag == null) {
            id = "SB" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            bag = new JsonObject();
            bag.addProperty("storeBagId", id);
            bag.addProperty("checkoutStatus", "PENDING");
            mStoreBags.put(id, bag);
        }
        bag.addProperty("storeNo", storeNo);
        bag.add("itemList", arr(body, "itemList").deepCopy());
        JsonObject answer = new JsonObject();
        answer.addProperty("bagId", id);
        answer.addProperty("message", "Bag saved with " + arr(body, "itemList").size() + " items");
        return Reply.ok(answer);
    }

    private Reply storeBag(Request r) {
        JsonObject bag = mStoreBags.get(r.param("bagid"));
        if (bag == null) {
            return Reply.error(404, "No such bag");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("storeBagId", str(bag, "storeBagId"));
        answer.addProperty("storeNo", str(bag, "storeNo"));
        answer.addProperty("checkoutStatus", str(bag, "checkoutStatus"));
        return Reply.ok(answer);
    }

    private Reply payStoreBag(Request r) {
        JsonObject bag = mStoreBags.get(r.param("bagid"));
        if (bag == null) {
            return Reply.error(404, "No such bag");
        }
        bag.addProperty("checkoutStatus", "COMPLETED");
        return storeBag(r);
    }

    /** A combination (an SPR) as its parts, each with the store's stock. */
    private Reply combination(Request r) {
        String market = mProducts.countryCode(r);
        JsonObject combination = mProducts.byNumber(r.param("combinationid"), market);
        JsonObject answer = new JsonObject();
        JsonArray parts = new JsonArray();
        if (combination == null || mConfig.storeOf(r.param("cc"), r.param("storeid")) == null
                || arr(obj(combination, "RetailItemCommChildList"), "RetailItemCommChild").isEmpty()) {
            answer.addProperty("responseText", "No such combination in this store");
            answer.addProperty("responseCode", 404);
            answer.add("Products", parts);
            return new Reply(404, answer);
        }
        r.query.put("storeNo", str(mConfig.storeOf(r.param("cc"), r.param("storeid")), "StoreNo"));
        for (JsonElement c : arr(obj(combination, "RetailItemCommChildList"), "RetailItemCommChild")) {
            JsonObject part = mProducts.byNumber(str(c.getAsJsonObject(), "ItemNo"), market);
            if (part != null) {
                // Each part says which combination it belongs to and how many of it the set holds.
                JsonObject rendered = mProducts.render(part, r);
                JsonObject info = new JsonObject();
                info.addProperty("Name", str(combination, "ProductName"));
                info.addProperty("Id", str(combination, "ItemNo"));
                info.addProperty("Quantity", c.getAsJsonObject().get("Quantity").getAsString());
                info.addProperty("Type", str(combination, "ProductTypeName"));
                rendered.add("Combination", info);
                parts.add(rendered);
            }
        }
        answer.addProperty("responseText", "OK");
        answer.addProperty("responseCode", 200);
        answer.add("Products", parts);
        return Reply.ok(answer);
    }

    /** The enter and exit messages of a store: its own from data.json's "storeNotifications", else the market's default, with the store's name. */
    private Reply notifications(Request r) {
        JsonObject store = mConfig.storeOf(r.param("cc"), r.param("storeId"));
        if (store == null) {
            return Reply.error(404, "Unknown store");
        }
        JsonObject all = obj(mBackend.data, "storeNotifications");
        JsonObject own = obj(all, r.param("storeId"));
        JsonObject chosen = (own != null ? own : obj(all, "default")).deepCopy();
        String name = str(store, "StoreName");
        for (String key : new String[]{"enterStoreNotification", "exitStoreNotification"}) {
            JsonObject n = obj(chosen, key);
            if (n != null) {
                n.addProperty("title", str(n, "title").replace("{store}", name));
                n.addProperty("body", str(n, "body").replace("{store}", name));
            }
        }
        return Reply.ok(chosen);
    }

    /** The first scanned code the store keeps: an article as itself, a combination as its parts and their quantities. */
    private Reply localRange(Request r) {
        String market = mProducts.countryCode(r);
        JsonObject store = mConfig.storeOf(r.param("cc"), r.param("storeId"));
        if (market == null || store == null) {
            return Reply.error(404, "Unknown store");
        }
        String storeNo = str(store, "StoreNo");
        r.query.put("storeNo", storeNo);
        for (String code : r.param("products").split(",")) {
            JsonObject collection = collectionOf(store, code.trim());
            if (collection != null) {
                return Reply.ok(localCollection(collection, market, r));
            }
            JsonObject p = mProducts.byNumber(code.trim(), market);
            if (p == null || mProducts.stock(p, storeNo) == 0) {
                continue;
            }
            JsonArray items = new JsonArray();
            JsonArray children = arr(obj(p, "RetailItemCommChildList"), "RetailItemCommChild");
            if (children.isEmpty()) {
                items.add(localItem(1, mProducts.render(p, r)));
            } else {
                for (JsonElement c : children) {
                    JsonObject child = c.getAsJsonObject();
                    JsonObject part = mProducts.byNumber(str(child, "ItemNo"), market);
                    if (part != null) {
                        items.add(localItem(child.get("Quantity").getAsInt(), mProducts.render(part, r)));
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("type", str(p, "ItemType"));
            answer.addProperty("productName", str(p, "ProductName"));
            answer.addProperty("productDescription", str(p, "ProductTypeName") + ", " + str(p, "ValidDesignText"));
            answer.addProperty("itemNo", str(p, "ItemNo"));
            answer.add("localRangeItems", items);
            return Reply.ok(answer);
        }
        return Reply.error(404, "Not in this store's range");
    }

    /** The store's own collection with this number, or null. */
    private static JsonObject collectionOf(JsonObject store, String itemNo) {
        for (JsonElement c : arr(store, "_localCollections")) {
            if (itemNo.equals(str(c.getAsJsonObject(), "itemNo"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** A collection's price in a market: its parts' prices times their quantities. */
    private double collectionPrice(JsonObject collection, String market) {
        double price = 0;
        for (JsonElement e : arr(collection, "items")) {
            JsonObject part = mProducts.byNumber(str(e.getAsJsonObject(), "ItemNo"), market);
            price += part == null ? 0 : mProducts.price(part, market) * e.getAsJsonObject().get("Quantity").getAsInt();
        }
        return price;
    }

    /** A collection the store sells on its own (type SCI): its parts with their quantities. */
    private JsonObject localCollection(JsonObject collection, String market, Request r) {
        JsonObject answer = collection.deepCopy();
        answer.remove("items");
        answer.addProperty("type", "SCI");
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(collection, "items")) {
            JsonObject part = mProducts.byNumber(str(e.getAsJsonObject(), "ItemNo"), market);
            if (part != null) {
                items.add(localItem(e.getAsJsonObject().get("Quantity").getAsInt(), mProducts.render(part, r)));
            }
        }
        answer.add("localRangeItems", items);
        return answer;
    }

    private static JsonObject localItem(int quantity, JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("quantity", String.valueOf(quantity));
        o.add("retailItemCommunication", item);
        return o;
    }

    /**
     * Prices the scanned codes in the store's market, a store collection at its parts' prices: codes the
     * market does not sell are skipped, member prices give the family discount; the transaction can then
     * be deleted until paid.
     */
    private Reply checkout(Request r) {
        String market = mProducts.countryCode(r);
        JsonObject language = mConfig.language(mConfig.country(r.param("cc")), r.param("lc"));
        if (market == null || mConfig.storeOf(r.param("cc"), r.param("storeId")) == null) {
            return Reply.error(404, "Unknown store");
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal family = BigDecimal.ZERO;
        JsonArray basket = new JsonArray();
        JsonArray skipped = new JsonArray();
        for (JsonElement e : arr(r.bodyObject(), "scanCodes")) {
            JsonObject code = e.getAsJsonObject();
            JsonObject collection = collectionOf(mConfig.storeOf(r.param("cc"), r.param("storeId")), String.valueOf(str(code, "scanCode")));
            JsonObject p = collection != null ? collection : mProducts.byNumber(String.valueOf(str(code, "scanCode")).replaceAll("\\D", ""), market);
            int quantity;
            try {
                quantity = Integer.parseInt(String.valueOf(str(code, "quantity")));
            } catch (NumberFormatException ex) {
                quantity = 0;
            }
            if (p == null || quantity <= 0) {
                JsonObject skip = new JsonObject();
                skip.addProperty("scanCode", str(code, "scanCode"));
                skip.addProperty("reasonId", p == null ? "1" : "2");
                skip.addProperty("reasonMessage", p == null ? "Unknown item" : "Invalid quantity");
                skipped.add(skip);
                continue;
            }
            BigDecimal price = BigDecimal.valueOf(collection != null ? collectionPrice(collection, market) : mProducts.price(p, market));
            total = total.add(price.multiply(BigDecimal.valueOf(quantity)));
            JsonObject member = obj(p, "_familyPrices");
            if (member != null && member.has(market)) {
                family = family.add(price.subtract(member.get(market).getAsBigDecimal()).multiply(BigDecimal.valueOf(quantity)));
            }
            basket.add(code);
        }
        String guid = UUID.randomUUID().toString();
        mTransactions.put(guid, str(mConfig.storeOf(r.param("cc"), r.param("storeId")), "StoreNo"));
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionGuid", guid);
        answer.addProperty("checkoutBarcode", "94" + String.format("%012d", Math.abs((long) guid.hashCode())));
        answer.addProperty("currencyCode", str(obj(language, "currency"), "code"));
        answer.addProperty("totalAmount", total.subtract(family).setScale(2, RoundingMode.HALF_UP).toPlainString());
        answer.addProperty("discount", family.setScale(2, RoundingMode.HALF_UP).toPlainString());
        answer.addProperty("familyDiscount", family.setScale(2, RoundingMode.HALF_UP).toPlainString());
        answer.add("itemInBasket", basket);
        answer.add("skippedScancodes", skipped);
        return Reply.ok(answer);
    }

    private Reply deleteTransaction(Request r) {
        String guid = r.query("transactionGuid", "");
        JsonObject store = mConfig.storeOf(r.param("cc"), r.param("storeId"));
        if (store == null || !str(store, "StoreNo").equals(mTransactions.get(guid))) {
            return Reply.error(404, "No such transaction");
        }
        mTransactions.remove(guid);
        return Reply.empty(204);
    }
}
