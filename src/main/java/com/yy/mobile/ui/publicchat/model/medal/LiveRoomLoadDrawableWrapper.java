/*
 * Enum singleton whose getDrawableWithCache forwards to ContextCompat.getDrawable; nothing is
 * stored here between calls.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 资源图：由资源自己的缓存解码，每次给一个新的 Drawable
 */
public enum LiveRoomLoadDrawableWrapper {
    INSTANCE;

    public Drawable getDrawableWithCache(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
