/*
 * Sends an image to a visual product search endpoint and reports the matched products through a
 * ServiceCallback. searchMatchingProduct reads the country and language codes from the app config.
 * getVisionMatchingProduct then runs on AsyncTask's serial executor, builds a multipart body from
 * the image URI and posts it with Retrofit to catalog/v1/{cc}/{lc}/vsearch. On a successful reply,
 * the response ID is copied onto each returned product before the callback runs. If no request
 * body can be built, or the server answers with a status other than 200, or the transport fails,
 * the callback gets an empty ProductSearchResponses, with an exception in the last two cases.
 * Image bytes pass through a cache file named vision_tmp.jpg, which every call shares.
 */
package com.selravik.vision.productsearch;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.util.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

public class IKEAVisionProductSearchService {
    private static final String GROKSTYLE_ACCESS_TOKEN = "grokstyle_access_token";
    private static final String GROKSTYLE_TOKEN_EXPIRATION = "grokstyle_token_expiration";
    private static final String MEDIA_TYPE_APPLICATION_JSON = "application/json";
    /**
     * Used as the MIME type when the file extension maps to none.
     */
    private static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";
    private static final String TOKEN_BEARER_PREFIX = "Bearer ";
    private static final String FORM_DATA_CORPUS = "corpus";
    /**
     * Multipart field name under which the image bytes are sent.
     */
    private static final String FORM_DATA_IMAGE_FILE = "image_file";
    private static final String FORM_DATA_MAX_RESULTS = "max_results";

    /**
     * No instances are made; the class is used only through its static methods.
     */
    private IKEAVisionProductSearchService() {

    }

    /**
     * Does the file work and builds the request off the caller's thread, then hands the call to
     * Retrofit's asynchronous enqueue. Every outcome ends in exactly one callbackDone call.
     */
    private static void getVisionMatchingProduct(final ServiceCallback<ProductSearchResponses> callback,
                                                 String countryCode,
                                                 String languageCode,
                                                 Context context,
                                                 Uri imageUri
    ) {

        // The serial executor runs queued tasks one at a time, so two searches never read or
        // rewrite vision_tmp.jpg at the same moment on this path. Once the request is enqueued the
        // task returns, and the network call proceeds asynchronously.
        Executor executorService = AsyncTask.SERIAL_EXECUTOR;
        executorService.execute(() -> {
            // A new service proxy is created for each search from the shared Retrofit instance.
            ProductSearchNetworkService service = RetrofitHelper.getRetrofit().create(ProductSearchNetworkService.class);
            RequestBody requestBody = getImageUploadRequestBody(context, imageUri);
            // A null body means the URI had no path, or the image could not be cached or read. The
            // caller then gets an empty response and no exception, which ProductSearchManager
            // reports as no results.
            if (requestBody == null) {
                Timber.d("Failed to create request body for image upload");
                callback.callbackDone(new ProductSearchResponses(), null);
                return;
            }
            Call<ProductSearchResponses> call =
                    service.search(countryCode, languageCode, requestBody);
            Timber.d("REQUEST %s", call.request().toString());
            call.enqueue(new Callback<ProductSearchResponses>() {
                @Override
                public void onResponse(@NonNull Call<ProductSearchResponses> call, @NonNull Response<ProductSearchResponses> response) {
                    Timber.d("Response from Grokstyle: %s", response.toString());
                    // Only exactly 200 counts as success. A 201 or a 204, for example, takes the
                    // error branch with the message "error 201" or "error 204".
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        ProductSearchResponses grokstyleProducts = response.body();
                        // A 200 reply with no body leaves grokstyleProducts null, and that null is
                        // passed straight to the callback.
                        if (grokstyleProducts != null) {
                            List<ProductSearchProduct> products = grokstyleProducts.getProductSearchProducts();
                            String responseId = grokstyleProducts.getResponseId();
                            // Each product is stamped with the response-level ID, so it carries
                            // the ID of the reply it came from.
                            for (ProductSearchProduct templateProduct : products) {
                                templateProduct.setResponseId(responseId);
                            }
                        }
                        callback.callbackDone(grokstyleProducts, null);
                    } else {
                        callback.callbackDone(new ProductSearchResponses(), new NetworkErrorException(String.format(Locale.getDefault(), "error %d", response.code())));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProductSearchResponses> call, @NonNull Throwable t) {
                    // The transport failure is wrapped, so callers always receive an Exception
                    // rather than a Throwable.
                    callback.callbackDone(new ProductSearchResponses(), new Exception(t));
                }
            });
        });


    }

