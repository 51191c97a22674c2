// Stand-in for the host's web-fragment API.
package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.BaseLinkFragment;

public interface WebViewFragmentApi {
    BaseLinkFragment createWebViewFragment(String url, boolean showTitle, boolean transparent);
}
