package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The kill switch's order to block this app version.
 */
public class BlockApp implements Serializable {

    @SerializedName("block")
    private boolean mBlock;

    public boolean isBlock() {
        return mBlock;
    }
}
