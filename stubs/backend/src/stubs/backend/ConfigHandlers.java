/*
 * Stand-in for the app's backend: configuration, kill switch, stores and their hours, market
 * settings and geocoding, answered from data.json.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubs.backend.Backend.Reply;
import static stubs.backend.Backend.Request;
import static stubs.backend.Backend.arr;
import static stubs.backend.Backend.find;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.served;
import static stubs.backend.Backend.str;

final class ConfigHandlers {

    private final Backend mBackend;

    ConfigHandlers(Backend backend) {
        mBackend = backend;
    }

    void register() {
        mBackend.on("GET", "configuration/v2", r -> Reply.ok(served(mBackend.data.get("config"))));
        mBackend.on("GET", "configuration/v2/{cc}/{lc}/killswitch", this::killSwitch);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/stores", this::stores);
        mBackend.on("GET", "stores/v1/{cc}/{lc}/stores/{storeId}", this::store);
        mBackend.on("GET", "maps/api/geocode/json", this::geocode);
        mBackend.on("GET", "configuration/v1/{cc}/{lc}/marketsettings/mcommerce", this::mcommerce);
        mBackend.on("GET", "images/{kind}/{name}", this::image);
    }

    /**
     * The data's pictures ("{base}images/..."): a plain square in the colour of the product the
     * picture shows, or, for other pictures, a colour of their own taken from the name.
     */
    private Reply image(Request r) {
        String path = "images/" + r.param("kind") + "/" + r.param("name");
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        for (JsonElement e : arr(mBackend.data, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.toString().contains(path) && str(p, "_hex") != null) {
                rgb = Integer.parseInt(str(p, "_hex").substring(1), 16);
            }
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 256, 256);
        g.setColor(new java.awt.Color(0x111111));
        g.drawRect(0, 0, 255, 255);
        g.dispose();
        return Reply.png(image);
    }

    // ---- countries, languages and retail codes ----

    /** The config's country whose code, or one of whose region codes, is the retail code. */
    JsonObject country(String retailCode) {
        for (JsonElement e : arr(obj(mBackend.data, "config"), "country")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("countryCode").getAsString().equalsIgnoreCase(retailCode)
                    || find(arr(obj(c, "regions"), "region"), "code", retailCode) != null) {
                return c;
            }
        }
        return null;
    }

    /** The country's language with this code, or null. */
    JsonObject language(JsonObject country, String languageCode) {
        return country == null ? null : find(arr(obj(country, "languages"), "language"), "value", languageCode);
    }

    /** Whether a store belongs to the market a retail code names: its country, or one of its regions. */
    boolean inMarket(JsonObject store, String retailCode) {
        return retailCode.equalsIgnoreCase(str(store, "_country")) || retailCode.equalsIgnoreCase(str(store, "_region"));
    }

    /** The market's stores in the data file's order, or null when the market or its language is unknown. */
    JsonArray storesOf(String retailCode, String languageCode) {
        if (language(country(retailCode), languageCode) == null) {
            return null;
        }
        JsonArray stores = new JsonArray();
        for (JsonElement e : arr(mBackend.data, "stores")) {
            if (inMarket(e.getAsJsonObject(), retailCode)) {
                stores.add(e);
            }
        }
        return stores;
    }

    /** A store of the market by its number ("012", or 12 as the app's numeric store id sends it), or null. */
    JsonObject storeOf(String retailCode, String storeNo) {
        for (JsonElement e : arr(mBackend.data, "stores")) {
            JsonObject store = e.getAsJsonObject();
            String no = str(store, "StoreNo");
            boolean same = no.equals(storeNo) || (storeNo != null && storeNo.matches("\\d+") && Integer.parseInt(no) == Integer.parseInt(storeNo));
            if (same && inMarket(store, retailCode)) {
                return store;
            }
        }
        return null;
    }

    // ---- handlers ----

    private Reply killSwitch(Request r) {
        JsonObject country = country(r.param("cc"));
        if (language(country, r.param("lc")) == null) {
            return Reply.error(404, "Unknown market " + r.param("cc") + "/" + r.param("lc"));
        }
        JsonObject switches = obj(mBackend.data, "killswitch");
        JsonObject answer = obj(switches, "default").deepCopy();
        JsonObject own = obj(obj(switches, "markets"), country.get("countryCode").getAsString());
        if (own != null) {
            own.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        }
        // A market blocks app versions below its minimum.
        String minimum = str(answer, "_blockBelowVersion");
        if (minimum != null && compareVersions(r.query("version", "0"), minimum) < 0) {
            JsonObject block = new JsonObject();
            block.addProperty("block", true);
            block.addProperty("minVersion", minimum);
            answer.add("blockApp", block);
        }
        return Reply.ok(served(answer));
    }

    private Reply stores(Request r) {
        JsonArray stores = storesOf(r.param("cc"), r.param("lc"));
        return stores == null ? Reply.error(404, "Unknown market") : Reply.ok(served(stores));
    }

    private Reply store(Request r) {
        JsonObject store = storeOf(r.param("cc"), r.param("storeId"));
        return store == null ? Reply.error(404, "Unknown store") : Reply.ok(served(store));
    }

    /**
     * Geocoding over the data file's places: "latlng" gives the country of the place whose
     * circle holds the point; "components" (postal_code:X|country:CC) the city whose postal codes
     * start as X does, with its bounds. No match answers status ZERO_RESULTS.
     */
    private Reply geocode(Request r) {
        JsonArray results = new JsonArray();
        // Neither latlng nor components being present falls through to ZERO_RESULTS in this stub,
        // whereas the Google Geocoding API answers INVALID_REQUEST when the query is missing. No
        // key parameter is read either, where Google answers REQUEST_DENIED without a valid key.
        String latlng = r.query("latlng", null);
        String components = r.query("components", null);
        for (JsonElement e : arr(mBackend.data, "places")) {
            JsonObject place = e.getAsJsonObject();
            double lat = place.get("lat").getAsDouble();
            double lng = place.get("lng").getAsDouble();
            double radius = place.get("radiusKm").getAsDouble();
            boolean hit = false;
            if (latlng != null) {
                String[] p = latlng.split(",");
                hit = TicketHandlers.distance(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), lat, lng) <= radius * 1000;
            } else if (components != null) {
                String postal = null;
                String countryCode = null;
                for (String c : components.split("\\|")) {
                    String[] kv = c.split(":", 2);
                    if (kv.length == 2 && kv[0].equals("postal_code")) {
                        postal = kv[1].replace(" ", "");
                    } else if (kv.length == 2 && kv[0].equals("country")) {
                        countryCode = kv[1];
                    }
                }
                String code = postal;
                hit = postal != null && !postal.isEmpty()
                        && (countryCode == null || countryCode.equalsIgnoreCase(str(place, "country")))
                        && arr(place, "postalPrefixes").asList().stream().anyMatch(x -> code.toUpperCase().startsWith(x.getAsString()));
            }
            if (hit) {
                results.add(geocodeResult(place, lat, lng, radius));
                // The loop stops at the first matching place, so at most one result comes back.
                // Google can list several matches, and for a latlng it returns several address
                // levels.
                break;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return Reply.ok(answer);
    }

    private JsonObject geocodeResult(JsonObject place, double lat, double lng, double radiusKm) {
        JsonArray parts = new JsonArray();
        parts.add(component(str(place, "city"), str(place, "city"), "locality", "political"));
        JsonObject country = country(str(place, "country"));
        parts.add(component(str(country, "countryName"), str(place, "country").toUpperCase(), "country", "political"));
        double dLat = radiusKm / 111.0;
        double dLng = radiusKm / (111.0 * Math.cos(Math.toRadians(lat)));
        JsonObject viewport = new JsonObject();
        viewport.add("northeast", point(lat + dLat, lng + dLng));
        viewport.add("southwest", point(lat - dLat, lng - dLng));
        JsonObject geometry = new JsonObject();
        geometry.add("bounds", viewport);
        geometry.add("viewport", viewport);
        geometry.add("location", point(lat, lng));
        // Each result here carries only address_components and geometry, and the geometry has no
        // location_type. Google's results also carry formatted_address, place_id and types.
        JsonObject result = new JsonObject();
        result.add("address_components", parts);
        result.add("geometry", geometry);
        return result;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String type : types) {
            t.add(type);
        }
        c.add("types", t);
        return c;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    /** The market's m-commerce settings, where the kill switch lets m-commerce run. */
    private Reply mcommerce(Request r) {
        JsonObject country = country(r.param("cc"));
        JsonObject language = language(country, r.param("lc"));
        JsonObject settings = obj(obj(mBackend.data, "mcommerce"), country == null ? "" : country.get("countryCode").getAsString());
        JsonObject switches = obj(obj(obj(mBackend.data, "killswitch"), "markets"), country == null ? "" : country.get("countryCode").getAsString());
        boolean enabled = switches == null || !switches.has("mCommerceEnabled") || switches.get("mCommerceEnabled").getAsBoolean();
        if (language == null || settings == null || !enabled) {
            return Reply.error(404, "No m-commerce in this market");
        }
        JsonObject answer = served(settings).getAsJsonObject();
        JsonObject local = obj(obj(settings, "_texts"), r.param("lc"));
        if (local != null) {
            local.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        }
        return Reply.ok(answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
