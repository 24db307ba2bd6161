/*
 * Gson reads the JSON "Link" array into mLink, and getLink returns that list as it is, or null
 * when the key is absent.
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LinkList implements Serializable {

    @SerializedName("Link")
    @Expose
    private List<Link> mLink;

    public List<Link> getLink() {
        return mLink;
    }
}
