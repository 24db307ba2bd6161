/*
 * Runs a product search on a cropped cached image and reports the found products through the
 * callback given to setCallBack. searchWithTmpImage wraps the context and bundle into a pair and
 * calls loadDataFromCloud. loadDataFromCloud resolves the URI of vision_cropped_tmp.jpg and passes
 * it to IKEAVisionProductSearchService. setCallBack must be called first, because every outcome,
 * including a missing context, is delivered through that callback. A missing, empty or failed
 * result is reported as null, with no exception.
 */
package com.selravik.vision.productsearch;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.selravik.kompis.base.managers.BaseRequestManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.util.ImageUtil;

import java.util.List;

import timber.log.Timber;

public class ProductSearchManager extends BaseRequestManager<Pair<Context, Bundle>, RetailItemCommunication> {

    private ServiceCallback<List<ProductSearchProduct>> mServiceCallBack;

    public void setCallBack(ServiceCallback<List<ProductSearchProduct>> serviceCallback) {
        mServiceCallBack = serviceCallback;
    }

    public void searchWithTmpImage(Context context, Bundle bundle) {
        Pair<Context, Bundle> imageData = new Pair<>(context, bundle);
        loadDataFromCloud(imageData);
    }

    @Override
    protected void loadDataFromCloud(Pair<Context, Bundle> imageData) {
        // Without a context, no search is made and null is reported at once.
        if (imageData == null || imageData.first == null) {
            mServiceCallBack.callbackDone(null, null);
            return;
        }
        ServiceCallback<ProductSearchResponses> callback = new ServiceCallback<ProductSearchResponses>() {
            @Override
            public void done(ProductSearchResponses responses, Exception exception) {
                // The exception is only logged and never passed on, so a failed search and an
                // empty one both reach the caller as null.
                if (exception != null) {
                    Timber.d("Result had exception %s", exception.getMessage());
                }
                if (responses == null) {
                    Timber.d("Result is null from IOWS");
                    mServiceCallBack.callbackDone(null, null);
                    return;
                }
                List<ProductSearchProduct> products = responses.getProductSearchProducts();
                // An empty list, including the empty response the service sends on failure, maps
                // to null rather than to an empty list.
                if (products.isEmpty()) {
                    Timber.d("Empty result set from IOWS");
                    mServiceCallBack.callbackDone(null, null);
                } else {
                    Timber.d("Found %d number of products", products.size());
                    mServiceCallBack.callbackDone(products, null);
                }
            }
        };
        // The searched image is always the cached vision_cropped_tmp.jpg for this context; nothing
        // in the bundle chooses it.
        Uri imageUri = ImageUtil.getImageUri(imageData.first, "vision_cropped_tmp.jpg");

        IKEAVisionProductSearchService.searchMatchingProduct(callback, imageData, imageUri);
    }
}
