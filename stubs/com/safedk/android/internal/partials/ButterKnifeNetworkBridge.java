// Stand-in for SafeDK's network bridge that a build-time tool puts around WebView calls.
// The tool is not served; the bridge makes the call it wraps.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public class ButterKnifeNetworkBridge {
    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
