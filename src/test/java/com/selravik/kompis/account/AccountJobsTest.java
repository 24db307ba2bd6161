/*
 * Walks the account features the way a returning user reaches them: AppStart.returningUser starts
 * the app, tapOnProfile taps a view on the profile tab and takes the AccountActivity it starts,
 * and content reads the fragment in that activity's content container. Before each test the user
 * is logged out and the local family card number cleared, so every test starts signed out;
 * AppStart.stop runs after each one. Log-in, sign-up, family card, log-out, account deletion and
 * track-order flows are driven through their views, and the results are read from UserService, the
 * activity's result code and the fragments shown. Answers that arrive later are awaited with
 * waitFor.
 */
package com.selravik.kompis.account;

import static com.selravik.kompis.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.setting.CountrySettingFragment;
import com.selravik.kompis.trackoptions.TrackOrderOptionFragment;
import com.selravik.kompis.user.AccountDeletionFragment;
import com.selravik.kompis.user.FamilyBaseFragment;
import com.selravik.kompis.user.IkeaFamilyLoginFragment;
import com.selravik.kompis.user.IkeaFamilyViewFragment;
import com.selravik.kompis.user.LoginFragment;
import com.selravik.kompis.user.SignUpFormFragment;
import com.selravik.kompis.user.SignUpFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.Backend;

