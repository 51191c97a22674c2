// Stand-in for the host's image helpers.
package com.yy.mobile.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.yy.mobile.config.BasicConfig;

public class ImageUtil {

    /** The resource drawn into a bitmap of the given size (its own size where a side is 0). */
    public static BitmapDrawable getBitmapDrawableFromResource(int width, int height, int resId) {
        Context context = BasicConfig.getInstance().getAppContext();
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        int w = width > 0 ? width : Math.max(1, drawable.getIntrinsicWidth());
        int h = height > 0 ? height : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
