// Stand-in for the host's UI utilities: where a view is, greying drawables (null-safe), and a view's clicks as a
// throttled stream.
package com.yy.mobile.ui.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class ViewUtils {

    public static Rect locateView(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return locate(view, location);
    }

    public static Rect locateViewInWindow(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationInWindow(location);
        }
        return locate(view, location);
    }

    private static Rect locate(View view, int[] location) {
        if (view == null) {
            return new Rect();
        }
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static void grayDrawable(View view) {
        if (view instanceof ImageView) {
            grayDrawable(((ImageView) view).getDrawable());
        }
    }

    public static void grayDrawable(Drawable drawable) {
        if (drawable != null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    public static void clearColorFilter(Drawable drawable) {
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }

    public static Observable<Object> clicks(final View view, long throttleMillis) {
        return Observable.create(emitter -> {
            view.setOnClickListener(emitter::onNext);
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(throttleMillis, TimeUnit.MILLISECONDS);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
