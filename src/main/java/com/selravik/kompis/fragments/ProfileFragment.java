/*
 * Shows the profile screen. Its panels switch between logged-out actions (login, sign up, password
 * recovery, family card signup) and logged-in ones (settings, information, family card, order
 * tracking). initUi inflates the layout, wires every button to one shared click listener and sets
 * visibility from configuration and the current user through updateFamilyCardUi. While the view
 * exists the fragment listens for kill-switch updates, and each update, like each resume, rebuilds
 * the layout through refreshUi. Settings is opened for a result, and a successful result asks the
 * host activity to select its home tab.
 */
package com.selravik.kompis.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selravik.ikano.store.R;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.IkeaBaseActivity;
import com.selravik.kompis.auth.supersignup.SignUpActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.util.AccountUtil;

import java.util.List;

import timber.log.Timber;

/**
 * {@link Fragment} for profile.
 */
public class ProfileFragment extends Fragment {
    /**
     * Links the settings launch in the click listener to the check in onActivityResult.
     */
    public static final int HOME_TAB_SELECT_REQUEST_CODE = 1002;
    /**
     * Reassigned on every initUi call, so these always point into the most recently inflated
     * layout.
     */
    private LinearLayout llWelcomeUser;
    private TextView tvUserName;
    private final BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback
            = new BaseManager.ManagerCallback<KillSwitchConfig>() {
        @Override
        public void onDataChanged(final List<KillSwitchConfig> data) {
            // An empty config list is logged and the current layout is left as it is. Any
            // non-empty list triggers a full rebuild without its entries being read.
            if (data.isEmpty()) {
                Timber.e("Empty killswitch");
                return;
            }

            refreshUi();
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final FragmentActivity context = getActivity();
            final ApiHelper.AccountActivityApi.OriginEnum from =
                    ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT;
            final Intent intent;
            // Dispatches on the clicked view's id. Every account screen opens with the same
            // origin; only the start state differs.
            switch (v.getId()) {
                case R.id.login_button:
                    intent = AccountActivity.getAccountIntent(context, from, ApiHelper.AccountActivityApi.AccountStartState.LOGIN);
                    startActivity(intent);
                    break;
                case R.id.family_card:
                // Both family card buttons share one path. When configuration asks for the
                // external card address, it opens in another app; otherwise the account screen
                // starts in its family state.
                case R.id.ikea_family_card_button:
                    if (AppConfigManager.getInstance().shouldShowExternalFamilyCardUrl()) {
                        UiUtil2.launchExternalApplication(getActivity(), AppConfigManager.getInstance().getExternalFamilyCardUrl());
                    } else {
                        intent = AccountActivity.getAccountIntent(context, from, ApiHelper.AccountActivityApi.AccountStartState.FAMILY);
                        startActivity(intent);
                    }
                    break;
                case R.id.sign_up_button:
                    // Uses the dedicated sign-up screen when that flow is supported, and otherwise
                    // the account screen's sign-up state.
                    if (AppConfigManager.getInstance().isSuperSignUpSupported()) {
                        intent = new Intent(getContext(), SignUpActivity.class);
                    } else {
                        intent = AccountActivity.getAccountIntent(context, from, ApiHelper.AccountActivityApi.AccountStartState.SIGN_UP);
                    }
                    startActivity(intent);
                    break;
                case R.id.forgot_password:
                    UsageTracker.i().forgotPassword();
                    AccountUtil.handlePasswordRecovery(context, false);
                    break;
                case R.id.settings:
                    intent = AccountActivity.getAccountIntent(context, from, ApiHelper.AccountActivityApi.AccountStartState.SETTINGS);
                    // Unlike the other screens, settings is started for a result, so returning
                    // with RESULT_OK can switch the host to its home tab.
                    startActivityForResult(intent, HOME_TAB_SELECT_REQUEST_CODE);
                    break;
                case R.id.information:
                    intent = AccountActivity.getAccountIntent(context, from, ApiHelper.AccountActivityApi.AccountStartState.INFORMATION);
                    startActivity(intent);
                    break;
                case R.id.tv_track_your_order:
                    intent = AccountActivity.getAccountIntent(context, from, ApiHelper.AccountActivityApi.AccountStartState.TRACK_ORDER);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return initUi(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so kill-switch updates reach the fragment
        // only while it has a view for refreshUi to rebuild.
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume picks up configuration or login changes made on other screens.
        refreshUi();
        //in case of updating the user properties in between these screens we have to update the family card ui again
        updateFamilyCardUi(getView());
    }

    private View initUi(final LayoutInflater inflater, final ViewGroup container, final boolean attach) {
        // With attach false this returns the new layout's root. With attach true, as called from
        // refreshUi, inflate returns the container, and the lookups below search its children.
        final View view = inflater.inflate(R.layout.profile_fragment, container, attach);

        // If logged out
        view.findViewById(R.id.login_button).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.ikea_family_card_button).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.sign_up_button).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.forgot_password).setOnClickListener(mOnClickListener);

        // If logged in
        view.findViewById(R.id.settings).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.information).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.family_card).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv_track_your_order).setOnClickListener(mOnClickListener);

        llWelcomeUser = view.findViewById(R.id.ll_welcome_user);
        tvUserName = view.findViewById(R.id.tv_user_name);

        View viewTrackYourOrder = view.findViewById(R.id.view_track_your_order);
        TextView tvTrackYourOrder = view.findViewById(R.id.tv_track_your_order);

        // The divider and the text row are shown or hidden together.
        if (AppRemoteConfig.getInstance().shouldShowTrackYourOrder()) {
            viewTrackYourOrder.setVisibility(View.VISIBLE);
            tvTrackYourOrder.setVisibility(View.VISIBLE);
        } else {
            viewTrackYourOrder.setVisibility(View.GONE);
            tvTrackYourOrder.setVisibility(View.GONE);
        }
        updateFamilyCardUi(view);

        return view;
    }

    private void updateFamilyCardUi(View view) {
        final View loginPanel = view.findViewById(R.id.card_view_login_signup);
        // With login enabled, exactly one of the login panel and the welcome row shows, depending
        // on login state. With login disabled, both are hidden.
        loginPanel.setVisibility(
                AppConfigManager.getInstance().isLoginEnabled() && !UserService.getInstance().getUser()
                        .isLoggedIn() ? View.VISIBLE : View.GONE);

        llWelcomeUser.setVisibility(AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser()
                .isLoggedIn() ? View.VISIBLE : View.GONE);
        // The name is set whether or not the welcome row is visible.
        tvUserName.setText(Util.capitalizeFirstAndLastNameFirstletter(UserService.getInstance().getUser().getUserName()));

        final boolean isFamilyCardSupported = AppConfigManager.getInstance().isFamilyCardSupported();
        final View familyCardPanel = view.findViewById(R.id.card_view_family);
        familyCardPanel.setVisibility(isFamilyCardSupported ? View.VISIBLE : View.GONE);

        if (isFamilyCardSupported) {
            // Show and hide either the add button or the show button
            final boolean addFamilyCard = UserService.getInstance().getUser().isFamilyCardRegistered();
            view.findViewById(R.id.signup_family)
                    .setVisibility(addFamilyCard ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.family_card)
                    .setVisibility(addFamilyCard ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refresh the entire view.
     */
    private void refreshUi() {
        final ViewGroup root = (ViewGroup) getView();
        if (root != null) {
            // Clears the existing children and inflates a fresh copy of the layout into the same
            // root. Listeners, fields and visibility are all rebuilt from current state.
            root.removeAllViewsInLayout();
            final LayoutInflater inflater = LayoutInflater.from(getActivity());
            initUi(inflater, root, true);
        } else {
            // getView is null before onCreateView returns and after the view is destroyed, so
            // nothing is rebuilt then.
            Timber.e("The fragment's root view has no layout");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == HOME_TAB_SELECT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The host is cast to the app's base activity type, so this path needs the
                // fragment to be hosted there. The null check skips it when the fragment is
                // detached.
                if (getActivity() != null) {
                    ((IkeaBaseActivity) getActivity()).selectHomeTab();
                }
            }
        }
    }
}
