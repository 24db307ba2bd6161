package com.selravik.kompis.shoppinglist.shopping;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.storeapp.scanandshop.adapter.ui.PriceMessageBaseViewModel;
import com.selravik.kompis.providers.shoppinglist.Receipt;

/**
 * Prices and family message of the shopping list, in store and online: the scan-and-shop price
 * message over the shopping list's receipt, with the online delivery price. It follows the
 * delivery price's validity for as long as the given lifecycle lives.
 */
public class PriceMessageViewModel extends PriceMessageBaseViewModel {

    private final Observer<Boolean> mDeliveryPriceValidObserver = valid -> update();

    public PriceMessageViewModel(final Context context, final Lifecycle lifecycle) {
        super(context);
        // The market's settings (postal code pattern, payment brands, support number) for the
        // delivery price and checkout that the remote config turns on.
        if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
            MComConfigRepository.getInstance().fetchRemoteConfig(context);
        }
        DeliveryPriceRepository.getInstance().getDeliveryPriceValidLiveData()
                .observeForever(mDeliveryPriceValidObserver);
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DeliveryPriceRepository.getInstance().getDeliveryPriceValidLiveData()
                        .removeObserver(mDeliveryPriceValidObserver);
            }
        });
    }

    /**
     * Reads the delivery price before the base reads the receipt and refreshes every binding.
     * Without a valid price, checkout waits for one (the delivery price button shows instead).
     */
    @Override
    public void update() {
        final DeliveryPriceRepository deliveryPriceRepository = DeliveryPriceRepository.getInstance();
        final Float deliveryPrice = deliveryPriceRepository.getDeliveryPrice();
        mIsDeliveryPriceValid = deliveryPriceRepository.isDeliveryPriceValid() && deliveryPrice != null;
        mDeliveryPrice = mIsDeliveryPriceValid ? deliveryPrice : 0;
        mShowDeliveryPriceButton = AppRemoteConfig.getInstance().isCheckoutFeatureSupport()
                && !mIsDeliveryPriceValid && !isEmpty();
        super.update();
    }

    @Override
    protected boolean isEmpty() {
        return ShoppingListRepository.getInstance().isShoppingListEmpty();
    }

    @Override
    protected Receipt getReceipt() {
        final com.selravik.kompis.providers.shoppinglist.Receipt listReceipt =
                ShoppingListRepository.getInstance().getReceipt();
        final Receipt receipt = new Receipt();
        receipt.addToTotal(listReceipt.getTotal());
        receipt.addToFamilySaving(listReceipt.getFamilySaving());
        return receipt;
    }

    @Bindable
    public String getInStoreFamilyPrice() {
        return getFamilySubTotalPrice();
    }

    /** The online price view's own family message; the in-store price view always shows its own. */
    @Bindable
    public boolean isShowOnlineFamilyMessage() {
        return isShowOnlinePriceView() && isShowMessage();
    }

    @Bindable
    public boolean isShowDeliveryPriceButton() {
        return mShowDeliveryPriceButton;
    }

    @Bindable
    public boolean isShowOnlinePriceView() {
        return isShowPrice() && AppRemoteConfig.getInstance().isCheckoutFeatureSupport();
    }

    @Bindable
    public boolean isShowDeliveryPriceView() {
        return mIsDeliveryPriceValid;
    }

    @Bindable
    public boolean isDeliveryPriceValid() {
        return mIsDeliveryPriceValid;
    }

    @Bindable
    public String getDeliveryPrice() {
        return getFormattedPrice(mDeliveryPrice);
    }

    @Bindable
    public String getPostalCode() {
        return DeliveryPriceRepository.getInstance().getPostalCode();
    }
}
