package com.selravik.kompis.base.network;

/**
 * Item index range of a page in paged requests.
 */
public final class RequestUtil {

    private static final int PAGE_SIZE = 50;

    private RequestUtil() {
    }

    /**
     * @param page zero-based page number
     */
    public static int getStartIndexForPage(final int page) {
        return page * PAGE_SIZE;
    }

    public static int getLastIndexForPage(final int page) {
        return getStartIndexForPage(page) + PAGE_SIZE - 1;
    }
}
