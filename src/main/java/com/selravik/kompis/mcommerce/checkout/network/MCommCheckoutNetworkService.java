/*
 * Builds RxJava Singles for the m-commerce checkout REST calls, with the retail and language codes
 * as path segments. The delivery price call builds its request from the shopping list database
 * rows. Most other calls read the session id and cookie from ActiveCheckout when subscribed, and
 * send them as a path segment and a Cookie header. Each response passes through checkResponse, or
 * for the address through toDeliveryAddressError, which parse the Gson error body. Bodies become
 * local holders, and a null result raises CheckoutError. The class is a lazily built singleton
 * whose only state is one Gson instance.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.DeliveryAddressError;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * The shop's m-commerce checkout calls: delivery price of the shopping list for a postal code, and
 * then, on the sales order of that session, the delivery address, the delivery time windows,
 * discounts and the payment tokens. Each call answers the updated sales order; failures reach the
 * subscriber as CheckoutError (or DeliveryAddressError for the address).
 */
public class MCommCheckoutNetworkService {

    private static final String COOKIE = "Cookie";

    /**
     * This Gson instance only parses error bodies. Gson instances are thread-safe, so io threads
     * can share it.
     */
    private final Gson mGson = new Gson();

    private MCommCheckoutNetworkService() {
    }

    public static MCommCheckoutNetworkService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * This is the initialization-on-demand holder idiom: the JVM creates INSTANCE once, on the
     * first getInstance call, with thread-safe class initialization.
     */
    private static class LazyHolder {
        private static final MCommCheckoutNetworkService INSTANCE = new MCommCheckoutNetworkService();
    }

