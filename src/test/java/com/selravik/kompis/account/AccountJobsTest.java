package com.selravik.kompis.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.fragments.InformationFragment;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.setting.CountrySettingFragment;
import com.selravik.kompis.user.FamilyBaseFragment;
import com.selravik.kompis.user.IkeaFamilyLoginFragment;
import com.selravik.kompis.user.IkeaFamilyViewFragment;
import com.selravik.kompis.user.LoginFragment;
import com.selravik.kompis.user.SignUpFormFragment;
import com.selravik.kompis.user.SignUpFragment;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** The account jobs from the profile tab's entry, AccountActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String EMAIL = "anna@example.com";
    private static final String PASSWORD = "lingon2026";

    @Before
    public void inSwedenWithLoginAfterTheFirstStart() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        selectMarket("se", "sv");
        AppConfigManager.getInstance().updateFirstTimeExp(false);
        UserService.getInstance().logout();
        UserService.getInstance().saveLocalIkeaFamilyNumber("");
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The market as the store picker leaves it: the backend's config, one country in one language. */
    private static void selectMarket(String countryCode, String languageCode) {
        ConfigManager.getInstance().loadConfig();
        waitFor(() -> ConfigManager.getInstance().getCachedConfig() != null);
        for (Country country : ConfigManager.getInstance().getCachedConfig().getCountries()) {
            if (country.getCountryCode().equalsIgnoreCase(countryCode)) {
                for (Language language : country.getLanguages().getLanguage()) {
                    if (language.getValue().equals(languageCode)) {
                        AppConfigManager.getInstance().updateSelectedConfig(country, null,
                                language.getName(), language.getValue(), language.getDateFormat());
                    }
                }
            }
        }
    }

    private static AccountActivity open(Intent intent) {
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().visible().get();
    }

    private static Intent account(AccountStartState state) {
        return AccountActivity.getAccountIntent(ApplicationProvider.getApplicationContext(), OriginEnum.FROM_ACCOUNT, state);
    }

    private static Fragment content(AccountActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void signIn() {
        boolean[] done = new boolean[1];
        ServiceCallback<AuthResponse> callback = new ServiceCallback<AuthResponse>() {
            @Override
            protected void done(AuthResponse response, Exception exception) {
                UserService.getInstance().handleUserLogin(response, EMAIL, false, null);
                done[0] = true;
            }
        };
        callback.markValid();
        UserService.getInstance().loginAsync(EMAIL, PASSWORD, callback);
        waitFor(() -> done[0]);
    }

    @Test
    public void theProfileTabOpensEachAccountScreenWithItsStartState() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();

        profile.requireView().findViewById(R.id.login_button).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(AccountStartState.LOGIN, login.getSerializableExtra(AccountActivityApi.EXTRA_ACCOUNT_START_STATE));
        assertEquals(OriginEnum.FROM_ACCOUNT, login.getSerializableExtra(AccountActivityApi.EXTRA_ORIGIN_ENUM_VALUE));

        profile.requireView().findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(AccountStartState.SETTINGS, settings.getSerializableExtra(AccountActivityApi.EXTRA_ACCOUNT_START_STATE));

        assertTrue(content(open(settings)) instanceof CountrySettingFragment);
        assertTrue(content(open(account(AccountStartState.INFORMATION))) instanceof InformationFragment);
    }

    private static Fragment familyContent(AccountActivity activity) {
        FamilyBaseFragment family = (FamilyBaseFragment) content(activity);
        ShadowLooper.idleMainLooper();
        return family.getChildFragmentManager().findFragmentById(R.id.family_container);
    }

    @Test
    public void aFamilyLinkWithACardNumberOpensThatCardWhateverStateWasAsked() {
        Intent link = account(AccountStartState.SETTINGS)
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("ikano://account/family?cardNumber=9991234567890123"));

        assertTrue(familyContent(open(link)) instanceof IkeaFamilyViewFragment);
        assertEquals("9991234567890123", UserService.getInstance().getUser().getIkeaFamilyNumber());
    }

    @Test
    public void aTypedFamilyCardNumberIsCheckedBeforeTheCardShows() {
        AccountActivity activity = open(account(AccountStartState.FAMILY));
        Fragment entry = familyContent(activity);
        assertTrue(entry instanceof IkeaFamilyLoginFragment);
        TextInputLayout number = entry.requireView().findViewById(R.id.ikea_family_lay);
        View ok = entry.requireView().findViewById(R.id.ikea_ok_button);

        number.getEditText().setText("1231234567890123");
        ok.performClick();
        assertNotNull(number.getError());
        assertTrue(familyContent(activity) instanceof IkeaFamilyLoginFragment);

        number.getEditText().setText("9991234567890123");
        ok.performClick();
        assertTrue(familyContent(activity) instanceof IkeaFamilyViewFragment);
        assertEquals("9991234567890123", UserService.getInstance().getUser().getLocalIkeaFamilyNumber());
    }

    @Test
    public void whereLoginIsOffTheLoginStateAndAMissingStateOpenSettings() {
        selectMarket("no", "no");
        assertTrue(content(open(account(AccountStartState.LOGIN))) instanceof CountrySettingFragment);
        assertTrue(content(open(AccountActivityApi.getAccountActivityIntent(ApplicationProvider.getApplicationContext(),
                OriginEnum.FROM_ACCOUNT, null))) instanceof CountrySettingFragment);
    }

    @Test
    public void loginRefusesAnEmptyThenAWrongPasswordAndTheRightOneSignsInAndCloses() {
        AccountActivity activity = open(account(AccountStartState.LOGIN));
        LoginFragment login = (LoginFragment) content(activity);
        View form = login.requireView();
        TextInputLayout email = form.findViewById(R.id.til_email);
        TextInputLayout password = form.findViewById(R.id.til_password);
        View signIn = form.findViewById(R.id.email_sign_in_button);
        email.getEditText().setText(EMAIL);

        signIn.performClick();
        assertNotNull(password.getError());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());

        password.getEditText().setText("wrong-password");
        signIn.performClick();
        waitFor(() -> login.getChildFragmentManager().findFragmentByTag("PASSWORD_ERROR_POPUP") != null);
        assertEquals("", password.getEditText().getText().toString());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());

        password.getEditText().setText(PASSWORD);
        signIn.performClick();
        waitFor(activity::isFinishing);
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void settingsLogOutSignsTheUserOut() {
        signIn();
        AccountActivity activity = open(account(AccountStartState.SETTINGS));
        View logout = content(activity).requireView().findViewById(R.id.logout_layout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    @Test
    public void signUpFlagsAMissingFieldThenCreatesTheAccountAndSignsIn() throws Exception {
        selectMarket("ca", "en");
        waitFor(() -> !AppConfigManager.getInstance().isSuperSignUpSupported());
        AccountActivity activity = open(account(AccountStartState.SIGN_UP));
        assertTrue(content(activity) instanceof SignUpFragment);
        content(activity).requireView().findViewById(R.id.sign_up_for_account).performClick();
        SignUpFormFragment form = (SignUpFormFragment) content(activity);
        View fields = form.requireView();
        TextInputLayout firstName = fields.findViewById(R.id.til_fname);
        View signUp = fields.findViewById(R.id.email_sign_up_button);

        signUp.performClick();
        assertNotNull(firstName.getError());
        assertFalse(UserService.getInstance().getUser().isLoggedIn());

        firstName.getEditText().setText("Nora");
        ((TextInputLayout) fields.findViewById(R.id.til_lname)).getEditText().setText("Lund");
        ((TextInputLayout) fields.findViewById(R.id.til_email)).getEditText().setText("nora.lund@example.com");
        ((TextInputLayout) fields.findViewById(R.id.til_password)).getEditText().setText("spruce2026");
        signUp.performClick();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserService.getInstance().getUser().isLoggedIn());
    }
}
