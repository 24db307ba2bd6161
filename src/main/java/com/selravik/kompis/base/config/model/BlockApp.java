package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The kill switch's order to block this version of the app; BlockingMessageHelper reads it.
 */
public class BlockApp implements Serializable {

    /** True when this app version may no longer be used. */
    @SerializedName("block")
    private boolean mBlock;

    public boolean isBlock() {
        return mBlock;
    }
}
