package com.selravik.kompis.mcommerce.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;

import java.io.Serializable;

/**
 * Class responsible for holding various info about users interaction with checkout.
 * This class for now contains {@link SalesOrderHolder} which in turn can hold other data.
 */
public class ActiveCheckout {
    /**
     * Holds a plain SalesOrderHolder or a DeliveryPriceHolder subclass. It is null until a holder
     * is set, and null again after clear().
     */
    private MutableLiveData<SalesOrderHolder> mSalesOrderHolderLiveData = new MutableLiveData<>();
    private SessionUserHolder mSessionUser;
    private final MutableLiveData<CheckoutError> mFatalError = new MutableLiveData<>();

    // singleton
    private ActiveCheckout() {
    }

    /**
     * Returns null when no sales order holder is set yet, or when the holder carries no payment
     * tokens.
     */
    public String getPaymentGroupId() {
        SalesOrderHolder holder = mSalesOrderHolderLiveData.getValue();
        if (holder == null) {
            return null;
        }
        final PaymentTokensHolder paymentTokensHolder = holder.getPaymentTokensHolder();
        if (paymentTokensHolder == null) {
            return null;
        }
        return paymentTokensHolder.getPaymentGroupId();
    }

    public void setSessionUser(SessionUserHolder sessionUser) {
        mSessionUser = sessionUser;
    }

    public SessionUserHolder getSessionUser() {
        return mSessionUser;
    }

    /**
     * Set delivery price holder to keep app state.
     *
     * @param deliveryPriceHolder the delivery price holder
     */
    public void setDeliveryPriceHolder(DeliveryPriceHolder deliveryPriceHolder) {
        // A null holder keeps the previous session user while the sales order is cleared.
        if (deliveryPriceHolder != null) {
            setSessionUser(deliveryPriceHolder.getSessionUser());
        }

        // postValue is asynchronous, so getValue() and getPaymentGroupId() may still see the old
        // holder right after this call. Of several quick posts, only the last one reaches
        // observers.
        mSalesOrderHolderLiveData.postValue(deliveryPriceHolder);
    }

    /**
     * Returns the sales order holder data inside livedata.
     * This data can be of subclass such as {@link DeliveryPriceHolder} which contains different data in different
     * states in checkout.
     *
     * @return the sales order holder livedata, it can be null if no data has ever been set in sales order holder.
     */
    public LiveData<SalesOrderHolder> getSalesOrderHolderLiveData() {
        return mSalesOrderHolderLiveData;
    }

    /**
     * Set {@link SalesOrderHolder} to keep app state. This holder can be of subclass.
     *
     * @param sho Salesorder holder which can be of subclass.
     *
     */
    public void setSalesOrderHolder(SalesOrderHolder sho) {
        mSalesOrderHolderLiveData.postValue(sho);
    }

    /**
     * Set fatal error in checkout.
     *
     * @param throwable The cause that can be of {@link CheckoutError} type, then it will use it.
     */
    public void setFatalError(Throwable throwable) {
        // Any other throwable becomes a CheckoutError built with null, so observers always get a
        // CheckoutError.
        if (throwable instanceof CheckoutError) {
            mFatalError.postValue((CheckoutError) throwable);
        } else {
            mFatalError.postValue(new CheckoutError(null));
        }
    }

    /**
     * Returns the fatal error.
     *
     * @return livedata that can contain fatal error if such event has happened
     */
    public LiveData<CheckoutError> getFatalError() {
        return mFatalError;
    }

    public static ActiveCheckout getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Uses setValue, so this must run on the main thread and takes effect at once. A postValue
     * still pending from a setter can land afterwards and bring data back.
     */
    public void clear() {
        setSessionUser(null);
        mSalesOrderHolderLiveData.setValue(null);
        mFatalError.setValue(null);
    }

    /**
     * The JVM creates INSTANCE exactly once, when getInstance() first loads this class.
     */
    private static class LazyHolder {
        private static final ActiveCheckout INSTANCE = new ActiveCheckout();
    }

    /**
     * Immutable pair of session id and cookie. It is Serializable so it can go into an Intent
     * extra or a Bundle.
     */
    public static class SessionUserHolder implements Serializable {
        public final String sessionId;
        public final String sessionCookie;

        public SessionUserHolder(String sessionId, String sessionCookie) {
            this.sessionId = sessionId;
            this.sessionCookie = sessionCookie;
        }
    }
}
