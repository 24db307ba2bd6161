/*
 * Drives an account tile through data binding. updateTile stores five flags and calls
 * notifyChange, and each bindable getter then recomputes a string resource, a drawable resource or
 * a visibility flag from those flags. The click methods read the same flags to pick which listener
 * callback runs, so the tile's look and its navigation stay in step. Until updateTile is first
 * called every flag is false. That reads as a logged-out user in a non-family market with the kill
 * switch not set.
 */
package com.selravik.kompis.fragments;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.vision.R;

/**
 * View model for the account information tile.
 * If FamilyMarket, display message for the FamilyCard. Else, shopping list information.
 */
public final class AccountInformationViewModel extends BaseObservable {
    /**
     * Callbacks that the tile's clicks are routed to. The caller may pass null, and then clicks do
     * nothing.
     */
    interface AccountInformationClickListener {
        void goToFamilyCard();

        void goToShoppingList();

        void goToLogin();
    }

    private static final int NO_TEXT = R.string.empty_text;
    private final AccountInformationClickListener mAccountInformationClickListener;
    private boolean mIsLoggedIn;
    private boolean mIsFamilyMarket;
    private boolean mHasFamilyCard;
    private boolean mIsKillSwitchedOff;
    private boolean mIsFamilyLightMarket;

    AccountInformationViewModel(final AccountInformationClickListener accountInformationClickListener) {
        super();
        mAccountInformationClickListener = accountInformationClickListener;
    }

    void updateTile(final boolean isLoggedIn, final boolean isFamilyMarket, final boolean isFamilyLightMarket,
            final boolean hasFamilyCard, final boolean isKillSwitchedOff) {
        mIsLoggedIn = isLoggedIn;
        mIsFamilyMarket = isFamilyMarket;
        mIsFamilyLightMarket = isFamilyLightMarket;
        mHasFamilyCard = hasFamilyCard;
        mIsKillSwitchedOff = isKillSwitchedOff;

        // notifyChange invalidates all bindable properties at once, so every getter below is
        // re-read after each update.
        notifyChange();
    }

    @Bindable
    public int getHeaderImage() {
        int imageRes = com.selravik.ikano.store.R.drawable.img_account_status_none_family;
        if (mIsFamilyMarket) {
            // Only an exact "en" code picks the first family drawable; any other code, or none,
            // gets the alternative one. Non-family markets keep the default image whatever the
            // language.
            if (! TextUtils.isEmpty(AppConfigManager.getInstance().getLanguageCode()) && AppConfigManager.getInstance().getLanguageCode().equals("en")) {
                imageRes = com.selravik.ikano.store.R.drawable.img_account_status_family;
            } else {
                imageRes = com.selravik.ikano.store.R.drawable.img_account_status_family_ar;
            }

        }

        return imageRes;
    }

    @Bindable
    public int getTitle() {
        int titleRes;

        // The light-market branch ignores login and the kill switch: with a card the title is
        // welcome, without one it is join_now. Otherwise, for example, logged in, family market
        // and no card give join_now, while logged in in a non-family market gives the logged-in
        // welcome.
        if (mIsFamilyLightMarket) {
            if(mHasFamilyCard) {
                titleRes = R.string.welcome;
            } else {
                titleRes = R.string.join_now;
            }
        } else {
            if (mIsKillSwitchedOff) {
                titleRes = R.string.empty_text;
            } else if (mIsLoggedIn) {
                if (mHasFamilyCard || !mIsFamilyMarket) {
                    titleRes = R.string.welcome_family_logged_in;
                } else {
                    titleRes = R.string.join_now;
                }
            } else {
                titleRes = R.string.welcome_family_logged_out;
            }
        }

        return titleRes;
    }

