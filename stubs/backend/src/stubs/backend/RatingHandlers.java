/*
 * Stand-in for the app's backend: product ratings and reviews from data.json, with the average,
 * the distribution of stars, and reviews sorted, filtered by stars and language, and paged.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.str;

final class RatingHandlers {

    /** Sort ids offered and accepted in "sort". */
    static final String[][] SORTS = {
            {"SubmissionTime:desc", "Newest"}, {"Rating:desc", "Highest rating"},
            {"Rating:asc", "Lowest rating"}, {"Helpfulness:desc", "Most helpful"}};

    private final Backend mBackend;
    private final Products mProducts;

    RatingHandlers(Backend backend, Products products) {
        mBackend = backend;
        mProducts = products;
    }

    void register() {
        mBackend.on("GET", "ratingsandreviews/v1/{cc}/{lc}/ratings/{product}", r -> summary(r, false));
        mBackend.on("GET", "ratingsandreviews/v1/{cc}/{lc}/summary/{product}", r -> summary(r, true));
        mBackend.on("GET", "ratingsandreviews/v1/{cc}/{lc}/reviews/{product}", this::reviews);
    }

    /** The product's reviews; the path's product is "TYPE,number" or the number alone. Null for an unknown product. */
    private List<JsonObject> reviewsOf(Request r) {
        String[] parts = r.param("product").split(",");
        String itemNo = parts[parts.length - 1].trim();
        if (mProducts.byNumber(itemNo, mProducts.countryCode(r)) == null) {
            return null;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(mBackend.data, "reviews")) {
            if (itemNo.equals(str(e.getAsJsonObject(), "item"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private Reply summary(Request r, boolean details) {
        List<JsonObject> reviews = reviewsOf(r);
        if (reviews == null) {
            return Reply.error(404, "Unknown product");
        }
        double sum = 0;
        int recommended = 0;
        Map<Integer, Integer> stars = new TreeMap<>(Comparator.reverseOrder());
        for (int s = 1; s <= 5; s++) {
            stars.put(s, 0);
        }
        for (JsonObject review : reviews) {
            int rating = review.get("rating").getAsInt();
            sum += rating;
            stars.merge(rating, 1, Integer::sum);
            recommended += review.has("recommended") && review.get("recommended").getAsBoolean() ? 1 : 0;
        }
        double average = reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0;
        JsonObject answer = new JsonObject();
        answer.addProperty("averageOverallRating", average);
        answer.addProperty("totalReviewCount", reviews.size());
        answer.addProperty("displayValue", String.format(java.util.Locale.ROOT, "%.1f", average));
        if (details) {
            JsonArray distribution = new JsonArray();
            stars.forEach((value, count) -> {
                JsonObject d = new JsonObject();
                d.addProperty("ratingValue", value);
                d.addProperty("count", count);
                d.addProperty("percentage", reviews.isEmpty() ? 0 : Math.round(100.0 * count / reviews.size()));
                distribution.add(d);
            });
            answer.add("ratingDistribution", distribution);
            answer.addProperty("recommendedCount", recommended);
        }
        return Reply.ok(answer);
    }

    /** Reviews filtered by "rating" (stars) and "contentLocale" (each a comma-separated list of values), sorted by "sort", paged by "offset" and "limit". */
    private Reply reviews(Request r) {
        List<JsonObject> all = reviewsOf(r);
        if (all == null) {
            return Reply.error(404, "Unknown product");
        }
        String rating = r.query("rating", null);
        String locale = r.query("contentLocale", null);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject review : all) {
            if ((rating == null || Arrays.asList(rating.split(",")).contains(review.get("rating").getAsString()))
                    && (locale == null || Arrays.asList(locale.toLowerCase(Locale.ROOT).split(",")).contains(str(review, "locale").toLowerCase(Locale.ROOT)))) {
                hits.add(review);
            }
        }
        String sort = r.query("sort", SORTS[0][0]);
        Comparator<JsonObject> order;
        switch (sort) {
            case "Rating:desc":
                order = Comparator.<JsonObject>comparingInt(o -> o.get("rating").getAsInt()).reversed();
                break;
            case "Rating:asc":
                order = Comparator.comparingInt(o -> o.get("rating").getAsInt());
                break;
            case "Helpfulness:desc":
                order = Comparator.<JsonObject>comparingInt(o -> o.get("helpful").getAsInt()).reversed();
                break;
            default:
                order = Comparator.<JsonObject, String>comparing(o -> str(o, "date")).reversed();
        }
        hits.sort(order);
        int offset = Math.max(0, r.queryInt("offset", 0));
        int limit = Math.max(1, r.queryInt("limit", 10));
        JsonArray results = new JsonArray();
        for (int i = offset; i < hits.size() && results.size() < limit; i++) {
            JsonObject review = hits.get(i);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(review, "id"));
            out.addProperty("rating", review.get("rating").getAsInt());
            out.addProperty("title", str(review, "title"));
            out.addProperty("reviewText", str(review, "text"));
            out.addProperty("userNickname", str(review, "nickname"));
            out.addProperty("submissionTime", str(review, "date"));
            out.addProperty("contentLocale", str(review, "locale"));
            out.addProperty("isRecommended", review.get("recommended").getAsBoolean());
            out.addProperty("totalPositiveFeedbackCount", review.get("helpful").getAsInt());
            results.add(out);
        }
        JsonArray sorts = new JsonArray();
        for (String[] s : SORTS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s[0]);
            o.addProperty("name", s[1]);
            o.addProperty("selected", s[0].equals(sort));
            sorts.add(o);
        }
        JsonArray filters = new JsonArray();
        filters.add(filter("Rating", all, "rating", rating));
        filters.add(filter("ContentLocale", all, "locale", locale));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalResults", hits.size());
        answer.addProperty("offset", offset);
        answer.addProperty("limit", limit);
        answer.add("results", results);
        answer.add("sorts", sorts);
        answer.add("filters", filters);
        return Reply.ok(answer);
    }

    private static JsonObject filter(String name, List<JsonObject> reviews, String key, String selected) {
        Map<String, Integer> counts = new TreeMap<>(Comparator.reverseOrder());
        reviews.forEach(o -> counts.merge(o.get(key).getAsString(), 1, Integer::sum));
        JsonArray values = new JsonArray();
        counts.forEach((value, count) -> {
            JsonObject v = new JsonObject();
            v.addProperty("value", value);
            v.addProperty("count", count);
            v.addProperty("selected", selected != null && Arrays.asList(selected.split(",")).contains(value));
            values.add(v);
        });
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.add("values", values);
        return f;
    }
}
