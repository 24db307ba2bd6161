/*
 * Process-wide store for the postal code, the latest sales order and whether its delivery price is
 * still valid. Validity is a LiveData Boolean, and each true value can start a main-thread timer
 * that sets it back to false once the configured timeout has passed. Postal code reads fall back
 * to the logged-in user's code. clear resets every field and cancels any pending timer.
 */
package com.selravik.kompis.mcommerce.deliveryprice.providers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DeliveryPriceRepository {

	/**
	 * Created lazily by the synchronized getInstance, so threads share one instance.
	 */
	private static DeliveryPriceRepository sInstance;

	private String mPostalCode;
	private SalesOrderHolder mSalesOrderHolder;
	/**
	 * Uses the main looper, so the expiry callback always runs on the main thread.
	 */
	private final Handler mPriceValidityHandler = new Handler(Looper.getMainLooper());
	private MutableLiveData<Boolean> mDeliveryPriceValid;
	/**
	 * Stays 0 until set, and 0 means a valid price never expires.
	 */
	private long mDeliveryPriceTimeoutInMillis;

	private DeliveryPriceRepository() {
		mDeliveryPriceValid = new MutableLiveData<>();
		// postValue delivers the value later on the main thread, so getValue can return null until
		// then.
		mDeliveryPriceValid.postValue(false);
	}

	public static synchronized DeliveryPriceRepository getInstance() {
		if (sInstance == null) {
			sInstance = new DeliveryPriceRepository();
		}
		return sInstance;
	}

	public String getPostalCode() {
		if (!TextUtils.isEmpty(mPostalCode)) {
			return mPostalCode;
		}
		// An empty or null stored code falls back to the user's postal code.
		return UserService.getInstance().getUser().getPostalCode();
	}

	public void setPostalCode(String postalCode) {
		mPostalCode = postalCode;
	}

	public Float getDeliveryPrice() {
		return mSalesOrderHolder == null ? null : mSalesOrderHolder.getDeliveryCost();
	}

	public void setSalesOrderHolder(SalesOrderHolder salesOrderHolder) {
		mSalesOrderHolder = salesOrderHolder;
	}

	public void setDeliveryPriceValid(boolean deliveryPriceValid) {
		mDeliveryPriceValid.postValue(deliveryPriceValid);
		// Cancels any pending expiry before scheduling a new one, so only the latest true value
		// keeps a timer running.
		mPriceValidityHandler.removeCallbacksAndMessages(null);
		Timber.d("setDeliveryPriceValid deliveryPriceValid: %b, timeout in seconds: %d",
				deliveryPriceValid, TimeUnit.MILLISECONDS.toSeconds(mDeliveryPriceTimeoutInMillis));
		// A timeout of 30000 ms marks the price invalid 30 seconds after the last true value; a
		// false value or a timeout of zero or below starts no timer.
		if (deliveryPriceValid && mDeliveryPriceTimeoutInMillis > 0) {
			mPriceValidityHandler.postDelayed(() -> {
				Timber.d("Timer expired for valid delivery price");
				setDeliveryPriceValid(false);
			}, mDeliveryPriceTimeoutInMillis);
		}
	}

	public boolean isDeliveryPriceValid() {
		// Reads the current value, which may still be the old one straight after
		// setDeliveryPriceValid because postValue is asynchronous; null reads as false.
		return JavaUtil.safeValue(mDeliveryPriceValid.getValue(), false);
	}

	public LiveData<Boolean> getDeliveryPriceValidLiveData() {
		return mDeliveryPriceValid;
	}

	public void setDeliveryPriceTimeoutInMillis(long deliveryPriceTimeoutInMillis) {
		this.mDeliveryPriceTimeoutInMillis = deliveryPriceTimeoutInMillis;
	}

	public SalesOrderHolder getSalesOrderHolder() {
		return mSalesOrderHolder;
	}

	public void clear() {
		mPostalCode = null;
		mSalesOrderHolder = null;
		mPriceValidityHandler.removeCallbacksAndMessages(null);
		mDeliveryPriceValid.postValue(false);
		// After clear, valid prices never expire until a new timeout is set.
		mDeliveryPriceTimeoutInMillis = 0;
	}
}
