/*
 * Checks how a parsed login answer turns into the signed-in user, and how a refused answer exposes
 * its reason code. The success JSON carries the session, profile, contact methods, family card and
 * a cookie header, and one mapper call yields the user. Analytics and config are set up first,
 * since the mapper reads the config.
 */
package com.selravik.kompis.auth.user.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.util.NamePresentationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a login answer becomes the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserMapperTest {

    /**
     * The cookie header joins two cookies with four colons; the email appears both in the session
     * context and as an EMAIL contact method, while the mobile number appears only as a MOBILE
     * contact method.
     */
    private static final String LOGIN = "{\"AuthenticationResult\":{\"AuthStatus\":\"SUCCESS\"},"
            + "\"Profile\":{\"SessionContext\":{\"UserId\":\"u1\",\"UserName\":\"anna\",\"EmailAddress\":\"anna@example.com\"},"
            + "\"Customer\":{\"CustomerDetail\":{\"ContactMethodList\":{\"NamePrefix\":\"Ms\",\"FirstName\":\"Anna\",\"LastName\":\"Berg\","
            + "\"ContactMethod\":[{\"ContactMethodType\":\"EMAIL\",\"MethodData\":\"anna@example.com\"},"
            + "{\"ContactMethodType\":\"MOBILE\",\"MethodData\":\"+46700000001\"}]}}}},"
            + "\"FamilyCard\":{\"CardIdList\":[\"6275980000000001\"]},"
            + "\"ResponseHeaders\":{\"Set-Cookie\":\"a=1::::b=2\"}}";

    @Test
    public void aSuccessfulLoginGivesTheSessionNamesAndFamilyAccountAndAFailedOneItsReason() {
        FirebaseAnalyticsController.initialize(ApplicationProvider.getApplicationContext());
        AppConfigManager.init(ApplicationProvider.getApplicationContext());
        // AuthResponse reports success from the AuthStatus inside AuthenticationResult.
        AuthResponse response = new Gson().fromJson(LOGIN, AuthResponse.class);
        assertTrue(response.isAuthSuccessful());

        User user = UserMapper.mapAuthResponseToUser(response);

        assertTrue(user.isLoggedIn());
        // The session key turns the four-colon separator into a comma, so "a=1::::b=2" becomes
        // "a=1,b=2", while the checkout key keeps the header untouched.
        assertEquals("a=1,b=2", user.getSessionKey());
        assertEquals("a=1::::b=2", user.getSessionKeyForCheckout());
        assertEquals("u1", user.getUserId());
        assertEquals("anna@example.com", user.getEmail());
        // The mobile number comes from the MOBILE entry of the contact method list.
        assertEquals("+46700000001", user.getMobileNumber());
        assertEquals("Anna", user.getFirstName());
        // The format code "TI,FN,LN" puts the prefix, first name and last name in that order,
        // joined by spaces.
        assertEquals("Ms Anna Berg", NamePresentationUtil.getUserName(user, "TI,FN,LN"));
        // Without a country in the config the card is not kept, but the account is a family one.
        assertTrue(user.isFamilyAccount());
        assertNull(user.getFamilyCard());

        // A refusal carries no profile, only the status and the reason.
        AuthResponse refused = new Gson().fromJson("{\"AuthenticationResult\":{\"AuthStatus\":\"FAILURE\","
                + "\"AuthReason\":{\"ReasonCode\":\"4010\"}}}", AuthResponse.class);
        assertFalse(refused.isAuthSuccessful());
        assertEquals("4010", refused.getAuthenticationResult().getAuthReason().getReasonCode());
    }
}
