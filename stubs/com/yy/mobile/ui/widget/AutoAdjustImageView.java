// Stand-in for the host's widget: an image view that the host sizes by an adjust type; here it keeps its layout size.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;

public class AutoAdjustImageView extends RecycleImageView {

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustType(int type) {
    }
}
