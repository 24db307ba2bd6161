/*
 * Gson model of the sign-up field configuration response. The top-level signupfields array is
 * parsed into a list of field descriptions, each holding a hint, key, error text, two flags and
 * three integer type codes. The list getter supplies an empty list as the fallback to
 * JavaUtil.safeValue. The model's getters return the parsed values unchanged.
 */
package com.selravik.kompis.auth.supersignup.remote;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

public class SignUpRemote {

    @SerializedName ("signupfields")
    private List<SignUpRemoteModel> mSignUpRemoteModels;

    public List<SignUpRemoteModel> getSignUpRemoteModels() {
        // The fallback is an immutable empty list, so callers must not add to the returned list.
        return JavaUtil.safeValue(mSignUpRemoteModels, Collections.<SignUpRemoteModel>emptyList());
    }

    public class SignUpRemoteModel {

        @SerializedName ("errorText")
        private String mErrorText;
        @SerializedName ("hint")
        private String mHint;
        @SerializedName ("key")
        private String mKey;
        /**
         * Primitive fields keep false or 0 when their key is absent from the JSON. So a missing
         * inputType reads as TEXT_INPUT (0) and a missing accountType as REGULAR (0).
         */
        @SerializedName ("mandatory")
        private boolean mMandatory;
        @SerializedName ("requiresReenter")
        private boolean mRequiresReenter;
        @SerializedName ("inputType")
        private int mInputType;
        @SerializedName ("accountType")
        private int mAccountType;
        /**
         * The JSON name is UIType in capitals, unlike the other keys. After mapping, the value
         * selects the row layout in SignUpAdapter.
         */
        @SerializedName ("UIType")
        private int mUiType;
        @SerializedName ("data")
        private String mData;

        public String getHint() {
            return mHint;
        }

        public String getKey() {
            return mKey;
        }

        public boolean isMandatory() {
            return mMandatory;
        }

        public String getErrorText() {
            return mErrorText;
        }

        public boolean isRequiresReenter() {
            return mRequiresReenter;
        }

        public int getInputType() {
            return mInputType;
        }

        public int getAccountType() {
            return mAccountType;
        }

        public int getUiType() {
            return mUiType;
        }

        public String getData() {
            return mData;
        }
    }

}
