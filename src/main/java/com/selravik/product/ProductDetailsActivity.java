/*
 * Hosts the product detail screen as a single tagged content fragment. On a fresh start, a
 * deep-link URI's last path segment is parsed as a ProductScheme. If that scheme is valid, the
 * activity's intent is replaced with one built from its product number and type, so
 * createContentFragment reads its extras from the new intent. After recreation, the fragment is
 * looked up by its tag instead of being rebuilt. Shopping cart and shopping list requests finish
 * the activity with a result naming the destination; recommendations replace the content on the
 * back stack; most other WelcomeScreenActions methods do nothing.
 */
package com.selravik.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.products.ProductScheme;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.product.recommendation.RecommendationProductFragment;

import java.util.List;

import timber.log.Timber;

/**
 * Product content activity
 */
public class ProductDetailsActivity extends BaseLocaleActivity implements WelcomeScreenActions {

    /**
     * Tag used to add, replace and later find the content fragment.
     */
    private static final String CONTENT_FRAGMENT = "CONTENT_FRAGMENT";

    /**
     * Set in onCreate and updateContentFragment. onAutoLogin uses its type to decide whether to
     * rebuild.
     */
    private ContentFragment mContentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the fragment instead of
        // rebuilding it from the intent.
        if (savedInstanceState == null) {
            Uri data = getIntent().getData();
            if (data != null && !TextUtils.isEmpty(data.getLastPathSegment())) {
                final String cryptedId = data.getLastPathSegment();
                final ProductScheme pd = new ProductScheme(cryptedId);
                if (pd.isValid()) {
                    Timber.d("onCreate, productScheme: %s", pd);
                    // Later getIntent calls, in createContentFragment and onAutoLogin, see this
                    // intent, with the source set to UNKNOWN.
                    setIntent(newIntent(this, pd.getProductNo(), pd.getProductType(), ApiHelper.From.UNKNOWN));
                } else {
                    // The activity continues with the original intent, so the fragment is built
                    // from whatever extras that intent carries.
                    Timber.e("Invalid product scheme :%s", pd);
                }
            }
        }
        // The layout must be set before a fragment is added into R.id.content.
        setContentView(R.layout.activity_product_content);
        if (savedInstanceState == null) {
            mContentFragment = createContentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, mContentFragment, CONTENT_FRAGMENT).commit();
        } else {
            // This is null if no fragment is registered under the tag.
            mContentFragment = (ContentFragment) getSupportFragmentManager().findFragmentByTag(CONTENT_FRAGMENT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        // Any item other than home is logged as an error and then passed to the superclass.
        Timber.e(new IllegalStateException(), "Not implemented");
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass, so a recommendation screen pushed
        // onto the back stack is not popped first.
        UsageTracker.i().setBackPressed();
        finish();
    }

    private ContentFragment createContentFragment() {

        final Intent intent = getIntent();
        // A full serialized product takes precedence. Without one, the fragment is built from the
        // id and type strings. A missing FROM extra defaults to UNKNOWN, and position 0 is always
        // passed.
        final RetailItemCommunication products = (RetailItemCommunication) intent.getSerializableExtra("PRODUCT");
        ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) intent.getSerializableExtra("FROM"), ApiHelper.From.UNKNOWN);
        if (products == null) {
            return ProductDetailsFragment.newInstance(0, intent.getStringExtra("PRODUCT_ID"), intent.getStringExtra("PRODUCT_TYPE"), from);
        }

        return ProductDetailsFragment.newInstance(0, products, from);
    }

    @Override
    protected void onAutoLogin(boolean loginInfoReset) {
        super.onAutoLogin(loginInfoReset);
        // A reset of login info closes the screen. Otherwise the fragment is rebuilt only when the
        // source is SHOPPING_LIST. The source is rewritten to UNKNOWN first, so a later auto-login
        // does not rebuild it again.
        if (loginInfoReset) {
            finish();
        } else {
            if (mContentFragment instanceof ProductDetailsFragment) {
                final Intent intent = getIntent();
                ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) intent.getSerializableExtra("FROM"), ApiHelper.From.UNKNOWN);
                switch (from) {
                    case SHOPPING_LIST:
                        intent.putExtra("FROM", ApiHelper.From.UNKNOWN);
                        setIntent(intent);
                        updateContentFragment();
                        break;
                }
            } else {
                // Any other fragment, including null, is logged and the activity finishes.
                Timber.e("onAutoLogin, unexpected fragment: %s", mContentFragment);
                finish();
            }
        }
    }

    private void updateContentFragment() {
        // mContentFragment is reassigned only if commit returns without throwing. commit throws
        // IllegalStateException after state has been saved.
        final ContentFragment fragment = createContentFragment();
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content, fragment, CONTENT_FRAGMENT);
            transaction.commit();
            mContentFragment = fragment;
        } catch (Exception e) {
            Timber.e(e, "Updating Content Fragment failed");
        }
    }

    public static Intent newIntent(Context context, String productId, String type, ApiHelper.From from) {
        // Intent construction is left entirely to ApiHelper.
        return ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(context, productId, type, from);
    }

    @Override
    public void showProfileScreen() {

    }

    @Override
    public void productSelectedAction(RetailItemCommunication retailItemCommunication, int position, boolean enable) {

    }

    @Override
    public void showShoppingCart(boolean animate) {
        Timber.d("Go to shopping cart");
        // The caller reads the "type" extra to learn which screen to open.
        final Intent intent = new Intent();
        intent.putExtra("type", "shopping_cart");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showShoppingList() {
        Timber.d("Go to shopping list");
        final Intent intent = new Intent();
        intent.putExtra("type", "shopping_list");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCampaignList() {

    }

    @Override
    public void showCampaignDetail(Campaign mCampaign) {

    }

    @Override
    public void showOfferList() {

    }

    @Override
    public void showPopularProductsList() {

    }

    @Override
    public void showNewProductsList() {

    }

    @Override
    public void showBrowseProducts() {
    }

    @Override
    public void showProductCategory(String category, boolean loadPandRC) {

    }

    @Override
    public void showProductDetail(RetailItemCommunication retailItemCommunication) {

    }

    @Override
    public void recommendedProductDisplayAction(List<RetailItemCommunication> retailItemCommList, String title, boolean isBackShown) {
        Timber.d("Navigate to recommended Product.");

        // mContentFragment is not reassigned here, so it keeps pointing to the product fragment
        // while the recommendations are shown.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content, RecommendationProductFragment.newInstance(retailItemCommList, title, isBackShown))
                .commit();
    }

    @Override
    public void scanAction() {

    }

    @Override
    public void searchProductAction(String searchKey) {

    }

    @Override
    public void visualSearch() {
    }

    @Override
    public void navigateToProduct(String productNo, String productType) {
        //ignored
    }

    @Override
    public void navigateToProductFromNotificationClick(String partNumber, String productType) {

    }

    @Override
    public void navigateToPLPFromBanner(CatalogService.CATALOG_TYPE catalogType, String homeFurnishingCode, String naviTree, Analytics.ANALYTICS_PUSH analyticsPush) {

    }
}
