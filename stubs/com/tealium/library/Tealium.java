// Stand-in for the Tealium analytics library, which no registry serves.
package com.tealium.library;

import android.app.Application;

import com.tealium.internal.listeners.EventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Tealium analytics library, which no registry serves: instances are kept by key
 * and the tracked calls go nowhere. Only the members the app calls.
 */
public final class Tealium {

    private static final Map<String, Tealium> INSTANCES = new ConcurrentHashMap<>();

    private Tealium() {
    }

    public static Tealium createInstance(String key, Config config) {
        Tealium tealium = new Tealium();
        INSTANCES.put(key, tealium);
        return tealium;
    }

    public static Tealium getInstance(String key) {
        return INSTANCES.get(key);
    }

    public void trackView(String viewName, Map<String, ?> data) {
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
    }

    public static final class Config {

        private final List<EventListener> mEventListeners = new ArrayList<>();

        private Config() {
        }

        public static Config create(Application application, String accountName, String profileName,
                                    String environment) {
            return new Config();
        }

        public List<EventListener> getEventListeners() {
            return mEventListeners;
        }
    }
}
