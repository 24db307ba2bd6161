/*
 * Loads remote and drawable images into views, targets or bitmaps through Glide. Most string-URI
 * paths first percent-encode spaces and ampersands in the last path segment (formatUri), then
 * prefix relative paths with LibConst.BASE_SECURE_URI (normalizeImageURI). The public loaders
 * differ only in the RequestOptions passed to the shared loadImageUriToImageView.
 * preLoadImageBanner and loadImage pass their URL to Glide as given.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.selravik.kompis.base.R;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class ImageLoader {

    private ImageLoader() {
        // Empty private constructor to prevent initialization
    }

    /**
     * Only the file-name part is encoded, so "img/a b&c.jpg" becomes "img/a%20b%26c.jpg". Null or
     * empty input is returned unchanged.
     */
    private static String formatUri(String uri) {
        try {
            if (uri != null && !uri.isEmpty()) {
                String imageName = uri.substring(uri.lastIndexOf('/') + 1);
                imageName = imageName.replaceAll(" ", "%20");
                imageName = imageName.replaceAll("&", "%26");

                uri = uri.substring(0, uri.lastIndexOf('/') + 1) + imageName;
            }
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "formatUri: %s", uri);
        }

        return uri;
    }

    private static String normalizeImageURI(String uri) {
        // Only http and https URIs pass through unchanged; anything else, for example
        // "/images/x.jpg", is appended to the base URI.
        if (uri != null && uri.matches("^(http|https)://.*$")) {
            return uri;
        } else {
            return LibConst.BASE_SECURE_URI + uri;
        }
    }

    public static void loadImageNoPlaceholder(Context context, ImageView imgView, String uri) {
        loadImageUriToImageView(context, imgView, uri, new RequestOptions().fitCenter());
    }

    public static void loadBanner(final Context context, final ImageView imageView, final String url){
        // Shows the error drawable on failure but no placeholder while loading.
        loadImageUriToImageView(context, imageView, url, new RequestOptions().error(R.drawable.no_image_med).fitCenter());
    }

    public static void loadImageAsync(Context context, ImageView imgView, String uri) {
        loadImageUriToImageView(context, imgView, uri, new RequestOptions().error(R.drawable.no_image_med).placeholder(R.drawable.loading_image_med).fitCenter());
    }

    public static void preLoadImageBanner(Context context,String imageUrl){
        // The URL is neither formatted nor normalized here, and the full disk cache strategy keeps
        // both source and transformed data for later loads.
        Glide.with(context)
                .load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    public static void loadImageNoFitAsync(Context context, ImageView imgView, String uri) {
        loadImageUriToImageView(context, imgView, uri, new RequestOptions().error(R.drawable.no_image_med).placeholder(R.drawable.loading_image_med));
    }

    public static void loadImageAsyncWithResize(Context context, ImageView imgView, String uri, int imageSize) {
        // override makes Glide decode to an imageSize by imageSize square.
        loadImageUriToImageView(context, imgView, uri, new RequestOptions().error(R.drawable.no_image_med).placeholder(R.drawable.loading_image_med).override(imageSize, imageSize));
    }

    public static void loadImageAsync(Context context, ImageView imgView, @DrawableRes int imageRes) {
        Glide.with(context)
                .load(imageRes)
                .apply(new RequestOptions()
                .error(R.drawable.no_image_med)
                .placeholder(R.drawable.loading_image_med))
                .into(imgView);
    }

    public static void loadImageAsyncCallback(Context context, ImageView imgView, String uri, RequestListener<Drawable> requestListener) {
        // The caller's listener replaces the logging listener, and no options are applied.
        uri = formatUri(uri);

        Glide.with(context)
                .load(normalizeImageURI(uri))
                .listener(requestListener)
                .into(imgView);
    }

    public static void preloadImage(Context context, String uri) {
        String formattedUri = formatUri(uri);

        // Off the main thread, this only logs and loads nothing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Timber.e("Preload image have to be on main thread. Uri: %s", formattedUri);
        } else {
            Glide.with(context)
                    .load(normalizeImageURI(formattedUri))
                    .listener(getRequestListener(uri))
                    .preload();
        }
    }

    public static Bitmap getImageSynchronously(final Context context, String uri) {
        Bitmap bitmap;

        // Returns null for a null or empty uri without touching Glide.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        uri = formatUri(uri);

        try {
            // submit().get() blocks the calling thread until the bitmap is decoded or the load
            // fails.
            bitmap = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(normalizeImageURI(uri))
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException ex) {
            if (ex instanceof InterruptedException) {
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers further up can still see the interruption.
                Thread.currentThread().interrupt();
            }
            bitmap = null;
            Timber.w(ex, "Unable to get image");
        }

        return bitmap;
    }

    public static void cancelRequest(Context context, ImageView imageView) {
        if (context != null && imageView != null) {
            // Stops any pending load for this view and releases its resource. A null context or
            // view is ignored.
            Glide.with(context).clear(imageView);
        }
    }

    private static void loadImageUriToImageView(Context context, final ImageView imageView, String uri, RequestOptions requestOptions) {
        String formattedUri = formatUri(uri);

        Glide.with(context)
                .load(normalizeImageURI(formattedUri))
                .listener(getRequestListener(uri))
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, CustomTarget<Bitmap> target) {
        // The url is passed as given, and the target receives the bitmap or the error/placeholder
        // drawables.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().error(R.drawable.no_image_med).placeholder(R.drawable.loading_image_med))
                .load(url)
                .into(target);
    }

    private static RequestListener<Drawable> getRequestListener(final String uri) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Timber.w(e, "Glide failed to load uri %s", uri);
                // Returning false lets Glide carry on with its normal failure handling, such as
                // showing an error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Preload requests have no image view target
                if (target instanceof ImageViewTarget) {
                    ImageView view = ((ImageViewTarget<?>) target).getView();
                    // Switches each loaded image view to software rendering before Glide sets the
                    // drawable.
                    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                // Returning false lets Glide put the resource into the target as usual.
                return false;
            }
        };
    }
}
