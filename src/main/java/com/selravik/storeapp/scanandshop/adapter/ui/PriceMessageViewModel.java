/*
 * The price model for the scan-and-shop cart, which takes its receipt from ScanAndShopCart. Its
 * update refreshes the same flags and amounts as the base class in the same order. Its price
 * getters make the same calculatePrice calls as the base.
 */
package com.selravik.storeapp.scanandshop.adapter.ui;

import android.content.Context;

import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.providers.shoppinglist.Receipt;

public class PriceMessageViewModel extends PriceMessageBaseViewModel {
    public PriceMessageViewModel(final Context context) {
        super(context);
    }

    @Override
    public void update() {
        mIsLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        mIsFamilyCardSupported = AppConfigManager.getInstance().isFamilyCardSupported();
        mIsFamilyCardRegistered = UserService.getInstance().getUser().isFamilyCardRegistered();
        mIsMarketMemberLight = AppConfigManager.getInstance().isMemberLight();
        mIsMarketMemberFull = AppConfigManager.getInstance().isMemberFull();

        // Reads the cart directly instead of calling getReceipt. Both read the receipt from the
        // ScanAndShopCart instance, so the values match.
        final Receipt receipt = ScanAndShopCart.getInstance().getReceipt();
        mTotalPrice = receipt.getTotal();
        mFamilySaving = receipt.getFamilySaving();

        notifyChange();
    }

    @Override
    @Bindable
    public String getPrice() {
        return calculatePrice(true);
    }

    @Override
    @Bindable
    public String getSubTotalPrice() {
        return calculatePrice(false);
    }

    @Override
    protected Receipt getReceipt() {
        return ScanAndShopCart.getInstance().getReceipt();
    }
}
