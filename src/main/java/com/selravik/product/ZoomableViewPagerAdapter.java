/*
 * Supplies zoomable image pages for a pager from a list of retail media, building one
 * ZoomableImageView per position and removing it when the page is destroyed. Each page loads its
 * image URL asynchronously, or shows a placeholder when the URL is empty, and video items get a
 * play overlay plus a tap that opens fullscreen playback. Zoom levels live in mSavedScale, indexed
 * by position; the owner writes them through updateZoomScale and can save and restore the whole
 * array. instantiateItem replays any saved scale above 1 and uses mPrevPosition to pass the swipe
 * direction to the view.
 */
package com.selravik.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selravik.kompis.base.products.model.RetailItemMedia;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.ui.FullscreenPlaybackActivity;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.product.view.ZoomableImageView;

import java.util.ArrayList;

public class ZoomableViewPagerAdapter extends BasePagerAdapter {

    private static final String VIEW_TAG = "VIEW_TAG";

    private final ArrayList<RetailMedia> mRetailMediaItems;
    private float[] mSavedScale;
    private int mPrevPosition;
    private ZoomableImageView.ImageTranslationCallback mImageTranslationCallback;

    ZoomableViewPagerAdapter(ArrayList<RetailMedia> retailMediaList, ZoomableImageView.ImageTranslationCallback imageTranslationCallback) {
        mRetailMediaItems = retailMediaList;
        // One scale slot per media item, all starting at 0, so a page counts as zoomed only after
        // updateZoomScale stores a value above 1.
        mSavedScale = new float[retailMediaList.size()];
        // -1 means no page has been built yet, which makes the first zoom restore pass direction
        // 0.
        mPrevPosition = -1;
        mImageTranslationCallback = imageTranslationCallback;
    }

    @Override
    public int getCount() {
        return mRetailMediaItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Context context = container.getContext();
        ZoomableImageView view = new ZoomableImageView(context);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // The tag is the prefix plus the position, for example "VIEW_TAG3" for position 3, so a
        // page view can be found later by its position.
        view.setTag(VIEW_TAG + position);
        RetailMedia media = mRetailMediaItems.get(position);
        String imageUrl = media.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageAsync(context, view, imageUrl);
        } else {
            view.setImageDrawable(context.getDrawable(R.drawable.no_image_med));
        }
        // Only RetailItemMedia can be a video; any other RetailMedia falls through to the plain
        // image setup below.
        if (media instanceof RetailItemMedia && ((RetailItemMedia) media).isVideo()) {
            view.init(position, R.drawable.play_button,mImageTranslationCallback);
            view.setOnClickListener(v -> {
                String mediaUrl = ((RetailItemMedia) media).getMediaUrl();
                context.startActivity(FullscreenPlaybackActivity.getStartIntent(context,
                        new FullscreenPlaybackActivity.Builder(mediaUrl).setShouldAutoPlay(true).setFitToWidth(true)));
            });
        } else {
            view.init(position,mImageTranslationCallback);
        }
        // Restore a saved zoom, telling the view whether it was reached by swiping forward or back
        if (mSavedScale[position] > 1.0f) {
            // Direction code: 0 when no page was built before, 1 when the previous page had a
            // lower index (for example 2 then 3), and 2 otherwise (for example 4 then 3).
            view.redrawZoom(mSavedScale[position],
                    mPrevPosition < 0 ? 0 : mPrevPosition < position ? 1 : 2);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Recorded after the restore above so that the next page compares its position with this
        // one.
        mPrevPosition = position;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    void updateZoomScale(int position, float newScale) {
        // position must be below the item count given at construction, or the array access throws.
        mSavedScale[position] = newScale;
    }

    float[] getSavedScale() {
        return mSavedScale;
    }

    /**
     * Replaces the array wholesale; a shorter array than the item list makes instantiateItem throw
     * for the positions past its end.
     */
    void setSavedScale(float[] savedScale) {
        mSavedScale = savedScale;
    }

    @Override
    public String getImageURI(int position) {
        return mRetailMediaItems.get(position).getImageUrl();
    }

    @Override
    public void clearCallBack() {
        // Later pages built after this call receive a null callback through init.
        mImageTranslationCallback = null;
    }
}
