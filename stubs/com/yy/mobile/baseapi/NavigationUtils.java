// Stand-in for the host's navigation helpers: starts the screen (the slide-in animation is the host's).
package com.yy.mobile.baseapi;

import android.content.Context;
import android.content.Intent;

public class NavigationUtils {

    public static void slideStartActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void slideStartLiveTemplateActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
