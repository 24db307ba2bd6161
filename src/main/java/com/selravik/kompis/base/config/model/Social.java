/*
 * Gson fills the title and two links from "title", "link" and "androidLink". The two links are
 * kept apart, returned as read, and null when their keys are absent.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A social network link shown for a language.
 */
public class Social implements Serializable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("link")
    private String mLink;

    @SerializedName("androidLink")
    private String mAndroidLink;

    public String getTitle() {
        return mTitle;
    }

    public String getLink() {
        return mLink;
    }

    public String getAndroidLink() {
        return mAndroidLink;
    }

}
