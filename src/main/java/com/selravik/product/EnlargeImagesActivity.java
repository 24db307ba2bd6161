/*
 * Shows a list of product media full screen in a swipeable pager with a page indicator and a close
 * button. The media list and starting index come from the intent extras, and on recreation the
 * saved page index and zoom-scale array replace them. refreshUI builds the adapter once, handing
 * it any restored scales. The translation callback passes each reported position and scale to the
 * adapter, whose getSavedScale array onSaveInstanceState stores. onDestroy detaches the adapter's
 * callback and drops the view references.
 */
package com.selravik.product;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.product.view.ZoomableImageView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import timber.log.Timber;

public class EnlargeImagesActivity extends BaseLocaleActivity {

    /**
     * Activity request code.
     */
    public static final int REQUEST_CODE = 3498;
    /**
     * Activity intent parameters.
     */
    public static final String BUNDLE_KEY_RETAIL_MEDIA_ITEMS = "BUNDLE_KEY_RETAIL_MEDIA_ITEMS";
    public static final String BUNDLE_KEY_SELECTED_INDEX = "BUNDLE_KEY_SELECTED_INDEX";
    private static final String KEY_CURRENT_ITEM = "KEY_CURRENT_ITEM";
    private static final String KEY_SCALE_ARRAY = "KEY_SCALE_ARRAY";
    private static final String RESTORED_AFTER_ORIENTATION_CHANGE = "RESTORED_AFTER_ORIENTATION_CHANGE";
    private ArrayList<RetailMedia> mRetailMediaItems;
    private int mSelectedIndex;
    private ViewPager mPager;
    private ZoomableViewPagerAdapter mZoomableViewPagerAdapter;
    private CirclePageIndicator mImagePageIndicator;
    private float[] mScale;
    /**
     * The null check covers reports that arrive before the adapter exists or after onDestroy has
     * cleared it.
     */
    private ZoomableImageView.ImageTranslationCallback mImageTranslationCallback = new ZoomableImageView.ImageTranslationCallback() {
        @Override
        public void imageTranslated(int position, float scale) {
            Timber.i("position: %d, scale: %f", position, scale);
            if (mZoomableViewPagerAdapter != null) {
                mZoomableViewPagerAdapter.updateZoomScale(position, scale);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge_images);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mRetailMediaItems = (ArrayList<RetailMedia>) extras.getSerializable(BUNDLE_KEY_RETAIL_MEDIA_ITEMS);
            if (null == mRetailMediaItems) {
                mRetailMediaItems = new ArrayList<>();
            }
            mSelectedIndex = extras.getInt(BUNDLE_KEY_SELECTED_INDEX);
        }

        // Saved state is read after the extras, so a restored page index overrides the intent's.
        // The scale array is present only if an adapter existed when the state was saved.
        if (savedInstanceState != null) {
            mSelectedIndex = savedInstanceState.getInt(KEY_CURRENT_ITEM);
            if (savedInstanceState.containsKey(KEY_SCALE_ARRAY)) {
                mScale = savedInstanceState.getFloatArray(KEY_SCALE_ARRAY);
            }
        }
        mPager = findViewById(R.id.enlargeViewPager);
        mImagePageIndicator = findViewById(R.id.indicator);
        refreshUI();
        findViewById(R.id.cross_button).setOnClickListener(v -> finish());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.i("onSaveInstanceState");
        // Without a pager, KEY_CURRENT_ITEM is not written, and the getInt in onCreate then
        // returns 0 on restore, so the first image opens.
        if (mPager != null) {
            outState.putInt(KEY_CURRENT_ITEM, mPager.getCurrentItem());
            // The adapter is only created when there are media items to show
            if (mZoomableViewPagerAdapter != null) {
                outState.putFloatArray(KEY_SCALE_ARRAY, mZoomableViewPagerAdapter.getSavedScale());
            }
        }
        outState.putBoolean(RESTORED_AFTER_ORIENTATION_CHANGE, true);
    }

    private void refreshUI() {
        // The null check makes this a one-time setup even though both onCreate and onResume call
        // it. With an empty media list no adapter is built, the pager stays empty, and each later
        // call checks again.
        if (mZoomableViewPagerAdapter == null && !mRetailMediaItems.isEmpty()) {
            mZoomableViewPagerAdapter = new ZoomableViewPagerAdapter(mRetailMediaItems, mImageTranslationCallback);
            // Restored scales are handed to the adapter before setAdapter, so they are in place
            // before the pager requests any page.
            if (null != mScale) {
                mZoomableViewPagerAdapter.setSavedScale(mScale);
            }
            mPager.setAdapter(mZoomableViewPagerAdapter);
            mImagePageIndicator.setViewPager(mPager);
            mImagePageIndicator.setLayoutDirection(LocaleUtil.isLanguageRTLSupported() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            mImagePageIndicator.setOnClickListener(null);
            // Page changes are observed through the indicator, which is attached to the pager just
            // above. Only a page selection is tracked; scroll callbacks do nothing.
            mImagePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    UsageTracker.i().alternateProductImage();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Runs after the adapter and listener are set, so the jump to the chosen image happens
            // on a populated pager.
            mPager.setCurrentItem(mSelectedIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImagePageIndicator = null;
        mPager = null;
        // The adapter's callback is cleared before the reference is dropped.
        if (null != mZoomableViewPagerAdapter) {
            mZoomableViewPagerAdapter.clearCallBack();
        }
        mZoomableViewPagerAdapter = null;
    }

}
