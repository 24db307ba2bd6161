/*
 * Screen that hosts `LocalProductDetailsFragment` for a `LocalRangeItemsHolder` passed in the
 * "LOCAL_COMBINATION" extra. An optional "FROM" extra is only logged. The activity implements
 * `WelcomeScreenActions` with methods that do nothing. The fragment reports the user's choice by
 * setting `RESULT_OK` with a "SERIALIZED_KEY" extra on this activity and finishing it.
 */
package com.selravik.storeapp.scanandshop;

import android.os.Bundle;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.util.List;

import timber.log.Timber;

public class LocalProductDetailsActivity extends BaseLocaleActivity implements WelcomeScreenActions {

  @Override
  protected void onCreate(final Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    setContentView(R.layout.local_products_activity);
    // The cast assumes whatever is stored under "LOCAL_COMBINATION" is a `LocalRangeItemsHolder`;
    // an absent extra reads as null.
    LocalRangeItemsHolder localRangeItemsHolder = (LocalRangeItemsHolder)
        getIntent().getSerializableExtra("LOCAL_COMBINATION");
    // The return matters: the fragment dereferences the holder while building its view, so it must
    // never be created with null.
    if (localRangeItemsHolder == null) {
      Timber.e(new IllegalStateException("No LocalRangeItemsHolder object"));
      finish();
      return;
    }
    // An absent "FROM" extra falls back to `UNKNOWN`, so `from.name()` below has a value to log.
    ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) getIntent()
        .getSerializableExtra("FROM"), ApiHelper.From.UNKNOWN);
    Timber.d("LocalRangeItemsHolder %s , came from %s", localRangeItemsHolder.getType(), from.name());
    // There is no `savedInstanceState` check, so each `onCreate`, including after recreation,
    // commits a fresh fragment in place of whatever occupies `android.R.id.content`. The commit is
    // asynchronous, so the fragment's view is built after this method returns.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, LocalProductDetailsFragment.newInstance(localRangeItemsHolder))
        .commit();
  }

  /**
   * The list of LocalProductDetailsFragment wants a welcome screen host; none of its actions leads
   * anywhere from this screen.
   */
  @Override
  public void navigateToPLPFromBanner(CatalogService.CATALOG_TYPE type, String category, String url, Analytics.ANALYTICS_PUSH push) {
  }

  @Override
  public void navigateToProduct(String productId, String campaignId) {
  }

  @Override
  public void navigateToProductFromNotificationClick(String productId, String campaignId) {
  }

  @Override
  public void showProductCategory(String categoryCode, boolean isMainCategory) {
  }

  @Override
  public void scanAction() {
  }

  @Override
  public void showShoppingCart(boolean fromNav) {
  }

  @Override
  public void showBrowseProducts() {
  }

  @Override
  public void showNewProductsList() {
  }

  @Override
  public void showProfileScreen() {
  }

  @Override
  public void showPopularProductsList() {
  }

  @Override
  public void showCampaignList() {
  }

  @Override
  public void showOfferList() {
  }

  @Override
  public void searchProductAction(String searchToken) {
  }

  @Override
  public void visualSearch() {
  }

  @Override
  public void productSelectedAction(RetailItemCommunication item, int position, boolean is_myschedule) {
  }

  @Override
  public void recommendedProductDisplayAction(List<RetailItemCommunication> items, String analytics, boolean is_myschedule) {
  }

  @Override
  public void showShoppingList() {
  }

  @Override
  public void showCampaignDetail(Campaign campaign) {
  }

  @Override
  public void showProductDetail(RetailItemCommunication retailItemCommunication) {
  }
}
