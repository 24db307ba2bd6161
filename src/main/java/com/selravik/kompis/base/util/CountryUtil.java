package com.selravik.kompis.base.util;

import android.content.res.Resources;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;

import java.util.List;
import java.util.Locale;

/**
 * Matches the device's language with the languages a country offers.
 */
public final class CountryUtil {

    private CountryUtil() {
    }

    /**
     * @return the device's own locale, whatever locale the app applied
     */
    public static Locale getDeviceLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isDeviceLocaleSupported(final List<Language> languages) {
        return containsLanguage(languages, getDeviceLanguage().getLanguage());
    }

    /**
     * @return whether the language selected in the app is one of the country's languages
     */
    public static boolean isSelectedLanguageSupported(final Country country) {
        return country != null && country.getLanguages() != null
                && containsLanguage(country.getLanguages().getLanguage(), AppConfigManager.getInstance().getLanguageCode());
    }

    private static boolean containsLanguage(final List<Language> languages, final String languageCode) {
        if (languages == null || languageCode == null) {
            return false;
        }
        for (Language language : languages) {
            if (languageCode.equalsIgnoreCase(language.getValue())) {
                return true;
            }
        }
        return false;
    }
}
