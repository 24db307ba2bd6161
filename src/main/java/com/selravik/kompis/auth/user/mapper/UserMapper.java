/*
 * Builds a User from a login AuthResponse, copying only the parts present in the response and
 * logging with Timber when the profile or headers are missing.
 */
package com.selravik.kompis.auth.user.mapper;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.FamilyCard;
import com.selravik.kompis.base.user.model.Profile;
import com.selravik.kompis.base.user.model.ResponseHeaders;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.util.StringUtil;

import timber.log.Timber;

/**
 * User object mapper.
 */
public final class UserMapper {

    private UserMapper() {
    }

    /**
     * Creating User object from AuthResponse.
     *
     * @param response - AuthResponse object to parse.
     * @return created User object; fields missing in the response are left unset.
     */
    public static User mapAuthResponseToUser(final AuthResponse response) {
        final User user = new User();
        // Save user
        final Profile profile = response.getProfile();
        if (profile != null) {
            user.setSessionContext(profile.getSessionContext());
            if (profile.getCustomer() != null) {
                user.setCustomer(profile.getCustomer());
            }
        } else {
            Timber.e("No user profile");
        }

        // The email is set only when a session context exists and its address is non-empty, so a
        // blank address leaves the email unset.
        if (profile != null && profile.getSessionContext() != null && !TextUtils.isEmpty(
                profile.getSessionContext().getEmailAddress())) {
            user.setEmail(profile.getSessionContext().getEmailAddress());
        }

        // User session key
        final ResponseHeaders responseHeaders = response.getResponseHeaders();
        // Both session keys come from the response cookies, one general and one for checkout.
        if (responseHeaders != null) {
            user.setSessionKey(responseHeaders.getCookies());
            user.setSessionKeyForCheckout(responseHeaders.getCookiesForCheckout());
        } else {
            Timber.e("No response headers");
        }

        // Family card - card number
        if (AppConfigManager.getInstance().hasConfig() && AppConfigManager.getInstance()
                .isMemberFull()) {
            user.setFamilyCard(response.getFamilyCard());
        }

        // The family-account flag skips that config check: with no config but a card whose first
        // id is non-empty, the card is not stored, yet the flag is set to true.
        final FamilyCard familyCard = response.getFamilyCard();
        if (FamilyCard.hasFamilyCard(familyCard) && !StringUtil.isEmpty(
                FamilyCard.getFirstFamilyCardId(familyCard))) {
            user.setFamilyAccount(true);
        }
        return user;
    }
}
