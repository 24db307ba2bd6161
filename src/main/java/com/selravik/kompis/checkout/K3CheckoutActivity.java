/*
 * Shows a remote-configured checkout page in a WebView and reacts to its navigation. Cookies are
 * cleared, session and locale cookies are set, and then the URL is loaded. CheckoutWebViewClient
 * reports page events back to this activity. Those events toggle the loader and set isSuccess or
 * isClickOnHyperlinkText, which in turn decide how back and home behave. A successful order resets
 * the cart and may prompt an in-app review. Files the page offers for download are saved to the
 * public Downloads folder, but only when storage permission is already granted.
 */
package com.selravik.kompis.checkout;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.selravik.ikano.store.R;
import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import timber.log.Timber;

public class K3CheckoutActivity extends BaseActivity implements CheckoutWebViewClient.OnPageChangeEventListener {

    private WebView mWebView = null;
    private CookieManager mCookieManager;
    private View mLoadingView;
    private String BASE_CHECKOUT_URL;
    private TextView tvShoppingBagReady;
    /**
     * Set once the order-details page reports success or failure. After that, back and home close
     * the screen without the cancel dialog.
     */
    private boolean isSuccess = false;
    /**
     * Set when the page lands on the main site instead of the checkout. The next back or home then
     * navigates the WebView back instead of asking to cancel.
     */
    private boolean isClickOnHyperlinkText = false;
    private ReviewManager reviewManager;

    /**
     * Filled asynchronously by initReviews and stays null if that request fails, in which case no
     * review prompt is shown.
     */
    private ReviewInfo reviewInfo;

    /**
     * Request code matched in onRequestPermissionsResult to tell the storage request apart from
     * others.
     */
    private final int storagePermissionRequest = 111;

