package com.selravik.kompis.instocksubscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import timber.log.Timber;

/**
 * Class notifies the user that they've not visited the store for a certain period of time (currently
 * 45 days) and hence their subscription for all the watched items in that store has expired.
 */
public class InStockSubscriptionExpiredActivity extends BaseLocaleActivity {
    /**
     * The extras are written in getInStockExpiredIntent and read in onCreate only through these
     * constants. A key string just has to match itself, and changing one side alone makes
     * getStringExtra return null.
     */
    private static final String PRODUCT_NAME = "PRODUCT_ID";
    private static final String PRODUCT_TYPE = "PRODUCT_TYPE";
    private static final String PRODUCT_DESCRIPTION = "PRODUCT_DESCRIPTION";
    private static final String PRODUCT_IMAGE_URI = "PRODUCT_IMAGE_URI";

    /**
     * Builds the launch intent from a stored subscription. The entity must not be null. Its text
     * fields may be null, and onCreate copes with missing extras.
     */
    public static Intent getInStockExpiredIntent(final Context context,
                                                 final InStockSubscriptionEntity entity) {
        final Intent intent = new Intent(context, InStockSubscriptionExpiredActivity.class);
        intent.putExtra(PRODUCT_NAME, entity.getProductName());
        intent.putExtra(PRODUCT_TYPE, entity.getProductType());
        intent.putExtra(PRODUCT_DESCRIPTION, entity.getProductDesc());
        intent.putExtra(PRODUCT_IMAGE_URI, entity.getProductImageUri());

        return intent;
    }

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.in_stock_subscription_expired);

        final Intent intent = getIntent();
        final String itemName = intent.getStringExtra(PRODUCT_NAME);
        final String itemDescription = intent.getStringExtra(PRODUCT_DESCRIPTION);
        final String imageUri = intent.getStringExtra(PRODUCT_IMAGE_URI);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to become the support action bar before getSupportActionBar is called.
        // Otherwise that returns null and the title and Up button are skipped.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Set the toolbar title to product name
            actionBar.setTitle(itemName);
        }

        final TextView titleView = findViewById(R.id.in_stock_expired_title);
        titleView.setText(itemName);

        final TextView descTextView = findViewById(R.id.in_stock_expired_product_description);
        descTextView.setText(itemDescription);

        final TextView expiredMessage = findViewById(R.id.in_stock_expired_message);
        // The expiry period in days fills the format argument of in_stock_expire_content and is the
        // day count the user sees, the period given in the class comment.
        final String content = getString(R.string.in_stock_expire_content,
                InStockNotificationUtil.IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS);

        expiredMessage.setText(content);

        Timber.d("Load image: %s", imageUri);
        // getStringExtra gives null when the subscription had no image, so loading is skipped for
        // a null or empty URI.
        if (!TextUtils.isEmpty(imageUri)) {
            ImageLoader.loadImageAsync(
                    this,
                    findViewById(R.id.in_stock_expired_image_view),
                    imageUri);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        // Up opens the welcome screen rather than going back. finish removes this screen so Back
        // does not return to it.
        if (itemId == android.R.id.home) {
            // Open the welcome screen and close this activity
            final Intent intent = ApiHelper.WelcomeActivityApi.getWelcomeActivityIntent(this);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