    /**
     * Returns a multipart form with one image part, or null if the image cannot be located, cached
     * or read.
     */
    private static RequestBody getImageUploadRequestBody(Context context, Uri imageUri) {
        File imageFile = null;
        String extension;
        String mimeType;
        String uriPath = imageUri.getPath();

        if (StringUtil.isEmpty(uriPath)) {
            return null;
        }

        // A path containing vision_tmp.jpg is read directly as the cache file. Any other URI is
        // first decoded to a bitmap through the content resolver and re-saved under that cache
        // name.
        if (uriPath.contains("vision_tmp.jpg")) {
            imageFile = new File(uriPath);
        } else {
            try {
                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                ImageUtil.saveBitMap(context, originalBitmap, "vision_tmp.jpg");
                imageFile = ImageUtil.getImageFile(context, "vision_tmp.jpg");
            } catch (IOException ex) {
                Timber.e("Failed to create cache file from  uri: %s", uriPath);
            }
        }

        if (imageFile == null) {
            return null;
        }
        Timber.d("Image upload size: %s", imageFile.length());
        // The upload carries the file's bytes as read here, so a later search or capture that
        // writes vision_tmp.jpg again can't change an upload in flight.
        final byte[] image;
        try (BufferedSource source = Okio.buffer(Okio.source(imageFile))) {
            image = source.readByteArray();
        } catch (IOException ex) {
            Timber.e("Failed to read image file: %s", imageFile);
            return null;
        }
        // The extension comes from the file URI. A name ending in .jpg gives jpg, which maps to
        // image/jpeg. Lowercasing with Locale.US keeps the lookup independent of the device
        // locale, and an unknown extension falls back to image/jpeg.
        String imagePath = Uri.fromFile(imageFile).toString();
        extension = MimeTypeMap.getFileExtensionFromUrl(imagePath);
        mimeType = JavaUtil.safeValue(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US)), MIME_TYPE_IMAGE_JPEG);

        // FORM sets the content type to multipart/form-data. The part carries the file name and
        // the bytes read above.
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                        FORM_DATA_IMAGE_FILE,
                        imageFile.getName(),
                        RequestBody.create(MediaType.parse(mimeType), image))
                .build();
    }

    /**
     * Only the Context from imageData is used; the Bundle is not read on this path. Missing config
     * codes become empty strings and fill the cc and lc path segments as they are.
     */
    @SuppressWarnings("SameParameterValue")
    public static void searchMatchingProduct(final ServiceCallback<ProductSearchResponses> callback,
                                             Pair<Context, Bundle> imageData,
                                             final Uri imageUri
    ) {
        String countryCode = JavaUtil.safeValue(AppConfigManager.getInstance().getCountryCode(), "");
        String languageCode = JavaUtil.safeValue(AppConfigManager.getInstance().getLanguageCode(), "");
        getVisionMatchingProduct(callback, countryCode, languageCode, imageData.first, imageUri);
    }

    /**
     * Retrofit interface: cc and lc fill the URL path, and the multipart body is posted unchanged.
     */
    public interface ProductSearchNetworkService {
        @POST("catalog/v1/{cc}/{lc}/vsearch")
        Call<ProductSearchResponses> search(@Path("cc") String countryCode,
                                            @Path("lc") String languageCode,
                                            @Body RequestBody body);
    }
}
