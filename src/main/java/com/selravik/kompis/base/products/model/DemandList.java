package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class DemandList implements Serializable {

    @SerializedName("Demand")
    private List<Demand> mDemand;

    public List<Demand> getDemand() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mDemand == null ? Collections.<Demand>emptyList() : mDemand;
    }
}
