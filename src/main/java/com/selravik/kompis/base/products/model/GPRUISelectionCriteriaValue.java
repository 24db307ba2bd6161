package com.selravik.kompis.base.products.model;

import java.util.List;

/**
 * One option of the option picker: its value, whether the current choice of the other criteria
 * leaves it without a matching item, and the items that have it.
 */
public class GPRUISelectionCriteriaValue {

    private final String mSelectionCriteriaValue;
    private final boolean mUnSupported;
    private final List<ItemRef> mRelatedArticleNumbers;

    public GPRUISelectionCriteriaValue(String selectionCriteriaValue, boolean unSupported, List<ItemRef> relatedArticleNumbers) {
        mSelectionCriteriaValue = selectionCriteriaValue;
        mUnSupported = unSupported;
        mRelatedArticleNumbers = relatedArticleNumbers;
    }

    public String getSelectionCriteriaValue() {
        return mSelectionCriteriaValue;
    }

    public boolean isUnSupported() {
        return mUnSupported;
    }

    public List<ItemRef> getRelatedArticleNumbers() {
        return mRelatedArticleNumbers;
    }
}
