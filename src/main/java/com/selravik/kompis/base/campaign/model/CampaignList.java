package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CampaignList {

    @SerializedName("Campaign")
    private List<Campaign> mCampaign;

    public List<Campaign> getCampaign() {
        // Never returns null; a missing list reads as a new empty list.
        return mCampaign == null ? new ArrayList<Campaign>() : mCampaign;
    }
}
