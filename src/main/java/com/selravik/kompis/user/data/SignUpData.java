/*
 * Holds the values entered in the sign-up form, together with whether a request is running and the
 * id of the request that succeeded. This lets the state be saved in a Bundle or passed between
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both.
 */
package com.selravik.kompis.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SignUpData implements Parcelable {
    private String mUserEmail;
    private String mFirstName;
    private String mLastName;
    private String mPassword;
    private String mMobileNumber;
    private String mCaptcha;
    /**
     * Stays false until set; the parcel stores it as a single byte.
     */
    private boolean mIsSignUpInProgress = false;
    // request id with which request was successfully made
    // to sign up user.
    private long mSignUpRequestID = NO_REQUEST_ID;
    /**
     * Zero marks that no sign-up request has succeeded yet, and it is the initial value of
     * mSignUpRequestID.
     */
    public static final int NO_REQUEST_ID = 0x0;

    public SignUpData() {
    }

    protected SignUpData(final Parcel in) {
        mUserEmail = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mPassword = in.readString();
        mMobileNumber = in.readString();
        mCaptcha = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written by writeToParcel.
        this.mIsSignUpInProgress  = in.readByte() == 0 ? false : true;
        mSignUpRequestID = in.readLong();
    }

    /**
     * Parcelable requires this field; unparcelling goes through the protected constructor above.
     */
    public static final Creator<SignUpData> CREATOR = new Creator<SignUpData>() {
        @Override
        public SignUpData createFromParcel(final Parcel in) {
            return new SignUpData(in);
        }

        @Override
        public SignUpData[] newArray(final int size) {
            return new SignUpData[size];
        }
    };

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(final String userName) {
        this.mUserEmail = userName;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(final String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(final String mLastName) {
        this.mLastName = mLastName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(final String mPassword) {
        this.mPassword = mPassword;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(final String mobileNumber) {
        this.mMobileNumber = mobileNumber;
    }

    public String getCaptcha() {
        return mCaptcha;
    }

    public void setCaptcha(final String mCaptcha) {
        this.mCaptcha = mCaptcha;
    }

    public boolean isSignUpInProgress() {
        return mIsSignUpInProgress;
    }

    public void setSignUpInProgress(final boolean isSignUpInProgress) {
        this.mIsSignUpInProgress = isSignUpInProgress;
    }

    public long getSignUpRequestID() {
        return mSignUpRequestID;
    }

    public void setSignUpRequestID(final long signUpRequestID) {
        this.mSignUpRequestID = signUpRequestID;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mUserEmail);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mPassword);
        dest.writeString(mMobileNumber);
        dest.writeString(mCaptcha);
        dest.writeByte((byte) (this.mIsSignUpInProgress ? 1 : 0));
        dest.writeLong(this.mSignUpRequestID);
    }
}
