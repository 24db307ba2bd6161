/*
 * Backs the checkout step where the user enters delivery details, and optionally billing details,
 * for the postal code the checkout started with. The constructor prefills delivery fields from the
 * current user's profile and observes the mCom config; each config emission reapplies field rules
 * to both input models and, when a geocode key exists, looks up the city and map bounds for the
 * postal code. Text changes and the billing toggle rerun validation, which drives the register
 * button. Submitting sends both addresses, stores the returned sales order and completes this step
 * while enabling the next, or maps the error onto fields, a dialog or a fatal checkout error.
 * onCleared disposes both pending requests and removes the config observer.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLngBounds;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.location.geocode.network.GoogleGeocodeNetworkService;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.CheckoutUtil;
import com.selravik.kompis.mcommerce.checkout.DeliveryAddressError;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService.DeliveryAddress;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class UserDetailsViewModel extends CheckoutCategoryViewModel {

    /**
     * Step enabled by goToNextStep after a successful submit; null when nothing follows, in which
     * case only this step is marked completed.
     */
    private final CheckoutCategoryViewModel mNextCategoryViewModel;

    /**
     * Pending delivery-address request; each register click disposes it before starting a new one,
     * so only the latest response updates state.
     */
    private @Nullable
    Disposable mDisposable;
    /**
     * Pending city lookup; a new config emission disposes it before starting another lookup.
     */
    private @Nullable
    Disposable mGetCityDisposable;

    /**
     * Combined validity of the delivery fields and, only while shown, the billing fields;
     * recomputed by validateInputFields and exposed to the register button.
     */
    private final ObservableBoolean mValidInput = new ObservableBoolean(false);
    /**
     * Set when the put request is subscribed and cleared in doFinally, so success, error and
     * dispose all hide progress.
     */
    private final ObservableBoolean mShowProgress = new ObservableBoolean(false);

    /**
     * Kept as one instance so removeObserver in onCleared matches exactly the observer registered
     * with observeForever.
     */
    private final Observer<MComConfigHolder> mConfigObserver = this::updateConfig;

    /**
     * Observed without a lifecycle owner, so the observer stays registered until onCleared removes
     * it.
     */
    private final LiveData<MComConfigHolder> mMComConfigLiveData;

    // === Postal code part ===
    // Postal code, user input. Example: 12345
    private final String mPostalCode;
    // The bounds for geocode
    private @Nullable
    LatLngBounds mPostalCodeBounds;
    // === Postal code part ===

    // === Delivery address part ===
    private final UserDetailsInputFieldsViewModel mDeliveryModel = new UserDetailsInputFieldsViewModel();
    // === Delivery address part ===

    // === Billing address part ===
    private final BillingAddressInputFieldsViewModel mBillingAddressModel = new BillingAddressInputFieldsViewModel();
    // Show/hide billing address input-fields
    private final ObservableBoolean mShowBillingAddress = new ObservableBoolean(false);
    // === Billing address part ===

    // === Privacy policy part ===
    // Url for the privacy policy
    private final String mPrivacyPolicyUrl;
    // === Privacy policy part ===


    private UserDetailsViewModel(final Application application, @NonNull final String postalCode, @Nullable final CheckoutCategoryViewModel nextCategory) {
        super(application);

        mPostalCode = postalCode;
        mNextCategoryViewModel = nextCategory;

        User user = UserService.getInstance().getUser();
        // The postal field is filled for display, but getDeliveryAddress submits mPostalCode
        // rather than this field's value.
        mDeliveryModel.postalCode.set(postalCode);
        mDeliveryModel.email.set(user.getEmail());
        mDeliveryModel.phone.set(user.getMobileNumber());


        // A missing first name or surname becomes an empty string, and surrounding whitespace is
        // trimmed before prefilling.
        mDeliveryModel.firstName.set(JavaUtil.safeValue(user.getFirstName(), "").trim());
        mDeliveryModel.surname.set(JavaUtil.safeValue(user.getLastName(), "").trim());

        // Prefill address and city from the profile only when the postal codes match
        String userPostalCode = user.getPostalCode();
        boolean result = CheckoutUtil.isPostalCodeEqual(postalCode, userPostalCode);

        Timber.log(-1, "Compare postal code: %s, %s, result: %b", postalCode, userPostalCode, result);
        if (result) {
            mDeliveryModel.address.set(user.getAddress());
            mDeliveryModel.city.set(user.getCity());
        }

        // When this is empty, getPrivacyPolicyText returns null and onPrivacyPolicyClicked does
        // nothing.
        mPrivacyPolicyUrl = AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy");

        mMComConfigLiveData = MComConfigRepository
                .getInstance()
                .getConfig(getApplication().getApplicationContext());
        // observeForever is used because a ViewModel has no lifecycle owner; the matching
        // removeObserver is in onCleared.
        mMComConfigLiveData.observeForever(mConfigObserver);
    }

    /**
     * Null or empty input becomes "", and validity is recomputed because the field changed outside
     * normal text editing.
     */
    public void setDeliveryAddress(CharSequence address) {
        String addressText = TextUtils.isEmpty(address) ? "" : address.toString();
        mDeliveryModel.address.set(addressText);
        validateInputFields(null);
    }

    /**
     * A null config is ignored. Field rules are applied to both models on every emission, while
     * the city lookup runs only when the config carries a geocode key.
     */
    private void updateConfig(MComConfigHolder config) {
        if (config == null) {
            return;
        }

        String apiKey = config.getGoogleGeocodeCityKey();

        Timber.d("Got mCom config: %s", config);
        mDeliveryModel.updateFieldConfigRules(config.getUserDetailFields());
        mBillingAddressModel.updateFieldConfigRules(config.getUserDetailFields());

        if (TextUtils.isEmpty(apiKey)) {
            return;
        }

        // A later emission replaces the in-flight lookup so a stale result cannot overwrite a
        // newer one.
        if (mGetCityDisposable != null) {
            mGetCityDisposable.dispose();
        }

        mGetCityDisposable = GoogleGeocodeNetworkService
                .getInstance()
                .getCityFromPostalCode(mPostalCode, apiKey)
                .subscribe(holder -> {
                    // The geocoded city only fills an empty city, so a prefilled profile city or
                    // typed text is never overwritten.
                    boolean setCityName = TextUtils.isEmpty(mDeliveryModel.city.get());
                    Timber.log(-1, "Got city: %s, update: %b", holder, setCityName);
                    if (setCityName) {
                        mDeliveryModel.city.set(holder.cityName);
                    }
                    // Bounds are stored even when the city name was not applied, for
                    // getCityBounds.
                    mPostalCodeBounds = holder.bounds;
                }, error -> {
                    // On failure, fall back to the profile city using the same rule as the
                    // constructor: only when the city is still empty and the profile postal code
                    // matches mPostalCode.
                    Timber.d(error, "Unable to get city name");
                    String postalCode = UserService.getInstance().getUser().getPostalCode();
                    boolean result = CheckoutUtil.isPostalCodeEqual(mPostalCode, postalCode);
                    if (TextUtils.isEmpty(mDeliveryModel.city.get()) && result) {
                        String cityName = UserService.getInstance().getUser().getCity();
                        Timber.log(-1, "Update city from profile: %s", cityName);
                        mDeliveryModel.city.set(cityName);
                    }
        });
    }

    public void onRegisterDetailsClicked(View v) {
        // Billing data is built only while the billing section is shown; otherwise billingAddress
        // stays null in the request.
        boolean addBilling = isShowBillingAddress().get();
        Timber.d("onRegisterDetailsClicked, addBilling: %b", addBilling);
        DeliveryAddress deliveryAddress = getDeliveryAddress();
        if (!deliveryAddress.isValid()) {
            Timber.e("Clicked on register without valid data, should not be possible");
        }

        DeliveryAddress billingAddress = null;
        if (addBilling) {
            String firstName = mBillingAddressModel.firstName.get();
            String surname = mBillingAddressModel.surname.get();
            String postalCode = mBillingAddressModel.postalCode.get();
            String address = mBillingAddressModel.address.get();
            String city = mBillingAddressModel.city.get();
            String email = mBillingAddressModel.email.get();
            String phone = mBillingAddressModel.phone.get();
            String company = mBillingAddressModel.businessName.get();

            // Note the argument order: hasValidInput takes postalCode last, while the
            // DeliveryAddress constructor takes it after address.
            boolean validInput = MCommCheckoutNetworkService.DeliveryAddress.hasValidInput(firstName, surname, address, city, email, phone, postalCode);
            if (!validInput) {
                Timber.e("Clicked on register without valid billing data, should not be possible");
            }

            // Unlike the delivery address, billing uses the postal code typed into the billing
            // model.
            billingAddress = new DeliveryAddress(firstName, surname, address, postalCode, city, email, phone, company);
        }

        // Disposing the earlier request means repeated clicks apply only the newest response.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // Errors from a previous response are cleared before sending, so only errors from this
        // attempt are shown.
        mDeliveryModel.clearErrors();
        mBillingAddressModel.clearErrors();

        // Work runs on the io scheduler and results arrive on the main thread, which the
        // observables and mRecoverableError.setValue in the handlers need.
        mDisposable = MCommCheckoutNetworkService.getInstance()
                .putDeliveryAddress(deliveryAddress, billingAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable) -> mShowProgress.set(true))
                .doFinally(() -> {
                    Timber.d("doFinally, stop progress");
                    mShowProgress.set(false);
                })
                .subscribe(holder -> {
                    Timber.d("Callback from put delivery address");
                    // The sales order is stored before goToNextStep so the enabled next step can
                    // read it.
                    ActiveCheckout.getInstance().setSalesOrderHolder(holder);
                    goToNextStep();
                }, throwable -> handlePutDeliveryAddressError(throwable, false));
    }

    /**
     * Always create a new object!!!
     *
     * @return Always a new instance of {@link DeliveryAddress}
     */
    public DeliveryAddress getDeliveryAddress() {
        String firstName = mDeliveryModel.firstName.get();
        String surname = mDeliveryModel.surname.get();
        String address = mDeliveryModel.address.get();
        String city = mDeliveryModel.city.get();
        String email = mDeliveryModel.email.get();
        String mobile = mDeliveryModel.phone.get();
        // Do not allow user to fill in business name when they do not want to see it
        String company = mDeliveryModel.isShowBusinessName().get() ? mDeliveryModel.businessName.get() : null;

        // Postal code comes from the constructor, not from the delivery postal field.
        return new DeliveryAddress(firstName, surname, address, mPostalCode, city, email, mobile, company);
    }

    public void onPrivacyPolicyClicked(View view) {
        // Without a URL the click is ignored.
        if (!StringUtil.isEmpty(mPrivacyPolicyUrl)) {
            ChromeCustomTabsHelper.openUrl(view.getContext(), mPrivacyPolicyUrl);
        }
    }

    public Spanned getPrivacyPolicyText() {
        // Returning null lets the binding hide the text when no privacy URL is configured.
        if (StringUtil.isEmpty(mPrivacyPolicyUrl)) {
            Timber.e("Unable to show privacy policy text, no url exists");
            return null;
        }

        return Html.fromHtml(getApplication().getString(R.string.read_our_privacy_policy));
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");

        // Both requests are disposed so neither callback touches this view model after it is
        // cleared.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mGetCityDisposable != null) {
            mGetCityDisposable.dispose();
        }
        mMComConfigLiveData.removeObserver(mConfigObserver);
    }

    /**
     * The unused Editable parameter lets this be bound as an after-text-changed handler. Hidden
     * billing fields never count: with billing hidden, valid delivery fields alone enable the
     * button.
     */
    public void validateInputFields(@SuppressWarnings("unused") Editable ignore) {
        boolean validDelivery = mDeliveryModel.hasValidInputFields();
        boolean validBilling = true;
        if (isShowBillingAddress().get()) {
            validBilling = mBillingAddressModel.hasValidInputFields();
        }
        mValidInput.set(validDelivery && validBilling);
    }

    public ObservableBoolean isRegisterDetailsButtonEnabled() {
        return mValidInput;
    }

    public ObservableBoolean isShowProgress() {
        return mShowProgress;
    }

    @Nullable
    public LatLngBounds getCityBounds() {
        return mPostalCodeBounds;
    }

    @Override
    @StringRes
    public int getCategoryTitle() {
        return R.string.user_details_title;
    }

    public void onToggleBillingAddress(View view) {
        // Toggling revalidates because showing the billing section makes its fields count toward
        // mValidInput.
        mShowBillingAddress.set(!mShowBillingAddress.get());
        validateInputFields(null);
    }

    // === Delivery address part ===

    public UserDetailsInputFieldsViewModel getDeliveryAddressModel() {
        return mDeliveryModel;
    }

    // === Billing address part ===

    public UserDetailsInputFieldsViewModel getBillingAddressModel() {
        // Returned under the UserDetailsInputFieldsViewModel type, so callers use the field API
        // shared with the delivery model.
        return mBillingAddressModel;
    }


    /**
     * If you want to add a billing address or not.
     *
     * @return True if a billing address needs to be added, otherwise false
     */
    public ObservableBoolean isShowBillingAddress() {
        return mShowBillingAddress;
    }

    public void goToNextStep() {
        // mIsCompleted is inherited state; it is set to true whether or not there is a next step.
        if (mNextCategoryViewModel != null) {
            mNextCategoryViewModel.setEnabled(true);
        }
        mIsCompleted.set(true);
    }

    /**
     * @param throwable Thrown error
     * @param silent    True if error should not be shown to the user, otherwise false
     */
    public void handlePutDeliveryAddressError(Throwable throwable, boolean silent) {
        // Any failure first marks the step not completed, undoing an earlier goToNextStep.
        mIsCompleted.set(false);

        Timber.w(throwable, "Something went wrong for putDeliveryAddress, isSilentOnError: %b", silent);
        // Errors that are not DeliveryAddressError show a generic recoverable dialog unless
        // silent, and never set field errors.
        if (!(throwable instanceof DeliveryAddressError)) {
            Timber.w("Unhandled error");
            if (!silent) {
                mRecoverableError.setValue(new CheckoutError(null));
            }
            return;
        }

        DeliveryAddressError deliveryError = (DeliveryAddressError) throwable;
        List<DeliveryAddressError.InputFieldError> deliveryInputFieldErrors = deliveryError.getDeliveryInputFieldErrors();
        List<DeliveryAddressError.InputFieldError> billingInputFieldErrors = deliveryError.getBillingInputFieldErrors();
        if (!silent) {
            // Fatal errors go to shared ActiveCheckout state; errors with no field lists show a
            // dialog; otherwise each model gets its own field errors.
            if (deliveryError.isFatalError()) {
                ActiveCheckout.getInstance().setFatalError(new CheckoutError(null));
            } else if (deliveryInputFieldErrors.isEmpty() && billingInputFieldErrors.isEmpty()) {
                // A message dialog
                mRecoverableError.setValue(new CheckoutError(null));
            } else {
                // Error in delivery and/or billing address fields
                mDeliveryModel.setErrors(deliveryInputFieldErrors);
                mBillingAddressModel.setErrors(billingInputFieldErrors);
            }
        } else {
            // Silent mode skips dialogs and fatal handling but still marks fields, so a fatal
            // error that carries field lists only updates the fields here.
            mDeliveryModel.setErrors(deliveryInputFieldErrors);
            mBillingAddressModel.setErrors(billingInputFieldErrors);
        }
    }

    /**
     * Needed because the constructor is private and takes arguments that the default factory
     * cannot supply.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        @NonNull
        private final String mPostalCode;
        @Nullable
        private final CheckoutCategoryViewModel mNextCategory;

        public Factory(@NonNull Application application, @NonNull String postalCode, @Nullable CheckoutCategoryViewModel nextCategory) {
            mApplication = application;
            mPostalCode = postalCode;
            mNextCategory = nextCategory;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new UserDetailsViewModel(mApplication, mPostalCode, mNextCategory);
        }
    }

}
