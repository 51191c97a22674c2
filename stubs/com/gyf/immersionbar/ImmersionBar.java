// Stand-in for ImmersionBar (not served): the status bar's height, the framework's status_bar_height dimen.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;

public class ImmersionBar {

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
