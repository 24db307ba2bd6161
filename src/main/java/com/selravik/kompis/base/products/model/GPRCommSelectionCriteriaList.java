package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GPRCommSelectionCriteriaList implements Serializable {

    @SerializedName("GPRCommSelectionCriteria")
    private List<GPRCommSelectionCriteria> mGPRCommSelectionCriteria;

    public List<GPRCommSelectionCriteria> getGPRCommSelectionCriteria() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mGPRCommSelectionCriteria == null ? Collections.<GPRCommSelectionCriteria>emptyList() : mGPRCommSelectionCriteria;
    }
}
