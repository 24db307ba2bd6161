/*
 * Builds an explicit intent that other modules use to open the local products details screen,
 * addressing the activity by class name inside the caller's own package. The holder and the origin
 * travel as extras under LOCAL_COMBINATION and the shared ApiHelper.FROM key, so the receiving
 * screen must read them back with those same keys.
 */
package com.selravik.kompis.base.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import timber.log.Timber;

/**
 * A class for scan and shop api information, it provides kompis activities intents struct for calling from other module.
 */
public class ScanAndShopApiHelper {

    public static class LocalProductsDetails {

        public static final String LOCAL_COMBINATION = "LOCAL_COMBINATION";

        private static final String LOCAL_PRODUCTS_ACTIVITY = "com.selravik.storeapp.scanandshop.LocalProductDetailsActivity";

        /**
         * The context must be non-null because its package name is read, and nothing checks that
         * the activity exists, so a wrong class name only fails when the intent is started.
         */
        public static Intent getLocalProductsDetails(final Context context, final LocalRangeItemsHolder localRangeItemsHolder, final ApiHelper.From from) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), LOCAL_PRODUCTS_ACTIVITY));
            intent.putExtra(LOCAL_COMBINATION, localRangeItemsHolder);
            intent.putExtra(ApiHelper.FROM, from);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }

    }

    /**
     * The private constructor stops instantiation.
     */
    private ScanAndShopApiHelper() {

    }
}
