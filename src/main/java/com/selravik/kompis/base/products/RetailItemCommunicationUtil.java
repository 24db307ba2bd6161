/*
 * Static helpers that look up and describe retail items and their child items. They search
 * collections by item number and build display strings from colour, design, measurement and
 * good-to-know warnings. They also pick the store-location wording from a sales method code and
 * answer yes-or-no questions about children and catalog relations. getChildItems is the shared
 * source for the child checks and returns an empty list for a missing item or child list.
 * getProductImageUri supplies the product card's image URL.
 */
package com.selravik.kompis.base.products;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.model.stores.RetailItemAvailabilityBase;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.products.model.CatalogElementRelation;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnowList;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.TypeFaceProvider;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RetailItemCommunicationUtil {

    public static final String WARNING = "warning";
    private RetailItemCommunicationUtil() {
    }

    /**
     * Returns the first item whose number matches, ignoring case, or null when itemNo is null or
     * nothing matches. The collection itself must be non-null.
     */
    public static RetailItemCommunication getProduct(final String itemNo, final Collection<RetailItemCommunication> retailCommunications) {
        if (itemNo == null) {
            return null;
        }

        for (RetailItemCommunication retailCommunication : retailCommunications) {
            if (itemNo.equalsIgnoreCase(retailCommunication.getItemNo())) {
                return retailCommunication;
            }
        }
        return null;
    }



    /**
     * Colour is used unless it is empty or "-", in which case the valid design text is used. A
     * measurement is appended after ", " on the details page or after the system line separator
     * elsewhere, but only when something comes before it. For example, colour "white" and
     * measurement "60x40" give "white, 60x40" on details; with no colour or design the result is
     * just "60x40".
     */
    public static String getColorAndDimenPresentation(RetailItemCommunication product, boolean showOnItemDetailsPage) {
        String colorAndMeasure = "";

        if (TextUtils.isEmpty(product.getColor()) || "-".equalsIgnoreCase(product.getColor())) {
            if (!TextUtils.isEmpty(product.getValidDesignText())) {
                colorAndMeasure = product.getValidDesignText();
            }
        } else {
            colorAndMeasure = product.getColor();
        }

        if (!TextUtils.isEmpty(product.getMeasurement())) {
            colorAndMeasure += !TextUtils.isEmpty(colorAndMeasure) ?
                    showOnItemDetailsPage ? ", " : System.getProperty("line.separator") : "";
            colorAndMeasure += product.getMeasurement();
        }

        return colorAndMeasure;
    }

    /**
     * Returns null when the sales method is missing, when code "1" has no recommended location,
     * when the department name is empty, or when the name is not found after the start of the
     * label.
     */
    public static SpannableString getFoundInDepartmentText(Context context, RetailItemAvailabilityBase availabilityBase) {
        SpannableString foundInDepArt = null;

        String salesMethod = availabilityBase.getSalesMethodCode();
        if (salesMethod == null) {
            return null;
        }
        boolean showAsDepartment = true;
        String departmentName = availabilityBase.getRecommendedSalesLocation();

        switch (salesMethod) {
            // Code "0" in a showroom market hall switches to the market-hall name and the "found
            // in" wording.
            case "0":
                if (availabilityBase.isShowroomMarketHall()) {
                    departmentName = context.getString(R.string.market_hall);
                    showAsDepartment = false;
                }
                break;
            // Code "1" needs a recommended location to exist but then shows the self-serve name in
            // its place; any other code keeps the recommended location.
            case "1":
                if (TextUtils.isEmpty(departmentName)) {
                    return null;
                }
                departmentName = context.getString(R.string.self_serve);
                break;
        }

        if (TextUtils.isEmpty(departmentName)) {
            return null;
        }

        String label;
        if (showAsDepartment) {
            label = context.getString(R.string.art_sales_place_location_department, departmentName);
        } else {
            label = context.getString(R.string.found_in) + " " + departmentName;
        }

        // Bold highlighting needs the name inside the label at an index above 0, so a label that
        // starts with the name, or does not contain it, yields null.
        int buildingLabelStartIndex = label.indexOf(departmentName);
        if (buildingLabelStartIndex > 0) {
            foundInDepArt = TypeFaceProvider.createStringWithBoldHighlight(context, label, departmentName);
        }

        return foundInDepArt;
    }

    /**
     * Joins, one per line, the texts of entries whose English type name is "warning" in any letter
     * case. Returns null for a missing or empty list, and an empty string when no entry is a
     * warning.
     */
    public static String getProductWarning(RetailItemCommunication product) {
        final RetailItemGoodToKnowList retailItemGoodToKnowList = product.getRetailItemGoodToKnowList();
        if (retailItemGoodToKnowList == null) {
            return null;
        } else {
            final List<RetailItemGoodToKnow> retailItemGoodToKnowArrayList = retailItemGoodToKnowList.getRetailItemGoodToKnow();
            if (retailItemGoodToKnowArrayList.isEmpty()) {
                return null;
            } else {
                final StringBuilder warningTextBuilder = new StringBuilder();
                for (RetailItemGoodToKnow retailItemGoodToKnow : retailItemGoodToKnowArrayList) {
                    if (WARNING.equalsIgnoreCase(retailItemGoodToKnow.getGoodToKnowTypeNameEn())) {
                        if (!TextUtils.isEmpty(warningTextBuilder.toString())) {
                            warningTextBuilder.append('\n');
                        }
                        warningTextBuilder.append(retailItemGoodToKnow.getGoodToKnowText());
                    }
                }
                return warningTextBuilder.toString();
            }
        }
    }

    public static boolean hasChildItems(RetailItemCommunication retailItemCommunication) {
        // The child list from getChildItems must be non-null for this check.
        return !getChildItems(retailItemCommunication).isEmpty();
    }

    /**
     * A null item or a missing child list gives a new empty list; otherwise the model's own list
     * is returned.
     */
    public static List<RetailItemCommChild> getChildItems(RetailItemCommunication retailItemCommunication) {
        if (retailItemCommunication == null) return new ArrayList<>();

        if (retailItemCommunication.getRetailItemCommChildList() != null) {
            return retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild();
        }
        return new ArrayList<>();
    }

    /**
     * Returns false as soon as any child has sales method code "2". With no children, or none with
     * that code, the result is true.
     */
    public static boolean checkChildSelfServe(RetailItemCommunication retailItemCommunication) {
        for (final RetailItemCommChild retailItemCommChild : getChildItems(retailItemCommunication)) {
            if (retailItemCommChild.getStockAvailability() != null
                    && retailItemCommChild.getStockAvailability().getSalesMethodCode() != null
                    && retailItemCommChild.getStockAvailability().getSalesMethodCode().equals("2")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the item has no image list or the list is empty; otherwise UiUtil2 picks
     * an image for the requested size.
     */
    public static String getProductImageUri(RetailItemCommunication product, RetailMedia.Size size) {
        String productImageUri = null;

        if (product.getRetailItemImageList() != null &&
                !product.getRetailItemImageList().getRetailItemImage().isEmpty()) {
            productImageUri = UiUtil2.getImageURL(size, product.getRetailItemImageList().getRetailItemImage());
        }

        return productImageUri;
    }

    /**
     * Finds the first entry with the child's item number. TextUtils.equals treats two nulls as
     * equal, so the extra null check stops a child without a number from matching an entry without
     * one.
     */
    public static RetailItemCommChildAvailability getChildAvailability(RetailItemCommChild child, final List<RetailItemCommChildAvailability> retailItemCommChildAvailabilityList) {
        RetailItemCommChildAvailability childAvailability = null;
        for (RetailItemCommChildAvailability retailItemCommChildAvailability : retailItemCommChildAvailabilityList) {
            if (TextUtils.equals(retailItemCommChildAvailability.getItemNo(), child.getItemNo())) {
                if (retailItemCommChildAvailability.getItemNo() != null) {
                    childAvailability = retailItemCommChildAvailability;
                    break;
                }
            }
        }
        return childAvailability;
    }

    /**
     * Returns true if any relation has semantics exactly "MUST_BE_COMPLETED_WITH", compared
     * case-sensitively. The relation list wrapper must be non-null.
     */
    public static boolean anyMustRelations(RetailItemCommunication itemCommunication) {
        final List<CatalogElementRelation> relations = itemCommunication.getCatalogElementRelationList().getCatalogElementRelationList();
        for (CatalogElementRelation relation : relations) {
            if ("MUST_BE_COMPLETED_WITH".equals(relation.getRelationSemantics())) {
                return true;
            }
        }
        return false;
    }
}
