// Stand-in for the host's web fragment, as the fragments the web-fragment API makes offer it.
package com.yy.mobile.ylink.bridge.coreapi;

import android.webkit.WebView;

import com.yy.mobile.liveapi.help.WebViewEventListener;

public interface IWebViewFragmentInterface {
    void setEnablePullRefresh(boolean enable);

    void setWebViewEventLister(WebViewEventListener listener);

    WebView getWebView();

    void setUrl(String url, boolean reload);
}
