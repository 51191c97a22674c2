// Stand-in for the host's listener of a web fragment's page loads.
package com.yy.mobile.liveapi.help;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewEventListener {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
