/*
 * Runs a camera scanner screen that turns barcodes or recognised text into product lookups, or, in
 * IMAGE mode, captures or picks a photo and saves a resized, rotated copy. onCreate reads the scan
 * mode, builds the Play Services Vision detector pipeline and lays out the buttons; onResume then
 * starts the preview. Detector post-processors report back through scannerResult, which stops the
 * preview and routes the code to a URL viewer, the local range service or the catalog search.
 * Those responses end in product detail screens, a snackbar in SCAN_COLLECT mode, or dialogs that
 * restart the camera or finish. mScanResult, mRetailItemCommunication and mScanSessionStarted
 * carry state between these steps for the analytics call.
 */
package com.selravik.vision.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiDetector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ScanAndShopApiHelper;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.ui.ItemActionFeedBackModel;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeService;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.util.ImageUtil;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.vision.BarCodePostProcessor;
import com.selravik.vision.CameraPreview;
import com.selravik.vision.EmptyDetector;
import com.selravik.vision.EmptyProcessor;
import com.selravik.vision.PreProcessor;
import com.selravik.vision.R;
import com.selravik.vision.ScannerResult;
import com.selravik.vision.ScannerResultCallback;
import com.selravik.vision.TextPostProcessor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Receives decoded results as a ScannerResultCallback, and handles clicks on the capture, gallery
 * and close buttons as their single OnClickListener.
 */
public class VisionActivity extends BaseLocaleActivity implements ScannerResultCallback, View.OnClickListener {
    /**
     * Result code handed back to the caller when the user picks the secondary button in the
     * network-error or not-found dialogs, just before finish().
     */
    public static final int RESULT_CODE_OPEN_SEARCH = 2;
    /**
     * Passed as the count argument of the catalog search started in scannerResult.
     */
    public static final int PRODUCT_COUNT = 50;
    /**
     * Modulus used to derive request codes from resource ids, so those codes stay within 0..255
     * whatever the id's size; for example, an id whose low byte is 0x2A gives 42.
     */
    public static final int TWO_HUNDRED_FIFTY_SIX = 256;
    /** Camera request */
    public static final int REQUEST_CAMERA = R.id.camera_preview % TWO_HUNDRED_FIFTY_SIX;
    /**
     * In onActivityResult, RESULT_OK for this code stops the preview and opens the search result
     * screen with the returned data; RESULT_CANCELED restarts the camera.
     */
    private static final int REQUEST_CROP_IMAGE = 2342;
    /**
     * Derived like REQUEST_CAMERA; a successful gallery pick is read into bytes and goes through
     * the same save path as a camera capture.
     */
    private static final int REQUEST_IMAGE_FROM_GALLERY = R.id.gallery_button % TWO_HUNDRED_FIFTY_SIX;

