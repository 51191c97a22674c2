// Stand-in for the host's dialog manager of the live screens.
package com.yy.mobile.ui.utils.dialog;

import android.content.Context;

public class LiveDialogLinkManager extends DialogLinkManager {
    public LiveDialogLinkManager(Context context) {
        super(context);
    }
}
