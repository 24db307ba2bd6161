package com.selravik.kompis.base.util;

/**
 * Holds the strings that the app keeps hidden from a reader as byte arrays.
 * The way they are hidden is not part of this source, so no decoder is written here:
 * {@link #getString(byte[])} hands back no decoded text.
 */
public final class StringUbfuscateUtility {

    private StringUbfuscateUtility() {
    }

    /**
     * @param hidden a hidden string
     * @return null: the hidden strings are not decoded
     */
    public static String getString(final byte[] hidden) {
        return null;
    }
}
