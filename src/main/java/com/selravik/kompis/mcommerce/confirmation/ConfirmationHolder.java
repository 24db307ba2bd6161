/*
 * Carries the details of one placed order (billing email, support number, order id, recipient name
 * and address, mobile number and delivery options) into the confirmation screen as a single Intent
 * extra. Because it is Serializable, Java serialization writes out every field, so the list and
 * its elements must be serializable too. All fields are final and set once in the constructor, and
 * each getter returns its field unchanged.
 */
package com.selravik.kompis.mcommerce.confirmation;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.io.Serializable;
import java.util.List;

public class ConfirmationHolder implements Serializable {

    private final String mEmail;
    private final String mContactSupportNumber;
    private final String mOrderId;
    private final String mFirstName;
    private final String mLastName;
    private final String mAddressLine;
    private final String mPostalCode;
    private final String mCity;
    private final String mMobileNumber;
    /**
     * Stored as the same list reference the caller passed, with no copy, so later changes to that
     * list show through getDeliveryOptions.
     */
    private final List<DeliveryOption> mDeliveryOptions;

    /**
     * No argument is checked, so any of them may be null and the matching getter then returns
     * null.
     */
    public ConfirmationHolder(
            final String billingAddressEmail,
            final String contactSupportNumber,
            final String orderId,
            final String firstName,
            final String lastName,
            final String addressLine,
            final String postalCode,
            final String city,
            final String mobileNumber,
            final List<DeliveryOption> deliveryOptions
    ) {
        // The billingAddressEmail parameter is stored here as mEmail and is read back through
        // getEmail.
        mEmail = billingAddressEmail;
        mContactSupportNumber = contactSupportNumber;
        mOrderId = orderId;
        mFirstName = firstName;
        mLastName = lastName;
        mAddressLine = addressLine;
        mPostalCode = postalCode;
        mCity = city;
        mMobileNumber = mobileNumber;
        mDeliveryOptions = deliveryOptions;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getContactSupportNumber() {
        return mContactSupportNumber;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getAddressLine() {
        return mAddressLine;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getCity() {
        return mCity;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public List<DeliveryOption> getDeliveryOptions() {
        return mDeliveryOptions;
    }

}
