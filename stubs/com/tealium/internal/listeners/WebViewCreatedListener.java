// Stand-in for Tealium's listener called when the library creates a WebView (not served).
package com.tealium.internal.listeners;

import android.webkit.WebView;

/** Stand-in for Tealium's listener called when the library creates a WebView (not served). */
public interface WebViewCreatedListener extends EventListener {
    void onWebViewCreated(WebView webView);
}
