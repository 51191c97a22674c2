// Stand-in for the host's task helper: a medal image already loaded for its URL.
package com.yymobile.core.cavalier;

import android.graphics.drawable.Drawable;

import com.yy.mobile.imageloader.ImageLoader;

public class TaskCoreProxy {

    public static TaskCoreProxy newInstance() {
        return new TaskCoreProxy();
    }

    public Drawable getMedalDrawableByUrl(String url) {
        return ImageLoader.getBitmapFromCache(url);
    }
}
