/*
 * Decides whether a retail item's texts belong to the market and language the app is configured
 * for.
 */
package com.selravik.kompis.util;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.browse.model.GlobalisationContext;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class ProductUtil {

    private ProductUtil() {
    }

    /**
     * True only when the item has a globalisation context and both its retail code and language
     * code equal the configured ones, ignoring case. An item without a context counts as not
     * matching.
     */
    public static boolean isFromCurrentCountryAndLanguage(final RetailItemCommunication retailItemCommunication) {
        boolean isCountryType = false, isLanguageType = false;
        GlobalisationContext globalisationContext = retailItemCommunication.getGlobalisationContext();
        if (globalisationContext != null) {
            isCountryType = globalisationContext.getRetailCode().equalsIgnoreCase(AppConfigManager.getInstance().getRetailCode());
            isLanguageType = globalisationContext.getLanguageCode().equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode());
        }
        return isCountryType && isLanguageType;
    }

}
