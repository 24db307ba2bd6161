package com.selravik.storeapp.scanandshop;

import android.os.Bundle;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import timber.log.Timber;

/**
 * Reads a LocalRangeItemsHolder from the "LOCAL_COMBINATION" extra and shows it in
 * LocalProductDetailsFragment, which fills android.R.id.content.
 */
public class LocalProductDetailsActivity extends BaseLocaleActivity {

  @Override
  protected void onCreate(final Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    setContentView(R.layout.local_products_activity);
    LocalRangeItemsHolder mLocalRangeItemsHolder = (LocalRangeItemsHolder)
        getIntent().getSerializableExtra("LOCAL_COMBINATION");
    // Without the holder there is nothing to show, so the activity logs and finishes before any
    // fragment is added.
    if (mLocalRangeItemsHolder == null) {
      Timber.e(new IllegalStateException("No LocalRangeItemsHolder object"));
      finish();
      return;
    }
    // An absent "FROM" extra becomes UNKNOWN. The value is used only for the debug log.
    ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) getIntent()
        .getSerializableExtra("FROM"), ApiHelper.From.UNKNOWN);
    Timber.d("LocalRangeItemsHolder %s , came from %s", mLocalRangeItemsHolder.getType(), from.name());
    getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, LocalProductDetailsFragment.newInstance(mLocalRangeItemsHolder))
        .commit();
  }

}
