/*
 * Pairs a required help text with an optional URL for postal code entry, both set at construction
 * and only read afterwards.
 */
package com.selravik.kompis.mcommerce.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Container for postal code help text and URL. This is nested inside {@link MComConfigHolder}.
 */
public class PostalCodeHelp {

    @NonNull
    private final String mPostalCodeHelpText;
    /**
     * May be null when no link goes with the text, so callers must check it before use.
     */
    @Nullable
    private final String mPostalCodeHelpUrl;

    public PostalCodeHelp(@NonNull final String postalCodeHelpText,
                          @Nullable final String postalCodeHelpUrl) {
        mPostalCodeHelpText = postalCodeHelpText;
        mPostalCodeHelpUrl = postalCodeHelpUrl;
    }

    @NonNull
    public String getPostalCodeHelpText() {
        return mPostalCodeHelpText;
    }

    @Nullable
    public String getPostalCodeHelpUrl() {
        return mPostalCodeHelpUrl;
    }
}
