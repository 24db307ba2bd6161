/*
 * Gson fills this tree of package-private models from the order JSON by the annotated keys, and
 * because every field is private with no setter, the getters are the only way to read it. Getters
 * that return a nested model or a list supply a fallback. A reader can therefore chain calls such
 * as getSalesOrderPrice().getDiscountList().getDiscountList() straight down to a list. String
 * getters mostly hand back the raw value, which can be null. TimeWindow reuses Price for its
 * delivery price.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of a sales order. Absent objects and lists read back as empty ones, so that
 * SalesOrderModel can walk the tree without null checks.
 */
class SalesOrder {

    /**
     * Null when the key is absent, as Gson leaves unmatched fields at their default.
     */
    @SerializedName("SalesOrderOmsOrderNumber")
    private String mSalesOrderOmsOrderNumber;

    @SerializedName("SalesOrderPrice")
    private Price mSalesOrderPrice;

    @SerializedName("FulfilmentMethod")
    private FulfilmentMethod mFulfilmentMethod;

    @SerializedName("SalesOrderItemList")
    private SalesOrderItemList mSalesOrderItemList;

    /**
     * A bare JSON array here, while the ordered items sit inside a SalesOrderItemList wrapper
     * object.
     */
    @SerializedName("UnavailableSalesOrderItemList")
    private List<UnavailableSalesOrderItem> mUnavailableSalesOrderItemList;

    @SerializedName("DeliveryAddress")
    private AddressData mDeliveryAddress;

    @SerializedName("BillingAddress")
    private AddressData mBillingAddress;

    @SerializedName("PaymentGroup")
    private PaymentGroup mPaymentGroup;

    /**
     * No fallback: returns null when the key was absent.
     */
    String getSalesOrderOmsOrderNumber() {
        return mSalesOrderOmsOrderNumber;
    }

    Price getSalesOrderPrice() {
        // The fallback Price is built on every call, even when the field is set, and the field is
        // never assigned. Two calls on an absent price therefore give two different objects.
        return JavaUtil.safeValue(mSalesOrderPrice, new Price());
    }

    FulfilmentMethod getFulfilmentMethod() {
        return JavaUtil.safeValue(mFulfilmentMethod, new FulfilmentMethod());
    }

    SalesOrderItemList getSalesOrderItemList() {
        return JavaUtil.safeValue(mSalesOrderItemList, new SalesOrderItemList());
    }

    List<UnavailableSalesOrderItem> getUnavailableSalesOrderItemList() {
        // Collections.emptyList() is immutable, so adding to the result throws
        // UnsupportedOperationException when the key was absent.
        return JavaUtil.safeValue(mUnavailableSalesOrderItemList, Collections.emptyList());
    }

    AddressData getDeliveryAddress() {
        // Delivery and billing share the AddressData type but come from separate keys and never
        // fall back to each other.
        return JavaUtil.safeValue(mDeliveryAddress, new AddressData());
    }

    AddressData getBillingAddress() {
        return JavaUtil.safeValue(mBillingAddress, new AddressData());
    }

    PaymentGroup getPaymentGroup() {
        return JavaUtil.safeValue(mPaymentGroup, new PaymentGroup());
    }

    @Override
    public String toString() {
        // Both addresses are left out of this string; the payment group prints through its own
        // toString, which masks the session token.
        return "SalesOrder{"
                + "mSalesOrderOmsOrderNumber='" + mSalesOrderOmsOrderNumber + '\''
                + ", mSalesOrderPrice=" + mSalesOrderPrice
                + ", mFulfilmentMethod=" + mFulfilmentMethod
                + ", mSalesOrderItemList=" + mSalesOrderItemList
                + ", mUnavailableSalesOrderItemList=" + mUnavailableSalesOrderItemList
                + ", mPaymentGroup=" + mPaymentGroup
                + '}';
    }

    /**
     * An amount with its currency; the order price also carries the order's discounts.
     */
    static class Price {
        @SerializedName("GrossAmount")
        private String mGrossAmount;

        @SerializedName("VatAmount")
        private String mVatAmount;

        @SerializedName("NetAmount")
        private String mNetAmount;

        @SerializedName("CurrencyCode")
        private String mCurrencyCode;

        @SerializedName("DiscountList")
        private DiscountList mDiscountList;

        /**
         * An absent amount reads as "", which the parsers refuse as they refuse any other bad
         * number.
         */
        String getGrossAmount() {
            return JavaUtil.safeValue(mGrossAmount, "");
        }

        String getVatAmount() {
            // Unlike the gross amount, VAT, net amount and currency have no fallback and are null
            // when absent.
            return mVatAmount;
        }

        String getNetAmount() {
            return mNetAmount;
        }

        String getCurrencyCode() {
            return mCurrencyCode;
        }

        DiscountList getDiscountList() {
            return JavaUtil.safeValue(mDiscountList, new DiscountList());
        }

        @Override
        public String toString() {
            // VAT and net amounts are left out of this string.
            return "Price{mGrossAmount='" + mGrossAmount + "', mCurrencyCode='" + mCurrencyCode
                    + "', mDiscountList=" + mDiscountList + '}';
        }
    }

    /**
     * Wraps the JSON object under "DiscountList" whose "Discount" key holds the array, so
     * discounts sit one level below Price.
     */
    static class DiscountList {
        @SerializedName("Discount")
        private List<Discount> mDiscountList;

        List<Discount> getDiscountList() {
            return JavaUtil.safeValue(mDiscountList, Collections.emptyList());
        }

        @Override
        public String toString() {
            // Prints "null" for an absent array, because it reads the field and not the empty-list
            // fallback.
            return String.valueOf(mDiscountList);
        }
    }

    static class FulfilmentMethod {
        @SerializedName("DeliveryArrangement")
        private DeliveryArrangement mDeliveryArrangement;

        DeliveryArrangement getDeliveryArrangement() {
            return JavaUtil.safeValue(mDeliveryArrangement, new DeliveryArrangement());
        }

        @Override
        public String toString() {
            return "FulfilmentMethod{mDeliveryArrangement=" + mDeliveryArrangement + '}';
        }
    }

    /**
     * Same shape as DiscountList: a JSON object whose "SalesOrderItem" key holds the array of
     * lines.
     */
    static class SalesOrderItemList {
        @SerializedName("SalesOrderItem")
        private List<SalesOrderItem> mSalesOrderItemList;

        List<SalesOrderItem> getSalesOrderItemList() {
            return JavaUtil.safeValue(mSalesOrderItemList, Collections.emptyList());
        }

        @Override
        public String toString() {
            return String.valueOf(mSalesOrderItemList);
        }
    }

    static class PaymentGroup {
        @SerializedName("PaymentGroupId")
        private String mPaymentGroupId;

        @SerializedName("PaymentToken")
        private PaymentToken mPaymentToken;

        String getPaymentGroupId() {
            // Null when the key was absent; only the token object below has a fallback.
            return mPaymentGroupId;
        }

        PaymentToken getPaymentToken() {
            return JavaUtil.safeValue(mPaymentToken, new PaymentToken());
        }

        @Override
        public String toString() {
            return "PaymentGroup{mPaymentGroupId='" + mPaymentGroupId + "', mPaymentToken=" + mPaymentToken + '}';
        }
    }

    static class PaymentToken {
        @SerializedName("SessionToken")
        private String mSessionToken;

        String getSessionToken() {
            return mSessionToken;
        }

        @Override
        public String toString() {
            // Prints '***' in place of a set token, so a log shows only whether one arrived.
            return "PaymentToken{mSessionToken=" + (mSessionToken == null ? "null" : "'***'") + "}";
        }
    }
}
