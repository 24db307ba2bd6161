package com.selravik.kompis.user;

import com.selravik.kompis.base.api.ApiHelper;

public interface AccountInteractionListener {

    //After the user has successfully logged in
    void onLoginSuccess();

    //Shows or hides a progress bar
    void showProgressBar(final boolean show);

    /**
     * The origin value identifies which entry point asked for the sign-up options or form.
     */
    void showSignUpOptions(final ApiHelper.AccountActivityApi.OriginEnum origin);

    void showSignUpForm(final ApiHelper.AccountActivityApi.OriginEnum origin);
}
