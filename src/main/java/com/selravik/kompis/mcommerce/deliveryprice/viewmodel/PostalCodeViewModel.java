/*
 * Backs a data-bound postal-code entry screen, holding the observable state for the text field,
 * end icon, error text, progress, submit button and help link. calculateDeliveryPrice trims and
 * validates the entered code, cancels any earlier request, then asks MCommCheckoutNetworkService
 * for a delivery price. On success it stores the price holder, a valid flag and the postal code in
 * DeliveryPriceRepository and signals that the screen can close. On failure it clears the holder,
 * marks the price invalid and builds an error text that may end in a clickable support number. The
 * host configures pattern, support number, location state and help through the setters.
 */
package com.selravik.kompis.mcommerce.deliveryprice.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.db.PostalCodeHelp;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

import timber.log.Timber;

public class PostalCodeViewModel extends ViewModel {

    /**
     * Prefilled from the repository at construction, and replaced with its trimmed value on
     * submit.
     */
    public final ObservableField<String> postalCodeText = new ObservableField<>();
    public final ObservableField<String> postalCodeHelpText = new ObservableField<>();
    private Disposable mDeliveryCostDisposable;
    /**
     * Holds either plain text or, after some errors, a spanned text with a clickable number.
     */
    private final ObservableField<SpannableString> mErrorText = new ObservableField<>(new SpannableString(""));
    /**
     * Drawable resource id for the end icon: cross when text is present, GPS when the field is
     * empty and location is enabled.
     */
    private final ObservableInt mDrawableEnd = new ObservableInt(R.drawable.ic_gps_fixed);
    /**
     * False at construction; set to true only after a delivery price has been received.
     */
    private final MutableLiveData<Boolean> mDismissFragment = new MutableLiveData<>();
    private final ObservableBoolean mShowProgress = new ObservableBoolean(false);
    /**
     * Mirrors whether the field is non-empty; setIsLocationServiceEnabled reads it as that signal.
     */
    private final ObservableBoolean mButtonEnabled = new ObservableBoolean(false);
    private final ObservableBoolean mShowIcon = new ObservableBoolean(false);
    private final ObservableBoolean mShowPostalCodeHelp = new ObservableBoolean(false);
    /**
     * A null pattern means every postal code is accepted.
     */
    private Pattern mPostalCodePattern;
    private String mCustomerSupportNumber;
    private boolean mIsLocationServiceEnabled;
    private String mPostalCodeHelpUrl;

    /**
     * Always builds a PostalCodeViewModel, whatever modelClass is passed.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PostalCodeViewModel();
        }
    }

    PostalCodeViewModel() {
        setErrorText("");
        mDismissFragment.setValue(false);
        // Use default postal code if already set earlier.
        postalCodeText.set(DeliveryPriceRepository.getInstance().getPostalCode());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        if (mDeliveryCostDisposable != null) {
            mDeliveryCostDisposable.dispose();
        }
        mDeliveryCostDisposable = null;
    }

    /**
     * Only the new text length is used. Every edit clears the error, and the icon logic depends on
     * whether text is present and on the location flag.
     */
    public void onTextChanged(@NonNull final CharSequence text, final int start, final int before, final int count) {
        setErrorText("");
        mButtonEnabled.set(text.length() > 0);
        if (text.length() > 0) {
            mShowIcon.set(true);
            mDrawableEnd.set(R.drawable.ic_cross_vector);
        } else if (mIsLocationServiceEnabled) {
            mShowIcon.set(true);
            mDrawableEnd.set(R.drawable.ic_gps_fixed);
        } else {
            mShowIcon.set(false);
        }
    }

    public MutableLiveData<Boolean> getDismissFragment() {
        return mDismissFragment;
    }

    public ObservableBoolean isShowProgress() {
        return mShowProgress;
    }

    public ObservableBoolean isButtonEnabled() {
        return mButtonEnabled;
    }

    public ObservableBoolean isShowIcon() {
        return mShowIcon;
    }

    public ObservableInt getDrawableEnd() {
        return mDrawableEnd;
    }

    @NonNull
    public ObservableField<SpannableString> getErrorText() {
        return mErrorText;
    }

    /**
     * Wrapping a plain string drops any spans from an earlier error text.
     */
    public void setErrorText(@NonNull final String errorText) {
        mErrorText.set(new SpannableString(errorText));
    }

    /**
     * Does nothing when StringUtil.isEmpty reports the help URL empty.
     */
    public void openPostalCodeHelpUrl(@NonNull final View view) {
        if (StringUtil.isEmpty(mPostalCodeHelpUrl)) {
            return;
        }
        ChromeCustomTabsHelper.openUrl(view.getContext(), mPostalCodeHelpUrl);
    }

