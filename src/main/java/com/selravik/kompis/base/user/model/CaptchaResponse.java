/*
 * Gson request body that pairs a captcha id with the user's typed solution. Both fields are marked
 * @Expose, so they are written even by a Gson set to serialize exposed fields only.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's answer to a captcha, sent with the sign-up.
 */
public class CaptchaResponse {

    @Expose
    @SerializedName("captchaId")
    private String mCaptchaId;

    @Expose
    @SerializedName("captchaSolution")
    private String mCaptchaSolution;

    public void setCaptchaId(String captchaId) {
        mCaptchaId = captchaId;
    }

    public void setCaptchaSolution(String captchaSolution) {
        mCaptchaSolution = captchaSolution;
    }
}
