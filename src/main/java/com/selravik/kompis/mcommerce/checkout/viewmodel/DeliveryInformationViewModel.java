/*
 * Drives the delivery step of checkout: it shows the order's delivery options in an expanded and a
 * collapsed list, exposes the delivery price and delivery count for data binding, and hands the
 * step over to the next checkout category once it finishes. Data flows in through updateItems,
 * which takes a SalesOrderHolder, stores it in the shared DeliveryPriceRepository singleton and
 * fills both adapters from the same option list. Either a continue click or a delivery price
 * callback then marks this step completed and enables the next category's view model. Instances
 * are built through the nested Factory so that the next category can be passed in.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.DeliveryOptionsAdapter;
import com.selravik.kompis.mcommerce.checkout.ui.WhatIsIncludedBottomSheet;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import java.util.List;

import timber.log.Timber;

public class DeliveryInformationViewModel extends CheckoutCategoryViewModel {
    /**
     * The expanded and collapsed adapters are always updated together from the same list, so both
     * lists show the same options.
     */
    private final DeliveryOptionsAdapter mDeliveryOptionsAdapter = new DeliveryOptionsAdapter(false);
    private final DeliveryOptionsAdapter mDeliveryOptionsCollapsedAdapter = new DeliveryOptionsAdapter(true);
    /**
     * Bound to the expanded RecyclerView. It attaches the adapter owned by this view model, so a
     * view that is rebuilt keeps the data already loaded.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
            view.setAdapter(mDeliveryOptionsAdapter);
            view.setLayoutManager(manager);
    };
    private final RecyclerViewInitializer mRecyclerViewInitializerCollapsed = view -> {

        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        view.setAdapter(mDeliveryOptionsCollapsedAdapter);
        view.setLayoutManager(manager);
    };
    /**
     * Starts at 1 and only changes when updateItems runs. Until then the count shown does not come
     * from real data.
     */
    private final ObservableInt mNumberOfDeliveries = new ObservableInt(1);
    private final ObservableField<String> mDeliveryPriceWithCurrencySymbol = new ObservableField<>();
    /**
     * Null until updateItems runs. onWhatIsIncludedClicked does nothing while this field is still
     * null.
     */
    private List<DeliveryOption> mDeliveryOptions;
    private final CheckoutCategoryViewModel mNextCategoryViewModel;

    DeliveryInformationViewModel(final Application application, final CheckoutCategoryViewModel nextCategory) {
        super(application);
        // The arrow starts hidden. goToNextStep hides it again, but only when there is a next
        // category.
        mShowExpandableArrow.set(false);
        mNextCategoryViewModel = nextCategory;
    }

    public ObservableField<String> getDeliveryPrice() {
        return mDeliveryPriceWithCurrencySymbol;
    }

    public ObservableInt getNumberOfDeliveries() {
        return mNumberOfDeliveries;
    }

    public void onContinueClicked(final View view) {
        Timber.d("onContinueClicked");
        goToNextStep();
    }

    /**
     * The bottom sheet opens only if a FragmentManager can be found from the clicked view and
     * options have already been loaded. Otherwise the click is ignored.
     */
    public void onWhatIsIncludedClicked(final View view) {
        FragmentManager fm = Util.getFragmentManager(view);
        if (fm != null && mDeliveryOptions != null) {
            WhatIsIncludedBottomSheet dialog = WhatIsIncludedBottomSheet.newInstance(mDeliveryOptions);
            dialog.show(fm, dialog.getTag());
        }
    }


    @Override
    public int getCategoryTitle() {
        return R.string.checkout_delivery_info_title;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public RecyclerViewInitializer getInitializerCollapsed() {
        return mRecyclerViewInitializerCollapsed;
    }

    /**
     * The price holder is saved on the ActiveCheckout singleton before the step completes, so
     * later steps can read it from there.
     */
    public void onDeliveryPrice(final DeliveryPriceHolder deliveryPriceHolder) {
        Timber.d("Got delivery price: %s", deliveryPriceHolder);
        ActiveCheckout.getInstance().setDeliveryPriceHolder(deliveryPriceHolder);
        goToNextStep();
    }

    /**
     * Completion is always recorded. Enabling the next category happens only when one was passed
     * in, so the last step just completes.
     */
    private void goToNextStep() {
        Timber.d("Complete view and enable next view model");
        mIsCompleted.set(true);
        if (mNextCategoryViewModel != null) {
            mNextCategoryViewModel.setEnabled(true);
            mShowExpandableArrow.set(false);
        }
    }

    /**
     * salesOrderHolder and its delivery option list must not be null, because size() is called on
     * the list. The repository is marked valid before any UI state changes. The list reference is
     * shared by this view model, the count and both adapters.
     */
    public void updateItems(final SalesOrderHolder salesOrderHolder) {
        DeliveryPriceRepository deliveryPriceRepository = DeliveryPriceRepository.getInstance();
        deliveryPriceRepository.setSalesOrderHolder(salesOrderHolder);
        deliveryPriceRepository.setDeliveryPriceValid(true);
        mDeliveryPriceWithCurrencySymbol.set(salesOrderHolder.getDeliveryCostWithCurrency());
        mDeliveryOptions = salesOrderHolder.getDeliveryOptions();
        mNumberOfDeliveries.set(mDeliveryOptions.size());
        mDeliveryOptionsAdapter.update(mDeliveryOptions);
        mDeliveryOptionsCollapsedAdapter.update(mDeliveryOptions);
    }

    /**
     * Holds the constructor arguments so ViewModelProvider can create the view model. The
     * unchecked cast means any requested class gets a DeliveryInformationViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final CheckoutCategoryViewModel mNextCategory;

        public Factory(final Application application, final CheckoutCategoryViewModel nextCategory) {
            mApplication = application;
            mNextCategory = nextCategory;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DeliveryInformationViewModel(mApplication, mNextCategory);
        }
    }

}
