package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * 资源图缓存：同一资源只解码一次，每次给一个新的 Drawable
 */
public enum LiveRoomLoadDrawableWrapper {
    INSTANCE;

    private final SparseArray<Drawable.ConstantState> mCache = new SparseArray<>();

    public synchronized Drawable getDrawableWithCache(Context context, int resId) {
        Drawable.ConstantState state = mCache.get(resId);
        if (state == null) {
            state = ContextCompat.getDrawable(context, resId).getConstantState();
            mCache.put(resId, state);
        }
        return state.newDrawable(context.getResources());
    }
}
