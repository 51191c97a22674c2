// Stand-in for the host image loader's blur: the bitmap scaled down by the radius, then back up.
package com.yy.mobile.imageloader.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class YYBlurBitmapTransformation extends YYBitmapTransformation {

    private final int mRadius;

    public YYBlurBitmapTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / mRadius),
                Math.max(1, toTransform.getHeight() / mRadius), true);
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("YYBlurBitmapTransformation" + mRadius).getBytes());
    }
}
