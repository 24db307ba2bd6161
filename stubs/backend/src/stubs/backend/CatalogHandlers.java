/*
 * Stand-in for the app's backend: the catalogue (categories, rooms, sliders, product searches
 * with filters, sort and paging, new and popular items, recommendations, searches by picture) over
 * data.json.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.served;
import static stubs.backend.Backend.str;

final class CatalogHandlers {

    static final int PAGE_SIZE = 24;
    /** Sort ids offered in every product listing, and accepted back in "sort". */
    static final String[][] SORTS = {
            {"RELEVANCE", "Best match"}, {"PRICE_LOW_TO_HIGH", "Price: low to high"},
            {"PRICE_HIGH_TO_LOW", "Price: high to low"}, {"NAME_ASCENDING", "Name"}, {"NEWEST", "Newest"}};

    private final Backend mBackend;
    private final Products mProducts;

    CatalogHandlers(Backend backend, Products products) {
        mBackend = backend;
        mProducts = products;
    }

    void register() {
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/category/products", this::topCategories);
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/retail/roomcategories", r -> Reply.ok(roomData(r.param("lc"))));
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/slider", this::sliders);
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/sikcategorysearch",
                r -> listing(r, inCategory(r.query("category", "")), r.query("category", null)));
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/sikproductsearch", r -> {
            mProducts.countSearch(mProducts.countryCode(r), r.query("q", ""));
            return listing(r, matches(r.query("q", "")), null);
        });
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/sikgrouppagesearch", r -> listing(r, inGroup(r.query("group", "")), null));
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch", r -> listing(r, inGroup(r.query("special", "")), null));
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/newitems", r -> ranked(r, "_added"));
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/popularitems", r -> ranked(r, "_popularity"));
        mBackend.on("GET", "catalog/v1/{cc}/{lc}/recommendation/addtocart/{itemId}", this::recommendation);
        mBackend.on("POST", "catalog/v1/{cc}/{lc}/recommendation-v4", this::recommendationJobs);
        mBackend.on("POST", "catalog/visual/{cc}/{lc}/search", this::visualSearch);
        mBackend.on("POST", "catalog/v1/{cc}/{lc}/vsearch", this::productSearch);
    }

    // ---- categories and rooms ----

    private JsonArray categories() {
        return arr(mBackend.data, "categories");
    }

    /** A category and, when it has sub-categories, their ids too. */
    private List<String> categoryAndChildren(String id) {
        List<String> ids = new ArrayList<>();
        collect(categories(), id, false, ids);
        return ids;
    }

    private static void collect(JsonArray level, String id, boolean inside, List<String> into) {
        for (JsonElement e : level) {
            JsonObject c = e.getAsJsonObject();
            boolean hit = inside || c.get("id").getAsString().equalsIgnoreCase(id);
            if (hit) {
                into.add(c.get("id").getAsString());
            }
            collect(arr(c, "subCategories"), id, hit, into);
        }
    }

    private JsonObject categoryNamed(JsonArray level, String id) {
        for (JsonElement e : level) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equalsIgnoreCase(id)) {
                return c;
            }
            JsonObject inner = categoryNamed(arr(c, "subCategories"), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Categories in the request's language, each with the url the app opens it by. */
    private JsonElement localized(JsonElement e, String lc) {
        JsonElement copy = served(e, lc);
        addUrls(copy);
        return copy;
    }

    private static void addUrls(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(CatalogHandlers::addUrls);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("url", "category/" + str(o, "id"));
            addUrls(arr(o, "subCategories"));
        }
    }

    private Reply topCategories(Request r) {
        if (mProducts.market(r) == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonObject answer = new JsonObject();
        answer.add("topCategories", localized(categories(), r.param("lc")));
        return Reply.ok(answer);
    }

    private JsonObject roomData(String lc) {
        JsonObject answer = new JsonObject();
        answer.add("roomCategories", served(arr(mBackend.data, "rooms"), lc));
        return answer;
    }

    private Reply sliders(Request r) {
        JsonArray active = new JsonArray();
        for (JsonElement e : arr(mBackend.data, "sliders")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray markets = arr(s, "_markets");
            if (s.get("isActive").getAsInt() == 1
                    && (markets.isEmpty() || markets.contains(new com.google.gson.JsonPrimitive(mProducts.countryCode(r))))) {
                active.add(served(s, r.param("lc")));
            }
        }
        return Reply.ok(active);
    }

    // ---- listings ----

    private Predicate<JsonObject> inCategory(String category) {
        List<String> ids = categoryAndChildren(category);
        return p -> ids.stream().anyMatch(id -> id.equalsIgnoreCase(str(p, "_category")));
    }

    private Predicate<JsonObject> inGroup(String group) {
        return p -> arr(p, "_groups").contains(new com.google.gson.JsonPrimitive(group.toLowerCase(Locale.ROOT)));
    }

    /** Every word of the text must be found in the product's name, type, colour, category or tags. */
    Predicate<JsonObject> matches(String text) {
        String[] words = text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return p -> {
            String haystack = searchText(p);
            for (String w : words) {
                if (!w.isEmpty() && !haystack.contains(w)) {
                    return false;
                }
            }
            return !text.trim().isEmpty();
        };
    }

    String searchText(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        sb.append(str(p, "ProductName")).append(' ').append(str(p, "ProductTypeName")).append(' ')
                .append(str(p, "ValidDesignText")).append(' ').append(str(p, "ItemNo")).append(' ')
                .append(String.valueOf(str(p, "ItemNo")).replaceFirst("^(\\d{3})(\\d{3})(\\d{2})$", "$1.$2.$3")).append(' ');
        JsonObject category = categoryNamed(categories(), String.valueOf(str(p, "_category")));
        if (category != null) {
            sb.append(names(category)).append(' ');
        }
        arr(p, "_tags").forEach(t -> sb.append(t.getAsString()).append(' '));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * A ProductModel page: the market's products that pass the predicate and the "filter" query
     * (the app's "colour=white,black-brown:price=0-499:online=true", or a JSON object of key to
     * values), sorted by "sort" (one of SORTS), from the "token" offset or page "pindex" (from 1) of "pcount".
     */
    private Reply listing(Request r, Predicate<JsonObject> predicate, String categoryId) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : mProducts.inMarket(market)) {
            if (predicate.test(p)) {
                found.add(p);
            }
        }
        Map<String, List<String>> applied = parseFilter(r.query("filter", null));
        List<JsonObject> filtered = new ArrayList<>();
        for (JsonObject p : found) {
            if (passes(p, applied, market)) {
                filtered.add(p);
            }
        }
        String sort = r.query("sort", r.query("Sort", "RELEVANCE"));
        filtered.sort(comparator(sort, market));

        int count = Math.max(1, r.queryInt("pcount", PAGE_SIZE));
        String token = r.query("token", null);
        int start = token != null && token.matches("\\d+") ? Integer.parseInt(token) : Math.max(0, r.queryInt("pindex", 1) - 1) * count;
        JsonArray products = new JsonArray();
        for (int i = start; i < filtered.size() && products.size() < count; i++) {
            products.add(listEntry(filtered.get(i), r, market));
        }
        JsonObject answer = new JsonObject();
        answer.add("products", products);
        answer.addProperty("totalProductCount", filtered.size());
        if (start + count < filtered.size()) {
            answer.addProperty("moreToken", String.valueOf(start + count));
        }
        if (categoryId != null) {
            JsonObject category = categoryNamed(categories(), categoryId);
            if (category != null) {
                answer.add("category", localized(category, r.param("lc")));
            }
        }
        answer.add("sort", sortOptions(sort));
        answer.add("filters", filterOptions(found, applied, market));
        return Reply.ok(answer);
    }

    /** One product of a listing: its RetailItemCommunication and the summary fields of the list. */
    private JsonObject listEntry(JsonObject p, Request r, String market) {
        JsonObject item = mProducts.render(p, r);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", str(p, "ItemNo"));
        entry.addProperty("itemNo", str(p, "ItemNo"));
        entry.addProperty("itemType", str(p, "ItemType"));
        entry.addProperty("name", str(p, "ProductName"));
        entry.addProperty("typeName", str(p, "ProductTypeName"));
        entry.addProperty("colorId", str(p, "ValidDesignText"));
        entry.addProperty("colorName", str(p, "ValidDesignText"));
        entry.addProperty("itemMeasureReferenceText", str(p, "ItemMeasureReferenceTextMetric"));
        entry.addProperty("mainImageUrl", Products.firstImage(p));
        entry.addProperty("contextualImageUrl", str(p, "_contextualImageUrl"));
        entry.addProperty("pipUrl", "https://shop.example/" + market + "/p/" + str(p, "ItemNo"));
        entry.addProperty("onlineSellable", p.get("OnlineSellable").getAsBoolean());
        entry.add("retailItemComm", item);
        if (item.has("gprDescription")) {
            entry.add("gprDescription", item.get("gprDescription"));
        }
        return entry;
    }

    static Map<String, List<String>> parseFilter(String raw) {
        Map<String, List<String>> applied = new LinkedHashMap<>();
        if (raw == null || raw.isBlank()) {
            return applied;
        }
        if (raw.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(raw).getAsJsonObject().entrySet()) {
                List<String> values = new ArrayList<>();
                if (e.getValue().isJsonArray()) {
                    e.getValue().getAsJsonArray().forEach(v -> values.add(v.getAsString()));
                } else {
                    values.add(e.getValue().getAsString());
                }
                applied.put(e.getKey().toLowerCase(Locale.ROOT), values);
            }
        } else {
            for (String part : raw.split(":")) {
                String[] kv = part.split("=", 2);
                if (kv.length == 2) {
                    for (String v : kv[1].split(",")) {
                        applied.computeIfAbsent(kv[0].trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(v.trim());
                    }
                }
            }
        }
        return applied;
    }

    private boolean passes(JsonObject p, Map<String, List<String>> applied, String market) {
        for (Map.Entry<String, List<String>> f : applied.entrySet()) {
            boolean any = false;
            for (String v : f.getValue()) {
                switch (f.getKey()) {
                    case "colour":
                    case "color":
                        any |= v.equalsIgnoreCase(str(p, "ValidDesignText")) || v.equals(colourKey(p));
                        break;
                    case "category":
                        any |= categoryAndChildren(v).stream().anyMatch(id -> id.equalsIgnoreCase(str(p, "_category")));
                        break;
                    case "price":
                        String[] range = v.split("-", 2);
                        double price = mProducts.price(p, market);
                        any |= price >= parse(range[0], 0) && price <= parse(range.length > 1 ? range[1] : "", Double.MAX_VALUE);
                        break;
                    case "online":
                        any |= Boolean.parseBoolean(v) == p.get("OnlineSellable").getAsBoolean();
                        break;
                    default:
                        any = true;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static double parse(String s, double fallback) {
        try {
            return s.isBlank() ? fallback : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Comparator<JsonObject> comparator(String sort, String market) {
        switch (sort.toUpperCase(Locale.ROOT)) {
            case "PRICE_LOW_TO_HIGH":
                return Comparator.comparingDouble(p -> mProducts.price(p, market));
            case "PRICE_HIGH_TO_LOW":
                return Comparator.<JsonObject>comparingDouble(p -> mProducts.price(p, market)).reversed();
            case "NAME_ASCENDING":
                return Comparator.comparing(p -> str(p, "ProductName"));
            case "NEWEST":
                return Comparator.<JsonObject, String>comparing(p -> str(p, "_added")).reversed();
            default:
                return Comparator.<JsonObject>comparingInt(p -> p.get("_popularity").getAsInt()).reversed();
        }
    }

    private static JsonObject sortOptions(String selected) {
        JsonObject sort = new JsonObject();
        sort.addProperty("name", "Sort");
        JsonArray values = new JsonArray();
        for (String[] s : SORTS) {
            JsonObject v = value(s[0], s[1], -1, s[0].equalsIgnoreCase(selected));
            v.addProperty("eventAction", "sort_" + s[0].toLowerCase(Locale.ROOT));
            values.add(v);
        }
        sort.add("values", values);
        return sort;
    }

    /** Colour, price and online filters with counts over the unfiltered hits, marking what is applied. */
    private JsonArray filterOptions(List<JsonObject> found, Map<String, List<String>> applied, String market) {
        Map<String, JsonObject> colours = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : found) {
            colours.putIfAbsent(str(p, "ValidDesignText"), p);
            counts.merge(str(p, "ValidDesignText"), 1, Integer::sum);
        }
        JsonArray filters = new JsonArray();
        JsonObject colour = filter("colour", "Colour", "COLOR", applied);
        colours.forEach((c, p) -> {
            JsonObject v = value(colourKey(p), c, counts.get(c), isApplied(applied, "colour", colourKey(p)));
            v.addProperty("hexCode", String.valueOf(str(p, "_hex")).substring(1));
            colour.getAsJsonArray("values").add(v);
        });
        filters.add(colour);
        JsonObject price = filter("price", "Price", "MULTI", applied);
        double[][] ranges = {{0, 499}, {500, 1999}, {2000, 100000}};
        for (double[] range : ranges) {
            String id = (int) range[0] + "-" + (int) range[1];
            int n = (int) found.stream().filter(p -> mProducts.price(p, market) >= range[0] && mProducts.price(p, market) <= range[1]).count();
            if (n > 0) {
                price.getAsJsonArray("values").add(value(id, id, n, isApplied(applied, "price", id)));
            }
        }
        filters.add(price);
        JsonObject online = filter("online", "Buy online", "SINGLE", applied);
        int sellable = (int) found.stream().filter(p -> p.get("OnlineSellable").getAsBoolean()).count();
        online.getAsJsonArray("values").add(value("true", "Buy online", sellable, isApplied(applied, "online", "true")));
        filters.add(online);
        return filters;
    }

    /** A colour's key is its number, as the app's colour list takes keys for stable ids. */
    private static String colourKey(JsonObject p) {
        return String.valueOf(Integer.parseInt(String.valueOf(str(p, "_hex")).substring(1), 16));
    }

    private static boolean isApplied(Map<String, List<String>> applied, String key, String value) {
        return applied.getOrDefault(key, List.of()).stream().anyMatch(value::equalsIgnoreCase);
    }

    private static JsonObject filter(String key, String title, String facetType, Map<String, List<String>> applied) {
        JsonObject f = new JsonObject();
        f.addProperty("key", key);
        f.addProperty("title", title);
        f.addProperty("facetType", facetType);
        f.addProperty("selected", applied.containsKey(key));
        f.add("values", new JsonArray());
        return f;
    }

    private static JsonObject value(String id, String name, int count, boolean selected) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("key", id);
        v.addProperty("name", name);
        v.addProperty("title", name);
        if (count >= 0) {
            v.addProperty("count", count);
        }
        v.addProperty("selected", selected);
        return v;
    }

    // ---- promotions and recommendations ----

    /** The market's products ranked by a field, highest first, as a list of RetailItemCommunication. */
    private Reply ranked(Request r, String field) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        List<JsonObject> all = mProducts.inMarket(market);
        all.sort(Comparator.<JsonObject, String>comparing(p -> p.get(field).getAsString(),
                Comparator.comparing((String s) -> s.matches("\\d+") ? String.format("%010d", Long.parseLong(s)) : s)).reversed());
        int count = r.queryInt("n", 8);
        JsonArray answer = new JsonArray();
        for (int i = 0; i < all.size() && answer.size() < count; i++) {
            answer.add(mProducts.render(all.get(i), r));
        }
        return Reply.ok(answer);
    }

    /** Products that go with an item: its "_goesWith" list, else others of its category, less what the cart holds. */
    private Reply recommendation(Request r) {
        String market = mProducts.countryCode(r);
        JsonObject item = mProducts.byNumber(r.param("itemId"), market);
        if (item == null) {
            return Reply.error(404, "Unknown product " + r.param("itemId"));
        }
        List<String> inCart = List.of(r.query("items", "").split(","));
        JsonArray answer = new JsonArray();
        for (JsonObject p : mProducts.inMarket(market)) {
            String no = str(p, "ItemNo");
            boolean related = arr(item, "_goesWith").contains(new com.google.gson.JsonPrimitive(no))
                    || (arr(item, "_goesWith").isEmpty() && String.valueOf(str(p, "_category")).equals(str(item, "_category")));
            if (related && !no.equals(str(item, "ItemNo")) && !inCart.contains(no)) {
                answer.add(mProducts.render(p, r));
            }
        }
        return Reply.ok(answer);
    }

    /**
     * Recommendation jobs: each feature's recommendationKind names a product group; the group's
     * products, most popular first, filled up with other popular products to minResponseLength
     * and cut at maxResponseLength.
     */
    private Reply recommendationJobs(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        JsonArray answer = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement job : arr(r.bodyObject(), "jobs")) {
            for (JsonElement f : arr(job.getAsJsonObject(), "features")) {
                JsonObject feature = f.getAsJsonObject();
                String kind = String.valueOf(str(feature, "recommendationKind")).toLowerCase(Locale.ROOT);
                int min = feature.has("minResponseLength") ? feature.get("minResponseLength").getAsInt() : 0;
                int max = feature.has("maxResponseLength") ? feature.get("maxResponseLength").getAsInt() : 10;
                List<JsonObject> all = mProducts.inMarket(market);
                all.sort(Comparator.<JsonObject>comparingInt(p -> arr(p, "_groups").contains(new com.google.gson.JsonPrimitive(kind)) ? 0 : 1)
                        .thenComparing(Comparator.<JsonObject>comparingInt(p -> p.get("_popularity").getAsInt()).reversed()));
                int taken = 0;
                for (JsonObject p : all) {
                    boolean inGroup = arr(p, "_groups").contains(new com.google.gson.JsonPrimitive(kind));
                    if (taken >= max || (!inGroup && taken >= min)) {
                        break;
                    }
                    if (!seen.contains(str(p, "ItemNo"))) {
                        seen.add(str(p, "ItemNo"));
                        answer.add(mProducts.render(p, r));
                        taken++;
                    }
                }
            }
        }
        return Reply.ok(answer);
    }

    /**
     * Visual search: the photo ({"imageData": base64}) is decoded and its average colour compared
     * with each product's colour; the five nearest come back, nearest first.
     */
    private Reply visualSearch(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        java.awt.image.BufferedImage image;
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(String.valueOf(r.field("imageData")));
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | java.io.IOException e) {
            image = null;
        }
        if (image == null) {
            return Reply.error(400, "imageData is not an image");
        }
        long red = 0;
        long green = 0;
        long blue = 0;
        int step = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 64);
        int n = 0;
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                int rgb = image.getRGB(x, y);
                red += (rgb >> 16) & 0xff;
                green += (rgb >> 8) & 0xff;
                blue += rgb & 0xff;
                n++;
            }
        }
        int[] mean = {(int) (red / n), (int) (green / n), (int) (blue / n)};
        List<JsonObject> all = mProducts.inMarket(market);
        all.sort(Comparator.comparingDouble(p -> colourDistance(mean, String.valueOf(str(p, "_hex")))));
        JsonArray identify = new JsonArray();
        for (int i = 0; i < all.size() && i < 5; i++) {
            JsonObject match = new JsonObject();
            match.add("retailItemComm", mProducts.render(all.get(i), r));
            identify.add(match);
        }
        JsonObject answer = new JsonObject();
        answer.add("identify", identify);
        return Reply.ok(answer);
    }

    /**
     * The scanner's search by picture: the products of the market nearest in colour to the JPEG
     * uploaded as the multipart "image_file".
     */
    private Reply productSearch(Request r) {
        String market = mProducts.countryCode(r);
        if (market == null) {
            return Reply.error(404, "Unknown market");
        }
        java.awt.image.BufferedImage image = null;
        for (int i = 0; i + 1 < r.bytes.length && image == null; i++) {
            if ((r.bytes[i] & 0xff) == 0xff && (r.bytes[i + 1] & 0xff) == 0xd8) {
                try {
                    image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(r.bytes, i, r.bytes.length - i));
                } catch (java.io.IOException e) {
                    image = null;
                }
            }
        }
        if (image == null) {
            return Reply.error(400, "image_file is not a JPEG picture");
        }
        long[] sum = new long[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += (rgb >> 16) & 0xff;
                sum[1] += (rgb >> 8) & 0xff;
                sum[2] += rgb & 0xff;
            }
        }
        long n = (long) image.getWidth() * image.getHeight();
        int[] mean = {(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
        List<JsonObject> all = mProducts.inMarket(market);
        all.sort(Comparator.comparingDouble(p -> colourDistance(mean, String.valueOf(str(p, "_hex")))));
        JsonArray found = new JsonArray();
        for (int i = 0; i < all.size() && i < 3; i++) {
            JsonObject product = new JsonObject();
            product.addProperty("ItemNo", str(all.get(i), "ItemNo"));
            product.addProperty("ItemType", str(all.get(i), "ItemType"));
            product.addProperty("ProductKeyId", str(all.get(i), "ItemType") + str(all.get(i), "ItemNo"));
            found.add(product);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("response_id", java.util.UUID.randomUUID().toString());
        answer.add("ProductList", found);
        return Reply.ok(answer);
    }

    private static double colourDistance(int[] rgb, String hex) {
        if (!hex.matches("#[0-9A-Fa-f]{6}")) {
            return Double.MAX_VALUE;
        }
        int c = Integer.parseInt(hex.substring(1), 16);
        int dr = rgb[0] - ((c >> 16) & 0xff);
        int dg = rgb[1] - ((c >> 8) & 0xff);
        int db = rgb[2] - (c & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** A category's name in every language. */
    private static String names(JsonObject category) {
        StringBuilder sb = new StringBuilder(str(category, "name"));
        JsonObject local = obj(category, "_lc");
        if (local != null) {
            local.entrySet().forEach(e -> sb.append(' ').append(str(e.getValue().getAsJsonObject(), "name")));
        }
        return sb.toString();
    }

    /** Categories whose name (in any language) contains the text; for instant search. */
    JsonArray categoriesMatching(String text, String lc) {
        JsonArray hits = new JsonArray();
        String t = text.toLowerCase(Locale.ROOT);
        List<JsonObject> flat = new ArrayList<>();
        flatten(categories(), flat);
        for (JsonObject c : flat) {
            String names = names(c).toLowerCase(Locale.ROOT);
            if (!t.isBlank() && names.contains(t)) {
                hits.add(localized(c, lc));
            }
        }
        return hits;
    }

    private static void flatten(JsonArray level, List<JsonObject> into) {
        for (JsonElement e : level) {
            into.add(e.getAsJsonObject());
            flatten(arr(e.getAsJsonObject(), "subCategories"), into);
        }
    }
}
