package com.selravik.kompis.base.databindings;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.selravik.kompis.base.util.ImageLoader;

/**
 * Binding adapters that put an image into an ImageView.
 */
public final class ImageViewBindings {

    private ImageViewBindings() {
    }

    /**
     * Shows the drawable; 0 clears the image.
     */
    @BindingAdapter("imageResource")
    public static void setImageResource(final ImageView view, @DrawableRes final int imageRes) {
        if (imageRes == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(imageRes);
        }
    }

    /**
     * Loads the image at the URL into the view.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(final ImageView view, final String url) {
        ImageLoader.loadImageAsync(view.getContext(), view, url);
    }
}
