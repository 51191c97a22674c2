// Stand-in for the host's dialog manager of a screen.
package com.yy.mobile.ui.utils.dialog;

import android.content.Context;

public class DialogLinkManager {

    private final Context mContext;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
