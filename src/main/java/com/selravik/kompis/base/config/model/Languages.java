package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The languages of a country in the configuration.
 */
public class Languages implements Serializable {

    @SerializedName("language")
    private List<Language> mLanguage;

    public List<Language> getLanguage() {
        return mLanguage;
    }

}
