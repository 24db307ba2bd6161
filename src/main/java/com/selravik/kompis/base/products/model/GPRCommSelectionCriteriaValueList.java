/*
 * Wraps the JSON array of one criterion's values under the key GPRCommSelectionCriteriaValue. The
 * getter's name ends in List, but it returns the inner list and not this wrapper.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GPRCommSelectionCriteriaValueList implements Serializable {

    @SerializedName("GPRCommSelectionCriteriaValue")
    private List<GPRCommSelectionCriteriaValue> mGPRCommSelectionCriteriaValue;

    public List<GPRCommSelectionCriteriaValue> getGPRCommSelectionCriteriaValueList() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mGPRCommSelectionCriteriaValue == null ? Collections.<GPRCommSelectionCriteriaValue>emptyList() : mGPRCommSelectionCriteriaValue;
    }
}
