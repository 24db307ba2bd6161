/*
 * Displays one push notification from extras in its launching intent: the title goes in the action
 * bar, plus body text, an optional image and an optional action button. Pressing the button parses
 * the action string as a URI. If its scheme matches the literal checked here and an activity
 * resolves it, that activity is started for a result and a product click may be tracked; otherwise
 * the raw string opens in Custom Tabs and a promotion click is tracked. Up navigation restarts the
 * welcome screen and finishes this activity.
 */
package com.selravik.kompis.notification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.products.ProductScheme;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ImageLoader;

import timber.log.Timber;

/**
 * Activity that shows the received push notification.
 */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.selravik.ikano.store.R.layout.notification_layout);

        // Each extra is read by string key, and a missing one is null; the empty checks below and
        // setText both treat that as no content.
        Intent intent = getIntent();
        final String title = intent.getStringExtra("KEY_TITLE");
        String bodyText = intent.getStringExtra("KEY_BODY_TEXT");
        String imageUrl = intent.getStringExtra("KEY_IMAGE_URL");
        String buttonText = intent.getStringExtra("KEY_BUTTON_TEXT");
        final String buttonAction = intent.getStringExtra("KEY_BUTTON_ACTION");

        Timber.d("Opened with intent, title: %s, body: %s", title, bodyText);

        Toolbar toolbar = findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow and title are only applied when a
        // bar exists.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }

        TextView bodyTextView = findViewById(com.selravik.ikano.store.R.id.body_text);
        bodyTextView.setText(bodyText);

        // The button is only made visible and wired when both the label and the action are
        // non-empty; a label without an action, or an action without a label, shows no button.
        if (!TextUtils.isEmpty(buttonText) && !TextUtils.isEmpty(buttonAction)) {
            Button actionButton = findViewById(com.selravik.vision.R.id.action_button);
            actionButton.setText(buttonText);
            actionButton.setVisibility(View.VISIBLE);
            // title and buttonAction are final so this click lambda can capture them.
            actionButton.setOnClickListener(v -> {
                Uri uri = Uri.parse(buttonAction);
                Timber.d("Action button clicked, scheme: %s", uri.getScheme());

                // Comparing from the literal side means a URI with no scheme (getScheme returns
                // null) just fails the check instead of throwing.
                if ("ikeastoreapp".equalsIgnoreCase(uri.getScheme())) {
                    final PackageManager packageManager = getPackageManager();
                    final Intent intentToOpenProductDetail = new Intent(Intent.ACTION_VIEW, uri);
                    // resolveActivity returns null when no installed activity handles this
                    // ACTION_VIEW intent; control then falls through to the Custom Tabs branch
                    // below.
                    if (intentToOpenProductDetail.resolveActivity(packageManager) != null) {
                        trackUri(uri, title);
                        startActivityForResult(intentToOpenProductDetail, ApiHelper.ProductDetailsActivityApi.REQUEST_CODE);
                        // Returning here skips the promotion tracking and Custom Tabs fallback, so
                        // a resolved deep link is counted only through trackUri.
                        return;
                    } else {
                        Timber.e("Unable to open find an activity that resolved uri: %s", uri);
                    }
                }
                // If no activity handles the uri or the url does not use the app scheme, open it in Custom Tabs.
                UsageTracker.i().trackPromotionClicked(title);
                // The original action string is passed on, not the parsed Uri.
                ChromeCustomTabsHelper.openUrl(this, buttonAction);
            });
        }

        // The image view is only shown when a URL is present; the image itself loads
        // asynchronously after onCreate returns.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView imageView = findViewById(com.selravik.ikano.store.R.id.image_view);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageNoFitAsync(this, imageView, imageUrl);
        }
        // Runs on every onCreate, including recreation after a configuration change, since
        // getIntent returns the same launching intent.
        Analytics.trackNotificationOpen(title, intent.getStringExtra("KEY_TRACKING_PARAMETER"));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Up starts the welcome activity explicitly and finishes this one, so this screen does not
        // stay in the back stack.
        if (id == android.R.id.home) {
            startActivity(ApiHelper.WelcomeActivityApi.getWelcomeActivityIntent(getApplicationContext()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The last path segment is treated as the product reference; for a path like /p/123 that is
     * "123". The click is only tracked when ProductScheme reports it valid, and a URI with no path
     * tracks nothing.
     */
    private void trackUri(final Uri uri, final String title) {
        if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
            ProductScheme productScheme = new ProductScheme(
                    uri.getLastPathSegment());
            if (productScheme.isValid()) {
                UsageTracker.i().trackPromotionProductClicked(title, productScheme.getProductNo());
            }
        }
    }
}
