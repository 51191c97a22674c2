// Stand-in for the host's ARouter copy: one navigation to a route.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.net.Uri;

import com.yy.mobile.android.arouter.launcher.ARouter;

public class Postcard {

    private final Uri mUri;

    public Postcard(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
