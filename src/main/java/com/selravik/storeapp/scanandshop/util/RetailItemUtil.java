/*
 * Works out aisle, pallet location and department name for a retail item and its child items,
 * reading only the first stock availability entry. updateChildStockAndLocation matches each child
 * to its own availability entry, stores that entry on the child, and sets the child's department
 * and location from the sales method code. It then copies the first child's aisle and location
 * onto the parent. updateDepartmentName does the same work for a single item that is not of type
 * "SPR". Both paths turn location text into aisle and location through parseSalesLocation. When
 * that text does not parse, the fields they already hold are left unchanged.
 */
package com.selravik.storeapp.scanandshop.util;

import android.content.Context;
import android.text.TextUtils;

import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.storeapp.scanandshop.R;

import java.util.List;

import timber.log.Timber;

public class RetailItemUtil {

    /**
     * Department name given to self-serve items, used for both parent items and child items.
     */
    private final static String SELF_SERVICE_DEPARTMENT = "Self-Service";

    private RetailItemUtil() {
        // Private constructor, avoid instantiation
    }

    /**
     * Does nothing unless the item has child items. The stock response is read inside the loop but
     * does not depend on the child, so the size and null checks give the same outcome on every
     * pass.
     */
    public static void updateChildStockAndLocation(RetailItemCommunication retailItem) {
        if (!RetailItemCommunicationUtil.hasChildItems(retailItem)) {
            return;
        }
        List<RetailItemCommChild> childItemList = RetailItemCommunicationUtil.getChildItems(retailItem);
        for (RetailItemCommChild childItem : childItemList) {
            final StockAvailabilityResponse stockAvailability = retailItem.getStockAvailability();
            // If the response has zero entries or more than one, every child is skipped. The
            // parent's aisle and location are still copied from the first child below, whatever
            // values that child already holds.
            if (stockAvailability.getStockAvailability().size() != 1) {
                continue;
            }
            StockAvailability availability = stockAvailability.getStockAvailability().get(0);
            if (availability == null || availability.getRetailItemAvailability() == null) {
                continue;
            }
            List<RetailItemCommChildAvailability> availabilityList = availability.getRetailItemAvailability()
                .getRetailItemCommChildAvailabilityList().getRetailItemCommChildAvailability();
            if (availabilityList.isEmpty()) {
                continue;
            }
            // Picks this child's own entry out of the list. A null result means the child has no
            // entry, so it is left as it was.
            final RetailItemCommChildAvailability commChildAvailability = RetailItemCommunicationUtil
                .getChildAvailability(childItem, availabilityList);
            if (commChildAvailability == null) {
                continue;
            }
            childItem.setStockAvailability(commChildAvailability);

            // Sales method code "1" marks a self-serve child. Its aisle and location are parsed
            // from the recommended sales location, and its department becomes Self-Service.
            if ("1".equals(commChildAvailability.getSalesMethodCode())) {
                // Self-serve item
                updateProductLocation(childItem, commChildAvailability.getRecommendedSalesLocation());
                childItem.setDepartmentName(SELF_SERVICE_DEPARTMENT);
            } else {
                // For any other code, the recommended location becomes the department only when it
                // is made entirely of letters. Otherwise the parent's store department name is
                // used. For example, "BED" becomes the department, while "A12" falls back to the
                // parent's name.
                if (!commChildAvailability.getRecommendedSalesLocation().isEmpty()
                    && isSalesLocationDepartment(commChildAvailability.getRecommendedSalesLocation())) {
                    childItem.setDepartmentName(commChildAvailability.getRecommendedSalesLocation());
                } else {
                    childItem.setDepartmentName(retailItem.getStoreDepartmentName());
                }
            }
        }

        // Runs whether or not any child was updated in the loop.
        retailItem.setAisle(childItemList.get(0).getAisle());
        retailItem.setLocation(childItemList.get(0).getLocation());
    }

