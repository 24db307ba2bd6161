package com.selravik.kompis.base.killswitch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.shoppinglist.cart.ShoppingBagPickerActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Where the market's kill switch turns login off, a signed-in user who opens the app is told so
 * and signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSwitchedOffTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void whereTheKillSwitchTurnsLoginOffTheSignedInUserIsSignedOut() {
        AppStart.returningUser("no", "Norway", "Norsk", "no");
        // Signed in before the market turned login off, as the login screen does with the answer.
        AtomicReference<Object> answer = new AtomicReference<>();
        UserService.getInstance().loginAsync("anna@example.com", "lingon2026", new ServiceCallback<AuthResponse>() {
            @Override
            protected void done(AuthResponse response, Exception exception) {
                answer.set(response != null ? response : exception);
            }
        });
        AppStart.waitFor(() -> answer.get() != null);
        UserService.getInstance().handleUserLogin((AuthResponse) answer.get(), "anna@example.com", false, null);
        AppStart.idle();
        assertTrue(UserService.getInstance().getUser().isLoggedIn());

        // The sign-in's list sync offers the bag picker; then the user opens the app again.
        assertTrue(AppStart.next() instanceof ShoppingBagPickerActivity);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the app started before
        }
        AppStart.returningUser("no", "Norway", "Norsk", "no");
        AppStart.waitFor(() -> logoutNotice() != null);

        logoutNotice().findViewById(R.id.popup_btn).performClick();
        assertFalse(UserService.getInstance().getUser().isLoggedIn());
    }

    private static Dialog logoutNotice() {
        String title = RuntimeEnvironment.getApplication().getString(com.selravik.vision.R.string.log_out_disable_title);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView shown = dialog.findViewById(R.id.popup_title);
            if (dialog.isShowing() && shown != null && title.contentEquals(shown.getText())) {
                return dialog;
            }
        }
        return null;
    }
}
