package com.selravik.kompis.base.util;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true when the text is null or has no characters
     */
    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }
}