    /**
     * MIME filter for the gallery chooser, accepting any image subtype.
     */
    private static final String IMAGE = "image/*";
    /**
     * Delay before the BARCODE-mode hint toast appears, converted to 5000 ms in startCameraSource.
     */
    private static final int TOAST_HINT_TIMEOUT_SECONDS = 5;
    /**
     * getAdjustedSize scales the on-screen view finder by this width, and the camera is asked for
     * a preview of VIEW_FINDER_HEIGHT by VIEW_FINDER_WIDTH, i.e. 640 by 480.
     */
    private static final int VIEW_FINDER_WIDTH = 480;
    private static final int VIEW_FINDER_HEIGHT = 640;
    /**
     * Divides the first size argument of the text PreProcessor while the second keeps the full
     * size; with size 400 the text processor gets 100 and 400.
     */
    private static final int HEIGHT_ASPECT_FACTOR_FOR_TEXT_PRE_PROCESSOR = 4;
    /** Image rotation, 90 degrees */
    private static final int DEGREES_90 = 90;
    /** Image rotation, 180 degrees */
    private static final int DEGREES_180 = 180;
    /** Image rotation, 270 degrees */
    private static final int DEGREES_270 = 270;
    /**
     * Both dimension limits passed to ImageUtil.resize before any rotation is applied.
     */
    private static final int IMAGE_MAX_SIZE = 2000;
    /**
     * Bound to the main looper, so the delayed hint toast runs on the UI thread. Its pending
     * messages are cleared on every scan result and in onDestroy, so the hint cannot show after a
     * result has arrived or after the screen is gone.
     */
    private final Handler mHintHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until camera permission is granted and createCameraSource runs, and is reset to
     * null when starting the preview fails. startCameraSource and the capture click both check for
     * null before using it.
     */
    private CameraSource mCameraSource;
    private CameraPreview mPreview;
    private FloatingActionButton mPositiveButton;
    private FloatingActionButton mGalleryButton;
    private View mScannerGrid;
    /**
     * Most recent result, read by sendAnalyticScanCompleted to label the search type.
     */
    private ScannerResult mScanResult;
    private ProgressBar mProgressBar;
    /**
     * Image job in progress; cancelled in onDestroy and cleared in onPostExecute.
     */
    private HandleImageTask mHandleImageTask;
    /**
     * First product of the latest catalog search; null means the search found nothing usable.
     */
    private RetailItemCommunication mRetailItemCommunication;
    /**
     * Set each time the preview starts successfully. scannerResult measures from it: a start at 10
     * 000 ms and a result at 12 500 ms give a mScanTookMillis of 2500.
     */
    private long mScanSessionStarted;
    private int mScanTookMillis;
    /**
     * Stays BARCODE unless the launching intent carries another mode.
     */
    private SCAN_MODE mScanMode = SCAN_MODE.BARCODE;
    /**
     * At most one snackbar is kept; handleValidResponse dismisses the previous one before showing
     * the next.
     */
    private ProductAddedFeedbackSnackbar mCurrentSnackBar;
    /**
     * Collects every item added during a SCAN_COLLECT session, in the order it was scanned.
     */
    private ArrayList<LocalRangeItemsHolder> mScannedProducts = new ArrayList<>();
    /**
     * Decides in scannerResult between the local range service and the catalog search. It stays
     * false until the config callback fires.
     */
    private boolean mShouldSearchLocally = false;
    /**
     * True only when the first config entry exists, is non-null and has local product search
     * enabled; an empty list gives false.
     */
    private BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopConfigCallback = configs ->
            mShouldSearchLocally = !configs.isEmpty() && configs.get(0) != null
                    && configs.get(0).isLocalProductsSearchEnabled();
    /**
     * Holds every Rx subscription started here, so onDestroy can dispose them together.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Items of type "SCI" open the local product details with request code 3048. Any other type
     * opens product details for the first holder item, so such a holder needs at least one item;
     * handleValidResponse checks for emptiness before calling this.
     */
    private void showItem(final LocalRangeItemsHolder localRangeItemsHolder) {
        if (TextUtils.equals(localRangeItemsHolder.getType(), "SCI")) {
            Timber.d("Open Local Product view");
            Intent intent = ScanAndShopApiHelper.LocalProductsDetails.getLocalProductsDetails(this, localRangeItemsHolder, ApiHelper.From.SCAN_SHOP );
            startActivityForResult(intent, 3048);
            return;
        }
        RetailItemCommunication retailItemCommunication = localRangeItemsHolder.getHolderItems().get(0)
                .getItemCommunication();
        startPip(retailItemCommunication);
    }

    /**
     * Opens product details marked as coming from SCAN_SHOP; request code 1001 lets
     * onActivityResult forward a cart or list choice to the caller.
     */
    private void startPip(final RetailItemCommunication retailItemCommunication) {
         startActivityForResult(ApiHelper.ProductDetailsActivityApi.
                         getProductDetailsActivityIntent(VisionActivity.this, retailItemCommunication,
                                 ApiHelper.From.SCAN_SHOP),
                 1001);
    }

    /**
     * Does nothing when no result has been recorded yet.
     */
    private void sendAnalyticScanCompleted() {
        if (mScanResult == null) {
            return;
        }
        // The label starts as "barcode" and becomes "article" for OCR results. The barcode-type
        // checks come after it, so a data matrix or QR type overrides both.
        String searchTypeOcr = "barcode";
        if (mScanResult.wasOcr()) {
            searchTypeOcr = "article";
        }
        if (mScanResult.getBarcodeType() == Barcode.DATA_MATRIX) {
            searchTypeOcr = "data_matrix";
        } else if (mScanResult.getBarcodeType() == Barcode.QR_CODE) {
            searchTypeOcr = "qr_scan";
        }

        String orientationString = "portrait";
        if (UiUtil2.isLandscape(getApplicationContext())) {
            orientationString = "landscape";
        }

        // Reports the elapsed scan time, the label and the orientation together with whatever item
        // mRetailItemCommunication currently holds.
        UsageTracker.i().scanCompleted(mScanTookMillis, searchTypeOcr, orientationString,
                mRetailItemCommunication);
    }

