package com.selravik.kompis.base.network;

/**
 * Result of a network request.
 *
 * @param <T> type of the response body
 */
public interface NetworkCallback<T> {

    void onSuccess(T data, int responseCode);

    /**
     * The server answered with a non-successful code.
     */
    void onRequestFailure(int responseCode);

    /**
     * The request did not reach the server or its answer could not be read.
     */
    void onFailure(Throwable throwable);
}
