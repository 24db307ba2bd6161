/*
 * Gson fills each field from the capitalised key named above it, and each getter returns null when
 * its key is missing. BodyTextList and CampaignList differ here, since their getters turn a
 * missing list into an empty one.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.LinkList;

import java.io.Serializable;

/**
 * One campaign of a store: image, headline, body text and links.
 */
public class Campaign implements Serializable {

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("MainHeadline")
    private String mMainHeadline;

    @SerializedName("BodyTextList")
    private BodyTextList mBodyTextList;

    @SerializedName("LinkList")
    private LinkList mLinkList;

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getMainHeadline() {
        return mMainHeadline;
    }

    public BodyTextList getBodyTextList() {
        return mBodyTextList;
    }

    public LinkList getLinkList() {
        return mLinkList;
    }
}
