// Stand-in for the host's dimension helpers.
package com.yy.mobile.ui.utils;

import android.content.Context;

public class DimensUtils {

    public static int dip2pixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
