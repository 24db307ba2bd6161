/*
 * Checkout failure carried as an IOException, with its own message and a flag marking it fatal;
 * the one-argument constructor always sets that flag to false.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

import androidx.annotation.NonNull;

import java.io.IOException;

public class CheckoutError extends IOException {

	private final String mErrorMessage;
	private final boolean mIsFatalError;

	public CheckoutError(@NonNull String errorMessage) {
		mErrorMessage = errorMessage;
		mIsFatalError = false;
	}

	public CheckoutError(@NonNull String errorMessage, boolean isFatalError) {
		mErrorMessage = errorMessage;
		mIsFatalError = isFatalError;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public boolean isFatalError() {
		return mIsFatalError;
	}
}
