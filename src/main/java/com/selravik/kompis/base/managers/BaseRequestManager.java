package com.selravik.kompis.base.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one value per request key and hands it to the callbacks waiting for that key.
 *
 * @param <K> request key
 * @param <V> value loaded for a key
 */
public abstract class BaseRequestManager<K, V> {

    private final Map<ManagerCallback<V>, K> mRequests = new LinkedHashMap<>();

    /**
     * Receives the value requested.
     */
    public interface ManagerCallback<V> {
        void onDataChanged(V data);
    }

    public void request(final ManagerCallback<V> callback, final K key) {
        mRequests.put(callback, key);
        loadDataFromCloud(key);
    }

    /**
     * The callback gets nothing for its pending request.
     */
    public void cancel(final ManagerCallback<V> callback) {
        mRequests.remove(callback);
    }

    /**
     * Hands the value to each callback that requested the key; their requests are then done.
     */
    protected void notifyDataUpdated(final K key, final V value) {
        final List<ManagerCallback<V>> waiting = new ArrayList<>();
        for (Map.Entry<ManagerCallback<V>, K> entry : mRequests.entrySet()) {
            if (key == null ? entry.getValue() == null : key.equals(entry.getValue())) {
                waiting.add(entry.getKey());
            }
        }
        for (ManagerCallback<V> callback : waiting) {
            mRequests.remove(callback);
            callback.onDataChanged(value);
        }
    }

    protected abstract void loadDataFromCloud(K key);
}
