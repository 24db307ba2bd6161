/*
 * Drives the discounts step of checkout, where a family number and a discount code are each posted
 * to the checkout network service as a discount of their own type. Each field has its own
 * progress, error text, end drawable and done flag, exposed as observables for data binding. A
 * successful post hands the returned sales order to ActiveCheckout. updateItems filters a sales
 * order's discounts by the kinds the config enables and pushes the result to an expanded and a
 * collapsed adapter. Config comes from a LiveData observed forever from construction; onCleared
 * removes that observer and disposes any pending posts.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.DiscountOptionsAdapter;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DiscountsViewModel extends CheckoutCategoryViewModel {

    public final ObservableField<String> familyError = new ObservableField<>();
    public final ObservableField<String> codeError = new ObservableField<>();
    public final ObservableField<String> familyNumber = new ObservableField<>();
    public final ObservableField<String> discountCode = new ObservableField<>();
    /**
     * The done flags mark a discount as applied. While either is true, setExpandableArrow keeps
     * the arrow hidden, and familyDone also completes the category in setEnabled.
     */
    public final ObservableBoolean familyDone = new ObservableBoolean(false);
    public final ObservableBoolean discountCodeDone = new ObservableBoolean(false);
    /**
     * Both flags are set from config in updateConfig and decide which discount types
     * getEnabledItems keeps. Both start false, so no discount passes the filter until config has
     * arrived.
     */
    public final ObservableBoolean familyEnabled = new ObservableBoolean(false);
    public final ObservableBoolean discountCodeEnabled = new ObservableBoolean(false);
    public final ObservableBoolean showFamilyProgress = new ObservableBoolean(false);
    public final ObservableBoolean showDiscountCodeProgress = new ObservableBoolean(false);

    /**
     * The end drawable starts as the cross icon and is switched to the validation icon once the
     * family discount is applied. showFamilyDrawable decides whether any end drawable is shown at
     * all.
     */
    public final ObservableInt familyDrawableEnd = new ObservableInt(R.drawable.ic_cross_vector);
    public final ObservableBoolean showFamilyDrawable = new ObservableBoolean(false);

    public final ObservableInt discountCodeDrawableEnd = new ObservableInt(R.drawable.ic_cross_vector);
    public final ObservableBoolean showDiscountCodeDrawable = new ObservableBoolean(false);

    /**
     * Holds the number of enabled discounts found by the last updateItems call.
     */
    private final ObservableInt mNumberOfDiscounts = new ObservableInt(0);
    /**
     * The method reference is kept in a field so that onCleared can remove the same Observer
     * instance it registered.
     */
    private final Observer<MComConfigHolder> mConfigObserver = this::updateConfig;
    /**
     * Both adapters receive the same list and texts on every updateItems call; they differ only in
     * the boolean passed at construction.
     */
    private final DiscountOptionsAdapter mDiscountOptionsAdapter = new DiscountOptionsAdapter(false);
    private final DiscountOptionsAdapter mDiscountOptionsCollapsedAdapter = new DiscountOptionsAdapter(true);

    private Disposable mPostFamilyDiscountDisposable;
    private Disposable mPostDiscountCodeDisposable;
    /**
     * Turned off when checkIfSalesOrderContainsFamilyDiscount fills the field, so that text set by
     * the view model is not treated as user typing. Nothing in this class sets it back to true.
     */
    private boolean mFamilyTextListenerEnabled = true;

    /**
     * Binds the expanded adapter with a vertical LinearLayoutManager; the collapsed initializer
     * below does the same with the other adapter.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setAdapter(mDiscountOptionsAdapter);
        view.setLayoutManager(layoutManager);
    };

    private final RecyclerViewInitializer mRecyclerViewInitializerCollapsed = view -> {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setAdapter(mDiscountOptionsCollapsedAdapter);
        view.setLayoutManager(layoutManager);
    };

    private final LiveData<MComConfigHolder> mMComConfigLiveData;

    /**
     * The constructor is package-private and is reached through Factory. observeForever is not
     * tied to a lifecycle owner, so the observer must be removed in onCleared. The arrow starts
     * visible.
     */
    DiscountsViewModel(final Application application) {
        super(application);
        mMComConfigLiveData = MComConfigRepository.getInstance().getConfig(getApplication().getApplicationContext());
        mMComConfigLiveData.observeForever(mConfigObserver);
        mShowExpandableArrow.set(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        // Disposing cancels an in-flight post, so its handlers no longer touch this cleared view
        // model.
        if (mPostFamilyDiscountDisposable != null) {
            mPostFamilyDiscountDisposable.dispose();
            mPostFamilyDiscountDisposable = null;
        }
        if (mPostDiscountCodeDisposable != null) {
            mPostDiscountCodeDisposable.dispose();
            mPostDiscountCodeDisposable = null;
        }

        mMComConfigLiveData.removeObserver(mConfigObserver);
    }

    /**
     * Runs after the base behaviour. If a family discount is already applied, the category is
     * marked completed even though the user never pressed continue.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        if (familyDone.get()) {
            mIsCompleted.set(true);
        }
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public RecyclerViewInitializer getInitializerCollapsed() {
        return mRecyclerViewInitializerCollapsed;
    }

    /**
     * This is a data-binding text-change callback; only the text is used. For example, typing "1"
     * clears any server error, shows the end drawable and hides the arrow. Clearing the field
     * hides the drawable and shows the arrow again, unless a discount is already done.
     */
    public void onFamilyTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (!mFamilyTextListenerEnabled) {
            Timber.d("Family text listener is disabled");
            return;
        }
        familyError.set(null);
        boolean showDrawable = s.length() > 0;
        showFamilyDrawable.set(showDrawable);

        setExpandableArrow(!showDrawable);
    }

    /**
     * Mirrors onFamilyTextChanged for the code field, but with no listener switch, so it always
     * runs.
     */
    public void onDiscountCodeTextChanged(final CharSequence s, final int start, final int before, final int count) {
        codeError.set(null);
        boolean showDrawable = s.length() > 0;
        showDiscountCodeDrawable.set(showDrawable);

        setExpandableArrow(!showDrawable);
    }

    /**
     * For example, a call with true while discountCodeDone is true still leaves the arrow hidden.
     */
    private void setExpandableArrow(final boolean expandableArrowValue) {
        // Don't update arrow if family number or discount code was added
        mShowExpandableArrow.set(expandableArrowValue && !familyDone.get() && !discountCodeDone.get());
    }

    /**
     * Returns silently when the number is empty or there is no session user. A previous pending
     * post is disposed, so only the latest response reaches the handlers.
     */
    @SuppressLint("CheckResult")
    public void onAddFamilyCardClicked(final View view) {
        String familyNumber = this.familyNumber.get();
        if (StringUtil.isEmpty(familyNumber)) {
            Timber.w("Family number is empty");
            return;
        }
        familyError.set(null);

        ActiveCheckout.SessionUserHolder sessionUser = ActiveCheckout.getInstance().getSessionUser();
        if (sessionUser == null) {
            return;
        }

        if (mPostFamilyDiscountDisposable != null) {
            mPostFamilyDiscountDisposable.dispose();
        }
        // The post runs on the io scheduler and its results arrive on the main thread. Progress
        // turns on at subscription, and doFinally turns it off after success, error or disposal.
        mPostFamilyDiscountDisposable
                = MCommCheckoutNetworkService.getInstance().postDiscount(sessionUser.sessionId, sessionUser.sessionCookie, SalesOrderHolder.DiscountType.FAMILY, familyNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showFamilyProgress.set(true))
                .doFinally(() -> {
                    Timber.d("doFinally, stop progress");
                    showFamilyProgress.set(false);
                })
                .subscribe(this::handleFamilyResponse, this::handleFamilyError);
    }


    /**
     * Marks the family discount applied with the validation icon, then passes the updated sales
     * order to ActiveCheckout.
     */
    private void handleFamilyResponse(final SalesOrderHolder salesOrderHolder) {
        showFamilyDrawable.set(true);
        familyDone.set(true);
        familyDrawableEnd.set(R.drawable.ic_validation_ok);

        ActiveCheckout.getInstance().setSalesOrderHolder(salesOrderHolder);
    }

    /**
     * The sales order must not be null. The adapters get the current family number, which may be
     * null, and the discount code passed through JavaUtil.safeValue with a masked placeholder.
     * They are updated before checkIfSalesOrderContainsFamilyDiscount may fill the family field.
     */
    public void updateItems(final SalesOrderHolder salesOrderHolder) {
        List<DiscountHolder> enabledDiscounts = getEnabledItems(salesOrderHolder.getDiscountHolderList());
        Timber.d("Got a discount holder list with size %d", enabledDiscounts.size());
        mNumberOfDiscounts.set(enabledDiscounts.size());

        mDiscountOptionsAdapter.update(enabledDiscounts, familyNumber.get(),
                JavaUtil.safeValue(discountCode.get(), "*****"));

        mDiscountOptionsCollapsedAdapter.update(enabledDiscounts, familyNumber.get(),
                JavaUtil.safeValue(discountCode.get(), "*****"));

        checkIfSalesOrderContainsFamilyDiscount(enabledDiscounts);
    }

    /**
     * Keeps only FAMILY discounts when the family option is enabled and only MANUAL_PROMOTION
     * discounts when codes are enabled; every other type is dropped, and order is preserved. For
     * example, with only family enabled, [FAMILY, MANUAL_PROMOTION] becomes [FAMILY].
     */
    private List<DiscountHolder> getEnabledItems(final List<DiscountHolder> discountHolderList) {
        List<DiscountHolder> enabledItems = new ArrayList<>();

        for (DiscountHolder item : discountHolderList) {
            if ((SalesOrderHolder.DiscountType.FAMILY.equals(item.getDiscountType()) && familyEnabled.get()) ||
                    (SalesOrderHolder.DiscountType.MANUAL_PROMOTION.equals(item.getDiscountType()) && discountCodeEnabled.get())) {
                enabledItems.add(item);
            }
        }

        return enabledItems;
    }

    /**
     * Covers a sales order that already carries a family discount while the field is still empty.
     * The field is then filled with the user's stored family number, or a mask if none is stored,
     * and marked done as if the user had added it. A field the user has already filled is left
     * alone.
     */
    private void checkIfSalesOrderContainsFamilyDiscount(final List<DiscountHolder> discountHolderList) {
        if (!StringUtil.isEmpty(familyNumber.get())) {
            Timber.d("Family number already added.");
            return;
        }

        for (DiscountHolder holder : discountHolderList) {
            if (!SalesOrderHolder.DiscountType.FAMILY.equals(holder.getDiscountType())) {
                continue;
            }

            Timber.d("Family discount found. Populate text field");
            // The listener is disabled before familyNumber is set, so the programmatic text does
            // not clear errors or re-show the arrow. The arrow is hidden directly because
            // familyDone is not yet true at this point.
            mFamilyTextListenerEnabled = false;
            setExpandableArrow(false);

            String ikeaFamilyNumber = UserService.getInstance().getUser().getIkeaFamilyNumber();

            if (StringUtil.isEmpty(ikeaFamilyNumber)) {
                familyNumber.set("*****");
            } else {
                familyNumber.set(ikeaFamilyNumber);
            }
            showFamilyDrawable.set(true);
            familyDone.set(true);
            familyDrawableEnd.set(R.drawable.ic_validation_ok);
        }
    }


    /**
     * A fatal CheckoutError goes to ActiveCheckout and leaves the field error unset. A non-fatal
     * one with a message shows that message. Any other failure, or a CheckoutError without a
     * message, shows the generic family error string.
     */
    private void handleFamilyError(final Throwable error) {
        Timber.w(error, "Something went wrong in postDiscount");
        if (error instanceof CheckoutError) {
            CheckoutError checkoutError = (CheckoutError) error;
            if (checkoutError.isFatalError()) {
                ActiveCheckout.getInstance().setFatalError(error);
                return;
            }

            String checkoutErrorMessage = checkoutError.getErrorMessage();
            if (!StringUtil.isEmpty(checkoutErrorMessage)) {
                familyError.set(checkoutErrorMessage);
                return;
            }
        }
        // fallback for generic error message
        familyError.set(getApplication().getString(R.string.checkout_discounts_family_error));
    }

    /**
     * Same flow as onAddFamilyCardClicked, but it posts the entered code as a MANUAL_PROMOTION
     * discount and uses the code field's own disposable, progress flag and handlers.
     */
    @SuppressLint("CheckResult")
    public void onAddDiscountCodeClicked(final View view) {
        String discountCode = this.discountCode.get();
        if (StringUtil.isEmpty(discountCode)) {
            Timber.w("Discount code is empty");
            return;
        }
        codeError.set(null);

        ActiveCheckout.SessionUserHolder sessionUser = ActiveCheckout.getInstance().getSessionUser();
        if (sessionUser == null) {
            return;
        }

        if (mPostDiscountCodeDisposable != null) {
            mPostDiscountCodeDisposable.dispose();
        }
        mPostDiscountCodeDisposable
                = MCommCheckoutNetworkService.getInstance().postDiscount(sessionUser.sessionId, sessionUser.sessionCookie, SalesOrderHolder.DiscountType.MANUAL_PROMOTION, discountCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showDiscountCodeProgress.set(true))
                .doFinally(() -> {
                    Timber.d("doFinally, stop progress");
                    showDiscountCodeProgress.set(false);
                })
                .subscribe(this::handleDiscountCodeResponse, this::handleDiscountCodeError);
    }


    /**
     * Marks the code applied with the validation icon and passes the updated sales order to
     * ActiveCheckout.
     */
    private void handleDiscountCodeResponse(final SalesOrderHolder salesOrderHolder) {
        showDiscountCodeDrawable.set(true);
        discountCodeDone.set(true);
        discountCodeDrawableEnd.set(R.drawable.ic_validation_ok);

        ActiveCheckout.getInstance().setSalesOrderHolder(salesOrderHolder);
    }

    /**
     * Uses the same error routing as handleFamilyError, but writes to codeError and falls back to
     * the discount-code error string.
     */
    private void handleDiscountCodeError(final Throwable error) {
        Timber.w(error, "Something went wrong in postDiscount");
        if (error instanceof CheckoutError) {
            CheckoutError checkoutError = (CheckoutError) error;
            if (checkoutError.isFatalError()) {
                ActiveCheckout.getInstance().setFatalError(error);
                return;
            }

            String checkoutErrorMessage = checkoutError.getErrorMessage();
            if (!StringUtil.isEmpty(checkoutErrorMessage)) {
                codeError.set(checkoutErrorMessage);
                return;
            }
        }
        // fallback for generic error message
        codeError.set(getApplication().getString(R.string.checkout_discounts_discount_code_error));
    }

    @Override
    public int getCategoryTitle() {
        return R.string.checkout_discounts;
    }

    /**
     * Completes the category whether or not any discount was added.
     */
    public void onContinueClicked(final View view) {
        Timber.d("onContinueClicked");
        mIsCompleted.set(true);
    }

    public ObservableInt getNumberOfDiscounts() {
        return mNumberOfDiscounts;
    }

    /**
     * A null config is ignored. The flags only affect the next updateItems call; the lists already
     * in the adapters are not filtered again here.
     */
    private void updateConfig(final MComConfigHolder configHolder) {
        if (configHolder == null) {
            return;
        }

        familyEnabled.set(configHolder.isDiscountFamilyEnabled());
        discountCodeEnabled.set(configHolder.isDiscountCodeEnabled());
        Timber.d("Got mCom config: %s", configHolder);
    }

    /**
     * Ignores the requested class and always builds a DiscountsViewModel. It supplies the
     * Application that the package-private constructor needs.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(final Application application) {
            mApplication = application;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DiscountsViewModel(mApplication);
        }
    }

}
