// Stand-in for the host's navigation API.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface NavigationUtilApi {
    void toJSSupportedWebView(Activity activity, String url);

    void toBindPhoneNumberActivity(Activity activity, boolean fromLive);

    void toAnchorInfo(Activity activity, long uid, int from);

    void toJSSupportedWebViewStateBarBlack(Activity activity, String url, boolean showTitle);

    void toRecharge(Activity activity);
}