    @Bindable
    public int getSubTitle() {
        int subTitleRes;

        if (mIsFamilyLightMarket) {
            subTitleRes = R.string.welcome_family_your_enjoy_benefits;
        } else {
            // The kill switch is checked before the market type, so when it is set the non-light
            // tile always shows the login-impossible subtitle.
            if (mIsKillSwitchedOff) {
                subTitleRes = R.string.welcome_login_impossible;
            } else if (!mIsFamilyMarket) {
                if (mIsLoggedIn) {
                    subTitleRes = R.string.welcome_family_list_logged_in;
                } else {
                    subTitleRes = R.string.welcome_family_list_logged_out;
                }
            } else {
                if (mIsLoggedIn && mHasFamilyCard) {
                    subTitleRes = R.string.welcome_family_your_enjoy_benefits;
                } else {
                    subTitleRes = R.string.welcome_family_enjoy_benefits;
                }
            }
        }

        return subTitleRes;
    }

    @Bindable
    public int getInfoText() {
        int infoTextRes;

        if (!mIsFamilyMarket) {
            if (mIsKillSwitchedOff) {
                infoTextRes = R.string.empty_text;
            } else {
                if (mIsLoggedIn) {
                    infoTextRes = R.string.welcome_family_shoppinglist;
                } else {
                    infoTextRes = R.string.empty_text;
                }
            }
        } else {
            // In a family market the info text depends only on the card, whatever the login or
            // kill-switch state.
            if (mHasFamilyCard) {
                infoTextRes = R.string.welcome_family_show_card;
            } else {
                infoTextRes = R.string.welcome_family_add_card;
            }
        }

        return infoTextRes;
    }

    @Bindable
    public int getInfoImage() {
        int infoImageRes;

        if (!mIsFamilyMarket) {
            // With the kill switch set in a non-family market the image is the sad illustration,
            // paired with an empty info text.
            if (mIsKillSwitchedOff) {
                infoImageRes = com.selravik.ikano.store.R.drawable.il_user_ikea_sad;
            } else {
                if (mIsLoggedIn) {
                    infoImageRes = com.selravik.ikano.store.R.drawable.ic_shopping_list_thin_64;
                } else {
                    infoImageRes = com.selravik.ikano.store.R.drawable.il_user_ikea;
                }
            }
        } else {
            if (mHasFamilyCard) {
                infoImageRes = com.selravik.ikano.store.R.drawable.il_family_card;
            } else {
                infoImageRes = com.selravik.ikano.store.R.drawable.il_family_card_add;
            }
        }

        return infoImageRes;
    }

    /**
     * Determine if the tile should be divided for FamilyMarket (family card and special offers).
     *
     * @return true if the tile should be divided, false otherwise.
     */
    @Bindable
    public boolean isTileActionDivided() {
        // The tile is divided only for a logged-out user in a full family market with the kill
        // switch not set.
        return !mIsLoggedIn && mIsFamilyMarket && !mIsKillSwitchedOff && !mIsFamilyLightMarket;
    }

    @Bindable
    public boolean isAlertVisible() {
        // The alert shows whenever the kill switch is set, except in light markets.
        return mIsKillSwitchedOff && !mIsFamilyLightMarket;
    }

    public void clickOnTop() {
        // Routes by priority. A light market goes to the family card. Next, if the kill switch is
        // set or the user is logged in, a family market goes to the family card, and a non-family
        // market goes to the shopping list only when the kill switch is not set; otherwise nothing
        // happens. A logged-out user without the kill switch goes to login.
        if(mAccountInformationClickListener != null) {
            if(mIsFamilyLightMarket) {
                mAccountInformationClickListener.goToFamilyCard();
            } else if(mIsKillSwitchedOff || mIsLoggedIn) {
                if (mIsFamilyMarket) {
                    mAccountInformationClickListener.goToFamilyCard();
                } else if (!mIsKillSwitchedOff) {
                    mAccountInformationClickListener.goToShoppingList();
                }
            } else {
                mAccountInformationClickListener.goToLogin();
            }
        }
    }

    /**
     * Click on bottom will go to family card for familyMarket only
     */
    public void clickOnBottom() {
        // For a divided tile the bottom half opens the family card, while clickOnTop sends the
        // logged-out user to login. In every other state both halves act the same.
        if(isTileActionDivided() && mAccountInformationClickListener != null && !mIsKillSwitchedOff) {
            mAccountInformationClickListener.goToFamilyCard();
        } else {
            clickOnTop();
        }
    }
}
