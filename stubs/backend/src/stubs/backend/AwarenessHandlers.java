/*
 * Stand-in for the app's backend: what a store tells a visitor who comes in (its geofence
 * notifications) and the in-store surveys that its beacons offer, answered from data.json.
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

final class AwarenessHandlers {

    private final Backend mBackend;
    private final ConfigHandlers mConfig;

    AwarenessHandlers(Backend backend, ConfigHandlers config) {
        mBackend = backend;
        mConfig = config;
    }

    void register() {
        mBackend.on("GET", "stores/v1/{cc}/{lc}/notifications/{storeId}", this::notifications);
        mBackend.on("GET", "survey/v1/messages", this::surveys);
    }

    /** The store's enter and exit notifications in the language; 204 when the store has none. */
    private Reply notifications(Request r) {
        String retailCode = r.param("cc");
        JsonObject store = find(arr(mBackend.data, "stores"), "StoreNo", r.param("storeId"));
        if (mConfig.language(mConfig.country(retailCode), r.param("lc")) == null
                || store == null || !mConfig.inMarket(store, retailCode)) {
            return Reply.error(404, "No such store");
        }
        JsonObject notifications = obj(store, "_notifications");
        return notifications == null ? Reply.empty(204) : Reply.ok(served(notifications, r.param("lc")));
    }

    /** The surveys that run in the store with this number. */
    private Reply surveys(Request r) {
        String storeNumber = r.query("storeNumber", null);
        if (storeNumber == null) {
            return Reply.error(400, "storeNumber is required");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(mBackend.data, "surveys")) {
            if (storeNumber.equals(str(e.getAsJsonObject(), "_store"))) {
                answer.add(served(e));
            }
        }
        return Reply.ok(answer);
    }
}
