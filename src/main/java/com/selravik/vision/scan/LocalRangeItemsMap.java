package com.selravik.vision.scan;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

/**
 * The local range found for a scanned code, with whether the code was read as text.
 */
class LocalRangeItemsMap {

    private final LocalRangeItemsHolder mItemsHolder;
    private final boolean mRepresentingOcrScan;

    LocalRangeItemsMap(final LocalRangeItemsHolder itemsHolder, final boolean representingOcrScan) {
        mItemsHolder = itemsHolder;
        mRepresentingOcrScan = representingOcrScan;
    }

    LocalRangeItemsHolder getItemsHolder() {
        return mItemsHolder;
    }

    boolean isRepresentingOcrScan() {
        return mRepresentingOcrScan;
    }
}