    /**
     * Prices the delivery of the current shopping list to the postal code. The result, with the
     * session it opened, is delivered on the main thread.
     */
    public Single<DeliveryPriceHolder> getDeliveryPrice(@NonNull final String postalCode, @Nullable final String familyNumber) {
        // fromCallable defers the database read to subscription time, so the read runs on the io
        // scheduler set below, along with the HTTP call and the conversion.
        return Single.fromCallable(() -> new DeliveryPriceRequest(postalCode, familyNumber, getShoppingListItems()))
                .flatMap(request -> api().getDeliveryPrice(cc(), lc(), request))
                .map(response -> {
                    // checkResponse has already thrown for a failed or empty response, so a null
                    // here means the body could not be converted.
                    DeliveryPriceHolder holder = DeliveryPriceModel.convertToLocalObject(checkResponse(response));
                    if (holder == null) {
                        throw new CheckoutError(null);
                    }
                    return holder;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<SalesOrderHolder> putDeliveryAddress(@NonNull final DeliveryAddress deliveryAddress, @Nullable final DeliveryAddress billingAddress) {
        // getSession runs at subscription, so a missing session fails the Single instead of
        // throwing here. This method sets no scheduler, so the caller must choose one.
        return Single.fromCallable(this::getSession)
                .flatMap(session -> api().putAddress(cc(), lc(), session.sessionId, session.sessionCookie,
                        new AddressRequest(deliveryAddress, billingAddress)))
                .map(response -> {
                    // Unlike the other calls, a non-2xx answer becomes a DeliveryAddressError with
                    // per-field errors. A 2xx answer with a null body reaches toSalesOrderHolder,
                    // which throws CheckoutError.
                    if (!response.isSuccessful()) {
                        throw toDeliveryAddressError(readError(response));
                    }
                    return toSalesOrderHolder(response.body());
                });
    }

    public Single<List<ChangeDeliveryDateListItem>> requestDeliveryTimeWindows(@NonNull final DeliveryOption deliveryOption) {
        // The option's time group id picks which group's windows are fetched. The same option is
        // passed on to the converter.
        return Single.fromCallable(this::getSession)
                .flatMap(session -> api().getTimeWindows(cc(), lc(), session.sessionId, deliveryOption.getTimeGroupId(), session.sessionCookie))
                .map(response -> DeliveryTimeWindowsResponse.convertToLocalObject(checkResponse(response), deliveryOption))
                .subscribeOn(Schedulers.io());
    }

    public Single<SalesOrderHolder> putDeliveryTimeWindow(@NonNull final DeliveryTimeWindowHolder timeWindow) {
        // The window id and the from/to times are copied from the holder into the request body.
        return Single.fromCallable(this::getSession)
                .flatMap(session -> api().putTimeWindow(cc(), lc(), session.sessionId, timeWindow.getTimeGroupId(), session.sessionCookie,
                        new TimeWindowRequest(timeWindow)))
                .map(response -> toSalesOrderHolder(checkResponse(response)))
                .subscribeOn(Schedulers.io());
    }

    public Single<SalesOrderHolder> postDiscount(final String sessionId, final String sessionCookie,
                                                 @NonNull final SalesOrderHolder.DiscountType discountType, @NonNull final String value) {
        // The session comes from the caller instead of from ActiveCheckout. The API proxy is built
        // right away, not at subscription, and no scheduler is set. The enum constant's name is
        // sent as the discount type.
        return api().postDiscount(cc(), lc(), sessionId, sessionCookie, new DiscountRequest(discountType.name(), value))
                .map(response -> toSalesOrderHolder(checkResponse(response)));
    }

    /**
     * Asks for the payment session of the sales order: the answer carries its payment tokens.
     */
    public Single<SalesOrderHolder> requestPaymentId() {
        return Single.fromCallable(this::getSession)
                .flatMap(session -> api().postPayment(cc(), lc(), session.sessionId, session.sessionCookie))
                .map(response -> {
                    // Success needs both a convertible sales order and payment tokens; otherwise a
                    // CheckoutError with a null message is thrown.
                    SalesOrderHolder holder = toSalesOrderHolder(checkResponse(response));
                    if (holder.getPaymentTokensHolder() == null) {
                        throw new CheckoutError(null);
                    }
                    return holder;
                });
    }

    private static CheckoutApi api() {
        // A new CheckoutApi proxy is created on every call; none is cached here.
        return RetrofitHelper.getRetrofit().create(CheckoutApi.class);
    }

    private static String cc() {
        // An empty string is the fallback passed for a missing retail code, and it fills the {cc}
        // path segment.
        return JavaUtil.safeValue(AppConfigManager.getInstance().getRetailCode(), "");
    }

    private static String lc() {
        return JavaUtil.safeValue(AppConfigManager.getInstance().getLanguageCode(), "");
    }

    private ActiveCheckout.SessionUserHolder getSession() throws CheckoutError {
        ActiveCheckout.SessionUserHolder session = ActiveCheckout.getInstance().getSessionUser();
        if (session == null) {
            // The true is the same flag that checkResponse fills from the error body's "fatal"
            // field, so a missing session counts as fatal.
            throw new CheckoutError(null, true);
        }
        return session;
    }

    /**
     * The items of the shopping list as stored; read on the io thread.
     */
    private static List<Item> getShoppingListItems() {
        // Each entity's product number, type and quantity are copied into an Item. An empty list
        // still sends a request, with no items.
        List<Item> items = new ArrayList<>();
        for (ShoppingListItemEntity entity : ShoppingListRepository.getInstance().getDatabase()
                .getShoppingListItemDao().getShoppingListItems()) {
            items.add(new Item(entity.getProductNo(), entity.getType(), entity.getQuantity()));
        }
        return items;
    }

    private static SalesOrderHolder toSalesOrderHolder(final SalesOrderModel model) throws CheckoutError {
        // A null body skips the conversion, and both a null body and a null conversion end in the
        // same CheckoutError.
        SalesOrderHolder holder = model == null ? null : SalesOrderModel.convertToLocalObject(model);
        if (holder == null) {
            throw new CheckoutError(null);
        }
        return holder;
    }

    private <T> T checkResponse(final Response<T> response) throws CheckoutError {
        // A 2xx answer with no body is treated as a failure. readError then finds no error body
        // and returns a default ErrorModel, so the error has a null message and is not fatal.
        if (!response.isSuccessful() || response.body() == null) {
            ErrorModel error = readError(response);
            throw new CheckoutError(error.mMessage, error.mFatal);
        }
        return response.body();
    }

    private ErrorModel readError(final Response<?> response) {
        Timber.w("Checkout request unsuccessful, status code: %d", response.code());
        ErrorModel error = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // ResponseBody.string() consumes the body, so it can be read only once. A read or
                // parse failure is logged, and the default model is used instead.
                error = mGson.fromJson(errorBody.string(), ErrorModel.class);
            } catch (IOException | JsonSyntaxException e) {
                Timber.w(e, "Unable to read the error");
            }
        }
        // The default model has a null message, fatal false and null field errors.
        return JavaUtil.safeValue(error, new ErrorModel());
    }

    private static DeliveryAddressError toDeliveryAddressError(final ErrorModel error) {
        // A fatal error drops any field errors and reports only the fatal flag.
        if (error.mFatal) {
            return new DeliveryAddressError(true);
        }
        List<DeliveryAddressError.InputFieldError> delivery = new ArrayList<>();
        List<DeliveryAddressError.InputFieldError> billing = new ArrayList<>();
        // A missing field list counts as empty, which gives a DeliveryAddressError with two empty
        // lists.
        for (FieldErrorModel fieldError : JavaUtil.safeValue(error.mFieldErrors, Collections.<FieldErrorModel>emptyList())) {
            DeliveryAddressError.InputFieldError.FIELD field;
            try {
                // valueOf needs the exact, case-sensitive constant name. An unknown name throws
                // IllegalArgumentException and a null name throws NullPointerException. Either way
                // the entry is logged and skipped.
                field = DeliveryAddressError.InputFieldError.FIELD.valueOf(fieldError.mField);
            } catch (IllegalArgumentException | NullPointerException e) {
                Timber.e("Unknown field in error: %s", fieldError.mField);
                continue;
            }
            (fieldError.mBilling ? billing : delivery).add(new DeliveryAddressError.InputFieldError(field, fieldError.mMessage));
        }
        return new DeliveryAddressError(delivery, billing);
    }

    /**
     * An address the user typed in the checkout.
     */
    public static class DeliveryAddress {
        /**
         * These are the request's JSON keys. The street field is sent as "AddressLine1".
         */
        @SerializedName("FirstName")
        private final String mFirstName;
        @SerializedName("LastName")
        private final String mLastName;
        @SerializedName("AddressLine1")
        private final String mAddress;
        @SerializedName("PostalCode")
        private final String mPostalCode;
        @SerializedName("City")
        private final String mCity;
        @SerializedName("EmailAddress")
        private final String mEmail;
        @SerializedName("MobileNumber")
        private final String mMobile;
        @SerializedName("Company")
        private final String mCompany;

        /**
         * The company may be null; Gson leaves null fields out by default, so the key is then
         * absent.
         */
        public DeliveryAddress(final String firstName, final String lastName, final String address, final String postalCode,
                               final String city, final String email, final String mobile, @Nullable final String company) {
            mFirstName = firstName;
            mLastName = lastName;
            mAddress = address;
            mPostalCode = postalCode;
            mCity = city;
            mEmail = email;
            mMobile = mobile;
            mCompany = company;
        }

        public boolean isValid() {
            // The company is not checked. Note that the helper takes the postal code last, unlike
            // the constructor.
            return hasValidInput(mFirstName, mLastName, mAddress, mCity, mEmail, mMobile, mPostalCode);
        }

        /**
         * Every field is needed, and the e-mail address must look like one.
         */
        public static boolean hasValidInput(final String firstName, final String lastName, final String address, final String city,
                                            final String email, final String mobile, final String postalCode) {
            // The isEmpty checks also guard against null before the matcher runs. The whole e-mail
            // string must match Patterns.EMAIL_ADDRESS, so "anna.example.com" without an @ is
            // refused.
            return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(address)
                    && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(postalCode)
                    && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * This is one shopping list line as sent in the delivery price request. The quantity is an
     * int.
     */
    private static class Item {
        @SerializedName("ItemNo")
        final String mItemNo;
        @SerializedName("ItemType")
        final String mItemType;
        @SerializedName("Quantity")
        final int mQuantity;

        Item(final String itemNo, final String itemType, final int quantity) {
            mItemNo = itemNo;
            mItemType = itemType;
            mQuantity = quantity;
        }
    }

    private static class DeliveryPriceRequest {
        @SerializedName("PostalCode")
        final String mPostalCode;
        /**
         * A null family number is left out of the JSON by Gson's default settings.
         */
        @SerializedName("FamilyNumber")
        final String mFamilyNumber;
        @SerializedName("Items")
        final List<Item> mItems;

        DeliveryPriceRequest(final String postalCode, final String familyNumber, final List<Item> items) {
            mPostalCode = postalCode;
            mFamilyNumber = familyNumber;
            mItems = items;
        }
    }

    private static class AddressRequest {
        @SerializedName("DeliveryAddress")
        final DeliveryAddress mDeliveryAddress;
        /**
         * A null billing address is left out of the body, so only the delivery address is sent.
         */
        @SerializedName("BillingAddress")
        final DeliveryAddress mBillingAddress;

        AddressRequest(final DeliveryAddress deliveryAddress, final DeliveryAddress billingAddress) {
            mDeliveryAddress = deliveryAddress;
            mBillingAddress = billingAddress;
        }
    }

    private static class TimeWindowRequest {
        @SerializedName("WindowId")
        final String mWindowId;
        @SerializedName("FromDateTime")
        final String mFromDateTime;
        @SerializedName("ToDateTime")
        final String mToDateTime;

        /**
         * The holder's values are read once, when the request is built.
         */
        TimeWindowRequest(final DeliveryTimeWindowHolder holder) {
            mWindowId = holder.getWindowId();
            mFromDateTime = holder.getFromDateTime();
            mToDateTime = holder.getToDateTime();
        }
    }

    private static class DiscountRequest {
        @SerializedName("DiscountType")
        final String mDiscountType;
        @SerializedName("Value")
        final String mValue;

        DiscountRequest(final String discountType, final String value) {
            mDiscountType = discountType;
            mValue = value;
        }
    }

    /**
     * The error body of a failed call: a message to show, whether the checkout can go on, and the
     * address fields that were refused.
     */
    private static class ErrorModel {
        /**
         * The error keys are lower camel case, unlike the PascalCase request keys. Missing
         * booleans stay false.
         */
        @SerializedName("message")
        String mMessage;
        @SerializedName("fatal")
        boolean mFatal;
        @SerializedName("fieldErrors")
        List<FieldErrorModel> mFieldErrors;
    }

    private static class FieldErrorModel {
        /**
         * This must equal a DeliveryAddressError.InputFieldError.FIELD constant name, or the entry
         * is skipped.
         */
        @SerializedName("field")
        String mField;
        @SerializedName("message")
        String mMessage;
        @SerializedName("billing")
        boolean mBilling;
    }

    /**
     * Every path starts with mcommerce/v1/{cc}/{lc}. Because the return types wrap Response, an
     * HTTP error status arrives as a value for checkResponse, and only I/O failures fail the
     * Single.
     */
    private interface CheckoutApi {
        @POST("mcommerce/v1/{cc}/{lc}/deliveryprice")
        Single<Response<DeliveryPriceModel>> getDeliveryPrice(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                              @Body DeliveryPriceRequest request);

        @PUT("mcommerce/v1/{cc}/{lc}/salesorders/{sessionId}/address")
        Single<Response<SalesOrderModel>> putAddress(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                     @Path("sessionId") String sessionId, @Header(COOKIE) String cookie,
                                                     @Body AddressRequest request);

        /**
         * The GET reads the plural "timewindows" of one time group, while putTimeWindow writes the
         * singular "timewindow".
         */
        @GET("mcommerce/v1/{cc}/{lc}/salesorders/{sessionId}/timegroups/{timeGroupId}/timewindows")
        Single<Response<DeliveryTimeWindowsResponse>> getTimeWindows(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                                     @Path("sessionId") String sessionId, @Path("timeGroupId") String timeGroupId,
                                                                     @Header(COOKIE) String cookie);

        @PUT("mcommerce/v1/{cc}/{lc}/salesorders/{sessionId}/timegroups/{timeGroupId}/timewindow")
        Single<Response<SalesOrderModel>> putTimeWindow(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                        @Path("sessionId") String sessionId, @Path("timeGroupId") String timeGroupId,
                                                        @Header(COOKIE) String cookie, @Body TimeWindowRequest request);

        @POST("mcommerce/v1/{cc}/{lc}/salesorders/{sessionId}/discounts")
        Single<Response<SalesOrderModel>> postDiscount(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                       @Path("sessionId") String sessionId, @Header(COOKIE) String cookie,
                                                       @Body DiscountRequest request);

        /**
         * This call has no body; the session in the path and the cookie name the order.
         */
        @POST("mcommerce/v1/{cc}/{lc}/salesorders/{sessionId}/payment")
        Single<Response<SalesOrderModel>> postPayment(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                      @Path("sessionId") String sessionId, @Header(COOKIE) String cookie);
    }
}