    public void calculateDeliveryPrice(@NonNull final View view) {
        String postalCode = postalCodeText.get();
        Context context = view.getContext();
        Timber.d("Postal code: %s", postalCode);
        // Whitespace-only text passes this check; after trimming it is empty, and without a
        // pattern it is accepted.
        if (TextUtils.isEmpty(postalCode) || context == null) {
            return;
        }
        // trim removes only leading and trailing whitespace: " 123 45 " becomes "123 45".
        final String postalCodeWithoutSpace = postalCode.trim();
        postalCodeText.set(postalCodeWithoutSpace);

        if (!validPostCode(postalCodeWithoutSpace)) {
            setErrorText(context.getString(R.string.postal_code_not_valid));
            return;
        }

        setErrorText("");
        // Disposing the earlier request keeps a late result from an older postal code from
        // reaching the callbacks.
        if (mDeliveryCostDisposable != null) {
            mDeliveryCostDisposable.dispose();
        }
        mDeliveryCostDisposable = null;
        // doFinally resets this on success, error or dispose.
        mShowProgress.set(true);

        // Only send the local family number if the user is not a full family member
        String localFamilyNumber = UserService.getInstance().getUser().isFullFamilyMember()
                ? null
                : UserService.getInstance().getUser().getLocalIkeaFamilyNumber();
        // Both callbacks capture the trimmed code and the view's context from this call.
        mDeliveryCostDisposable = MCommCheckoutNetworkService.getInstance()
                .getDeliveryPrice(postalCodeWithoutSpace, localFamilyNumber)
                .doFinally(() -> mShowProgress.set(false))
                .subscribe(price -> onDeliveryCostReceived(postalCodeWithoutSpace, price),
                        e -> handleDeliveryPriceError(context, e));
    }

    /**
     * Clearing the holder and the valid flag leaves no stale price behind after a failure.
     */
    private void handleDeliveryPriceError(Context context, Throwable e) {
        Timber.w(e, "Unable to get delivery cost");
        final DeliveryPriceRepository repository = DeliveryPriceRepository.getInstance();
        repository.setSalesOrderHolder(null);
        repository.setDeliveryPriceValid(false);
        String errorMessage;
        // A CheckoutError supplies its own message, with a generic fallback when that message is
        // empty; any other failure gets the cannot-deliver text.
        if (e instanceof CheckoutError) {
            errorMessage = ((CheckoutError) e).getErrorMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = context.getString(R.string.unknown_error);
            }
        } else {
            errorMessage = context.getString(R.string.postal_code_error_cant_deliver);
        }
        if (TextUtils.isEmpty(mCustomerSupportNumber)) {
            setErrorText(errorMessage);
        } else {
            String message = String.format("%s. %s %s",
                    errorMessage,
                    context.getString(R.string.error_for_more_info),
                    mCustomerSupportNumber);
            SpannableString spannable = new SpannableString(message);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull final View widget) {
                    // Tapping the number passes it to UiUtil2.handleCall.
                    UiUtil2.handleCall(mCustomerSupportNumber, widget.getContext());
                }
            };
            // The spans cover exactly the trailing number: message length 30 and number "12345"
            // give start 25 and end 30.
            int start = message.length() - mCustomerSupportNumber.length();
            int end = message.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(
                    context.getResources().getColor(R.color.red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mErrorText.set(spannable);
        }
    }

    private boolean validPostCode(CharSequence postCode) {
        if (mPostalCodePattern == null) { // Assume valid postal code when no pattern received
            return true;
        }
        // matches() requires the whole string to fit the pattern, not just part of it.
        return mPostalCodePattern.matcher(postCode).matches();
    }

    /**
     * The postal code is stored so that a later instance prefills it, and dismissal is signalled
     * only after the repository is updated.
     */
    private void onDeliveryCostReceived(String postalCode, @NonNull DeliveryPriceHolder deliveryPriceHolder) {
        Timber.d("Got delivery cost: %s", deliveryPriceHolder);
        final DeliveryPriceRepository repository = DeliveryPriceRepository.getInstance();
        repository.setSalesOrderHolder(deliveryPriceHolder);
        repository.setDeliveryPriceValid(true);
        repository.setPostalCode(postalCode);
        mDismissFragment.setValue(true);
    }

    public void setPostalCodePattern(@NonNull final Pattern postalCodePattern) {
        mPostalCodePattern = postalCodePattern;
    }

    public void setCustomerSupportNumber(@NonNull final String customerSupportNumber) {
        mCustomerSupportNumber = customerSupportNumber;
    }

    /**
     * The mButtonEnabled check below keeps the cross icon while text is present. Before any
     * onTextChanged call, a prefilled field still counts as empty here.
     */
    public void setIsLocationServiceEnabled(boolean isLocationServiceEnabled) {
        this.mIsLocationServiceEnabled = isLocationServiceEnabled;

        // If edit text is empty, update icon according to location service enabled
        if (mButtonEnabled.get()) {
            return;
        }
        if (mIsLocationServiceEnabled) {
            mShowIcon.set(true);
            mDrawableEnd.set(R.drawable.ic_gps_fixed);
        } else {
            mShowIcon.set(false);
        }
    }

    /**
     * Null clears all help state. Otherwise the link is shown only when both the URL and the text
     * are non-empty.
     */
    public void setPostalCodeHelp(@Nullable PostalCodeHelp postalCodeHelp) {
        if (postalCodeHelp == null) {
            mPostalCodeHelpUrl = null;
            postalCodeHelpText.set(null);
            mShowPostalCodeHelp.set(false);
            return;
        }
        postalCodeHelpText.set(postalCodeHelp.getPostalCodeHelpText());
        mPostalCodeHelpUrl = postalCodeHelp.getPostalCodeHelpUrl();
        mShowPostalCodeHelp.set(!StringUtil.isEmpty(mPostalCodeHelpUrl)
                && !StringUtil.isEmpty(postalCodeHelp.getPostalCodeHelpText()));
    }

    @NonNull
    public ObservableBoolean isShowPostalCodeHelp() {
        return mShowPostalCodeHelp;
    }
}
