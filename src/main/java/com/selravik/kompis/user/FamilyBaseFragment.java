/*
 * Shows the family-card screen in a child container, choosing what to display from the signed-in
 * user and from any deep-link data on the host activity's intent. Each onStart works out a status
 * with getFamilyStatus and stores it in the activity-scoped FamilyViewModel. The observer on that
 * status calls updateContent only when the status differs from the last one rendered.
 * updateContent either swaps the child fragment or shows a dialog that cannot be cancelled. The
 * card number parsed from the deep link is kept in a field so the replace dialog can save it
 * later, and the host activity must implement AccountActivityCallback so the dialogs can return to
 * the welcome screen.
 */
package com.selravik.kompis.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.ikano.store.R;
import com.selravik.kompis.AccountActivityCallback;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.ZxingBarcodeManager;

public class FamilyBaseFragment extends ContentFragment {

    //Handle the ikea family deep link
    private static final String FAMILY_CARD_NUMBER_DEEP_LINK_KEY = "cardNumber";

    //Ikea family fragment tags
    private static final String IKEA_FAMILY_VIEW = "IKEA_FAMILY_VIEW";
    /**
     * Despite its value, this tag is the one used to find and add the IkeaFamilyLoginFragment in
     * showIkeaFamilyLoginView, while the card view uses IKEA_FAMILY_VIEW.
     */
    private static final String IKEA_FAMILY_CARD = "IKEA_FAMILY_CARD";

    //Email sign in fragment for ikea family tag
    private static final String LOGIN_FRAGMENT_FROM_FAMILY = "LOGIN_FRAGMENT_FROM_FAMILY";

    //Callback
    private AccountActivityCallback mAccountActivityCallback;

    //ViewModel
    private FamilyViewModel mViewModel;

    /**
     * Holds the cardNumber query parameter read in getFamilyStatus, and is null until a deep link
     * has been parsed; the replace dialog saves this value when the user confirms.
     */
    private String mNewFamilyCardNumber;

    /**
     * Last status the observer rendered. It starts at NO_STATUS, so the first real status always
     * reaches updateContent, and a repeat of the same status (for example SHOW_CARD again after a
     * restart) is ignored.
     */
    private FamilyViewModel.FamilyStatus mCurrentStatus = FamilyViewModel.FamilyStatus.NO_STATUS;

