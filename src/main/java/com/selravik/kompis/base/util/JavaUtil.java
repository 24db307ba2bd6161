package com.selravik.kompis.base.util;

/**
 * Null-safe values for fields that the server may leave out.
 */
public final class JavaUtil {

    private JavaUtil() {
    }

    /**
     * @return the value, or the fallback when the value is null
     */
    public static <T> T safeValue(final T value, final T fallback) {
        return value != null ? value : fallback;
    }
}
