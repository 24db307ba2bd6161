package com.selravik.kompis.base.log;

import android.util.Log;

import timber.log.Timber;

/**
 * Hands out the Timber tree the release application plants.
 */
public final class LogFactory {

    private LogFactory() {
    }

    /**
     * @return a tree writing warnings and errors to the system log
     */
    public static Timber.Tree getLogTree() {
        return new Timber.DebugTree() {
            @Override
            protected boolean isLoggable(String tag, int priority) {
                return priority >= Log.WARN;
            }
        };
    }
}
