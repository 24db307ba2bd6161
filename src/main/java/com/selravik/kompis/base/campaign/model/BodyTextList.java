package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class BodyTextList implements Serializable {

    @SerializedName("BodyText")
    private List<BodyText> mBodyText;

    public List<BodyText> getBodyText() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mBodyText == null ? Collections.<BodyText>emptyList() : mBodyText;
    }
}
