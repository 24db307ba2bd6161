/*
 * Top-level shopping bag response: a reference list plus a merge value. Both lookups walk the
 * references in order and parse each NoOfItems as a double. They skip entries that fail to parse,
 * are negative or lack a bag, and return the first match or null.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class ShoppingBags implements Serializable {

    private static final long serialVersionUID = -4953125991795806799L;

    @SerializedName("ShoppingBagRefList")
    private ShoppingBagRefList mShoppingBagRefList;

    @SerializedName("Mergevalue")
    private String mMergeValue;

    @Override
    public String toString() {
        return "ShoppingBags [mShoppingBagRefList=" + mShoppingBagRefList + ", mMergeValue=" + mMergeValue + "]";
    }

    public ShoppingBagRefList getShoppingBagRefList() {
        return mShoppingBagRefList;
    }

    /**
     * Returns the item list of the first section that has one, in the first bag whose id equals
     * bagId; if a matching bag has no usable section, later references are still searched. Returns
     * null when there is no reference list, bagId is null or nothing matches.
     */
    public List<ShoppingBagItem> getShoppingBagItemList(String bagId) {
        if (mShoppingBagRefList == null || bagId == null) {
            Timber.w("Unable to get shopping bag item list, bagId: %s", bagId);
            return null;
        }
        // "-1" stands for the bag with an empty id
        if (bagId.equals("-1")) {
            bagId = "";
        }
        for (ShoppingBagRef shoppingBagRef : mShoppingBagRefList.getShoppingBagRef()) {
            double noOfItems;
            BagDetail bagDetail = shoppingBagRef.getBagDetail();
            try {
                // Double.parseDouble throws NullPointerException for a null count and
                // NumberFormatException for text such as "abc"; either one skips this reference.
                noOfItems = Double.parseDouble(shoppingBagRef.getNoOfItems());
            } catch (NumberFormatException | NullPointerException e) {
                Timber.e(e, "Unable to parse to double: %s", shoppingBagRef.getNoOfItems());
                continue;
            }

            // The cast truncates toward zero, so "-0.5" becomes 0 and passes, "2.5" passes as 2,
            // and "-1" is skipped.
            if ((int) noOfItems < 0 || bagDetail == null) {
                continue;
            }
            ShoppingBag shoppingBag = bagDetail.getShoppingBag();
            if (shoppingBag == null) {
                continue;
            }
            if (bagId.equals(shoppingBag.getBagId())) {
                ShoppingBagSectionList shoppingBagSectionList = shoppingBag.getShoppingBagSectionList();
                if (shoppingBagSectionList == null) {
                    continue;
                }
                List<ShoppingBagSection> sectionList = shoppingBagSectionList.getShoppingBagSection();
                if (sectionList == null) {
                    continue;
                }
                // Null sections and sections without an item list are skipped; the first remaining
                // section ends the whole search.
                for (ShoppingBagSection section : sectionList) {
                    if (section == null || section.getShoppingBagItemList() == null) {
                        continue;
                    }
                    return section.getShoppingBagItemList().getShoppingBagItem();
                }
            }
        }
        return null;
    }

    public String getMergeValue() {
        return mMergeValue;
    }

    /**
     * Returns the bag of the first reference that has a parseable count of zero or more and a
     * non-null bag. A count of "0" also passes, so such a bag is returned as well.
     */
    public ShoppingBag getFirstShoppingListWithItems() {
        if (mShoppingBagRefList != null) {
            for (ShoppingBagRef shoppingBagRef : mShoppingBagRefList.getShoppingBagRef()) {
                try {
                    double noOfItems = Double.parseDouble(shoppingBagRef.getNoOfItems());
                    if ((int) noOfItems < 0) {
                        continue;
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    Timber.e(e, "Unable to parse number of items: %s", shoppingBagRef.getNoOfItems());
                    continue;
                }

                BagDetail bagDetail = shoppingBagRef.getBagDetail();

                if (bagDetail == null) {
                    continue;
                }

                ShoppingBag shoppingBag = bagDetail.getShoppingBag();

                if (shoppingBag == null) {
                    continue;
                }

                return shoppingBag;
            }
        }

        return null;
    }
}
