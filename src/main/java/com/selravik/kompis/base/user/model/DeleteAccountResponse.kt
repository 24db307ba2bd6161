/*
 * Gson model of an account deletion reply, where errors can arrive under either "errors" or
 * "Error" and are read through one getter.
 */
package com.selravik.kompis.base.user.model

import com.google.gson.annotations.SerializedName

class DeleteAccountResponse {

    @SerializedName("errors")
    private var mErrors: ArrayList<Error>? = null

    @SerializedName("Error")
    private var mErrorList: ArrayList<Error>? = null

    @SerializedName("statusCode")
    var statusCode: Int? = null

    /**
     * Builds a new list, which is empty rather than null when neither key was present; entries
     * from "errors" come before entries from "Error".
     */
    fun getErrors(): ArrayList<Error>? {
        val errors = ArrayList<Error>()
        if (mErrors != null) {
            errors.addAll(mErrors!!)
        }
        if (mErrorList != null) {
            errors.addAll(mErrorList!!)
        }
        return errors
    }

    override fun toString(): String {
        return "DeleteAuthResponse [mStatusCode=$statusCode]"
    }
}
