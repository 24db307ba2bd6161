/*
 * Has no screen of its own. It saves an image shared to it by ACTION_SEND to a temporary file,
 * starts the result screen and finishes.
 */
package com.selravik.vision.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.util.ImageUtil;

import java.io.IOException;

import timber.log.Timber;

/**
 * Takes a picture shared from another app and searches for the products in it. It is enabled only
 * while visual search is (ApiHelper.BroadCastReceiverEnabler).
 */
public class ReceiveImageActivity extends BaseLocaleActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Any other action, or a missing stream extra, finishes with nothing started.
        if (Intent.ACTION_SEND.equals(intent.getAction()) && imageUri != null) {
            try {
                final Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                ImageUtil.saveBitMap(this, image, ImageUtil.FILE_NAME_VISION_CROPPED_TMP);
                // A null result means the new intent carries no extras, so the result screen runs
                // its search with an empty Bundle.
                startActivity(VisionSearchResultActivity.getIntent(this, null));
            } catch (IOException e) {
                // A read failure is only logged, and no screen opens.
                Timber.e(e, "Could not read the shared image");
            }
        }
        finish();
    }
}
