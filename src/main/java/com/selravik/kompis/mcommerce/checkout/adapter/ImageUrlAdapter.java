/*
 * Adapts a list of image URL strings for an AdapterView, one ImageView per entry. getView reuses
 * the recycled view only when it is already an ImageView, and otherwise creates a new one. It then
 * enables adjust-bounds and hands the URL to ImageViewBindings.setImageUrl. The list is kept by
 * reference, not copied, so changing it later needs notifyDataSetChanged.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selravik.kompis.base.databindings.ImageViewBindings;

import java.util.List;

/**
 * Grid adapter showing one image per URL, such as the logos of a reassurance option.
 */
public class ImageUrlAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mImageUrls;

    public ImageUrlAdapter(final Context context, final List<String> imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public String getItem(final int position) {
        return mImageUrls.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The instanceof test also turns away a null convertView, so the first call for each slot
        // builds a fresh ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setAdjustViewBounds(true);
        ImageViewBindings.setImageUrl(imageView, getItem(position));
        return imageView;
    }
}
