/*
 * Shows the step that offers login or continuing without an account. Login starts the account
 * screen on the host activity, with FOR_FIRST_LOGIN as the request code. The activity's
 * onActivityResult then calls moveToWelcome on success. Skipping calls moveToWelcome on the
 * handler directly. When the remote config supports checkout, it first makes sure a guest session
 * exists.
 */
package com.selravik.kompis.fte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;

/**
 * First time screen that offers to log in or to continue without an account.
 */
public class RegistrationFirstTimeFragment extends BaseFragment {

    /**
     * Request code the activity's onActivityResult matches to move on after a successful login.
     */
    public static final int FOR_FIRST_LOGIN = 10;
    private FirstUserExperienceHandler mFirstUserExperienceHandler;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.register:
                    startLogin();
                    break;

                case R.id.no_thanks:
                    // With checkout support a guest session has to exist before leaving this
                    // screen.
                    if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                        getGuestSessionValues();
                    } else {
                        mFirstUserExperienceHandler.moveToWelcome();
                    }
                    break;
            }
        }
    };

    private void getGuestSessionValues() {
        // An existing guest session id skips the request. Otherwise only a true result moves on;
        // false, null or a failure leaves the user on this screen to try again.
        if (TextUtils.isEmpty(UserService.getInstance().getGuestSessionId())) {
            ShoppingCartManager.getInstance().getGuestSession(new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean result, Exception exception) {
                    if (result != null && result) {
                        mFirstUserExperienceHandler.moveToWelcome();
                    }
                }
            });
        } else {
            mFirstUserExperienceHandler.moveToWelcome();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Attaching to any other host throws, so the handler is set for every click.
        if (context instanceof FirstUserExperienceHandler) {
            mFirstUserExperienceHandler = (FirstUserExperienceHandler) context;
        }
        else {
            throw new IllegalArgumentException("Activity using fragment must be of type FirstUserExperienceHandler");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_registration_first_time, container, false);
        rootView.findViewById(R.id.register).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.no_thanks).setOnClickListener(mOnClickListener);

        ((TextView) rootView.findViewById(R.id.register_info)).setText(getString(com.selravik.vision.R.string.screen_3_desc_1_non_family));
        ((ImageView) rootView.findViewById(R.id.store_icon)).setImageResource(R.drawable.ic_member_discounts_thin_24);
        ((TextView) rootView.findViewById(R.id.first_header)).setText(getString(com.selravik.vision.R.string.screen_3_header_1));
        ((TextView) rootView.findViewById(R.id.second_header)).setText(getString(com.selravik.vision.R.string.screen_3_header_2));
        rootView.findViewById(R.id.left_dash_line).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.right_dash_line).setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked once on creation. onResume repeats it only when the screen is reached through
        // back, so the first showing is not counted twice.
        UsageTracker.i().viewInitiate(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Top catalog elements are requested again on every resume.
        CatalogService.getInstance().getTopElementsAsync();
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewInitiate(3);
        }
    }

    private void startLogin() {
        Activity context = getActivity();
        // getActivity is null once the fragment is detached; the click is then ignored.
        if (null != context) {
            Intent intent = ApiHelper.AccountActivityApi.getAccountActivityIntent(context,
                    ApiHelper.AccountActivityApi.OriginEnum.FROM_FTE,
                    ApiHelper.AccountActivityApi.AccountStartState.LOGIN);
            context.startActivityForResult(intent, FOR_FIRST_LOGIN);
        }
    }
}
