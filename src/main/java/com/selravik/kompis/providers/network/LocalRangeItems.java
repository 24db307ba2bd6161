/*
 * Gson model of a local range reply, plus two static factories that build LocalRangeItemsHolder
 * objects. toLocalRangeViewItems checks the reply field by field and entry by entry, and returns
 * null at the first missing or invalid value rather than a partial holder. generateFromRetailItem
 * builds a one-entry holder from a single RetailItemCommunication. In both paths the item number
 * becomes the holder's scan tag.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class LocalRangeItems implements Serializable {
    /**
     * The type must match one of these codes exactly, because List.contains uses String.equals, so
     * a difference in case or padding rejects the reply.
     */
    private static final List<String> VALID_TYPES = Collections.unmodifiableList(Arrays.asList("ART", "SPR", "SCI"));

    @Expose
    @SerializedName("localRangeItems")
    private List<LocalRangeItem> mLocalRangeItems;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("productName")
    private String mProductName;

    @Expose
    @SerializedName("productDescription")
    private String mProductDescription;

    @Expose
    @SerializedName("itemNo")
    private String mItemNo;

    // region Getter/Setter
    List<LocalRangeItem> getLocalRangeItems() {
        return JavaUtil.safeValue(mLocalRangeItems, Collections.emptyList());
    }

    String getType() {
        return mType;
    }

    String getProductName() {
        return mProductName;
    }

    String getProductDescription() {
        return mProductDescription;
    }

    String getItemNo() {
        return mItemNo;
    }
    // endregion

    /**
     * Converts the service response into a holder.
     * @param localRangeItems LocalRangeItems
     * @return LocalRangeItemsHolder, or null if any required value is missing or invalid
     */
    public static LocalRangeItemsHolder toLocalRangeViewItems(LocalRangeItems localRangeItems) {
        if (localRangeItems == null) {
            return null;
        }

        String type = localRangeItems.getType();
        if (StringUtil.isEmpty(type)) {
            return null;
        }
        // Emptiness is checked first, then membership; any type not in VALID_TYPES also yields
        // null, so an unlisted type never reaches a holder.
        if (!VALID_TYPES.contains(type)) {
            return null;
        }

        LocalRangeItemsHolder viewItem = new LocalRangeItemsHolder();
        viewItem.setType(type);
        String productName = localRangeItems.getProductName();
        if (StringUtil.isEmpty(productName)) {
            return null;
        }
        viewItem.setProductName(productName);
        String productDescription = localRangeItems.getProductDescription();
        if (StringUtil.isEmpty(productDescription)) {
            return null;
        }
        viewItem.setProductDescription(productDescription);
        String itemNo = localRangeItems.getItemNo();
        if (StringUtil.isEmpty(itemNo)) {
            return null;
        }
        viewItem.setScanCode(itemNo);

        List<LocalRangeItem> items = localRangeItems.getLocalRangeItems();
        // An empty entry list counts as invalid, so a reply must carry at least one local range
        // entry.
        if (items.isEmpty()) {
            return null;
        }

        // Each entry needs a non-empty quantity, a non-null item and an integer quantity, and one
        // bad entry discards the whole holder. For example, quantities "2" and "1" give two
        // products in that order, while "2" and "1.5" give null.
        for (LocalRangeItem item : items) {
            String quantity = item.getQuantity();
            RetailItemCommunication itemCommunication = item.getRetailItemCommunication();
            if (StringUtil.isEmpty(quantity)) {
                return null;
            }

            if (itemCommunication == null) {
                return null;
            }

            int quantityInt;
            try {
                quantityInt = Integer.parseInt(quantity);
            } catch (NumberFormatException nfe) {
                Timber.e("Invalid format on quantity");
                return null;
            }

            viewItem.addProduct(new LocalRangeItemHolder(quantityInt, itemCommunication));
        }
        return viewItem;
    }

    /**
     * Builds a holder for one item without a service call: the item's type and item number become
     * the holder's type and scan tag, and the holder gets one product with quantity 1. Unlike the
     * reply path, the type is not checked against VALID_TYPES, and product name and description
     * are left unset.
     */
    public static LocalRangeItemsHolder generateFromRetailItem(RetailItemCommunication itemCommunication) {
        String type = itemCommunication.getItemType();
        if (StringUtil.isEmpty(type)) {
            return null;
        }
        String scanCode = itemCommunication.getItemNo();
        if (StringUtil.isEmpty(scanCode)) {
            return null;
        }

        LocalRangeItemsHolder viewItem = new LocalRangeItemsHolder();
        viewItem.setType(type);
        viewItem.setScanCode(scanCode);
        viewItem.addProduct(new LocalRangeItemHolder(1, itemCommunication));
        return viewItem;
    }
}
