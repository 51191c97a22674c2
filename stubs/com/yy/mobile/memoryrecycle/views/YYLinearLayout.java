// Stand-in for the host's memory-recycling views: a plain LinearLayout.
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.widget.LinearLayout;

public class YYLinearLayout extends LinearLayout {

    public YYLinearLayout(Context context) {
        super(context);
    }
}
