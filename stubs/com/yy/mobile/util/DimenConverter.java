// Stand-in for the host's dimension converter.
package com.yy.mobile.util;

import android.content.Context;

import com.yy.mobile.ui.utils.DensityUtil;

public class DimenConverter {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
