/*
 * Shows the sign-up choice screen, with one button for an account and one for the family program,
 * and picks its benefit and card texts from the member type in the app configuration. The host
 * activity must implement AccountInteractionListener. The origin passed to newInstance is read
 * back in onAttach and forwarded with every sign-up tracking call and native form request. An
 * account click either hands off to the native form through the listener or opens a tracked web
 * sign-up URL in a custom tab, depending on configuration.
 */
package com.selravik.kompis.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.UiUtil2;

import timber.log.Timber;

public class SignUpFragment extends ContentFragment {
    private static final String FRAGMENT_ORIGIN = "FRAGMENT_ORIGIN";
    private AccountInteractionListener mInteractionListener;
    private ApiHelper.AccountActivityApi.OriginEnum mFragmentOrigin;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View fragView =  inflater.inflate(R.layout.sign_up_fragment, container, false);
        fragView.findViewById(R.id.sign_up_for_account).setOnClickListener(mOnClickListener);
        fragView.findViewById(R.id.sign_up_for_family).setOnClickListener(mOnClickListener);

        final TextView ikeaAccountBenefits = fragView.findViewById(R.id.ikea_account_benefits);
        // Light or full membership shows the family text and keeps the family section; any other
        // member type hides that section and gets the non-family text.
        if (AppConfigManager.getInstance().isMemberLight() || AppConfigManager.getInstance().isMemberFull()) {
            ikeaAccountBenefits.setText(com.selravik.vision.R.string.ikea_account_benefits_family);
        } else {
            fragView.findViewById(R.id.ikea_family_layout).setVisibility(View.GONE);
            ikeaAccountBenefits.setText(com.selravik.vision.R.string.ikea_account_benefits_non_family);
        }

        final TextView ikeaCardInfo = fragView.findViewById(R.id.ikea_card_info);
        // if the user has light member ship then display additional text
        // to inform that this is ikea light version card.
        if (AppConfigManager.getInstance().isMemberLight()) {
            // Only light members get this extra text; for others the view keeps what the layout
            // defines.
            ikeaCardInfo.setText(com.selravik.vision.R.string.ikea_card_light_version_info);
        }

        return fragView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is recorded again only when the tracker reports a back navigation.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewSignUp();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time with a clear message, so later listener calls cannot meet a
            // host of the wrong type.
            mInteractionListener = (AccountInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be a AccountInteractionListener");
        }

        final Bundle arguments = this.getArguments();

        if (arguments != null) {
            // Reads the origin that newInstance stored under FRAGMENT_ORIGIN.
            mFragmentOrigin = (ApiHelper.AccountActivityApi.OriginEnum) arguments.getSerializable(FRAGMENT_ORIGIN);
        }

        if (mFragmentOrigin == null) {
            Timber.e("The origin was not set. Are you sure you used the newInstance()-method?");
            // Falls back to UNKNOWN so tracking and form calls receive a value rather than null
            // when the fragment was built without newInstance.
            mFragmentOrigin = ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN;
        }
    }

    /**
     * Get instance of fragment with specified arguments
     * @return SignUpFragment instance
     */
    public static SignUpFragment newInstance(final ApiHelper.AccountActivityApi.OriginEnum origin) {
        SignUpFragment signUpFragment = new SignUpFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable in the arguments bundle, which survives fragment re-creation, so
        // onAttach can restore the origin each time.
        bundle.putSerializable(FRAGMENT_ORIGIN, origin);
        signUpFragment.setArguments(bundle);
        return signUpFragment;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.sign_up);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.sign_up_for_account:
                    handleSignUpClick();
                    break;
                case R.id.sign_up_for_family:
                    // track that the family sign up was initiated
                    UsageTracker.i().signupInitiated(true, mFragmentOrigin);
                    UiUtil2.handleSignUpForIkeaFamily(getActivity());
                default:
                    break;
            }
        }
    };

    /**
     * Handles the flow of sign up which might be native or web.
     */
    private void handleSignUpClick() {
        // The native path records no signupInitiated event here; only the web path does.
        if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            // goto sign up page where user may sign up.
            mInteractionListener.showSignUpForm(mFragmentOrigin);
        } else {
            // present sign up page on web
            // track the sign up
            UsageTracker.i().signupInitiated(false, mFragmentOrigin);

                // get the appropriate url.
                String signupRequestUrl = AppConfigManager.getInstance().getSignUpUriForIkeaAccount();
                Timber.i("Sign Up Uri :: %s", signupRequestUrl);

            // The tracking id is appended after logging, so the log shows the URL without it.
            signupRequestUrl = UsageTracker.i().appendTrackingIdToSignUpUri(signupRequestUrl);
                ChromeCustomTabsHelper.openUrl(getActivity(), signupRequestUrl);
            }
    }
}
