/*
 * Activity that shows a single URL, passed in the OPEN_URL extra, inside a WebView. The
 * IS_TRACK_URL extra sets the toolbar title to the order-tracking text. Each creation clears all
 * cookies, configures JavaScript, zoom and cookie handling, and exposes the analytics JavaScript
 * bridge. A SliderWebViewClient reports page events back through its listener, which shows or
 * hides the loading spinner. On recreation the web view restores its saved state instead of
 * loading the URL again.
 */
package com.selravik.kompis.shoppinglist.slider.helper;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;

import timber.log.Timber;

public class SliderWeBViewActivity extends AppCompatActivity implements SliderWebViewClient.OnPageChangeEventListener {
    /**
     * Intent extra keys callers use to pass the URL to open and the tracking-title flag.
     */
    public static final String OPEN_URL = "OPEN_URL";
    public static final String IS_TRACK_URL = "IS_TRACK_URL";

    private CookieManager mCookieManager;

    private WebView mWebView = null;
    private View mLoadingView;
    private String urlToOpen;
    private boolean isTrackUrl;
    private boolean isSuccess = false;
    private boolean isClickOnHyperlinkText = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_internal_webview);
        // Missing extras leave the URL null and the tracking flag false, so the title stays empty.
        if (getIntent() != null) {
            if (getIntent().hasExtra(OPEN_URL)) {
                urlToOpen = getIntent().getStringExtra(OPEN_URL);
            }
            if (getIntent().hasExtra(IS_TRACK_URL)) {
                isTrackUrl = getIntent().getBooleanExtra(IS_TRACK_URL, false);
            }

        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        if (actionBar != null) {

            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mLoadingView = findViewById(R.id.purchase_spinner);

        if (actionBar != null) {
            if (isTrackUrl) {
                actionBar.setTitle(getString(R.string.track_your_order));
            } else {
                actionBar.setTitle("");
            }
        }

        mWebView = findViewById(R.id.webview);
        mCookieManager = CookieManager.getInstance();
        // Cookies are cleared asynchronously on every creation, including recreation after a
        // configuration change. The callback only logs.
        mCookieManager.removeAllCookies(value -> Timber.d("Checkout removeAllCookies"));
        // A fresh launch loads the URL. A recreation rebuilds the settings and client first, then
        // restores history from the bundle saved in onSaveInstanceState.
        if (savedInstanceState == null) {

            launchCheckoutUrl();
        } else {
            setupWebView();
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up button shows a cross icon and closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void launchCheckoutUrl() {
        setupWebView();
        mWebView.loadUrl(urlToOpen);
    }

    private void setupWebView() {
        // JavaScript must be on for loaded pages to call the bridge registered below under the
        // name AnalyticsWebInterface.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        SliderWebViewClient sliderWebViewClient = new SliderWebViewClient();
        // The activity receives the client's page start, finish, error and outside-app events.
        sliderWebViewClient.setListener(this);
        mCookieManager.setAcceptCookie(true);
        // Third-party cookies are allowed for this web view as well as first-party ones.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(sliderWebViewClient);
        WebView.setWebContentsDebuggingEnabled(false);
        mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");
    }

    private void closeWebView() {
        finish();
    }

    private void dismissLoader() {
        // Checks visibility first, so repeated finish or error events only hide the spinner once.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the activity instead of stepping through web history.
        closeWebView();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's state for the restoreState call in onCreate.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The web view pauses before the activity does and resumes after it.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPageLoadStart(String url) {
        // The spinner shows again on each page start, including navigations inside the page.
        mLoadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPageLoadFinish(String url) {
        dismissLoader();
    }


    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Load errors are only logged and hide the spinner, and the page stays open.
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
        dismissLoader();
    }


    private void showErrorAndStopCheckOut() {
    }

    @Override
    public void onPageLoadOutsideApp(String url) {
        // A page opened outside the app only hides the spinner. The activity stays open.
        dismissLoader();
    }

    private void backToCart() {
        finish();
    }

}