    /**
     * Skips items of type "SPR" and items with no stock entries, and reads only the first entry.
     * Code "1" with a non-empty location gives Self-Service and a parsed aisle and location. Code
     * "0" gives the market hall string resource when the showroom flag is set, or else the
     * location text as the department. A null code or any other code changes nothing. The context
     * is used only to look up the string resource.
     */
    public static void updateDepartmentName(Context context, RetailItemCommunication retailItem) {
        if (!"SPR".equalsIgnoreCase(retailItem.getItemType())
            && !retailItem.getStockAvailability().getStockAvailability().isEmpty()) {
            StockAvailability availability = retailItem.getStockAvailability().getStockAvailability().get(0);
            if (availability != null
                && availability.getRetailItemAvailability() != null
                && availability.getRetailItemAvailability().getSalesMethodCode() != null) {
                RetailItemAvailability retailItemAvailability = availability.getRetailItemAvailability();
                String salesMethodCode = retailItemAvailability.getSalesMethodCode();
                if ("1".equals(salesMethodCode)) {
                    if (!TextUtils.isEmpty(retailItemAvailability.getRecommendedSalesLocation())) {
                        // Self-serve item
                        retailItem.setStoreDepartmentName(SELF_SERVICE_DEPARTMENT);
                        updateProductLocation(retailItem, retailItemAvailability.getRecommendedSalesLocation());
                    }
                } else if ("0".equals(salesMethodCode)) {
                    // Market hall or specific location
                    if (retailItemAvailability.isShowroomMarketHall()) {
                        retailItem.setStoreDepartmentName(context.getString(R.string.market_hall));
                    } else if (!TextUtils.isEmpty(retailItemAvailability.getRecommendedSalesLocation())) {
                        retailItem.setStoreDepartmentName(retailItemAvailability.getRecommendedSalesLocation());
                    }
                }
            }
        }
    }

    /**
     * Returns true only when every character is a letter by Character.isLetter, which accepts any
     * Unicode letter. An empty string would return true because the loop never runs, so the caller
     * checks for emptiness first.
     */
    private static boolean isSalesLocationDepartment(String salesLocation) {
        char[] chars = salesLocation.toCharArray();
        for (char aChar : chars) {
            if (Character.isLetter(aChar)) {
                // Do nothing, avoids having to write "== false"
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Child-item counterpart of the public overload below. A null child, or a location that does
     * not parse, leaves the aisle and location untouched.
     */
    private static void updateProductLocation(RetailItemCommChild childItem, String recommendedSalesLocation) {
        if (childItem == null) return;

        final ProductLocation productLocation = parseSalesLocation(recommendedSalesLocation);
        if (productLocation != null) {
            childItem.setAisle(productLocation.getAisle());
            childItem.setLocation(productLocation.getLocation());
        }
    }

    /**
     * The aisle and location numbers can have two different formats:
     * <pre>
     *     1) <Code>######</Code> Where the first two characters are the aisle number, and the next two characters the pallet location number
     *     2) <Code>###</Code> Where the first two characters are the aisle number, and the next character the pallet location number
     * </pre>
     */
    public static void updateProductLocation(RetailItemCommunication childItem, String recommendedSalesLocation) {
        // Public so callers outside this class can set a location directly. Earlier aisle and
        // location values survive when parsing fails.
        if (childItem == null) return;

        final ProductLocation productLocation = parseSalesLocation(recommendedSalesLocation);
        if (productLocation != null) {
            childItem.setAisle(productLocation.getAisle());
            childItem.setLocation(productLocation.getLocation());
        }
    }

    /**
     * Returns null for null or empty text and for any length other than 6 or 3. For six characters
     * the whole string must parse as a non-negative int, and the last two characters are dropped:
     * "120304" gives aisle "12" and location "03". For three characters only the first two must
     * parse: "07A" gives aisle "07" and location "A". A parse failure is logged at info level and
     * gives null.
     */
    private static ProductLocation parseSalesLocation(String recommendedSalesLocation) {
        if (TextUtils.isEmpty(recommendedSalesLocation)) return null;

        try {
            if (recommendedSalesLocation.length() == 6) {
                final int value = Integer.parseInt(recommendedSalesLocation);
                if (value >= 0) {
                    return new ProductLocation(recommendedSalesLocation.substring(0, 2), recommendedSalesLocation.substring(2, 4));
                }
            } else if (recommendedSalesLocation.length() == 3) {
                final String aisle = recommendedSalesLocation.substring(0, 2);
                // Only the aisle digits are checked, so the third character may be anything.
                if (Integer.parseInt(aisle) >= 0) {
                    return new ProductLocation(aisle, recommendedSalesLocation.substring(2, 3));
                }
            }
        } catch (NumberFormatException e) {
            Timber.i("Could not parse sales location: %s", recommendedSalesLocation);
        }
        return null;
    }

    /**
     * Holds aisle and location as strings rather than numbers, so leading zeros such as "03" are
     * kept.
     */
    private static class ProductLocation {

        private final String mAisle;
        private final String mLocation;

        ProductLocation(final String aisle, final String location) {
            this.mAisle = aisle;
            this.mLocation = location;
        }

        public String getAisle() {
            return mAisle;
        }

        public String getLocation() {
            return mLocation;
        }
    }
}
