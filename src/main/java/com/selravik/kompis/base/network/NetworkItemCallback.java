package com.selravik.kompis.base.network;

/**
 * Result of a network request made for one item; each outcome carries the item.
 *
 * @param <T> the item, with what was loaded for it
 */
public interface NetworkItemCallback<T> {

    void onSuccess(T item, int responseCode);

    void onRequestFailure(T item, int responseCode);

    void onFailure(T item, Throwable throwable);
}