/** The account jobs as a returning user reaches them: the profile tab, then the account screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The log-in tests expect the server to accept this address with PASSWORD and to refuse any
     * other password.
     */
    private static final String EMAIL = "anna@example.com";
    private static final String PASSWORD = "lingon2026";

    /**
     * Kept so later taps on the profile tab and backTo reach the welcome screen the test started.
     */
    private WelcomeActivity mWelcome;

    @Before
    public void signedOut() {
        // UserService is one shared instance whose state outlives a test, so the signed-out state
        // is set here each time.
        UserService.getInstance().logout();
        UserService.getInstance().saveLocalIkeaFamilyNumber("");
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    /** Starts the app, opens the profile tab and taps the row or button with this id. */
    private AccountActivity fromProfile(int id) {
        mWelcome = AppStart.returningUser();
        return tapOnProfile(id);
    }

    private AccountActivity tapOnProfile(int id) {
        // requireView needs the profile tab's view to exist; the tapped view must start
        // AccountActivity, or the cast fails.
        AppStart.tab(mWelcome, WelcomeActivity.TAB_PROFILE).requireView().findViewById(id).performClick();
        return (AccountActivity) AppStart.next();
    }

    private static Fragment content(AccountActivity activity) {
        // Idles first so a fragment change started by the last tap is done before the lookup.
        AppStart.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void type(View form, int field, String text) {
        ((TextInputLayout) form.findViewById(field)).getEditText().setText(text);
    }

    /** Logs in through the profile tab's login form. */
    private AccountActivity logIn(String password) {
        // Taps on the welcome screen held in mWelcome, so a test must start the app before calling
        // this.
        AccountActivity activity = tapOnProfile(R.id.login_button);
        View form = content(activity).requireView();
        type(form, R.id.til_email, EMAIL);
        type(form, R.id.til_password, password);
        form.findViewById(R.id.email_sign_in_button).performClick();
        return activity;
    }

    @Test
    public void logInRefusesAnEmptyThenAWrongPasswordAndTheRightOneSignsInAndCloses() {
        AccountActivity activity = fromProfile(R.id.login_button);
        LoginFragment login = (LoginFragment) content(activity);
        View form = login.requireView();
        TextInputLayout password = form.findViewById(R.id.til_password);
        View signIn = form.findViewById(R.id.email_sign_in_button);
        type(form, R.id.til_email, EMAIL);

        // With the password still empty the form sets an error on the password layout and nothing
        // signs in.
        signIn.performClick();
        assertNotNull(password.getError());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());

        password.getEditText().setText("wrong-password");
        signIn.performClick();
        // A wrong password is refused by the server, so the test waits for the error popup and
        // then checks that the field was cleared.
        waitFor(() -> login.getChildFragmentManager().findFragmentByTag("PASSWORD_ERROR_POPUP") != null);
        assertEquals("", password.getEditText().getText().toString());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());

        password.getEditText().setText(PASSWORD);
        signIn.performClick();
        // Success finishes the activity with RESULT_OK; isFinishing turns true as soon as finish
        // runs.
        waitFor(activity::isFinishing);
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
        assertTrue(UserService.getInstance().getUser().isFamilyAccount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Back on the welcome screen, the greeting row must be visible for the signed-in user.
        AppStart.backTo(mWelcome, activity);
        assertEquals(View.VISIBLE, mWelcome.findViewById(R.id.ll_welcome_user).getVisibility());
    }

    @Test
    public void aLogInAnsweredAfterTheConnectionDropsStillSignsInAndCloses() {
        AccountActivity activity = fromProfile(R.id.login_button);
        View form = content(activity).requireView();
        type(form, R.id.til_email, EMAIL);
        type(form, R.id.til_password, PASSWORD);
        form.findViewById(R.id.email_sign_in_button).performClick();
        // The network drops after the request is sent; the answer already coming must still sign
        // in, close the screen and hide the progress.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        waitFor(activity::isFinishing);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_container).getVisibility());
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void signUpFlagsAMissingFieldThenCreatesTheAccountAndSignsIn() {
        // The kill switch's super sign-up flag reads false whatever the market says, so the profile tab's sign-up opens here.
        AccountActivity activity = fromProfile(R.id.sign_up_button);
        // The first screen is the sign-up choice; tapping sign_up_for_account replaces it with the
        // form.
        assertTrue(content(activity) instanceof SignUpFragment);
        content(activity).requireView().findViewById(R.id.sign_up_for_account).performClick();
        SignUpFormFragment form = (SignUpFormFragment) content(activity);
        View fields = form.requireView();
        TextInputLayout firstName = fields.findViewById(R.id.til_fname);
        View signUp = fields.findViewById(R.id.email_sign_up_button);

        // With every field empty, the first-name error is checked and nothing signs in.
        signUp.performClick();
        assertNotNull(firstName.getError());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());

        type(fields, R.id.til_fname, "Nora");
        type(fields, R.id.til_lname, "Lund");
        type(fields, R.id.til_email, "nora.lund@example.com");
        type(fields, R.id.til_password, "spruce2026");
        signUp.performClick();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void aSignUpAnsweredAfterTheConnectionDropsStillSignsInAndCloses() {
        AccountActivity activity = fromProfile(R.id.sign_up_button);
        content(activity).requireView().findViewById(R.id.sign_up_for_account).performClick();
        View fields = content(activity).requireView();
        type(fields, R.id.til_fname, "Nora");
        type(fields, R.id.til_lname, "Lund");
        type(fields, R.id.til_email, "nora.lund@example.com");
        type(fields, R.id.til_password, "spruce2026");
        fields.findViewById(R.id.email_sign_up_button).performClick();
        // As in the log-in case, the request is already out when the connection drops.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
    }

    private static Fragment familyContent(AccountActivity activity) {
        // The family screen holds its entry or card view as a child fragment; idling lets that
        // child's transaction finish before the lookup.
        FamilyBaseFragment family = (FamilyBaseFragment) content(activity);
        AppStart.idle();
        return family.getChildFragmentManager().findFragmentById(R.id.family_container);
    }

    @Test
    public void aFamilyCardNumberTypedFromTheProfileTabIsCheckedBeforeTheCardShows() {
        AccountActivity activity = fromProfile(R.id.ikea_family_card_button);
        Fragment entry = familyContent(activity);
        assertTrue(entry instanceof IkeaFamilyLoginFragment);
        TextInputLayout number = entry.requireView().findViewById(R.id.ikea_family_lay);
        View ok = entry.requireView().findViewById(R.id.ikea_ok_button);

        // This number is refused: the field shows an error and the entry screen stays.
        number.getEditText().setText("1231234567890123");
        ok.performClick();
        assertNotNull(number.getError());
        assertTrue(familyContent(activity) instanceof IkeaFamilyLoginFragment);

        // This number passes, the card view replaces the entry, and the number is stored as the
        // local family number.
        number.getEditText().setText("9991234567890123");
        ok.performClick();
        assertTrue(familyContent(activity) instanceof IkeaFamilyViewFragment);
        assertEquals("9991234567890123", UserService.getInstance().getUser().getLocalIkeaFamilyNumber());
    }

    @Test
    public void aFamilyLinkWithACardNumberOpensThatCard() {
        AppStart.returningUser();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ikano://account/family?cardNumber=9991234567890123"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The component is resolved through the package manager, so the test relies on the
        // manifest letting this link open an activity.
        link.setComponent(link.resolveActivity(ApplicationProvider.getApplicationContext().getPackageManager()));

        assertTrue(familyContent((AccountActivity) AppStart.start(link)) instanceof IkeaFamilyViewFragment);
        // The number from the link is read back as the family number, not as the local one a typed
        // entry stores.
        assertEquals("9991234567890123", UserService.getInstance().getUser().getIkeaFamilyNumber());
    }

    @Test
    public void settingsLogOutSignsTheUserOut() {
        mWelcome = AppStart.returningUser();
        // logIn returns the account screen; backTo goes back to the welcome screen once it has
        // closed.
        AppStart.backTo(mWelcome, logIn(PASSWORD));
        assertTrue(UserService.getInstance().getUser().isLoggedIn());

        AccountActivity activity = tapOnProfile(R.id.settings);
        View logout = content(activity).requireView().findViewById(R.id.logout_layout);
        // The log-out row is checked visible while the user is signed in.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        AppStart.idle();

        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    /** Signs the seed account in and opens the account deletion from the profile's settings. */
    private AccountActivity signedInAccountDeletion() {
        mWelcome = AppStart.returningUser();
        AppStart.backTo(mWelcome, logIn(PASSWORD));
        AccountActivity activity = tapOnProfile(R.id.settings);
        content(activity).requireView().findViewById(R.id.account_deletion_layout).performClick();
        return activity;
    }

    @Test
    public void accountDeletionFromTheSettingsDeletesTheAccountAndReturnsHome() {
        AccountActivity activity = signedInAccountDeletion();
        AccountDeletionFragment deletion = (AccountDeletionFragment) content(activity);
        TextInputLayout password = deletion.requireView().findViewById(R.id.til_password);
        View delete = deletion.requireView().findViewById(R.id.delete_account_button);

        password.getEditText().setText("not-my-password");
        delete.performClick();
        // The delete button first asks for confirmation; popup_btn on the latest dialog confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        // The wrong password is refused by the server, the field shows an error and the user stays
        // signed in.
        waitFor(() -> password.getError() != null);
        assertTrue(UserService.getInstance().getUser().isLoggedIn());

        password.getEditText().setText(PASSWORD);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        waitFor(activity::isFinishing);
        AppStart.backTo(mWelcome, activity);

        assertFalse(UserService.getInstance().getUser().isLoggedIn());
        // After deletion the welcome screen shows HomeFragment in its content.
        assertTrue(AppStart.shown(mWelcome, R.id.content) instanceof HomeFragment);
        // Logging in again with the deleted account's password still shows the login form, and
        // after idling the user is not signed in.
        assertTrue(logIn(PASSWORD).getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
        AppStart.idle();
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void accountDeletionWithTheServerUnreachableHidesTheProgressAndSaysSo() {
        AccountActivity activity = signedInAccountDeletion();
        View deletion = content(activity).requireView();
        type(deletion, R.id.til_password, PASSWORD);

        // Stopping the server before the tap makes the deletion request fail to connect.
        Backend.stop();
        deletion.findViewById(R.id.delete_account_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        View progress = activity.findViewById(R.id.progress_container);
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        // The toast uses its own view, so its text is read from the base module's toast text view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.selravik.kompis.base.R.id.toast_text);
        assertEquals(activity.getString(com.selravik.kompis.base.R.string.please_check_your_network_connection), toast.getText().toString());
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void aTrackOrderOptionOfTheRemoteConfigOpensItsPage() {
        mWelcome = AppStart.returningUser();
        // The remote config's answer for a market that tracks orders.
        // The app's remote config, as it was made at the app's first start.
        FirebaseRemoteConfig remote = ReflectionHelpers.getField(AppRemoteConfig.getInstance(), "mFirebaseRemoteConfig");
        // Every current value is copied as a string so it stays set next to the two track-order
        // keys put below.
        Map<String, Object> values = new HashMap<>();
        remote.getAll().forEach((key, value) -> values.put(key, value.asString()));
        values.put("showTrackOrder", "true");
        // The option list shows one row per trackOptions entry; row 0 is tapped below and opens
        // its url.
        values.put("trackOrder", "{\"trackOptions\":[{\"name\":\"Parcel\",\"url\":\"https://track.example/parcel\"}]}");
        Task<Void> config = remote.setDefaultsAsync(values);
        // The defaults are written asynchronously, so the profile tab is tapped only after the
        // task completes.
        waitFor(config::isComplete);

        AccountActivity activity = tapOnProfile(R.id.tv_track_your_order);
        assertTrue(content(activity) instanceof TrackOrderOptionFragment);
        RecyclerView options = content(activity).requireView().findViewById(R.id.rv_track_options);
        AppStart.layOut(options);
        AppStart.clickable(options.findViewHolderForAdapterPosition(0).itemView).performClick();

        // The option opens its URL as an ACTION_VIEW intent, read from the activity's shadow.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://track.example/parcel", page.getDataString());
    }

    @Test
    public void whereLoginIsOffTheLoginStateAndAMissingStateOpenSettings() {
        // No AppStart launch happens in this test, so it starts the server and loads the config
        // itself.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        ConfigManager.getInstance().loadConfig();
        waitFor(() -> ConfigManager.getInstance().getCachedConfig() != null);
        // Picks the market whose code is no, in any case, with its first language; if none
        // matches, nothing is saved.
        for (Country country : ConfigManager.getInstance().getCachedConfig().getCountries()) {
            if (country.getCountryCode().equalsIgnoreCase("no")) {
                Language language = country.getLanguages().getLanguage().get(0);
                AppConfigManager.getInstance().updateSelectedConfig(country, null,
                        language.getName(), language.getValue(), language.getDateFormat());
            }
        }
        // Asking for the login start state in a market where login is off still opens the country
        // settings.
        assertTrue(content(open(AccountActivity.getAccountIntent(ApplicationProvider.getApplicationContext(),
                OriginEnum.FROM_ACCOUNT, AccountStartState.LOGIN))) instanceof CountrySettingFragment);
        // A null start state also falls back to the country settings.
        assertTrue(content(open(AccountActivityApi.getAccountActivityIntent(ApplicationProvider.getApplicationContext(),
                OriginEnum.FROM_ACCOUNT, null))) instanceof CountrySettingFragment);
    }

    private static AccountActivity open(Intent intent) {
        // setup runs the activity up to resume and visible attaches its window, as for an activity
        // the app starts itself.
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().visible().get();
    }
}
