/*
 * Serializable Gson model for an item attachment with type, URL and sort number, all kept as
 * strings. The URL getter turns relative paths into absolute addresses. Equality and hashing use
 * the three raw fields.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class RetailItemCommAttachment implements Serializable {

    @SerializedName("AttachmentType")
    private String mAttachmentType;

    @SerializedName("AttachmentUrl")
    private String mAttachmentUrl;

    @SerializedName("SortNo")
    private String mSortNo;

    public String getAttachmentType() {
        return mAttachmentType;
    }

    /**
     * Text starting with http is returned unchanged; anything else, including null or empty, is
     * appended to a fixed host, e.g. "/img/a.jpg" becomes that host followed by "/img/a.jpg".
     */
    public String getAttachmentUrl() {
        String url = mAttachmentUrl != null ? mAttachmentUrl : "";
        if (!url.isEmpty() && (url.startsWith("http") || url.startsWith("https"))) {
            return url;
        } else {
            return "http://www.shop.example" + url;
        }
    }

    public String getSortNo() {
        return mSortNo;
    }

    /**
     * Compares the stored raw URL rather than the expanded one, so a null URL and an empty URL are
     * unequal even though both expand to the same address.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RetailItemCommAttachment)) return false;

        RetailItemCommAttachment that = (RetailItemCommAttachment) o;

        if (mAttachmentType != null ? !mAttachmentType.equals(that.mAttachmentType) : that.mAttachmentType != null)
            return false;
        if (mAttachmentUrl != null ? !mAttachmentUrl.equals(that.mAttachmentUrl) : that.mAttachmentUrl != null)
            return false;
        return mSortNo != null ? mSortNo.equals(that.mSortNo) : that.mSortNo == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, combined with the usual multiplier 31 and with
        // null counted as 0, so equal objects hash equally.
        int result = mAttachmentType != null ? mAttachmentType.hashCode() : 0;
        result = 31 * result + (mAttachmentUrl != null ? mAttachmentUrl.hashCode() : 0);
        result = 31 * result + (mSortNo != null ? mSortNo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RetailItemCommAttachment [mAttachmentType=" + mAttachmentType + ", mAttachmentUrl=" + mAttachmentUrl + ", mSortNo=" + mSortNo + "]";
    }
}
