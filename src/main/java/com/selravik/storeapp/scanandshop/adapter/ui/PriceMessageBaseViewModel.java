/*
 * Data-binding model for the cart price area and the family-card message. update reads login,
 * family-card and membership flags plus the total and family saving from the subclass's Receipt.
 * updateLocalRangeItems stores the list that decides emptiness. Both call notifyChange, so every
 * @Bindable getter is re-read and recomputes its value from these fields on each read. Message
 * getters pick one string resource through ordered flag checks. Price getters format amounts
 * through BasePriceUtil and PriceUtil.
 */
package com.selravik.storeapp.scanandshop.adapter.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemEntity;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.kompis.providers.shoppinglist.Receipt;

import java.util.List;
import java.util.UnknownFormatConversionException;

import timber.log.Timber;

public abstract class PriceMessageBaseViewModel extends BaseObservable {

    /**
     * Shared empty result for every case that shows no message. Through TextUtils.isEmpty,
     * isShowMessage treats it as no message.
     */
    private static final Spanned EMPTY_SPANNED = Html.fromHtml("");

    protected final Context mContext;

    protected boolean mIsFamilyCardSupported;
    protected boolean mIsLoggedIn;
    /**
     * Copied from the receipt in update. Every price string is computed from these values at read
     * time.
     */
    protected float mTotalPrice;
    protected float mFamilySaving;
    /**
     * Null until updateLocalRangeItems is called. isEmpty treats null and an empty list the same
     * way.
     */
    protected List<LocalRangeItemEntity> mItemEntities;
    protected boolean mIsFamilyCardRegistered;
    protected boolean mIsMarketMemberLight;
    protected boolean mIsMarketMemberFull;
    /**
     * This class never assigns the three delivery fields, so they stay 0 and false unless a
     * subclass sets them.
     */
    protected float mDeliveryPrice;
    protected boolean mIsDeliveryPriceValid;
    protected boolean mShowDeliveryPriceButton;

    public PriceMessageBaseViewModel(final Context context) {
        mContext = context;
    }

    /**
     * update uses this as the source of the total and family saving. update reads its getters
     * directly, so the receipt must not be null.
     */
    protected abstract Receipt getReceipt();

    protected boolean isEmpty() {
        return mItemEntities == null || mItemEntities.isEmpty();
    }

    /**
     * All flags are read before the receipt, and notifyChange comes last, so bindings only see a
     * complete set of values.
     */
    public void update() {

        mIsLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        mIsFamilyCardSupported = AppConfigManager.getInstance().isFamilyCardSupported();
        mIsFamilyCardRegistered = UserService.getInstance().getUser().isFamilyCardRegistered();
        mIsMarketMemberLight = AppConfigManager.getInstance().isMemberLight();
        mIsMarketMemberFull = AppConfigManager.getInstance().isMemberFull();

        final Receipt receipt = getReceipt();
        mTotalPrice = receipt.getTotal();
        mFamilySaving = receipt.getFamilySaving();

        notifyChange();
    }

