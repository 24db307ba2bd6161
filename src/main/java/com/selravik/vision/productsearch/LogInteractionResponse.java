/*
 * Gson model for a reply carrying the interaction_logged flag, which reads false when the field is
 * absent.
 */
package com.selravik.vision.productsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class LogInteractionResponse {
    @SerializedName("interaction_logged")
    @Expose
    private boolean mInteractionLogged;

    public boolean isLogged() {
        return mInteractionLogged;
    }
}
