/*
 * Runs the search screen: launch extras pick the first fragment, and later navigation swaps
 * fragments in the content container with a back-stack entry, so back walks through them before
 * the activity closes. Requests for the shopping list or cart are not handled here. They are
 * returned to the caller as a RESULT_OK intent with a "type" extra, and the activity finishes. A
 * second instance started for visual search under request code 1001 sends the same result, and
 * onActivityResult passes it up. The scanner flow checks camera permission, the barcode config
 * flag and a back camera before starting the vision activity, and onPermissionGranted resumes the
 * flow after a grant.
 */
package com.selravik.kompis;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.analytics.AppAnalytics;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.SearchAnalytics;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.kompis.browse.BrowseProductListFragment;
import com.selravik.kompis.browse.BrowseScreenListener;
import com.selravik.kompis.search.SearchNavigation;
import com.selravik.kompis.search.SuggestSearchFragment;
import com.selravik.kompis.visualsearch.fragment.SelectPhotoOptionFragment;
import com.selravik.kompis.visualsearch.fragment.VisualSearchProductListFragment;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.recommendation.RecommendationProductFragment;
import com.selravik.vision.scan.VisionActivity;

import java.util.List;

import timber.log.Timber;

public class SearchActivity extends IkeaBaseActivity implements SearchNavigation,
        WelcomeScreenActions,
        BrowseScreenListener {

    /**
     * Holds the content and right-side containers. It is locked closed in onCreate, so the user
     * cannot swipe it open and only openRightDrawer opens it.
     */
    private DrawerLayout drawerLayout;
    /**
     * When true, openScannerActivity picks SCAN_COLLECT instead of BARCODE.
     */
    private boolean mScanAndShopEnabled = false;
    /**
     * Name of the SCAN_MODE last passed to startVisionActivity. onPermissionGranted reuses it when
     * the IMAGE request code is granted.
     */
    private String mRequestedScanMode;
    /**
     * Launch source read from the "enum_for_analytics" extra, defaulting to NONE. It is passed to
     * the first BrowseFragment and decides which source navigateToProduct passes to
     * ProductDetailsFragment.
     */
    private Analytics.ANALYTICS_PUSH clickFrom = Analytics.ANALYTICS_PUSH.NONE;
    public Bitmap scanImage = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        drawerLayout = findViewById(R.id.drawer_layout);
        // LOCKED_CLOSED blocks user gestures only; openDrawer calls from code still open the
        // drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        final String searchedTerm = getIntent().getStringExtra("searchText");
        final String headingText = getIntent().getStringExtra("headingText");
        final boolean visualSearchClicked = getIntent().getBooleanExtra("visualSearchClicked", false);
        // Null when the extra is absent; it is passed on to BrowseFragment unchanged.
        final CatalogService.CATALOG_TYPE plpType = (CatalogService.CATALOG_TYPE) getIntent().getSerializableExtra("PLP_type");
        if (getIntent() != null && getIntent().hasExtra("enum_for_analytics")) {
            clickFrom = (Analytics.ANALYTICS_PUSH) getIntent().getSerializableExtra("enum_for_analytics");
        }

        // First screen: with no term and visualSearchClicked set (as openVisualSearchActivity
        // launches it), the photo option picker; with no term otherwise, suggestions; with a term,
        // results. None of these adds a back-stack entry, so back from the first screen finishes
        // the activity.
        if (TextUtils.isEmpty(searchedTerm)) {
            if (visualSearchClicked) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, new SelectPhotoOptionFragment(), null)
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, new SuggestSearchFragment(), null)
                        .commit();
            }
        } else {
            // The searched term goes in both as the query and as the last argument.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, BrowseFragment.newInstance(
                            true, false, false,
                            searchedTerm, headingText, plpType, clickFrom, searchedTerm), null)
                    .commit();
        }
    }

    public boolean isRightDrawerOpen() {
        // END is the right edge in left-to-right layouts and the left edge in right-to-left ones.
        return drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    public void openRightDrawer() {
        drawerLayout.openDrawer(GravityCompat.END);
    }

    public void closeRightDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routing the toolbar up button through onBackPressed gives it the same drawer,
                // back-stack and finish handling as the system back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so every exit, including those that return a result, fades out
        // instead of using the default transition.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * Shows the search results for the searched term.
     */
    @Override
    public void search(final String searchTerm) {
        Timber.d("Navigate real search");
        // The back-stack entry lets back return to the previous screen, such as the suggestion
        // list. Unlike onCreate, this passes SIK_SEARCH, source NONE and null as the last
        // argument.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, BrowseFragment.newInstance(
                        true, false, false,
                        searchTerm, null, CatalogService.CATALOG_TYPE.SIK_SEARCH, Analytics.ANALYTICS_PUSH.NONE, null), null)
                .commit();
    }

    /**
     * Shows the product details; ids starting with "s" are SPR items, others ART items.
     */
    @Override
    public void navigateToProduct(String productId, final String productType) {
        Timber.d("Navigate to product.");

        String itemType;
        itemType = "";
        // Item type comes only from the id prefix. For example, "s123" becomes id "123" with type
        // "SPR", and "40012345" keeps its id with type "ART". A null or empty id is kept as it is,
        // with an empty type.
        if (!TextUtils.isEmpty(productId)) {
            if (productId.startsWith("s")) {
                productId = productId.substring(1);
                itemType = "SPR";
            } else {
                itemType = "ART";
            }
        }
        // A screen launched from a notification passes NOTIFICATION_CLICK as the detail source;
        // every other launch passes SEARCH.
        if (clickFrom == Analytics.ANALYTICS_PUSH.NOTIFICATION_CLICK) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.content,
                            ProductDetailsFragment
                                    .newInstance(0, productId, itemType, ApiHelper.From.NOTIFICATION_CLICK), null)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.content,
                            ProductDetailsFragment
                                    .newInstance(0, productId, itemType, ApiHelper.From.SEARCH), null)
                    .commit();
        }
    }

    /**
     * Shows the product list of the selected category.
     */
    @Override
    public void navigateToCategory(final String categoryId, final String categoryName,
                                   final boolean isSeasonal) {
        Timber.d("Navigate to category.");
        // Category lists use false as the first flag, CATALOG_PLP as the type and the category id
        // as the last argument.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, BrowseFragment.newInstance(
                        false, false, false,
                        categoryId, categoryName, CatalogService.CATALOG_TYPE.CATALOG_PLP, Analytics.ANALYTICS_PUSH.NONE, categoryId), null)
                .commit();
    }

    @Override
    public void navigateToProductFromNotificationClick(String productId,
                                                       final String productType) {

    }

    @Override
    public void searchProductAction(final String searchText) {

    }

    @Override
    public void scanAction() {

    }

    @Override
    public void navigateToPLPFromBanner(CatalogService.CATALOG_TYPE plp_type, String inputString, String headingText, Analytics.ANALYTICS_PUSH actionCLick) {

    }

    @Override
    public void navigateToStore(final String storeId) {
        Timber.d("Navigate to store picker.");
        // The store picker opens as a separate activity, so this one stays underneath it.
        startActivity(
                ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                        this.getApplicationContext(),
                        storeId));
    }

    @Override
    public void visualSearch() {
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, VisualSearchProductListFragment.Companion.newInstance(), null)
                .commit();
    }

    @Override
    public void productSelectedAction(final RetailItemCommunication itemCommunication, final int listSize,
                                      final boolean isRelatedProducts) {
        // A null item is ignored. Otherwise the call goes through navigateToProduct, so the
        // id-prefix and source rules apply here too.
        if (itemCommunication == null) {
            return;
        }
        navigateToProduct(itemCommunication.getItemNo(), itemCommunication.getItemType());
    }

    @Override
    public void recommendedProductDisplayAction(List<RetailItemCommunication> productList, String recommendationType, boolean isFrom) {
        Timber.d("Navigate to recommended Product.");
        // Any exception while building or committing the transaction is logged at debug level, and
        // the current screen stays as it is.
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.content, RecommendationProductFragment.newInstance(productList, recommendationType, isFrom))
                    .commit();
        } catch (Exception npe) {
            Timber.d(npe);
        }
    }

    @Override
    public void showCampaignList() {

    }

    @Override
    public void showCampaignDetail(final Campaign campaign) {

    }


    /**
     * Shows the details of the selected product.
     *
     * @param itemCommunication The item which is selected.
     */
    @Override
    public void showProductDetail(final RetailItemCommunication itemCommunication) {
        try {
            // Builds details from the item object rather than an id, with source UNKNOWN.
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.content,
                            ProductDetailsFragment
                                    .newInstance(0, itemCommunication,
                                            ApiHelper.From.UNKNOWN), null)
                    .commit();
        } catch (Exception npe) {
            Timber.d(npe);
        }

    }

    @Override
    public void showShoppingList() {
        Timber.d("Go to shopping list");
        // Result contract read by the caller, and by onActivityResult in a parent instance of this
        // activity: "type" set to "shopping_list".
        Intent intent = new Intent();
        intent.putExtra("type", "shopping_list");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showShoppingCart(boolean isSelectScanTab) {
        Timber.d("Go to shopping cart");
        Intent intent = new Intent();
        intent.putExtra("type", "shopping_cart");
        // onActivityResult reads this same "iS_SCAN_SELECT" key when passing a cart result up.
        intent.putExtra("iS_SCAN_SELECT", isSelectScanTab);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void showBrowseProducts() {

    }

    @Override
    public void showProductCategory(final String categoryId, final boolean isSeasonalCategory) {

    }

    @Override
    public void showProfileScreen() {

    }

    @Override
    public void showNewProductsList() {

    }

    @Override
    public void showPopularProductsList() {

    }

    @Override
    public void showOfferList() {

    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first, then a back-stack entry is popped, and only
        // an empty back stack finishes the activity.
        if (isRightDrawerOpen()) {
            closeRightDrawer();
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    public void openVisualSearchActivity(final View view) {
        // Starts a new instance of this activity, whose onCreate shows the photo picker. Request
        // code 1001 lets onActivityResult pass its cart or list result up.
        SearchAnalytics.trackVisualSearch("search", "visual_search_opened");
        startActivityForResult(new Intent(
                getApplicationContext(), SearchActivity.class)
                .putExtra("visualSearchClicked", true), 1001);
    }

    /**
     * The view argument is never read, so onPermissionGranted can call this with null.
     */
    public void openScannerActivity(final View view) {
        AppAnalytics.scannerButtonClicked();
        final VisionActivity.SCAN_MODE mMode;
        if (mScanAndShopEnabled) {
            mMode = VisionActivity.SCAN_MODE.SCAN_COLLECT;
        } else {
            mMode = VisionActivity.SCAN_MODE.BARCODE;
        }
        // Without camera permission, a dialog opens with the request code of the chosen mode,
        // which is the code onPermissionGranted compares against.
        if (!PermissionUtil.checkGrantedPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtil.showIkeaScanPermissionDialog(this, mMode.getRequestCode());
        } else {
            final boolean barCodeEnabled = AppConfigManager.getInstance().isBarCodeEnabled();
            final boolean hasBackCamera = UiUtil2.hasBackCamera(this);

            // Both a back camera and the barcode config flag are required. Otherwise both values
            // are logged and an error popup is shown.
            if (hasBackCamera && barCodeEnabled) {
                startVisionActivity(mMode);
            } else {
                Timber.d("hasBackCamera: %b, isBarCodeEnabled: %b", hasBackCamera, barCodeEnabled);
                showCameraErrorPopUp(getString(R.string.scan_hardware_error));
            }

        }
    }

    private void startVisionActivity(final VisionActivity.SCAN_MODE mode) {
        // Stored before the permission check, so an IMAGE grant handled later in
        // onPermissionGranted can reuse this mode.
        mRequestedScanMode = mode.name();
        // Checked again here, so this method stays guarded even when called without
        // openScannerActivity's check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            final Intent visionIntent = ApiHelper.VisionApi.getVisionStartIntent(this, mRequestedScanMode);
            startActivityForResult(visionIntent, ApiHelper.VisionApi.SCAN_RESULT);
        } else {
            PermissionUtil.showIkeaScanPermissionDialog(this, mode.getRequestCode());
        }
    }

    private void showCameraErrorPopUp(final String msg) {
        // A single-button popup labelled OK that shows the given message.
        new CustomPopUp.CustomPopUpBuilder(this,
                getString(R.string.ok), msg)
                .build().show();
    }

    @Override
    protected void onPermissionGranted(final String permission, final int requestCode) {
        // Grants for any permission other than the camera are ignored.
        if (!permission.equals(Manifest.permission.CAMERA)) {
            return;
        }
        if (VisionActivity.SCAN_MODE.BARCODE.getRequestCode() == requestCode) {
            // A barcode grant runs the whole entry flow again, so the config flag and back camera
            // are checked again before scanning.
            openScannerActivity(null);
        } else if (VisionActivity.SCAN_MODE.IMAGE.getRequestCode() == requestCode) {
            startActivityForResult(ApiHelper.VisionApi.getVisionStartIntent(this, mRequestedScanMode),
                    ApiHelper.VisionApi.SCAN_RESULT);
        } else {
            Timber.e("Not implemented yet");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handles a RESULT_OK result with data from the visual-search instance started with
        // 1001.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {

            final String type = data.getStringExtra("type");

            // A cart or list result is passed to this activity's caller, and this activity
            // finishes too, so both instances close. Any other type leaves this activity open.
            if (type.equalsIgnoreCase("shopping_cart")) {
                Intent intent = new Intent();
                intent.putExtra("type", "shopping_cart");
                intent.putExtra("iS_SCAN_SELECT", data.getBooleanExtra("iS_SCAN_SELECT", false));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (type.equalsIgnoreCase("shopping_list")) {
                Intent intent = new Intent();
                intent.putExtra("type", "shopping_list");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    public void setRightFragmentInContainer(Fragment fragment) {
        // commitAllowingStateLoss does not throw after the state has been saved, but this change
        // can then be lost when the state is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.right_nav_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSubCategorySelected(CatalogElementList element, boolean isSeasonal, boolean isFromHomeScreen) {
        // Opens the product list for the chosen element with a back-stack entry, passing false and
        // an empty string as the last two arguments.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content,
                        BrowseProductListFragment.newInstance(element, isSeasonal, false, ""), null)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        // Super runs the normal dispatch. After that, the result is forwarded by hand only when
        // the content container holds SelectPhotoOptionFragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof SelectPhotoOptionFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