    /**
     * PriceUtil formats the amount, which is narrowed to float first. The result and the
     * configured currency symbol are then placed into the positive-price pattern.
     */
    protected String getFormattedPrice(final double price) {
        return BasePriceUtil.replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(),
                AppConfigManager.getCurrencySymbol(),
                PriceUtil.getFormattedPrice((float) price, true));
    }

    /**
     * If family cards are supported, this opens the account screen in FAMILY state even for
     * logged-out users. Otherwise, logged-out users get LOGIN and logged-in users get nothing.
     */
    public void onFamilyMessageClick(final View view) {
        final Context context = view.getContext();
        if (mIsFamilyCardSupported) {
            final Intent signupIntent = ApiHelper.AccountActivityApi.getAccountActivityIntent(context,
                    ApiHelper.AccountActivityApi.AccountStartState.FAMILY);
            context.startActivity(signupIntent);
        } else if (!mIsLoggedIn) {
            final Intent loginIntent = ApiHelper.AccountActivityApi.getAccountActivityIntent(context,
                    ApiHelper.AccountActivityApi.AccountStartState.LOGIN);
            context.startActivity(loginIntent);
        }
    }

    @Bindable
    public String getPrice() {
        return calculatePrice(true);
    }

    @Bindable
    public String getSubTotalPrice() {
        return calculatePrice(false);
    }

    @Bindable
    public boolean isShowPrice() {
        return !isEmpty();
    }

    @Bindable
    public String getFamilyPrice() {
        // Adds delivery when it is valid but, unlike calculatePrice, never adds the family saving.
        // For example, a total of 90 with a valid delivery of 10 gives 100.
        final double price = (mIsDeliveryPriceValid ? (mTotalPrice + mDeliveryPrice) : mTotalPrice);
        return getFormattedPrice(price);
    }

    @Bindable
    public String getFamilySubTotalPrice() {
        return getFormattedPrice(mTotalPrice);
    }

    @Bindable
    public boolean isShowCheckoutButton() {
        // Hidden while the delivery price button shows, and also when the item list is empty.
        return !mShowDeliveryPriceButton && isShowPrice();
    }

    @Bindable
    public boolean isShowInStorePriceView() {
        // isShowMessage calls getMessage, so reading this runs the full message selection.
        return isShowPrice() || isShowMessage();
    }

    @Bindable
    public Spanned getMessage() {
        Timber.d("state for get family message: %s", this.toString());

        // Emptiness is checked first, so an empty list uses the empty-list texts even when a
        // saving exists. A negative saving reaches the last branch and shows nothing.
        if (isEmpty()) {
            return getMessageEmptyList();
        } else if (mFamilySaving > 0) {
            return getMessageFamilySavingsExist();
        } else if (mFamilySaving == 0) {
            return getMessageNoFamilySavings();
        } else {
            return EMPTY_SPANNED;
        }
    }

    /**
     * The checks run in order and the first match wins. Example: a user who is logged in, has no
     * registered card, has card support and is not a light member misses the silent group and the
     * next two checks, then matches the logged-in, no-card check and is asked to add a family
     * card.
     */
    private Spanned getMessageEmptyList() {
        if ((mIsLoggedIn && mIsFamilyCardRegistered && !mIsMarketMemberLight) ||
                (mIsLoggedIn && !mIsFamilyCardSupported && !mIsMarketMemberLight) ||
                (!mIsLoggedIn && mIsFamilyCardRegistered && mIsMarketMemberLight)) {
            // don't show text in general
            return EMPTY_SPANNED;
        }
        if (!mIsLoggedIn && !mIsFamilyCardRegistered && mIsMarketMemberFull) {
            // login + add family
            return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_add_family_card_for_special_offers));
        }
        if (!mIsFamilyCardRegistered && mIsMarketMemberLight) {
            // add family card
            return Html.fromHtml(mContext.getString(R.string.wish_list_add_family_card_for_special_offers));
        }
        if (mIsLoggedIn && !mIsFamilyCardRegistered) {
            // add family card
            return Html.fromHtml(mContext.getString(R.string.wish_list_add_family_card_for_special_offers));
        }
        if (!mIsLoggedIn && !mIsFamilyCardSupported) {
            // log in
            return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_to_access_anywhere));
        }
        // safe fallback
        return EMPTY_SPANNED;
    }

    /**
     * The registered-card check comes first, so a registered user always gets the
     * use-card-at-checkout text with the saving, whatever the login or membership state. The later
     * branches apply only to unregistered users.
     */
    private Spanned getMessageFamilySavingsExist() {
        if (mIsFamilyCardRegistered) {
            // use family card at checkout to save xxx SEK
            return spannedStringWithFormattedPrice(R.string.wish_list_use_family_card_at_checkout_to_save_x);
        } else if (!mIsLoggedIn && mIsMarketMemberFull) {
            // log in + add family to save xxx SEK
            return spannedStringWithFormattedPrice(R.string.wish_list_login_add_family_to_save_x);
        } else if (mIsMarketMemberLight || (mIsLoggedIn && mIsMarketMemberFull)) {
         // add family to save xxx SEK
            return spannedStringWithFormattedPrice(R.string.wish_list_add_family_to_save_x);
        } else if (mIsLoggedIn && !mIsFamilyCardSupported) {
            // no message
            return EMPTY_SPANNED;
        } else if (!mIsLoggedIn && !mIsFamilyCardSupported) {
           // log in
            return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_to_access_anywhere));
        } else {
            // safe fallback
            return EMPTY_SPANNED;
        }
    }

    /**
     * The formatted family saving is the only format argument. If the resource pattern has a
     * conversion that cannot be handled, the exception is logged and the empty result is returned,
     * so the binding does not crash.
     */
    private Spanned spannedStringWithFormattedPrice(final int stringId) {
        try {
            Spanned spanned = Html.fromHtml(mContext.getString(stringId, getFormattedPrice(mFamilySaving)));

            return spanned;
        } catch (final UnknownFormatConversionException exception) {
            Timber.e(exception);
            return EMPTY_SPANNED;
        }
    }

    /**
     * A logged-out user with no registered card who is neither a full nor a light member always
     * reaches the login text here, whether or not family cards are supported.
     */
    private Spanned getMessageNoFamilySavings() {
        if (!mIsFamilyCardSupported && mIsLoggedIn) {
            // no message
            return EMPTY_SPANNED;
        } else if (mIsFamilyCardRegistered) {
            // do not show anything - family card has registered the savings
            return EMPTY_SPANNED;
        }
        if (!mIsLoggedIn && mIsMarketMemberFull) {
            // login + add family
            return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_add_family_card_for_special_offers));
        } else if (mIsMarketMemberLight || (mIsLoggedIn && mIsMarketMemberFull)) {
            // add family card for special offers
            return Html.fromHtml(mContext.getString(R.string.wish_list_add_family_card_for_special_offers));
        } else if (!mIsLoggedIn) {
            // log in
            return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_to_access_anywhere));
        }
        // safe fallback
        return EMPTY_SPANNED;
    }

    @Bindable
    public boolean isShowMessage() {
        // getMessage logs its state on every call, so each read of this getter also logs.
        return !TextUtils.isEmpty(getMessage());
    }

    @Bindable
    public boolean isShowFamilyPrice() {
        // All four must hold: cards are supported, the list is not empty, the saving is positive
        // and a card is registered.
        return mIsFamilyCardSupported && !isEmpty() && mFamilySaving > 0 && mIsFamilyCardRegistered;
    }

    @Override
    public String toString() {
        // Includes the flags and amounts that drive message choice. It leaves out the delivery
        // fields and the item list.
        return "PriceMessageViewModel{" +
                "mContext=" + mContext +
                ", mIsFamilyCardSupported=" + mIsFamilyCardSupported +
                ", mIsLoggedIn=" + mIsLoggedIn +
                ", mTotalPrice=" + mTotalPrice +
                ", mFamilySaving=" + mFamilySaving +
                ", mIsFamilyCardRegistered=" + mIsFamilyCardRegistered +
                ", mIsMarketMemberLight=" + mIsMarketMemberLight +
                ", mIsMarketMemberFull=" + mIsMarketMemberFull +
                '}';
    }

    /**
     * The new list changes isEmpty, which drives price visibility and message choice, so all
     * bindings are notified.
     */
    public void updateLocalRangeItems(final List<LocalRangeItemEntity> itemEntities) {
        mItemEntities = itemEntities;
        notifyChange();
    }

    /**
     * Starts from the receipt total. Delivery is added only when it is valid and requested, and
     * the family saving is added for registered card holders. Example: total 80, saving 20 and a
     * valid delivery of 10 give 110 for getPrice and 100 for getSubTotalPrice.
     */
    protected String calculatePrice(final boolean includeDelivery) {
        double price = mTotalPrice;
        if (mIsDeliveryPriceValid && includeDelivery) {
            price += mDeliveryPrice;
        }
        if (mIsFamilyCardRegistered) {
            price += mFamilySaving;
        }

        return getFormattedPrice(price);
    }
}
