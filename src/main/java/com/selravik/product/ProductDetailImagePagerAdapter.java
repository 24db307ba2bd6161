/*
 * Builds the page list for a product detail image gallery and creates one image page per media
 * item. The constructor and updateItemList filter the incoming media first. Supported images are
 * grouped by size key, and one group is picked by a preference order. That group is sorted by sort
 * number, reversed in right-to-left languages, and the first video in the input is inserted near
 * its start or end. instantiateItem builds a DispatchDrawImageView per page, puts a play overlay
 * on videos, loads the image URL asynchronously and forwards clicks to the callback. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged rebuilds every page.
 */
package com.selravik.product;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailItemMedia;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.ui.DispatchDrawImageView;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ProductDetailImagePagerAdapter extends BasePagerAdapter {

    /**
     * Index the video takes among the images in left-to-right layouts, used only when there are at
     * least two images.
     */
    private static final int VIDEO_AT_INDEX = 1;
    private final List<RetailMedia> mRetailItemMedia = new ArrayList<>();
    /**
     * Entries with an empty sort number come first, in both directions. Other entries compare as
     * strings, so "10" sorts before "9"; in right-to-left languages that comparison is reversed.
     */
    private final Comparator<RetailMedia> mImageSortComparator =
            (RetailMedia lhs, RetailMedia rhs) -> {

                if (TextUtils.isEmpty(lhs.getSortNo())) {
                    return TextUtils.isEmpty(rhs.getSortNo()) ? 0 : -1;
                }

                if (TextUtils.isEmpty(rhs.getSortNo())) {
                    return 1;
                }

                if (LocaleUtil.isLanguageRTLSupported()) {
                    return rhs.getSortNo().compareTo(lhs.getSortNo());
                } else {
                    return lhs.getSortNo().compareTo(rhs.getSortNo());
                }
            };
    private ProductDetailImageCallBack mCallback;
    private View mCurrentView;

    ProductDetailImagePagerAdapter(List<RetailMedia> itemMedia, ProductDetailImageCallBack callback) {
        // Runs before the callback is assigned, so notifyDataSetChanged fires while mCallback is
        // still null.
        updateItemList(itemMedia);
        mCallback = callback;
    }

    /**
     * Returns null when no supported image has a non-empty size, even if the input holds a video.
     * The list returned is the one held in the grouping map, sorted and extended in place.
     */
    private List<RetailMedia> getFilterRetailItemMediaList(List<RetailMedia> inputArray) {
        final Map<String, List<RetailMedia>> imageArray = getGroupedImageMap(inputArray);
        Integer size = imageArray.size();
        Timber.d("RetailItemImageList, size: %d", size);

        if (imageArray.isEmpty()) {
            return null;
        }

        // Size preference is S4, then S5, then S3. Failing those, the group is whichever the
        // HashMap iterator yields first, which does not follow input order.
        List<RetailMedia> filteredArray;
        // get filtered image size
        if (imageArray.containsKey(RetailMedia.Size.S4.toString())) {
            filteredArray = imageArray.get(RetailMedia.Size.S4.toString());
        } else if (imageArray.containsKey(RetailMedia.Size.S5.toString())) {
            filteredArray = imageArray.get(RetailMedia.Size.S5.toString());
        } else if (imageArray.containsKey(RetailMedia.Size.S3.toString())) {
            filteredArray = imageArray.get(RetailMedia.Size.S3.toString());
        } else {
            filteredArray = imageArray.entrySet().iterator().next().getValue();
        }

        // Sorting happens before the video is inserted, so the video keeps the index chosen below.
        Collections.sort(filteredArray, mImageSortComparator);

        // Insert video into filtered array
        RetailMedia conditionalVideo = getConditionalVideo(inputArray);

        // if no video / early return
        if (conditionalVideo == null) {
            return filteredArray;
        }

        //Video is available here. Insert it
        int filterSize = filteredArray.size();
        // With 4 images, left-to-right puts the video at index 1: img0, video, img1, img2, img3.
        // Right-to-left uses index 3, giving img0, img1, img2, video, img3, which is second from
        // the end. A group always holds at least one image, so the else branch covers the
        // single-image case by appending.
        if (filterSize > 1) {
            int at = VIDEO_AT_INDEX;
            if (LocaleUtil.isLanguageRTLSupported()) {
                at = filterSize - 1;
            }
            filteredArray.add(at, conditionalVideo);
        } else {
            filteredArray.add(conditionalVideo);
        }
        return filteredArray;
    }

    /**
     * Keeps only entries that are supported RetailItemImage instances with a non-empty size
     * string, so videos never enter the map. Keys are the raw size strings.
     */
    private Map<String, List<RetailMedia>> getGroupedImageMap(List<RetailMedia> inputArray) {
        Map<String, List<RetailMedia>> imageArray = new HashMap<>();

        for (RetailMedia entry : inputArray) {
            if (entry.isSupported()) {
                if (entry instanceof RetailItemImage) {
                    RetailItemImage image = (RetailItemImage) entry;
                    if (!TextUtils.isEmpty(image.getImageSize())) {
                        // is there dic key for that size
                        if (imageArray.get(image.getImageSize()) != null) {
                            imageArray.get(image.getImageSize()).add(image);
                        } else {//create new one
                            List<RetailMedia> imageList = new ArrayList<>();
                            imageList.add(image);
                            imageArray.put(image.getImageSize(), imageList);
                        }
                    }
                }
            }
        }

        return imageArray;
    }

    /**
     * Returns the first video in input order, so at most one video is shown. isSupported is not
     * checked here.
     */
    private RetailMedia getConditionalVideo(List<RetailMedia> media) {
        if (media != null && !media.isEmpty()) {
            for (RetailMedia item : media) {
                if (item instanceof RetailItemMedia &&
                        ((RetailItemMedia) item).isVideo()) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return mRetailItemMedia.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to drop and recreate every page after each data change, so the filtered
        // list is always shown fresh.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        final Context context = collection.getContext();
        final DispatchDrawImageView view = new DispatchDrawImageView(context);

        if (isItemVideo(position)) {
            view.setOptionalDrawable(R.drawable.play_button);
        }

        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(imageParams);
        // The click handler captures the position at creation time. This holds because pages are
        // rebuilt on every data change.
        view.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.mediaSelected(mRetailItemMedia, position, view);
        });
        collection.addView(view, 0, imageParams);

        //get image size accordingly
        if (UiUtil2.isTablet(context)) {
            // Tablets load the image at full size. Phones resize it to the view_pager_image_size
            // dimension, truncated to an int.
            ImageLoader.loadImageAsync(context, view, getImageURI(position));
        } else {
            final Resources res = context.getResources();
            final int maxSize = (int) res.getDimension(R.dimen.view_pager_image_size);
            ImageLoader.loadImageAsyncWithResize(context, view, getImageURI(position), maxSize);

        }

        return view;
    }

    public boolean isItemVideo(int position) {
        // Positions at or beyond the count return false instead of throwing.
        if (position < mRetailItemMedia.size()) {
            final RetailMedia mediaItem = mRetailItemMedia.get(position);
            return mediaItem instanceof RetailItemMedia &&
                    ((RetailItemMedia) mediaItem).isVideo();
        }

        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object content) {
        container.removeView((View) content);
    }

    @Override
    public String getImageURI(int position) {
        return mRetailItemMedia.get(position).getImageUrl();
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved for the pager to restore.
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page the pager reports as primary. getCurrentView returns null until the
        // pager calls this.
        mCurrentView = (View) object;
    }

    @Override
    public void clearCallBack() {
        // After this, taps on existing pages do nothing, because the click handler checks for
        // null.
        mCallback = null;
    }

    View getCurrentView() {
        return mCurrentView;
    }

    public void updateItemList(List<RetailMedia> itemList) {
        // The filter runs before the list is cleared. safeValue is given the unfiltered input as
        // its alternative for when the filter returns null.
        final List<RetailMedia> items = getFilterRetailItemMediaList(itemList);
        mRetailItemMedia.clear();
        mRetailItemMedia.addAll(JavaUtil.safeValue(items, itemList));
        notifyDataSetChanged();
    }

    /**
     * Receives the whole displayed list, the tapped index and the tapped page view.
     */
    public interface ProductDetailImageCallBack {
        void mediaSelected(List<RetailMedia> mediaList, int position, View from);
    }
}
