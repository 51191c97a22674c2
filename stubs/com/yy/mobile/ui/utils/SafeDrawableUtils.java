// Stand-in for the host's drawable helper: a drawable of the application's resources.
package com.yy.mobile.ui.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.yy.mobile.config.BasicConfig;

public class SafeDrawableUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BasicConfig.getInstance().getAppContext(), resId);
    }
}