    /**
     * Create a Family card Fragment
     */
    public static FamilyBaseFragment newInstance(final boolean launchedFromAccount) {
        // The flag goes into the arguments Bundle so it survives fragment recreation; onCreate
        // reads it back.
        FamilyBaseFragment fragment = new FamilyBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("LaunchedFromAccount",
                        launchedFromAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The view model is requested with the activity as owner, so every fragment of the same
        // activity that asks for FamilyViewModel gets this one instance, with its status and
        // origin.
        super.onCreate(savedInstanceState);
        //Initialize viewModel
        mViewModel = ViewModelProviders.of(getActivity()).get(FamilyViewModel.class);
        // With no arguments the origin is left untouched, which is UNKNOWN as set by the
        // FamilyViewModel constructor unless another caller has changed it.
        Bundle args = getArguments();
        if (args != null) {
            final boolean launchedFromAccount =
                    args.getBoolean("LaunchedFromAccount",
                                    false);
            mViewModel.setOrigin(launchedFromAccount ? ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT :
                                         ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_family_base, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        //Before updating content, check user login status
        FamilyViewModel.FamilyStatus familyStatus =
                getFamilyStatus(UserService.getInstance().getUser(),
                                getActivity().getIntent());
        //Update the status on view model
        mViewModel.setFamilyStatus(familyStatus);
        //When status changed, update UI
        mViewModel.getFamilyStatus().removeObservers(this);
        // onStart runs every time the fragment becomes visible, so earlier observers are removed
        // first; otherwise each restart would add another one. The status was set just above, so
        // the new observer receives it as soon as it is attached.
        mViewModel.getFamilyStatus().observe(this, familyCardStatus -> {
            //if content is already added, return
            if (familyCardStatus == null || familyCardStatus.equals(mCurrentStatus)) {
                // A null status or the one already on screen is skipped, so fragments are not
                // replaced again and dialogs are not shown twice.
                return;
            }
            updateContent(familyCardStatus);
            //update current card status
            mCurrentStatus = familyCardStatus;
        });
    }

    /**
     * Get proper status for {@link FamilyViewModel.FamilyStatus}
     */
    public FamilyViewModel.FamilyStatus getFamilyStatus(final User user, final Intent intent) {
        // The checks run in a fixed order and the first match wins. Example: a deep link is
        // present, the market supports family cards, the number passes the pattern check, the user
        // has "A" stored, the link carries "B", and the user is not a family account, so the
        // result is REPLACE. The user must not be null, since it is dereferenced on every path.
        final Uri deepLinked = intent != null ? intent.getData() : null;
        //If no deep link, then have user to give input of family card
        if (deepLinked == null) {
            // Without a deep link, only the registration flag decides between SHOW_CARD and
            // NOT_LOGGED_IN; market support is not checked on this path.
            if (user.isFamilyCardRegistered()) {
                return FamilyViewModel.FamilyStatus.SHOW_CARD;
            }
            return FamilyViewModel.FamilyStatus.NOT_LOGGED_IN;
        }
        //If market doesn't support family card, return non family market
        if (!AppConfigManager.getInstance().isFamilyCardSupported()) {
            return FamilyViewModel.FamilyStatus.NON_FAMILY_MARKET;
        }
        //Check family number pattern
        mNewFamilyCardNumber = deepLinked.getQueryParameter(FAMILY_CARD_NUMBER_DEEP_LINK_KEY);
        // getQueryParameter returns null when the link has no cardNumber parameter, and that value
        // goes straight to the pattern check.
        if (!ZxingBarcodeManager.isFamilyCardNumber(mNewFamilyCardNumber)) {
            return FamilyViewModel.FamilyStatus.INVALID_NUMBER;
        }
        String ikeaFamilyNumber = user.getIkeaFamilyNumber();
        //If no family card number saved locally, save and show family card
        if (TextUtils.isEmpty(ikeaFamilyNumber)) {
            // This is a side effect of computing the status: with nothing stored to overwrite, the
            // link number is saved without asking the user.
            UserService.getInstance().saveLocalIkeaFamilyNumber(mNewFamilyCardNumber);
            return FamilyViewModel.FamilyStatus.SHOW_CARD;
        }
        //If same card, show card
        if (ikeaFamilyNumber.equals(mNewFamilyCardNumber)) {
            return FamilyViewModel.FamilyStatus.SHOW_CARD;
        }
        //if family card is from family account, but new number is different
        if (user.isFamilyAccount()) {
            // A family account whose number differs from the link's is offered a logout instead of
            // an overwrite; any other user gets the REPLACE dialog.
            return FamilyViewModel.FamilyStatus.DIFFERENT_ACCOUNT;
        }
        return FamilyViewModel.FamilyStatus.REPLACE;
    }

    /**
     * getFamilyStatus never returns PROMPT_EMAIL_LOGIN, so that case runs only when another caller
     * puts it into the shared view model. SHOW_CARD falls through to default, which also catches
     * NO_STATUS.
     */
    private void updateContent(final FamilyViewModel.FamilyStatus familyStatus) {
        switch (familyStatus) {
            case NOT_LOGGED_IN:
                showIkeaFamilyLoginView();
                break;
            case REPLACE:
                //Show Replace Ikea Family Card Dialog
                showReplaceFamilyNumberDialog();
                break;
            case DIFFERENT_ACCOUNT:
                //Show Ikea Family Card from new account Dialog
                showChooseNewAccountDialog();
                break;
            case NON_FAMILY_MARKET:
                //Show Non Family Market Dialog
                showNoneFamilyMarketDialog();
                break;
            case INVALID_NUMBER:
                //Show invalid family card number dialog
                showInvalidFamilyNumberDialog();
                break;
            case PROMPT_EMAIL_LOGIN:
                // The email login is shown inside this screen's container, tagged with the
                // FROM_FAMILY origin, and added to the back stack like every other swap.
                updateContentFragment(
                        LoginFragment.newInstance(ApiHelper.AccountActivityApi.OriginEnum.FROM_FAMILY,
                                                  null),
                        LOGIN_FRAGMENT_FROM_FAMILY);
                break;
            case SHOW_CARD:
                //Show user's family card view
            default:
                showIkeaFamilyCardView();
                break;
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The cast enforces the host contract when the fragment is attached; on failure a new
            // exception is thrown whose message names the interface required.
            mAccountActivityCallback = (AccountActivityCallback) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement " +
                            AccountActivityCallback.class.getSimpleName());
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.ikea_family);
    }

    /**
     * Update Fragment Content
     */
    private void updateContentFragment(final Fragment fragment, final String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //Replace the family container content
        transaction.replace(R.id.family_container,
                            fragment,
                            tag);
        // Every swap is put on the child back stack, so Back returns to the previous child view
        // instead of leaving this screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Show add family card view to user
     */
    private void showIkeaFamilyLoginView() {
        IkeaFamilyLoginFragment fragment =
                (IkeaFamilyLoginFragment) getChildFragmentManager().findFragmentByTag(
                        IKEA_FAMILY_CARD);
        if (fragment == null) {
            fragment = new IkeaFamilyLoginFragment();
        }

        // Pending transactions are run first so isAdded reflects earlier commits; otherwise a
        // fragment whose add is still queued could be added a second time.
        getChildFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) {
            updateContentFragment(fragment, IKEA_FAMILY_CARD);
        }
    }

    /**
     * Show Ikea Family card view to user
     */
    private void showIkeaFamilyCardView() {
        IkeaFamilyViewFragment fragment =
                (IkeaFamilyViewFragment) getChildFragmentManager().findFragmentByTag(
                        IKEA_FAMILY_VIEW);
        // The view event is tracked only when a new card fragment has to be created, not when an
        // existing one is found by tag.
        if (fragment == null) {
            //Track view ikea family
            UsageTracker.i().viewIkeaFamilyView();
            fragment = new IkeaFamilyViewFragment();
        }
        getChildFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) {
            updateContentFragment(fragment, IKEA_FAMILY_VIEW);
        }
    }

    /**
     * Show replace family card dialog
     */
    private void showReplaceFamilyNumberDialog() {
        IkeaDialogFragment replaceNumberDialog =
                IkeaDialogFragment.newInstance(getString(com.selravik.vision.R.string.yes),
                                               getString(com.selravik.vision.R.string.cancel),
                                               getString(com.selravik.vision.R.string.ikea_family),
                                               getString(com.selravik.vision.R.string.replace_family_card_message));
        // The dialog cannot be dismissed, so one button must be chosen; both lead to the card
        // view, but only the primary button first overwrites the stored number with the link
        // number.
        replaceNumberDialog.setCancelable(false);
        replaceNumberDialog.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                UserService.getInstance().saveLocalIkeaFamilyNumber(mNewFamilyCardNumber);
                showIkeaFamilyCardView();
            }

            @Override
            public void onSecondaryBtnClick(final Activity activity) {
                showIkeaFamilyCardView();
            }
        });
        replaceNumberDialog.showPopup(getChildFragmentManager(), null);
    }

    /**
     * Show new family card from different account
     */
    private void showChooseNewAccountDialog() {
        IkeaDialogFragment chooseDifferentAccountDialog =
                IkeaDialogFragment.newInstance(getString(com.selravik.vision.R.string.yes),
                                               getString(com.selravik.vision.R.string.no),
                                               getString(com.selravik.vision.R.string.ikea_family),
                                               getString(
                                                       com.selravik.vision.R.string.change_account_message));
        chooseDifferentAccountDialog.setCancelable(false);
        chooseDifferentAccountDialog.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                // Yes logs the user out and returns to the welcome screen; No keeps the stored
                // card and shows it.
                UserService.getInstance().logout();
                //Return to welcome screen
                mAccountActivityCallback.backToWelcomeScreen();
            }

            @Override
            public void onSecondaryBtnClick(final Activity activity) {
                showIkeaFamilyCardView();
            }
        });
        chooseDifferentAccountDialog.showPopup(getChildFragmentManager(), null);
    }

    /**
     * Show invalid family number dialog
     */
    private void showInvalidFamilyNumberDialog() {
        IkeaDialogFragment invalidFamilyNumberDialog =
                IkeaDialogFragment.newInstance(getString(R.string.ok),
                                               getString(com.selravik.vision.R.string.ikea_family),
                                               getString(com.selravik.vision.R.string.invalid_ikea_family_number));
        invalidFamilyNumberDialog.setCancelable(false);
        invalidFamilyNumberDialog.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                // The user is read again at click time, so the registration state when the dialog
                // is dismissed decides between the card view and the login view.
                if (UserService.getInstance().getUser().isFamilyCardRegistered()) {
                    showIkeaFamilyCardView();
                } else {//If no family card is registered, prompt user to add one
                    showIkeaFamilyLoginView();
                }
            }
        });
        invalidFamilyNumberDialog.showPopup(getChildFragmentManager(), null);
    }

    /**
     * Show non family market dialog
     */
    private void showNoneFamilyMarketDialog() {
        IkeaDialogFragment noneFamilyMarketDialog =
                IkeaDialogFragment.newInstance(getString(R.string.ok),
                                               getString(com.selravik.vision.R.string.ikea_family),
                                               getString(com.selravik.vision.R.string.non_family_market_message));
        noneFamilyMarketDialog.setCancelable(false);
        noneFamilyMarketDialog.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                //Return to welcome screen
                mAccountActivityCallback.backToWelcomeScreen();
            }
        });
        noneFamilyMarketDialog.showPopup(getChildFragmentManager(), null);
    }
}
