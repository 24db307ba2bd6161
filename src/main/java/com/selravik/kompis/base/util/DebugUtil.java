package com.selravik.kompis.base.util;

import android.os.Looper;

import timber.log.Timber;

/**
 * Checks for debugging.
 */
public final class DebugUtil {

    private DebugUtil() {
    }

    /**
     * Logs an error when the caller runs off the main thread.
     *
     * @param tag    the calling class
     * @param method the calling method
     */
    public static void checkIfMainThread(final String tag, final String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Timber.tag(tag).e("%s called off the main thread: %s", method, Thread.currentThread().getName());
        }
    }
}
