package com.selravik.kompis.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  Model class for shopping bag api's failure resposne object.
 *  It contain the list of notAvailable items.
 */

public class ErrorShoppingBag {

    /**
     * Each field maps an exact JSON key; a key missing from the failure response leaves its field
     * null.
     */
    @SerializedName("ErrorCode")
    private String mErrorCode;

    /**
     * The item list stays null when ITEM_NO is absent, so callers must null-check before
     * iterating.
     */
    @SerializedName("ITEM_NO")
    private List<String> mItemNumber;

    /**
     * Count is kept as the raw string and never parsed or checked against the item list size.
     */
    @SerializedName("Count")
    private String mCount;

    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    /**
     * @return errorCode
     */
    public String getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * @return error message
     */
    public String getmErrorMessage() {
        return mErrorMessage;
    }

    public void setmErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * @return item number list which is present included in error object
     */
    public List<String> getmItemNumber() {
        return mItemNumber;
    }

    /**
     * @return item list count
     */
    public String getmCount() {
        return mCount;
    }

    public void setmItemNumber(List<String> itemNumber) {
        mItemNumber = itemNumber;
    }

    public void setmCount(String count) {
        mCount = count;
    }

}
