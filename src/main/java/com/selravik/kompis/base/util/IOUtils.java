package com.selravik.kompis.base.util;

import com.google.gson.GsonBuilder;

import java.io.Closeable;
import java.io.IOException;

import timber.log.Timber;

/**
 * Stream and JSON helpers.
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes the stream, ignoring null and any error on closing.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Timber.w(e, "close failed");
        }
    }

    /**
     * @return a new builder for the Gson that reads the server's JSON
     */
    public static GsonBuilder getGSONBuilderObj() {
        return new GsonBuilder();
    }
}
