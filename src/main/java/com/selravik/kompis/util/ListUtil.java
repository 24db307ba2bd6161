/*
 * Cuts a list to a maximum length for display and adds a see-all entry when items were dropped.
 * For right-to-left languages it mirrors both the item order and the position of the see-all
 * entry.
 */
package com.selravik.kompis.util;

import com.selravik.kompis.base.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List util.
 */
public final class ListUtil {
    private ListUtil() {
        throw new UnsupportedOperationException("This class should not be instantiated!");
    }

    /**
     * For [a, b, c, d] with a maximum of 3, the result is [a, b, c, seeAll] left-to-right and
     * [seeAll, c, b, a] right-to-left. A list no longer than the maximum gets no see-all entry.
     */
    public static List getTruncatedList(final List<?> itemList, final int maxNumberOfItems, final Object seeAllListItem) {
        List<Object> itemTruncatedList = new ArrayList<>();
        int itemsSize = Math.min(itemList.size(), maxNumberOfItems);
        if (LocaleUtil.isLanguageRTLSupported()) {
            for (int i = itemsSize - 1; i >= 0; i--) {
                itemTruncatedList.add(itemList.get(i));
            }
        } else {
            for (int i = 0; i <= itemsSize - 1; i++) {
                itemTruncatedList.add(itemList.get(i));
            }
        }
        if (itemList.size() > maxNumberOfItems) {
            if (LocaleUtil.isLanguageRTLSupported()) {
                itemTruncatedList.add(0, seeAllListItem);
            } else {
                itemTruncatedList.add(seeAllListItem);
            }
        }

        return itemTruncatedList;
    }
}
