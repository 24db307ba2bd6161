/*
 * Mutable, Serializable view of one scanned product and its local range: type, name, description,
 * scan tag, a collected flag and an ordered list of LocalRangeItemHolder entries. LocalRangeItems
 * builds it from either a service reply or a single RetailItemCommunication, calling the setters
 * and then addProduct once per entry. The string getters pass each field to JavaUtil.safeValue
 * with an empty-string fallback.
 */
package com.selravik.kompis.providers.holders;

import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRangeItemsHolder implements Serializable {
    /**
     * Final, so the list instance never changes; addProduct appends in call order, and
     * getHolderItems returns this same list, so edits made by a caller change the holder.
     */
    private final List<LocalRangeItemHolder> mViewItems = new ArrayList<>();
    /**
     * The factory methods in LocalRangeItems never set this, so it stays false until a caller uses
     * setCollected.
     */
    private boolean mCollected = false;
    private String mScanTag;
    private String mType;
    private String mProductName;
    private String mProductDescription;

    /**
     * Set scan code
     * @param codeStr String
     */
    public void setScanCode(String codeStr) {
        this.mScanTag = codeStr;
    }

    /**
     * Any additional products should be added here
     * @param viewItem LocalRangeItemHolder
     */
    public void addProduct(LocalRangeItemHolder viewItem) {
        this.mViewItems.add(viewItem);
    }

    /**
     * Set collected status
     * @param collected collected status
     */
    public void setCollected(boolean collected) {
        this.mCollected = collected;
    }

    /**
     * Check collected status
     * @return collected status
     */
    public boolean isCollected() {
        return this.mCollected;
    }

    public String getType() {
        return JavaUtil.safeValue(mType, "");
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getProductName() {
        return JavaUtil.safeValue(mProductName, "");
    }

    public void setProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public String getProductDescription() {
        return JavaUtil.safeValue(mProductDescription, "");
    }

    public void setProductDescription(String mProductDescription) {
        this.mProductDescription = mProductDescription;
    }

    public String getScanTag() {
        return JavaUtil.safeValue(mScanTag, "");
    }

    public List<LocalRangeItemHolder> getHolderItems() {
        return mViewItems;
    }
}
