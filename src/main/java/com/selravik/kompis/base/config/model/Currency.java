/*
 * Gson fills the code and symbol from "code" and "symbol". Either stays null when its key is
 * absent, and the getters return it as is.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Currency of a language in the configuration.
 */
public class Currency implements Serializable {

    @SerializedName("code")
    private String mCode;

    @SerializedName("symbol")
    private String mSymbol;

    public String getCode() {
        return mCode;
    }

    public String getSymbol() {
        return mSymbol;
    }

}
