// Stand-in for the host's ARouter copy: one navigation to a route, with its extras.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.yy.mobile.android.arouter.launcher.ARouter;

public class Postcard {

    private final Uri mUri;
    private final Bundle mExtras = new Bundle();

    public Postcard(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    /** The route path: a host-form uri (yymobile://Group/...) names its group as its authority. */
    public String getPath() {
        String path = mUri.getPath();
        return mUri.getAuthority() == null ? path : "/" + mUri.getAuthority() + (path == null ? "" : path);
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public Postcard withString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mExtras.putLong(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mExtras.putParcelable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }

    @Override
    public String toString() {
        return mUri + " " + mExtras;
    }
}
