/*
 * Saves a file offered for download during checkout. A data: URL is decoded from base64 and
 * written straight into the public Downloads folder under a timestamp name. The file is then
 * handed to the media scanner, with a toast once scanning completes. Any other URL is queued with
 * the system DownloadManager, carrying the cookies for that URL and the given user agent.
 * startDownloading is the only public entry point.
 */
package com.selravik.kompis.checkout

import android.app.DownloadManager
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.Toast

import com.selravik.kompis.IkeaApplication
import com.selravik.vision.R

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class DownloadMangerForCheckout(
    private val context: Context,
    private val url: String,
    private val userAgent: String,
    private val contentDisposition: String,
    private val mimeType: String
) {


    fun startDownloading() {
        startDownloadingQRCode()
    }

    private fun startDownloadingQRCode() {

        // A data: URL carries its bytes inline, so there is nothing for DownloadManager to fetch.
        if (!TextUtils.isEmpty(url) && url.startsWith("data:")) {
            createAndSaveFileFromBase64Url(url)
        } else {
            val request = DownloadManager.Request(Uri.parse(url))

            request.setMimeType(mimeType)
            // Sends the WebView cookies for this URL, so downloads that depend on the browsing
            // session can succeed.
            request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
            request.addRequestHeader("User-Agent", userAgent)
            request.setDescription("File downloading...")
            // Guessed from Content-Disposition, the URL and the MIME type, then used as both the
            // notification title and the file name in Downloads.
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
            request.setTitle(fileName)
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )

            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
        }

    }

    private fun createAndSaveFileFromBase64Url(data: String) {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // The extension is the MIME subtype of the data URL, e.g. "png" in "data:image/png;base64,"
        val extension: String = data.substring(data.indexOf("/") + 1, data.indexOf(";"))
        // A png data URL, for example, is saved as the current millisecond count plus ".png".
        val fileName: String = System.currentTimeMillis().toString() + "." + extension
        val file = File(path, fileName)

        try {
            // Writes nothing if the resolved file lands outside Downloads, as with a subtype like
            // "../x" between the first slash and the semicolon.
            if (!file.canonicalPath.startsWith(path.canonicalPath + File.separator)) {
                return
            }
            if (!path.exists()) {
                path.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            // Everything after the first comma is the base64 payload.
            val myBase64Image: String = data.substring(data.indexOf(",") + 1)
            val fileInBytes = Base64.decode(myBase64Image, Base64.DEFAULT)
            val os: OutputStream = FileOutputStream(file)
            // use closes the stream even if the write throws.
            os.use { it.write(fileInBytes) }

            // The toast is posted to the main looper because the scan callback is not guaranteed
            // to run on the UI thread.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.toString()),
                null
            ) { path, uri ->
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        IkeaApplication.getContext(),
                        context.getString(R.string.qr_msg_download),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Failures while creating, decoding or writing the file are only printed, and no toast
            // appears.
            e.printStackTrace()
        }
    }

}