    public K3CheckoutActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_webview);

        // The caller sees a cancelled result. Nothing in this activity sets any other result.
        setResult(RESULT_CANCELED);
        // Starts the review-info request early, so it has usually finished by the time an order
        // succeeds.
        initReviews();
        Toolbar toolbar = findViewById(com.selravik.kompis.ar.R.id.toolbar);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mLoadingView = findViewById(R.id.purchase_spinner);
        tvShoppingBagReady = findViewById(R.id.shopping_bag_ready);
        Timber.i(AppRemoteConfig.getInstance().getInAppRatingDayCount());
        BASE_CHECKOUT_URL = AppRemoteConfig.getInstance().getANDROID_CHECKOUT_URL();


        if (actionBar != null) {
            actionBar.setTitle(com.selravik.vision.R.string.checkout_title);
        }

        mWebView = findViewById(R.id.webview);
        mCookieManager = CookieManager.getInstance();
        mCookieManager.removeAllCookies(aBoolean -> Timber.d("Checkout removeAllCookies"));

        // On a fresh start the WebView is configured and loaded. On recreation, restoreState
        // brings back the saved history and page instead.
        if (savedInstanceState == null) {
            launchCheckoutUrl();
        } else {
            mWebView.restoreState(savedInstanceState);
        }
        // Registers the download handler in both cases, because the listener is not part of the
        // saved WebView state.
        downloadQRCode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only home acts. It follows the same
        // three-way choice as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (isSuccess) {
                finish();
            } else if (isClickOnHyperlinkText) {
                isClickOnHyperlinkText = false;
                closeWebView();
            } else {
                confirmGoBack();
            }
        }
        return true;
    }

    private void setUserCookies() {
        User user = UserService.getInstance().getUser();
        if (user.isLoggedIn()) {
            // The trailing comma keeps the key as a string that splitCookie can split into cookie
            // tokens.
            String cookies = user.getSessionKeyForCheckout() + ",";
            splitCookie(cookies);
        } else {
            String cookies = UserService.getInstance().getGuestSessionKeyForCheckout() + ",";
            splitCookie(cookies);
        }
    }


    private void splitCookie(String cookies) {
        // The key is first split on the quadruple-colon separator. If that gives fewer than 4
        // pieces, it is split again with the remote-config delimiter, and that result is used even
        // if it is a single token.
        String[] splited = cookies.split("::::");
        if (splited.length < 4) {
            splited = cookies.split(AppRemoteConfig.getInstance().getIRWCookieDelimetar());
        }
        if (splited.length > 0) {
            for (String token : splited) {
                //Encode the trailingTag cookie
                if (token.contains("IRWStats.trailingTag") && AppRemoteConfig.getInstance().isTralingTagEncoded()) {
                    try {
                        Timber.d("User cookie set");
                        // Only the value after the first '=' is URL-encoded, keeping the name
                        // readable. Example: "k=a b" gives nameEnd 2 and the cookie "k=a+b". A
                        // token without '=' gives nameEnd 0, so the whole token is encoded.
                        int nameEnd = token.indexOf('=') + 1;
                        mCookieManager.setCookie("https://selravik.com", token.substring(0, nameEnd) + URLEncoder.encode(token.substring(nameEnd), StandardCharsets.UTF_8.toString()));
                    } catch (Exception e) {
                        Timber.e(e);
                    }

                } else {
                    Timber.d("User cookie set");
                    mCookieManager.setCookie("https://selravik.com", token);
                }
            }

        }
        // These two cookies apply to the wider domain and are set whatever the split produced.
        mCookieManager.setCookie(".selravik.com", "source=webview");
        String languageCode = AppConfigManager.getInstance().getLanguageCode();
        // The language code "ms" is sent as "my" in the MP_LANG cookie. Every other code passes
        // through unchanged.
        if ("ms".equals(languageCode)) {
            languageCode = "my";
        }
        mCookieManager.setCookie(".selravik.com", "MP_LANG=" + languageCode);
    }

    private void launchCheckoutUrl() {
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        final CheckoutWebViewClient mClient = new CheckoutWebViewClient();
        mClient.setListener(this);
        mCookieManager.setAcceptCookie(true);
        // Cookies are written before loadUrl so the first checkout request already carries the
        // session.
        setUserCookies();
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(mClient);
        // The analytics JavaScript bridge is added only on API 17 and later. Older versions just
        // log a warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");
        } else {
            Log.w("AnalyticsWebInterface", "Not adding JavaScriptInterface, API Version: " + Build.VERSION.SDK_INT);
        }
        mWebView.loadUrl(BASE_CHECKOUT_URL);
        // The "shopping bag ready" text shows alongside the spinner until the first page event
        // hides it.
        tvShoppingBagReady.setVisibility(View.VISIBLE);
    }


    private void closeWebView() {
        // Steps back through the WebView history first, and leaves the activity only when there is
        // nothing to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void dismissLoader() {
        // Does nothing unless the spinner is showing, so the status text stays hidden once the
        // loader has gone.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            tvShoppingBagReady.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isSuccess) {
            finish();
        } else if (isClickOnHyperlinkText) {
            isClickOnHyperlinkText = false;
            closeWebView();
        } else {
            confirmGoBack();
        }
    }

    /**
     * The primary button only dismisses the dialog. The secondary button closes checkout, and the
     * dialog cannot be cancelled by tapping outside it.
     */
    private void confirmGoBack() {
        CustomPopUp.CustomPopUpBuilder customPopUpBuilder = new CustomPopUp.CustomPopUpBuilder(this,
                getString(com.selravik.vision.R.string.no_stay),
                getString(com.selravik.vision.R.string.do_you_want_to_cancel));
        customPopUpBuilder.setBodyText(getString(com.selravik.vision.R.string.cancel_msg));
        customPopUpBuilder.setSecondaryButtonText(getString(com.selravik.vision.R.string.yes_Cancel));
        customPopUpBuilder.setCancelable(false);
        customPopUpBuilder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                //Do nothing here
            }

            @Override
            public void onSecondaryBtnClick() {
                K3CheckoutActivity.this.finish();
            }
        });
        CustomPopUp customPopUp = customPopUpBuilder.build();
        customPopUp.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it, so page timers and
        // JavaScript stop while the screen is hidden.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }


    @Override
    public void onPageLoadStart(String loadedURL) {
        mLoadingView.setVisibility(View.VISIBLE);
        tvShoppingBagReady.setVisibility(View.GONE);
    }

    @Override
    public void onPageLoadFinish(String loadedURL) {
        dismissLoader();
        // The checks run in order and only the first match acts. For example, a URL with both
        // "?_ga=" and the main-site prefix returns to the cart, and a main-site URL containing
        // "orderdetails" only sets the hyperlink flag.
        if (loadedURL.contains("aspxerrorpath")) {
            showErrorAndStopCheckOut();
        } else if (loadedURL.contains("?_ga=")) {
            backToCart();
        } else if (loadedURL.contains("https://www.selravik.com/")) {
            isClickOnHyperlinkText = true;
        } else if (loadedURL.contains("orderdetails")) {
            if (loadedURL.contains("success")) {
                // The order is done, so back no longer asks to cancel. The local bag is also
                // emptied to match.
                isSuccess = true;
                resetBag();
                // After one second, the order counter is increased and the review rules are
                // checked, but only when in-app rating is enabled remotely.
                new Handler().postDelayed(() -> {
                    if (AppRemoteConfig.getInstance().isInAppRatingReviewEnabled()) {
                        AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() + 1);
                        shouldAskForReview();
                    }
                }, 1 * 1000);

            } else if (loadedURL.contains("fail")) {
                // A failed order also counts as finished, so leaving skips the cancel dialog.
                isSuccess = true;
            }

        } else {
            try {
                URI path = new URI(loadedURL);
                // Only the last path segment is tracked. For example, a path ending
                // "/checkout/payment" gives "payment". A URL that cannot be parsed is logged and
                // skipped.
                String filename = new File(path.getPath()).getName();
                Timber.d("on page load finish %s", filename);
                AnalyticsWebInterface.trackCheckoutProgressAnalytics(filename, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showErrorAndStopCheckOut() {
        UiUtil2.showCustomToast(com.selravik.vision.R.string.please_do_checkout_later, IkeaApplication.getContext());
    }

    private void backToCart() {
        finish();
    }

    private void resetBag() {
        ShoppingCartManager.getInstance().reset();
    }

    /**
     * Errors only hide the loader. The page is neither retried nor closed.
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
        dismissLoader();
    }

    @Override
    public void onPageLoadOutsideApp(String loadedUrl) {
        dismissLoader();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(loadedUrl));
        startActivity(intent);
    }

    @Override
    public void onPageExit() {
    }

    private void initReviews() {
        reviewManager = ReviewManagerFactory.create(this);
        com.google.android.play.core.tasks.Task<com.google.android.play.core.review.ReviewInfo> request = reviewManager.requestReviewFlow();
        // Completes asynchronously. On failure reviewInfo stays null and askForReview becomes a
        // no-op.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
            } else {

                Timber.e(task.getException().getMessage());

            }
        });

    }

    private void askForReview() {

        // Prompts only if the review info has already arrived. Otherwise nothing is shown,
        // although shouldAskForReview still resets its counters.
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> {

                Timber.i("Review success");
            }).addOnFailureListener(e -> {
                Timber.e("Some problem in asking for review");
            });
        }
    }

    /**
     * The stored "day count" is really a timestamp in milliseconds from the last prompt, and 0
     * means never. Days are derived by dividing by 86,400,000. Example: stored 3 days ago with the
     * config "7" gives 3, so the prompt shows only if the success count has reached its configured
     * limit. A config value that is not a number throws, and that is caught and logged.
     */
    private void shouldAskForReview() {
        try {
            long totalDaysBetweenTime = 0;
            if (AppPreferenceManager.getInstance().getInAppRatingDayCount() > 0) {
                long differenceBetweenTime = (Calendar.getInstance().getTimeInMillis()) - (AppPreferenceManager.getInstance().getInAppRatingDayCount());
                totalDaysBetweenTime = differenceBetweenTime / (1000 * 60 * 60 * 24);
            }

            if ((AppPreferenceManager.getInstance().getInAppRatingDayCount() == 0) || totalDaysBetweenTime >= Integer.parseInt(AppRemoteConfig.getInstance().getInAppRatingDayCount()) || (AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() >= Integer.parseInt(AppRemoteConfig.getInstance().getInAppRatingOrderSuccessCount()))) {
                askForReview();
                // After a prompt, the timestamp is reset to now and the success count to zero, so
                // both limits start over.
                AppPreferenceManager.getInstance().setInAppRatingDayCount(Calendar.getInstance().getTimeInMillis());
                AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void downloadQRCode() {
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Without permission the download is dropped. The permission request is started, but
            // the file is not fetched after a grant, so the user has to tap the link again.
            if (!haveStoragePermission()) {
                return;
            }
            if (url.startsWith("data:")) {
                // Here we parse the Base 64 data of the URL to download the
                // qr code
                createAndSaveFileFromBase64Url(url);
            } else {
                // Other URLs go to the system DownloadManager with the WebView cookies and user
                // agent, so the server sees the same session as the page.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("File downloading...");

                // The name comes from the URL, the Content-Disposition header and the MIME type.
                // The same name is used for the title and the file in Downloads.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);

                request.setTitle(fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager dManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                dManager.enqueue(request);
            }
        });
    }

    private void createAndSaveFileFromBase64Url(String url) {
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String fileType;

        // The extension is the text between the first '/' and the first ';'. Example:
        // "data:image/png;base64,..." gives "png", saved as the current milliseconds plus ".png".
        fileType = url.substring(url.indexOf("/") + 1, url.indexOf(";"));
        String filename = System.currentTimeMillis() + "." + fileType;


        File myFile = new File(downloadDirectory, filename);


        try {

            // The canonical parent must be exactly the Downloads folder, so an extension
            // containing path parts cannot place the file anywhere else.
            File parentDirectory = myFile.getCanonicalFile().getParentFile();
            if (parentDirectory == null || !parentDirectory.equals(downloadDirectory.getCanonicalFile())) {
                Timber.w("Invalid file name %s", filename);
                return;
            }
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs();
            }
            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            // Everything after the first comma is decoded as base64. Invalid data throws inside
            // the try and is only logged.
            String pureBase64Encoded = url.substring(url.indexOf(",") + 1);

            byte[] data = Base64
                    .decode(pureBase64Encoded, Base64.DEFAULT);

            try (OutputStream os = new FileOutputStream(myFile)) {
                os.write(data);
            }
            MediaScannerConnection.scanFile(K3CheckoutActivity.this, new String[]{myFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // The scan callback may run off the main thread, so the toast is posted to the
                    // UI thread.
                    runOnUiThread(() -> Toast.makeText(IkeaApplication.getContext(), K3CheckoutActivity.this.getString(com.selravik.vision.R.string.qr_msg_download), Toast.LENGTH_SHORT).show());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean haveStoragePermission() {
        if (checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Returns false at once. The system dialog result arrives later in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequest);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested. On a
        // grant the download listener is registered again.
        if (grantResults.length > 0 && requestCode == storagePermissionRequest && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadQRCode();
        }
    }

}
