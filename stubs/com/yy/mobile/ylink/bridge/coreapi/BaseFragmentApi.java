// Stand-in for the host's screen API: its dialogs.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);
}
