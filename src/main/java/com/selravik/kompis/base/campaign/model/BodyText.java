package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.LinkList;

import java.io.Serializable;

/**
 * One block of a campaign's text: a headline, paragraphs with {n} placeholders and the links
 * that fill them.
 */
public class BodyText implements Serializable {

    @SerializedName("BodyTextHeadline")
    private String mBodyTextHeadline;

    @SerializedName("ParagraphList")
    private ParagraphList mParagraphList;

    @SerializedName("LinkList")
    private LinkList mLinkList;

    public String getBodyTextHeadline() {
        return mBodyTextHeadline;
    }

    public ParagraphList getParagraphList() {
        return mParagraphList;
    }

    public LinkList getLinkList() {
        return mLinkList;
    }

    @Override
    public String toString() {
        return "BodyText [mBodyTextHeadline=" + mBodyTextHeadline + "]";
    }
}
