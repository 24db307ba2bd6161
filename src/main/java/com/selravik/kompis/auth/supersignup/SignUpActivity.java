/*
 * Hosts the sign-up flow. It sets up a toolbar with a cross as the up icon and shows the sign-up
 * form fragment. It then swaps in the welcome fragment once the shared login status reports a
 * successful login. Listening covers only the started period: it subscribes in onStart and
 * disposes in onStop, so the fragment swap can only run while the activity is started. Pressing up
 * or calling letsGo closes the activity.
 */
package com.selravik.kompis.auth.supersignup;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.user.UserRepository;
import com.selravik.kompis.base.activities.BaseLocaleActivity;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class SignUpActivity extends BaseLocaleActivity {

    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_sign_up);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // Only on a fresh start, because after recreation the fragment manager restores the form
        // fragment itself, and replacing it again would discard the restored form for a new one.
        if (saveInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SuperSignUpFragment())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDisposable = UserRepository.getLoginObservable()
                .subscribe(isLoggedInStatus -> {
                    // Any status that is not a successful login is ignored, which leaves the form
                    // in place.
                    if(isLoggedInStatus.isSuccessfulLogin()){
                        Timber.d("Login successful -> Show welcome fragment.");
                        getSupportFragmentManager().beginTransaction()
                                .replace(android.R.id.content, new SuperSignUpWelcomeFragment())
                                .commit();
                    }
                }, throwable -> Timber.e(throwable, "Failed listening for login status."));
    }

    /**
     * Stops listening for login status. onStart is the only place that subscribes.
     */
    @Override
    protected void onStop() {
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An IllegalStateException from key handling is swallowed, and the event is reported as
        // unhandled instead of crashing the activity.
        try {
            return super.dispatchKeyEvent(event);
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Reports the menu as shown without inflating any items here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Takes a View so it fits a click-handler signature; it only closes the activity.
     */
    public void letsGo(View view) {
        finish();
    }
}
