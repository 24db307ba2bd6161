/*
 * Immutable result of a delete request: a success flag and the transaction id. Its package-private
 * constructor means only classes in this package create it.
 */
package com.selravik.kompis.providers.network;

public class DeleteResponse {

    private final boolean mSuccessful;
    private final String mTransactionId;

    DeleteResponse(final boolean isSuccessful, final String transactionGuid) {
        mSuccessful = isSuccessful;
        mTransactionId = transactionGuid;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

}