    /**
     * Home finishes the screen; every item still falls through to super, whose return value is
     * passed back.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;

            default:
                Timber.e("optionsItem : %s not implemented yet", item.getTitle());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Initializes the UI and creates the detector pipeline.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the display awake while scanning; the flag is cleared in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_vision);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (!extras.isEmpty()) {
                // The extra "SCAN_MODE_INTENT" must hold an enum constant name, because valueOf
                // matches by name. An absent key gives BARCODE, and an intent without extras keeps
                // the field default.
                mScanMode = SCAN_MODE.valueOf(extras
                        .getString("SCAN_MODE_INTENT", SCAN_MODE.BARCODE.name()));
                Timber.d("Got scan mode: %s from intent", mScanMode);
            }
        }
        if (SCAN_MODE.IMAGE == mScanMode) {
            // Only IMAGE mode follows the full sensor orientation; the other modes leave the
            // requested orientation as it is.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        // The bottom view is shown only in SCAN_COLLECT mode.
        setupBottomView(SCAN_MODE.SCAN_COLLECT.equals(mScanMode));
        mPreview = findViewById(R.id.camera_preview);
        mPositiveButton = findViewById(R.id.camera_button_positive);
        mPositiveButton.setOnClickListener(this);
        mGalleryButton = findViewById(R.id.gallery_button);
        mGalleryButton.setOnClickListener(this);
        mScannerGrid = findViewById(R.id.scanner_grid);

        ImageButton imageButton = findViewById(R.id.close_button);
        imageButton.setOnClickListener(this);

        // add views based on scan mode
        setMode();

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        if (PermissionUtil.checkGrantedPermission(VisionActivity.this, Manifest.permission.CAMERA)) {
            // Without camera permission no camera source exists yet; onRequestPermissionsResult
            // creates it once the CAMERA grant arrives under REQUEST_CAMERA.
            createCameraSource();
        } else {
            PermissionUtil.showIkeaScanPermissionDialog(VisionActivity.this, REQUEST_CAMERA);
        }
        mProgressBar = findViewById(R.id.progress);

        // Registration lets the config decide mShouldSearchLocally; it is undone in onDestroy.
        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopConfigCallback);
    }

    private void setupBottomView(final boolean shouldBeVisible) {
        View bottomView = findViewById(R.id.bottom_view);
        if (shouldBeVisible) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.camera_button_positive) {
            if (mCameraSource == null) {
                Timber.d("Camera source is null when taking a picture.");
                return;
            }
            try {
                mCameraSource.takePicture(() -> mProgressBar.setVisibility(View.VISIBLE),
                        this::rotateAndSaveBytesToBitmap);
            } catch (RuntimeException exception) {
                Timber.d("Camera not ready yet");
            }
        } else if (id == R.id.gallery_button) {
            // An ACTION_GET_CONTENT chooser limited to images; its result comes back under
            // REQUEST_IMAGE_FROM_GALLERY.
            Intent intent = new Intent();
            intent.setType(IMAGE);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)),
                    REQUEST_IMAGE_FROM_GALLERY);
        } else if (id == R.id.close_button) {
            Timber.d("Close button pressed");
            // Close behaves like the back button.
            onBackPressed();
        } else {
            Timber.e("Not implemented yet");
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // Codes other than REQUEST_CAMERA are left to the superclass.
        if (requestCode != REQUEST_CAMERA) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Walks the answers in order. A CAMERA grant creates the camera source, updates the
        // buttons and returns at once, so later entries are skipped. A storage grant only updates
        // the buttons, and a storage denial finishes the screen. A camera denial changes nothing
        // here.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.CAMERA.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                createCameraSource();
                updateButtons();
                return;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                updateButtons();
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                finish();
            }
        }
    }

    /**
     * Restarts the camera.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Does nothing while the camera source is null, which is the case before the permission
        // has been granted.
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPreview != null) {
            // Only stops the preview; the camera source is kept so onResume can start it again.
            mPreview.stop();
        }
    }

    /**
     * Releases the resources associated with the camera source, the associated detectors, and the rest of the
     * processing pipeline.
     */
    @Override
    public void onDestroy() {
        // Cancels the image job first, so it cannot finish against a destroyed screen.
        if (mHandleImageTask != null) {
            mHandleImageTask.cancel(true);
            mHandleImageTask = null;
        }
        if (mPreview != null) {
            mPreview.release();
        }
        // scannerResult checks isValid() on this callback before it starts a catalog search.
        mCatalogSearchNewCallback.markInvalid();
        // remove all pending callbacks
        mHintHandler.removeCallbacksAndMessages(null);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopConfigCallback);

        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }

        // The superclass is called last, after every resource of this screen has been released.
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        Timber.d("onActivityResult, resultCode: %d", pResultCode);
        // Request codes 3048 and 1001 are acted on only with RESULT_OK; the crop and gallery
        // branches check the result themselves.
        if (pRequestCode == REQUEST_CROP_IMAGE) {
            if (pResultCode == RESULT_OK) {
                if (mPreview != null) {
                    mPreview.stop();
                }
                startActivity(VisionSearchResultActivity.getIntent(this, pData));
            } else if (pResultCode == RESULT_CANCELED) {
                startCameraSource();
            }
        } else if (pRequestCode == REQUEST_IMAGE_FROM_GALLERY) {
            // Requires RESULT_OK and a data URI. A read failure is logged and the screen is left
            // as it is, with the preview still running.
            if (pResultCode == RESULT_OK && pData != null && pData.getData() != null) {
                byte[] bytes;
                try {
                    bytes = readBytes(pData.getData());
                } catch (IOException e) {
                    Timber.e("Failed to read bytes from file");
                    return;
                }
                rotateAndSaveBytesToBitmap(bytes);
            }
        } else if (pRequestCode == 3048 && pResultCode == RESULT_OK) {
            if (pData == null) {
                return;
            }
            Bundle bundle = pData.getExtras();
            if (bundle == null) {
                Timber.e("No bundle");
                return;
            }
            final ItemActionFeedBackModel mItemActionFeedBackModel = JavaUtil.
                    safeValue( (ItemActionFeedBackModel) bundle.getSerializable("SERIALIZED_KEY"),
                            new ItemActionFeedBackModel("", "", "") );
            Timber.d("Name: %s, Subtitle: %s", mItemActionFeedBackModel.getName(),
                    mItemActionFeedBackModel.getSubtitle());
        } else if (pRequestCode==1001 && pResultCode  == RESULT_OK) {
           String buttonClickType = pData.getStringExtra("type");
            if (buttonClickType.equalsIgnoreCase("shopping_cart")) {
                Intent intent = new Intent();
                intent.putExtra("type", "shopping_cart");
                setResult(RESULT_OK,intent);
                finish();
            }else if(buttonClickType.equalsIgnoreCase("shopping_list")) {
                Intent intent = new Intent();
                intent.putExtra("type", "shopping_list");
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    /**
     * Loads the whole stream into memory in chunks of up to 1024 bytes; a 2500-byte file reads as
     * 1024, 1024 and 452 bytes before read returns -1. The try-with-resources closes the stream on
     * every exit path.
     */
    private byte[] readBytes(Uri pUri) throws IOException {
        try (InputStream inputStream = getContentResolver().openInputStream(pUri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            // openInputStream can return null; turning that into an IOException sends it down the
            // caller's existing failure path.
            if (inputStream == null) {
                throw new IOException("No input stream for uri");
            }

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        }
    }

    /**
     * @param pResult the scanner result
     */
    @Override
    public void scannerResult(final ScannerResult pResult) {
        Timber.d("Scan result : %s, from OCR: %s, type %s", pResult.getRawValue(), pResult.wasOcr(),
                pResult.getType());
        mHintHandler.removeCallbacksAndMessages(null);
        mScanResult = pResult;
        runOnUiThread(() -> {
            if (mPreview != null) {
                // Stopping the preview prevents further results while this one is handled; dialogs
                // and SCAN_COLLECT additions start it again.
                mPreview.stop();
            }
            mScanTookMillis = (int) (System.currentTimeMillis() - mScanSessionStarted);
            switch (pResult.getType()) {
                // Type 0 is handled as a URL to view. An empty raw value is logged and nothing
                // else happens, leaving the preview stopped.
                case 0:  // web url
                    final String rawValue = mScanResult.getRawValue();
                    if (!StringUtil.isEmpty(rawValue)) {
                        final Uri uri = Uri.parse(rawValue);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The activity is started only when some app can handle the URI, and any
                        // exception from the launch is still caught and logged.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            try {
                                startActivity(intent);
                            } catch (final Exception activityNotFoundException) {
                                Timber.e(activityNotFoundException, "Activity not found exception");
                            }
                        }
                        // QR-sourced URIs get their own tracking event before the general
                        // scan-completed event.
                        if (mScanResult.getBarcodeType() == Barcode.QR_CODE) {
                            UsageTracker.i().trackScanUriByQr(uri);
                        }
                        sendAnalyticScanCompleted();
                    } else {
                        Timber.e(new IllegalStateException("Raw value was somehow empty"));
                    }
                    break;
                // Types 1 and 2 share the product lookup. The progress bar is hidden by the local
                // subscription's doFinally or by the catalog callback.
                case 1:
                case 2:
                    mScanResult = pResult;
                    mProgressBar.setVisibility(View.VISIBLE);
                    if (mShouldSearchLocally) {
                        scanLocalStore(mScanResult);
                    } else {
                        if (!mCatalogSearchNewCallback.isValid()) {
                            return;
                        }
                        // Searches with getResult(false), while the local range path uses
                        // getResult(true).
                        CatalogService.getInstance()
                                .searchItemAsyncNew(mScanResult.getResult(false), "",
                                        CatalogService.CATALOG_TYPE.SIK_SEARCH, null, -1, null, PRODUCT_COUNT,
                                        null, mCatalogSearchNewCallback);
                    }
                    break;
                default:
                    // Any other type is only logged, leaving the preview stopped.
                    Timber.e(new IllegalStateException(mScanResult.getType() + "not implemented yet"));
                    break;
            }
        });
    }

    /**
     * Method is responsible for launching SearchView,related Manual Entry of Search Text.
     */
    public void launchSearchView(View pView) {
        final Intent searchIntent = new Intent();
        searchIntent.setClass(this, ManuallyEnterSearchActivity.class);
        startActivity(searchIntent);
    }

    /**
     * Looks up one code in the favourite store's local range. The query runs on the io scheduler
     * and its results arrive on the main thread. The OCR flag travels with the response so
     * handleValidResponse can treat text scans differently.
     */
    private void scanLocalStore(ScannerResult barCodeScanResult) {
        Disposable disposable = LocalRangeService.getInstance()
                .getProductsLocalRange(Collections.singletonList(barCodeScanResult.getResult(true)),
                AppConfigManager.getInstance().getFavStoreId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> mProgressBar.setVisibility(View.VISIBLE))
                .doFinally(() -> mProgressBar.setVisibility(View.GONE))
                .map(localRangeItemsHolders -> new LocalRangeItemsMap(localRangeItemsHolders,
                        barCodeScanResult.wasOcr()))
                .subscribe(this::handleValidResponse, this::handleError);
        // Kept in mDisposables so the subscription ends in onDestroy.
        mDisposables.add(disposable);
    }

    /**
     * Any failure of the local lookup ends in the local not-found dialog, whose buttons restart
     * the camera.
     */
    private void handleError(final Throwable throwable) {
        Timber.d(throwable);
        showLocalProductNotFoundMessage();
    }

    /**
     * An empty holder shows the not-found dialog. In SCAN_COLLECT mode a barcode hit is saved,
     * added to the cart and confirmed with a snackbar, and the camera restarts for the next item.
     * Any other hit, including an OCR hit in SCAN_COLLECT mode, opens the item's details.
     */
    private void handleValidResponse(final LocalRangeItemsMap localRangeItemsMap) {
        final LocalRangeItemsHolder localRangeItemsHolder = localRangeItemsMap.getItemsHolder();
        if (localRangeItemsHolder.getHolderItems().isEmpty()) {
            Timber.d("No local range search result");
            showLocalProductNotFoundMessage();
        } else {
            if (mScanMode == SCAN_MODE.SCAN_COLLECT && !localRangeItemsMap.isRepresentingOcrScan()) {
                // Observable.just evaluates the database getter on the current thread; only the
                // insert in subscribe runs on the io scheduler.
                Disposable disposable = Observable.just(LocalRangeItemsDatabase.getLocalRangeItemsDatabase(this))
                        .subscribeOn(Schedulers.io())
                        .subscribe(localRangeItemsDatabase -> localRangeItemsDatabase.getLocalRangeItemsDao()
                                .insertNewLocalRangeItem(localRangeItemsHolder,
                                        AppConfigManager.getInstance().getFavStoreId()));
                mDisposables.add(disposable);
                mScannedProducts.add(localRangeItemsHolder);
                ScanAndShopCart.getInstance().updateProduct(new ScannedItemEntity(localRangeItemsHolder));
                // Dismissing the previous snackbar first keeps to a single confirmation on screen.
                if (mCurrentSnackBar != null) {
                    mCurrentSnackBar.dismiss();
                    mCurrentSnackBar = null;
                }
                mCurrentSnackBar = ProductAddedFeedbackSnackbar.make(findViewById(R.id.coordinator_for_snackbar),
                        localRangeItemsHolder, R.string.added_to_scan_shop,
                        v -> showItem(localRangeItemsHolder));
                mCurrentSnackBar.show();
                // Restarts scanning right away, so several products can be added one after
                // another.
                startCameraSource();
            } else {
                showItem(localRangeItemsHolder);
            }
        }
    }

    /**
     * Creates the camera source with the detectors for the current scan mode.
     */
    private void createCameraSource() {
        // The detectors receive the view finder size converted to preview-frame pixels.
        final int size = getAdjustedSize();

        final MultiDetector multiDetector;

        // Barcode modes feed each frame to a barcode detector for all formats and to a text
        // recognizer through one MultiDetector. Each path has its own PreProcessor and
        // post-processor reporting to this activity; MultiProcessor gives each tracked barcode its
        // own processor built from barcodeProcessor.
        if (mScanMode.isBarCodeScanningMode()) {
            final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(getApplicationContext())
                    .setBarcodeFormats(Barcode.ALL_FORMATS).
                    build();
            final PreProcessor barcodePreProcessor = new PreProcessor(barcodeDetector, size, size);
            final BarCodePostProcessor barcodeProcessor = new BarCodePostProcessor(this);
            final MultiProcessor.Builder<Object> barcodes = new MultiProcessor.Builder<>(barcodeProcessor);

            barcodePreProcessor.setProcessor(barcodes.build());
            final int reducedSize = size / HEIGHT_ASPECT_FACTOR_FOR_TEXT_PRE_PROCESSOR;
            final TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
            final PreProcessor textPreProcessor = new PreProcessor(textRecognizer, reducedSize, size);
            final TextPostProcessor textProcessor = new TextPostProcessor(this);
            textPreProcessor.setProcessor(textProcessor);

            MultiDetector.Builder builder = new MultiDetector.Builder();
            builder.add(textPreProcessor);
            builder.add(barcodePreProcessor);
            multiDetector = builder.build();
        } else {
            // IMAGE mode runs the preview with an empty detector and processor, so nothing is
            // detected and pictures come only from the capture button.
            final EmptyDetector emptyDetector = new EmptyDetector();
            final PreProcessor emptyPreProcessor = new PreProcessor(emptyDetector, size, size);
            final EmptyProcessor emptyProcessor = new EmptyProcessor();
            emptyPreProcessor.setProcessor(emptyProcessor);
            MultiDetector.Builder builder = new MultiDetector.Builder();
            builder.add(emptyPreProcessor);
            multiDetector = builder.build();
        }

        if (!multiDetector.isOperational()) {
            // The detector is not operational while GMS has not yet downloaded the native
            // library it needs. isOperational() tells whether that library is currently
            // available; the detector becomes operational once the download completes.
            // Low storage can keep the download from completing.
            final IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Passing a null receiver returns the current sticky broadcast without registering
            // anything; a non-null return means the low-storage broadcast is active.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            // The dialog's only button finishes the screen. The camera source is still built below
            // either way.
            if (hasLowStorage) {
                IkeaDialogFragment ikeaDialogFragment = IkeaDialogFragment
                        .newInstance(getString(R.string.ok), getString(R.string.low_storage_info_title),
                                getString(R.string.low_storage_info_text));
                ikeaDialogFragment.setIkeaClickListener(new IkeaDialogListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick(final Activity pActivity) {
                        finish();
                    }
                });
                ikeaDialogFragment.showPopup(getSupportFragmentManager(), null);
            }
        }

        // Back camera with autofocus, asking for a 640 by 480 preview; the camera may pick the
        // closest supported size.
        mCameraSource = new CameraSource.Builder(getApplicationContext(), multiDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(VIEW_FINDER_HEIGHT, VIEW_FINDER_WIDTH)
                .setAutoFocusEnabled(true)
                .build();
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {

        // Returns early before the camera source is created, or after a failed start has nulled
        // it.
        if (mPreview == null || mCameraSource == null) {
            Timber.d("mPreview or mCameraSource is null");
            return;
        }

        // check that the device has play services available.
        if (!GoogleApiUtil.isGooglePlayAvailable(getApplicationContext())) {
            Timber.e("Could not connect to Google Play Services");
            return;
        }

        try {
            mPreview.start(mCameraSource);
            mScanSessionStarted = System.currentTimeMillis();
        } catch (SecurityException e) {
            // After a failure the source is released and nulled. Only createCameraSource, reached
            // from onCreate or a camera grant, builds a new one.
            mCameraSource.release();
            mCameraSource = null;
        } catch (IOException e) {

            mCameraSource.release();
            mCameraSource = null;
        }

        // Only BARCODE mode gets the hint; SCAN_COLLECT restarts the camera after each add without
        // it.
        if (SCAN_MODE.BARCODE.equals(mScanMode)) {
            mHintHandler.postDelayed(() ->  {
                    Toast hint = Toast.makeText(getApplicationContext(), R.string.scan_hint_message, Toast.LENGTH_LONG);
                    hint.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    hint.show();
                },
                    TimeUnit.SECONDS.toMillis(TOAST_HINT_TIMEOUT_SECONDS));
        }
    }

    /**
     * Records a failed scan, then offers either closing the screen or handing over to search.
     * Every path out of the dialog, including cancel, finishes this activity.
     */
    private void showNetworkErrorMessage(final String tryAgainButton, String titleRes, String msgRes) {
        UsageTracker.i().scanFailed();

        IkeaDialogFragment ikeaPopUp = IkeaDialogFragment
                .newInstance(tryAgainButton, getString(R.string.search_product), titleRes, msgRes);
        ikeaPopUp.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity pActivity) {
                finish();
            }

            @Override
            public void onSecondaryBtnClick(final Activity pActivity) {
                setResult(RESULT_CODE_OPEN_SEARCH);
                finish();
            }

            @Override
            public void onCancel() {
finish();
            }
        });

        // Keeps the dialog fragment across configuration changes.
        ikeaPopUp.setRetainInstance(true);
        ikeaPopUp.showPopup(getSupportFragmentManager(), null);
    }

    /**
     * Shows not-found when the item number or type is missing, or when both are blank after
     * trimming. If only one is blank the details still open; for example, item number "  " with
     * type "ART" opens the details.
     */
    private void handleSearchResult() {

        if (mRetailItemCommunication == null || mRetailItemCommunication.getItemNo() == null
                || mRetailItemCommunication.getItemType() == null) {
            showProductNotFoundMessage();
            return;
        }

        String itemNo = mRetailItemCommunication.getItemNo().trim();
        String itemType = mRetailItemCommunication.getItemType().trim();
        if (TextUtils.isEmpty(itemNo) && TextUtils.isEmpty(itemType)) {
            showProductNotFoundMessage();
        } else {
            startActivityForResult(ApiHelper.ProductDetailsActivityApi.
                            getProductDetailsActivityIntent(VisionActivity.this, mRetailItemCommunication,
                                    ApiHelper.From.SCAN),
                    1001);
        }
    }

    /**
     * Both confirming and cancelling restart the camera; unlike showProductNotFoundMessage, no
     * failure is reported to analytics.
     */
    private void showLocalProductNotFoundMessage() {
        IkeaDialogFragment ikeaPopUp = IkeaDialogFragment
                .newInstance(getString(R.string.scan_again), getString(R.string.search_product),
                        getString(R.string.product_notfound));
        ikeaPopUp.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity pActivity) {
                Timber.d("Restarting camera");
                startCameraSource();
            }

            @Override
            public void onCancel() {
                Timber.d("IkeaPopUp onCancel, restarting camera");
                startCameraSource();
            }
        });

        ikeaPopUp.setRetainInstance(true);
        ikeaPopUp.showPopup(getSupportFragmentManager(), null);
    }

    /**
     * The primary button reuses onCancel, so it restarts the camera, while the secondary button
     * hands over to search. The failure is tracked after the dialog is shown.
     */
    private void showProductNotFoundMessage() {

        IkeaDialogFragment ikeaPopUp = IkeaDialogFragment
                .newInstance(getString(R.string.scan_again), getString(R.string.search_product),
                        getString(R.string.product_notfound).toUpperCase(Locale.getDefault()),
                        getString(R.string.product_not_found_info));

        ikeaPopUp.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity pActivity) {
                onCancel();
            }

            @Override
            public void onSecondaryBtnClick(final Activity pActivity) {
                setResult(RESULT_CODE_OPEN_SEARCH);
                finish();
            }

            @Override
            public void onCancel() {
                Timber.d("IkeaPopUp onCancel, restarting camera");
                startCameraSource();
            }
        });

        ikeaPopUp.setRetainInstance(true);
        ikeaPopUp.showPopup(getSupportFragmentManager(), null);
        UsageTracker.i().scanFailed();
    }

    /**
     * Converts the on-screen view finder size to the 480-pixel-wide preview frame. A
     * 1080-pixel-wide screen with an 800-pixel view finder gives 800 × 480 / 1080 = 355.55,
     * truncated to 355.
     */
    private int getAdjustedSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float scale = (float) VIEW_FINDER_WIDTH / (float) displayMetrics.widthPixels;
        return (int) (getResources().getDimensionPixelSize(R.dimen.ikea_scanner_view_finder_size) * scale);
    }

    /**
     * Stops the preview before the background work starts; the start time is passed along only for
     * the timing log.
     */
    private void rotateAndSaveBytesToBitmap(final byte[] pBytes) {
        if (mPreview != null) {
            mPreview.stop();
        }

        mHandleImageTask = new HandleImageTask(pBytes, System.currentTimeMillis(), this);
        mHandleImageTask.execute();
    }

    /**
     * This method let us control GUI based on what camera mode we're using at the moment
     */
    private void setMode() {
        // The null check only logs; execution continues into updateButtons.
        if (mPositiveButton == null) {
            Timber.e("Something shady is going on");
        }
        if (isBarCodeMode()) {
            updateButtons();
        } else {
            if (PermissionUtil
                    .checkGrantedPermission(VisionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                updateButtons();
            } else {
                ActivityCompat.requestPermissions(VisionActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CAMERA);
            }
        }
    }

    private boolean isBarCodeMode() {
        return mScanMode.isBarCodeScanningMode();
    }

    /**
     * Barcode modes show the scanner grid and hide capture and gallery; IMAGE mode does the
     * reverse.
     */
    private void updateButtons() {
        mPositiveButton.setVisibility(isBarCodeMode() ? View.GONE : View.VISIBLE);
        mGalleryButton.setVisibility(isBarCodeMode() ? View.GONE : View.VISIBLE);
        mScannerGrid.setVisibility(isBarCodeMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each mode carries a request code and whether the detector pipeline runs. BARCODE and
     * SCAN_COLLECT scan live, while IMAGE captures photos. Constant names are the accepted values
     * of the "SCAN_MODE_INTENT" extra.
     */
    public enum SCAN_MODE {
        BARCODE(1234, true),
        IMAGE(2345, false),
        SCAN_COLLECT(3456, true);

        private final int mRequestCode;
        private final boolean mBarcodeScanner;

        SCAN_MODE(int pRequestCode, boolean pBarcodeScanner) {
            mRequestCode = pRequestCode;
            mBarcodeScanner = pBarcodeScanner;
        }

        public final int getRequestCode() {
            return mRequestCode;
        }

        public final boolean isBarCodeScanningMode() {
            return mBarcodeScanner;
        }
    }

    /**
     * Hides the progress bar first. A null model shows the network error, with offline wording
     * when there is no connection. An empty product list, or a first product without item data,
     * shows not-found; otherwise it records analytics and opens the details.
     */
    private final ServiceCallback<ProductModel> mCatalogSearchNewCallback = new ServiceCallback<ProductModel>() {

        @Override
        public void done(final ProductModel pProductModel, final Exception pException) {
            Timber.d("Barcode Scan result : %s", pProductModel);
            mProgressBar.setVisibility(View.GONE);
            if (pProductModel == null) {
                final boolean isConnected = ConnectivityUtil.isConnectionAvailable(VisionActivity.this);
                int titleRes = R.string.connection_issue;
                int msgRes = R.string.connection_issue_message;
                if (!isConnected) {
                    titleRes = R.string.you_are_offline;
                    msgRes = R.string.please_check_your_network_connection;
                }
                showNetworkErrorMessage(getString(R.string.ok), getString(titleRes), getString(msgRes));
            } else {
                mRetailItemCommunication = pProductModel.getProducts().isEmpty() ? null : pProductModel.getProducts().get(0).getRetailItemComm();
                if (mRetailItemCommunication == null) {
                        showProductNotFoundMessage();
                } else {
                    sendAnalyticScanCompleted();
                    handleSearchResult();
                }
            }
        }
    };

    /**
     * Does the decode, resize, rotate and save off the main thread, then hides the progress bar on
     * the main thread.
     */
    private class HandleImageTask extends AsyncTask<Void, Void, Void> {

        private final byte[] mBytes;
        private final long mStartTimer;
        private final Activity mActivity;

        HandleImageTask(final byte[] pBytes, final long pStartTimer, final Activity pActivity) {
            // Works on its own copy of the bytes, independent of the array the caller passed in.
            mBytes = pBytes.clone();
            mStartTimer = pStartTimer;
            mActivity = pActivity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The rotation is read from the raw bytes before decoding. Only 90, 180 and 270
            // trigger a rotation; any other value keeps the bitmap as decoded.
            final int rotation = ImageUtil.getOrientation(mBytes);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(mBytes, 0, mBytes.length);

            try {
                // Resizing to at most 2000 by 2000 before rotating means the rotation works on the
                // smaller bitmap.
                Bitmap resizedBitmap = ImageUtil.resize(bitmap, IMAGE_MAX_SIZE, IMAGE_MAX_SIZE);
                Timber.d("Image is rotated %d degrees", rotation);

                switch (rotation) {
                    case DEGREES_90:
                        resizedBitmap = ImageUtil.rotateImage(resizedBitmap, DEGREES_90);
                        break;
                    case DEGREES_180:
                        resizedBitmap = ImageUtil.rotateImage(resizedBitmap, DEGREES_180);
                        break;
                    case DEGREES_270:
                        resizedBitmap = ImageUtil.rotateImage(resizedBitmap, DEGREES_270);
                        break;
                    default:
                        break;
                }

                // Any IllegalArgumentException or IOException from resizing, rotating or saving is
                // logged, and the task still completes normally.
                ImageUtil.saveBitMap(mActivity, resizedBitmap, "vision_tmp.jpg");
            } catch (IllegalArgumentException | IOException pE) {
                Timber.e(pE);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            // Runs only when the task was not cancelled; it hides the progress bar, logs the
            // elapsed time and releases the task reference.
            mProgressBar.setVisibility(View.GONE);
            Timber.d("Time for rotation and save: %d", (System.currentTimeMillis() - mStartTimer));
            mHandleImageTask = null;
        }
    }
}
