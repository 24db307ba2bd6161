/*
 * Holds a link's name and URL as Gson reads them, and turns a relative URL into an absolute one
 * when it is read.
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Link implements Serializable {

    private static final long serialVersionUID = -1508031369490656912L;
    @SerializedName("LinkUrl")
    @Expose
    private String mLinkUrl;
    @Expose
    @SerializedName("LinkName")
    private String mLinkName;

    public String getLinkName() {
        return this.mLinkName;
    }

    public String getLinkUrl() {
        if (this.mLinkUrl != null) {
            if (!this.mLinkUrl.matches("^(http|https)://.*$"))
                this.mLinkUrl = "http://m.selravik.com" + (this.mLinkUrl.startsWith("/") ? "" : "/") +
                        this.mLinkUrl;
        }
        return this.mLinkUrl;
    }

    @Override
    public String toString() {
        // Reads the field directly, so it shows the rewritten URL only after getLinkUrl has run.
        return "Link [mLinkName=" + this.mLinkName + ", mLinkUrl=" + this.mLinkUrl + "]";
    }

}
