// Stand-in for the host's base activity of the plug-in's live screens.
package com.yy.mobile.ui;

import android.support.v4.app.FragmentActivity;

public class BasePluginEntLiveActivity extends FragmentActivity {

    public boolean checkActivityValid() {
        return !isFinishing() && !isDestroyed();
    }
}
