// Stand-in for the host's slide view: an adapter whose pages are fragments, which the view adds through the
// fragment manager.
package com.yy.mobile.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class SlideFragmentAdapter extends SlideAdapter<SlideViewHolder> {

    public SlideFragmentAdapter(FragmentManager fragmentManager) {
    }

    public abstract Fragment onCreateFragment(Context context);
}
