/*
 * Holds a text block's paragraphs under the "Paragraph" key; unlike BodyTextList, its getter
 * returns null when that key is missing.
 */
package com.selravik.kompis.base.campaign.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.model.stores.Paragraph;

import java.io.Serializable;
import java.util.List;

public class ParagraphList implements Serializable {

    @SerializedName("Paragraph")
    private List<Paragraph> mParagraph;

    public List<Paragraph> getParagraph() {
        return mParagraph;
    }
}
