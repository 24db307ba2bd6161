package com.selravik.kompis.instocksubscription.repository.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entity for saving the information of an in-stock subscription:
 * product number, product type, store ID, store name, product name,
 * product description, product image uri, time added and retail code.
 */
public class InStockSubscriptionEntity {

    @NonNull
    private final String mProductNumber;
    @NonNull
    private final String mProductType;
    @NonNull
    private final String mStoreId;
    @NonNull
    private final String mStoreName;
    @NonNull
    private final String mProductName;
    @NonNull
    private final String mProductDesc;
    @Nullable
    private final String mProductImageUri;

    /**
     * Primitive, so this field has no null state. It defaults to 0 only if a caller passes 0.
     */
    private final long mTimeAdded;
    @NonNull
    private final String mRetailCode;

    /**
     * This method initializes a new subscription DB record
     *
     * @param productNumber    The product number of the product to subscribe to
     * @param productType      The product type of the product to subscribe to
     * @param storeId          The store ID of the product to subscribe to
     * @param storeName        The store name of the product to subscribe to
     * @param productName      The product name of the product to subscribe to
     * @param productDesc      The product description of the product to subscribe to
     * @param productImageUri  The product image uri of the product to subscribe to
     * @param timeAdded        The time which the product was added
     * @param retailCode       The retail code of the product to subscribe to
     */
    public InStockSubscriptionEntity(@NonNull final String productNumber,
                                     @NonNull final String productType,
                                     @NonNull final String storeId,
                                     @NonNull final String storeName,
                                     @NonNull final String productName,
                                     @NonNull final String productDesc,
                                     @Nullable final String productImageUri,
                                     final long timeAdded,
                                     @NonNull final String retailCode) {
        // All fields are final and there are no setters, so a record never changes after
        // construction. The NonNull annotations are not checked here.
        this.mProductNumber = productNumber;
        this.mProductType = productType;
        this.mStoreId = storeId;
        this.mStoreName = storeName;
        this.mProductName = productName;
        this.mProductDesc = productDesc;
        this.mProductImageUri = productImageUri;
        this.mTimeAdded = timeAdded;
        this.mRetailCode = retailCode;
    }

    /**
     * This method returns the product number of the subscription.
     *
     * @return The product number of the subscription DB record
     */
    @NonNull
    public String getProductNumber() {
        return this.mProductNumber;
    }

    /**
     * This method returns the product type of the subscription.
     *
     * @return The product type of the subscription DB record
     */
    @NonNull
    public String getProductType() {
        return this.mProductType;
    }


    /**
     * This method returns the store ID of the subscription.
     *
     * @return The store ID of the subscription DB record
     */
    @NonNull
    public String getStoreId() {
        return this.mStoreId;
    }

    /**
     * This method returns the product name of the subscription.
     *
     * @return The product name of the subscription DB record
     */
    @NonNull
    public String getProductName() {
        return this.mProductName;
    }

    /**
     * This method returns the product image uri of the subscription.
     *
     * @return The product image uri of the subscription DB record
     */
    @Nullable
    public String getProductImageUri() {
        return this.mProductImageUri;
    }

    /**
     * This method returns the store name of the subscription.
     *
     * @return The store name of the subscription DB record
     */
    @NonNull
    public String getStoreName() {
        return this.mStoreName;
    }

    /**
     * This method returns the product description of the subscription.
     *
     * @return The product description of the subscription DB record
     */
    @NonNull
    public String getProductDesc() {
        return this.mProductDesc;
    }

    /**
     * This method returns the timestamp of the subscription.
     *
     * @return The timestamp of the subscription DB record
     */
    public long getTimeAdded() {
        return this.mTimeAdded;
    }

    /**
     * This method returns the retail code of the subscription.
     *
     * @return The retail code of the subscription DB record
     */
    @NonNull
    public String getRetailCode() {
        return this.mRetailCode;
    }

    @Override
    public String toString() {
        return "InStockSubscriptionEntity{" +
                "mProductNumber='" + mProductNumber + '\'' +
                ", mProductType='" + mProductType + '\'' +
                ", mStoreId='" + mStoreId + '\'' +
                ", mStoreName='" + mStoreName + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mProductDesc='" + mProductDesc + '\'' +
                ", mTimeAdded=" + mTimeAdded +
                ", mRetailCode='" + mRetailCode + '\'' +
                '}';
    }

    /**
     * Compares all nine fields. Two records for the same product, type and store are unequal if
     * any other field differs, such as timeAdded.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final InStockSubscriptionEntity that = (InStockSubscriptionEntity) o;

        if (mTimeAdded != that.mTimeAdded) {
            return false;
        }
        // These four fields are compared without null checks and must be non-null, or a
        // NullPointerException is thrown.
        if (!mProductNumber.equals(that.mProductNumber)) {
            return false;
        }
        if (!mProductType.equals(that.mProductType)) {
            return false;
        }
        if (!mStoreId.equals(that.mStoreId)) {
            return false;
        }
        if (!mRetailCode.equals(that.mRetailCode)) {
            return false;
        }

        // The remaining four fields are compared null-safely: both null counts as equal.
        if (mStoreName != null ? !mStoreName.equals(that.mStoreName) : that.mStoreName != null) {
            return false;
        }
        if (mProductName != null ? !mProductName.equals(that.mProductName) : that.mProductName != null) {
            return false;
        }
        if (mProductImageUri != null ? !mProductImageUri.equals(that.mProductImageUri) : that.mProductImageUri != null) {
            return false;
        }
        return mProductDesc != null ? mProductDesc.equals(that.mProductDesc) : that.mProductDesc == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the three fields that key the DAO queries. Equal objects still hash alike
        // because equals compares these too. The result is 961*h(productNumber) +
        // 31*h(productType) + h(storeId), wrapping on int overflow.
        int result = mProductNumber.hashCode();
        result = 31 * result + mProductType.hashCode();
        result = 31 * result + mStoreId.hashCode();
        return result;
    }
}
