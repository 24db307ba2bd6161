/*
 * Holds shared constants for the library: base URIs, paging values, cache lifetimes, sync and
 * stock-status strings, and a few UI values. The class cannot be instantiated.
 */
package com.selravik.kompis.base.util;

import java.util.concurrent.TimeUnit;

public final class LibConst {

    public static final String UNKNOWN = "Unknown";

    public static final String UTF_8 = "UTF-8";

    /**
     * ImageLoader prefixes this to any image path that does not start with http or https.
     */
    public static final String BASE_SECURE_URI = "https://secure.store.example";

    public static final String BASE_NON_SECURE_URI = "http://www.store.example";

    /**
     * A negative page value, outside the range of real page numbers.
     */
    public static final int DEFAULT_PAGE_FOR_ALL_PRODUCTS = -1;

    public static final int PRODUCT_COUNT_PER_PAGE = 50;

    /**
     * The cache lifetimes are stored in milliseconds: 2 hours is 7,200,000, 30 minutes is
     * 1,800,000 and 2 days is 172,800,000.
     */
    public static final long CAMPAIGNS_VALID_CACHE_TIME = TimeUnit.HOURS.toMillis(2);

    public static final long LOCAL_OFFER_VALID_CACHE_TIME = TimeUnit.MINUTES.toMillis(30);

    public static final long CATALOG_VALID_CACHE_TIME = TimeUnit.DAYS.toMillis(2);

    public static final int METERS_PER_KILOMETER = 1000;

    public static final char NEWLINE_CHAR = '\n';

    public static final String SYNC_MERGED = "MergeListValues";
    public static final String SYNC_MERGED_DUPLICATES = "Duplicates";

    public static final float COLLECTED_ITEM_ALPHA = 0.5f;

    public static final String IKEA_WIFI_SSID = "store";

    public static final String AUTH_SUCCESS_CODE = "1001";

    /**
     * Two sets of stock status strings: short lowercase values, and the upper-case CIA_ values,
     * which add a separate out-of-stock state.
     */
    public static class ProductStockStatus {
        public static final String LOW = "low";
        public static final String MEDIUM = "medium";
        public static final String HIGH = "high";
        public static final String NOT_ON_SALE = "no";

        public static final String CIA_LOW = "LOW_IN_STOCK";
        public static final String CIA_MEDIUM = "MEDIUM_IN_STOCK";
        public static final String CIA_HIGH = "HIGH_IN_STOCK";
        public static final String CIA_NOT_ON_SALE = "NOT_IN_STOCK";
        public static final String CIA_OUT_OF_STOCK = "OUT_OF_STOCK";
    }

    private LibConst() {
        // Empty private constructor to prevent initialization
    }
}
