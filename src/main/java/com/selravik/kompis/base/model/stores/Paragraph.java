package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A paragraph of a campaign's body text.
 */
public class Paragraph implements Serializable {

    @SerializedName("ParagraphText")
    private String mParagraphText;

    public String getParagraphText() {
        return mParagraphText;
    }

}
