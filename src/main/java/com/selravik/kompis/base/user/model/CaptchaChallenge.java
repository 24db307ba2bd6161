package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A captcha to solve before sign-up: its id and the image to show.
 */
public class CaptchaChallenge implements Serializable {

    @Expose
    @SerializedName("captchaId")
    private String mCaptchaId;

    @Expose
    @SerializedName("captchaURL")
    private String mCaptchaURL;

    public String getCaptchaId() {
        return mCaptchaId;
    }

    public String getCaptchaURL() {
        return mCaptchaURL;
    }
}
