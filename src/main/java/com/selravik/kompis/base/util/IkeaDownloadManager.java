/*
 * Queues a file download with the system DownloadManager, saving it under the public Downloads
 * directory by its last path segment and showing a notification during and after the download.
 * When the service is unavailable, the failure is only logged.
 */
package com.selravik.kompis.base.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import timber.log.Timber;

public class IkeaDownloadManager {
    private IkeaDownloadManager() {

    }

    public static void requestDownload(final Context context, final String fileUrl) {
        // The application context is used for the service lookup, so the caller's context is not
        // retained.
        final Context appContext = context.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // The text after the last '/' becomes both the title and the file name, so
            // "a/b/manual.pdf" gives "manual.pdf". A URL with no '/' is used whole, since
            // lastIndexOf returns -1 and the substring starts at 0.
            final String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
            final Uri uri = Uri.parse(fileUrl);
            final DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(fileName)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // enqueue returns at once, and the system service does the download; the returned id
            // is not kept.
            downloadManager.enqueue(request);
        } else {
            Timber.e("Download manager null. Failed to download: %s", fileUrl);
        }
    }
}
