/*
 * Base activity that applies the LocaleUtil locale string after each layout inflation and again on
 * every resume, and on API 35 and newer lays content out edge to edge. Subclasses get the locale
 * and inset handling only when they set content through setContentView(int); onAutoLogin is an
 * empty hook they may override.
 */
package com.selravik.kompis.base.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selravik.kompis.base.util.LocaleUtil;

import timber.log.Timber;

/**
 * Abstract Activity used as a base for Activities that need the locale logic to be applied
 */
public abstract class BaseLocaleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requesting the decor view makes the window build it before super.onCreate runs.
        getWindow()
            .getDecorView();

        // Static switch that lets AppCompat load vector drawables referenced from other resources;
        // it is set before super.onCreate so it is in place for the first inflation.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any exception from inflation, locale update or inset setup is logged and rethrown, so
        // the activity does not continue with missing or partial content.
        try {
            super.setContentView(layoutResID);
            // Runs after super.setContentView so the inflated views exist when the locale string
            // is applied.
            LocaleUtil.applyLocaleString(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Enables edge-to-edge display
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // With decor fitting off, the system bars overlap the content, so the inset
                // listener below has to supply the padding.
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

                // Padding goes on the standard content container and replaces any padding it had;
                // left and right are always set to 0.
                View mainView = findViewById(android.R.id.content);
                ViewCompat.setOnApplyWindowInsetsListener(mainView,
                                                          new OnApplyWindowInsetsListener() {
                                                              @NonNull
                                                              @Override
                                                              public WindowInsetsCompat onApplyWindowInsets(
                                                                      @NonNull View view,
                                                                      @NonNull WindowInsetsCompat insets) {
                                                                  Insets systemBarsInsets = insets.getInsets(
                                                                      WindowInsetsCompat
                                                                          .Type.systemBars());
                                                                  // Apply the system bar insets as top and bottom padding
                                                                  // so the content is not drawn behind the system bars.
                                                                  view.setPadding(
                                                                      0,
                                                                      systemBarsInsets.top,
                                                                      0,
                                                                      systemBarsInsets.bottom);
                                                                  // Returned unconsumed so child views still receive
                                                                  // the insets.
                                                                  return insets;
                                                              }
                                                          });
            }
        } catch (Exception e) {
            Timber.e(e, "Set content view failed");
            // Wrapped as unchecked because setContentView cannot declare checked exceptions.
            throw new RuntimeException("Set content view failed", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again here, not only at inflation, so the locale string is set each time the
        // activity comes back to the front.
        LocaleUtil.applyLocaleString(this);
    }

    /**
     * Empty by default; subclasses override it to react to an auto-login result.
     */
    protected void onAutoLogin(boolean success) { }
}
